/*
 * Shows one system message. onCreate binds the three text views, reads the "ID" extra, opens a
 * waiting dialog and asks fpiAsyncHttpClientService for that message's detail.
 * messageDetailHandler later fills the views from the returned PushedDto, so the views must be
 * bound before the request is sent. The handler closes the dialog in a finally block, so the
 * dialog goes away on success, on a server error and on an exception in the handler.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.PushedDto;

/**
 * 系统消息详情：按 extras "ID" 取消息的标题、时间和内容。
 */
public class SystemMessageDetail extends BaseActivity {
	/**
	 * Activity reference used for resources, the waiting dialog and toasts.
	 */
	private Context mContext = this;
	private TextView tvTitleDetail, tvDate, tvContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message_detail);
		initBar();
		tvTitleDetail = (TextView) findViewById(R.id.title_system_message_detail);
		tvDate = (TextView) findViewById(R.id.date_system_message_detail);
		tvContent = (TextView) findViewById(R.id.content_system_message_detail);
		// "isNotification" 为 true 时从推送打开，列表打开时为 false；两者都按 ID 取详情
		String id = getIntent().getExtras().getString("ID");
		// Opened before the request goes out and closed only by the handler's finally block.
		ComDialogTools.showWaittingDialog(mContext);
		fpiAsyncHttpClientService.serachMessageDetail(id, messageDetailHandler);
	}

	SimpleObjectHttpResponseHandler<PushedDto> messageDetailHandler = new SimpleObjectHttpResponseHandler<PushedDto>(
			PushedDto.class) {
		@Override
		protected void OnResult(TaskResult<PushedDto> result) {
			try {
				// Success means code 1 with non-null data. Any other result shows errorMsg as a
				// toast if the server sent one; otherwise the screen is left unchanged.
				if (result.getCode() == 1 && result.getData() != null) {
					PushedDto dto = result.getData();
					tvTitleDetail.setText(dto.getTitle());
					tvDate.setText(dto.getDate());
					tvContent.setText(dto.getContent());
				} else if (result.getErrorMsg() != null) {
					showToastMsg(mContext, result.getErrorMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	/**
	 * Sets up the inherited title bar with a left arrow and the system message title, and hides
	 * the right and share buttons.
	 */
	private void initBar() {
		btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_left));
		setLayoutVisiblity(0);
		tvTitle.setText("系统消息");
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
	}
}
