/*
 * Asks the server to send a password-recovery mail for a typed username. The submit button checks
 * that the raw username is 6 to 18 characters long. If it is, the button opens a wait dialog and
 * calls findPasswordBySendMail, and the result goes to findPasswordHandler. The handler reports
 * success or failure with a toast and always closes the dialog. Unlike the feedback screen, this
 * one stays open after success, so the user can leave or send again.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.zj.aqi.R;

public class SettingForgetPassword extends BaseActivity {
	Context CONTEXT = SettingForgetPassword.this;

	EditText etUsername;
	Button btnSubmit;

	String strUsername;

	/**
	 * Code 1 with data "true" shows the success toast, and any other data under code 1 shows the
	 * failure toast. Other codes show the server's error text, if there is any.
	 */
	SimpleObjectHttpResponseHandler<String> findPasswordHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {

			try {
				if (result.getCode() == 1) {
					String res = (String) result.getData();
					if ("true".equals(res)) {
						showToastMsg("发送成功");
					} else {
						showToastMsg("发送失败");
					}
				} else {
					String error = result.getErrorMsg();
					if (error != null)
						showToastMsg(CONTEXT, error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Dismisses the dialog opened in findPassword, even if handling the result throws.
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_forget_password);
		tvTitle.setText("找回密码");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		// Must run before setListener, because setListener attaches its listener to btnSubmit.
		preWidget();

		setListener();
	}

	private void preWidget() {
		etUsername = (EditText) findViewById(R.id.et_username_setting_forget_password);
		btnSubmit = (Button) findViewById(R.id.btn_submit_setting_forget_password);
	}

	private void setListener() {
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is not trimmed, so leading or trailing spaces count toward the length
				// limit.
				strUsername = etUsername.getText().toString();

				if (!judgeUsername(strUsername)) {
					showToastMsg(CONTEXT, "请输入正确的用户名");
				} else {
					findPassword(strUsername);
				}
			}
		});
	}

	private void findPassword(String strUsername) {
		ComDialogTools.showWaittingDialog(CONTEXT);
		fpiAsyncHttpClientService.findPasswordBySendMail(strUsername,
				findPasswordHandler);
		// The event is recorded as soon as the request is sent, whatever the server later answers.
		StatService.onEvent(CONTEXT, "findPasswordBySendMail", "eventLabel", 1);
	}

	/**
	 * Bounds are inclusive: "abc12" (5 characters) fails, "abc123" (6) passes, and a 19-character
	 * name fails.
	 */
	private boolean judgeUsername(String strUsername) {
		if (strUsername == null || strUsername.length() < 6
				|| strUsername.length() > 18) {
			return false;
		} else {
			return true;
		}
	}
}
