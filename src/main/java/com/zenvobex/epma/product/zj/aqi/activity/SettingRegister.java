/*
 * Registration screen. Submit validates the fields locally, then calls judgeUserNameIsRepeat.
 * repeatHandler either stops on an existing name or sends registerUser, and registerHandler closes
 * the screen on success. The avatar upload runs separately from onActivityResult and only stores
 * the returned id in strIconId, which registration reads when it is sent. The waiting dialog spans
 * both the name check and registration.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.User;
import com.zenvobex.epma.product.zj.aqi.graph.PortraitPopupWindow;

import java.io.FileNotFoundException;

/**
 * 注册：用户名、两次密码、邮箱、手机、头像；先查用户名是否重复再注册，成功后回到登录页
 */
public class SettingRegister extends BaseActivity {
	Context CONTEXT = this;

	ImageLoader imageLoader;
	DisplayImageOptions optionsIcon;
	ImageView ivPortrait;
	EditText etUsername, etPassword, etPasswordRe, etEmail, etPhone;
	Button btnSubmit;
	PortraitPopupWindow popupWindow;

	/**
	 * Captured on each submit and read later by repeatHandler, so they hold the values of the
	 * latest submit.
	 */
	String strUsername, strPassword, strEmail, strPhone;
	/**
	 * Empty until an upload succeeds, so registering without an avatar sends "".
	 */
	String strIconId = "";

	SimpleObjectHttpResponseHandler<String> repeatHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {
			if (result.getCode() == 1) {
				// Data exactly "true" means the name is taken. Any other string continues to
				// registration, leaving the dialog open for registerHandler.
				if ("true".equals(result.getData())) {
					ComDialogTools.closeWaittingDialog();
					showToastMsg(CONTEXT, "用户名已存在");
				} else {
					// 昵称先用用户名
					fpiAsyncHttpClientService.registerUser(strUsername, strUsername, strEmail, strPhone,
							strIconId, strPassword, registerHandler);
				}
			} else {
				ComDialogTools.closeWaittingDialog();
				String error = result.getErrorMsg();
				if (error != null)
					showToastMsg(CONTEXT, error);
			}
		}
	};

	SimpleObjectHttpResponseHandler<User> registerHandler = new SimpleObjectHttpResponseHandler<User>(
			User.class) {
		@Override
		protected void OnResult(TaskResult<User> result) {
			ComDialogTools.closeWaittingDialog();
			if (result.getCode() == 1 && result.getData() != null) {
				showToastMsg(CONTEXT, "注册成功");
				// Success closes this screen and returns to the previous one.
				finish();
			} else {
				String error = result.getErrorMsg();
				if (error != null)
					showToastMsg(CONTEXT, error);
			}
		}
	};

	SimpleObjectHttpResponseHandler<String> uploadHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {
			// No waiting dialog here, so an upload still running when registration is sent leaves
			// strIconId unchanged for that request.
			if (result.getCode() == 1) {
				strIconId = (String) result.getData();
			} else {
				String error = result.getErrorMsg();
				showToastMsg(CONTEXT, error != null ? error : "头像上传失败");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_register);
		tvTitle.setText("注册");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		imageLoader = ImageLoader.getInstance();
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.portrait)
				.showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		ivPortrait = (ImageView) findViewById(R.id.iv_portrait_setting_register);
		etUsername = (EditText) findViewById(R.id.et_username_setting_register);
		etPassword = (EditText) findViewById(R.id.et_password_setting_register);
		etPasswordRe = (EditText) findViewById(R.id.et_passwordRe_setting_register);
		etEmail = (EditText) findViewById(R.id.et_email_setting_register);
		etPhone = (EditText) findViewById(R.id.et_phone_num_setting_register);
		btnSubmit = (Button) findViewById(R.id.btn_submit_setting_register);
		popupWindow = new PortraitPopupWindow(this);

		ivPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.show(v);
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text is not trimmed, and checks stop at the first failure: username and password
				// 6 to 18 characters, confirmation equal, then email and phone non-empty. For
				// example "abc12" (5) is rejected.
				strUsername = etUsername.getText().toString();
				strPassword = etPassword.getText().toString();
				strEmail = etEmail.getText().toString();
				strPhone = etPhone.getText().toString();

				if (!judgeLength(strUsername)) {
					showToastMsg(CONTEXT, "请输入正确的用户名");
				} else if (!judgeLength(strPassword)) {
					showToastMsg(CONTEXT, "请输入正确的密码");
				} else if (!strPassword.equals(etPasswordRe.getText().toString())) {
					showToastMsg(CONTEXT, "两次输入的密码不一致");
				} else if (StringTool.isEmpty(strEmail)) {
					showToastMsg(CONTEXT, "请输入邮箱");
				} else if (StringTool.isEmpty(strPhone)) {
					showToastMsg(CONTEXT, "请输入手机号");
				} else {
					ComDialogTools.showWaittingDialog(CONTEXT);
					fpiAsyncHttpClientService.judgeUserNameIsRepeat(strUsername, repeatHandler);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = PortraitPopupWindow.getPickedPath(this, requestCode, resultCode, data);
		if (path != null) {
			// Shows the local file at once; the upload result only updates strIconId.
			imageLoader.displayImage("file://" + path, ivPortrait, optionsIcon);
			try {
				fpiAsyncHttpClientService.uploadFile(path, uploadHandler);
			} catch (FileNotFoundException e) {
				showToastMsg(CONTEXT, "头像上传失败");
			}
		}
	}

	/**
	 * 用户名、密码都为 6 到 18 位，同登录页
	 */
	private boolean judgeLength(String str) {
		// Null fails, and the bounds are inclusive: 6 and 18 pass, 5 and 19 fail.
		return str != null && str.length() >= 6 && str.length() <= 18;
	}
}
