/*
 * Sends free-text feedback to the server, using the top-right title button as the send action. A
 * click trims the text, rejects empty input with a toast, and otherwise opens a wait dialog and
 * starts fpiAsyncHttpClientService.addFeedBack. The response goes to the addFeedBackHandler field,
 * which closes that dialog in every case. It also closes the screen when the server returns
 * "true".
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;

public class SettingFeedback extends BaseActivity {
	Context CONTEXT = this;

	EditText et_feedback;
	String strFeedback;

	/**
	 * Created once with the activity and reused for every send; result code 1 is the success
	 * branch.
	 */
	SimpleObjectHttpResponseHandler<String> addFeedBackHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {

			try {
				if (result.getCode() == 1) {
					String res = (String) result.getData();
					// Only the exact data "true" counts as accepted; any other data under code 1
					// leaves the screen open with no message.
					if ("true".equals(res)) {
						showToastMsg("提交成功");
						finish();
					}
				} else {
					String error = result.getErrorMsg();
					// A failed result shows a toast only when the server supplied an error
					// message.
					if (error != null)
						showToastMsg(CONTEXT, error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs whether the result succeeded, failed or threw, so the wait dialog opened in
				// addFeedBack is always dismissed.
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback);
		tvTitle.setText("意见反馈");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		// The right title-bar button is shown here as the send button, unlike the other settings
		// screens, which hide it.
		btnRight.setBackgroundResource(R.drawable.btn_send);
		btnShare.setVisibility(View.GONE);

		initView();

		setListener();
	}

	private void setListener() {
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming first makes input made only of spaces count as empty, so it is rejected
				// before any request.
				strFeedback = et_feedback.getText().toString().trim();
				if (StringTool.isEmpty(strFeedback)) {
					showToastMsg("请输入反馈意见!");
				} else {
					addFeedBack(strFeedback);
				}
			}
		});

	}

	private void initView() {
		et_feedback = (EditText) findViewById(R.id.et_feedback_setting_feedback);
	}

	private void addFeedBack(String strFeedback) {
		try {
			ComDialogTools.showWaittingDialog(CONTEXT);
			fpiAsyncHttpClientService.addFeedBack(strFeedback,
					addFeedBackHandler);
			// The event is counted when the request is started, not when the server confirms it.
			StatService.onEvent(CONTEXT, "addFeedBack", "eventLabel", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
