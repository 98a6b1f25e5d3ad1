/*
 * Profile screen that edits the logged-in user held in BaseApplication.user through
 * fpiAsyncHttpClientService. Field edits go from an input dialog straight to modifyUserInfo. A new
 * portrait is picked via PortraitPopupWindow, arrives in onActivityResult and is uploaded;
 * uploadHandler then sends modifyUserInfo with the returned icon id. modifyHandler ends both
 * paths: it replaces the shared user, runs svaeUserConfig, messages NavMenuFragment and redraws.
 * Each request opens the waiting dialog, and the handler that ends the chain closes it.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.User;
import com.zenvobex.epma.product.zj.aqi.bean.UserChangePassword;
import com.zenvobex.epma.product.zj.aqi.fragment.NavMenuFragment;
import com.zenvobex.epma.product.zj.aqi.graph.PortraitImagePager;
import com.zenvobex.epma.product.zj.aqi.graph.PortraitPopupWindow;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;

/**
 * 个人信息：头像、昵称、手机、邮箱的修改，修改密码，退出登录
 */
public class SettingModifyPersonalInfo extends BaseActivity {
	/**
	 * Activity reference for the anonymous handlers and listeners, where this means the inner
	 * object.
	 */
	Context CONTEXT = this;

	ImageLoader imageLoader;
	DisplayImageOptions optionsIcon;
	ImageView ivPortrait;
	TextView tvNickname, tvUsername, tvPhone, tvEmail;
	View layoutPortrait, layoutNickname, layoutPassword, layoutPhone, layoutEmail;
	Button btnLogout;
	PortraitPopupWindow popupWindow;

	/**
	 * Success needs code 1 and non-null data. The returned User then becomes both
	 * BaseApplication.user and mCommonUser, so both refer to one object.
	 */
	SimpleObjectHttpResponseHandler<User> modifyHandler = new SimpleObjectHttpResponseHandler<User>(
			User.class) {
		@Override
		protected void OnResult(TaskResult<User> result) {
			ComDialogTools.closeWaittingDialog();
			if (result.getCode() == 1 && result.getData() != null) {
				BaseApplication.user = result.getData();
				BaseApplication.mCommonUser = BaseApplication.user;
				svaeUserConfig();
				// 通知菜单头部更新
				Message msg = new Message();
				msg.what = 1;
				NavMenuFragment.handler.sendMessage(msg);
				showUser();
				showToastMsg(CONTEXT, "修改成功");
			} else {
				String error = result.getErrorMsg();
				// A failure without error text just closes the dialog with no toast.
				if (error != null)
					showToastMsg(CONTEXT, error);
			}
		}
	};

	SimpleObjectHttpResponseHandler<String> uploadHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {
			// On success the waiting dialog stays open for modifyHandler to close. The profile
			// request keeps the stored nickname, phone and email and swaps in the uploaded id,
			// cast from the raw result data.
			if (result.getCode() == 1) {
				User user = BaseApplication.user;
				fpiAsyncHttpClientService.modifyUserInfo(user.getNickName(), (String) result.getData(),
						user.getPhone(), user.getEmail(), user.getId(), modifyHandler);
			} else {
				// Only a failure ends the chain here, with a fixed upload-failed text when the
				// server gives none.
				ComDialogTools.closeWaittingDialog();
				String error = result.getErrorMsg();
				showToastMsg(CONTEXT, error != null ? error : "头像上传失败");
			}
		}
	};

	SimpleObjectHttpResponseHandler<UserChangePassword> passwordHandler = new SimpleObjectHttpResponseHandler<UserChangePassword>(
			UserChangePassword.class) {
		@Override
		protected void OnResult(TaskResult<UserChangePassword> result) {
			ComDialogTools.closeWaittingDialog();
			if (result.getCode() == 1 && result.getData() != null) {
				// Code 1 with data is required first; then the data's success string must be
				// exactly "true", and anything else shows its summary error.
				if ("true".equals(result.getData().getSuccess())) {
					showToastMsg(CONTEXT, "修改成功");
				} else {
					showToastMsg(CONTEXT, result.getData().getSummaryErrMsg());
				}
			} else {
				String error = result.getErrorMsg();
				if (error != null)
					showToastMsg(CONTEXT, error);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_modify_personal_info);
		tvTitle.setText("个人信息");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		imageLoader = ImageLoader.getInstance();
		// The bundled portrait covers loading, empty URI and failure; images are cached in memory
		// and on disk and decoded as RGB_565.
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.portrait)
				.showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// Views must be bound before showUser writes into them; listeners are attached last.
		preWidget();
		showUser();
		setListener();
	}

	private void preWidget() {
		ivPortrait = (ImageView) findViewById(R.id.iv_iportrait_setting_modify_personal_info);
		tvNickname = (TextView) findViewById(R.id.tv_nickname_setting_modify_personal_info);
		tvUsername = (TextView) findViewById(R.id.tv_username_setting_modify_personal_info);
		tvPhone = (TextView) findViewById(R.id.tv_phone_setting_modify_personal_info);
		tvEmail = (TextView) findViewById(R.id.tv_email_setting_modify_personal_info);
		layoutPortrait = findViewById(R.id.layout_portrait_setting_modify_personal_info);
		layoutNickname = findViewById(R.id.layout_nickname_setting_modify_personal_info);
		layoutPassword = findViewById(R.id.layout_modify_password_setting_modify_personal_info);
		layoutPhone = findViewById(R.id.layout_phone_my_modify_personal_info);
		layoutEmail = findViewById(R.id.layout_email_setting_modify_personal_info);
		btnLogout = (Button) findViewById(R.id.btn_logout_setting_modify_personal_info);
		popupWindow = new PortraitPopupWindow(this);
	}

	private void showUser() {
		User user = BaseApplication.user;
		// With no icon id the bundled portrait is shown through a drawable URL; otherwise the URL
		// is built from the id.
		if (StringTool.isEmpty(user.getIconId())) {
			imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait, optionsIcon, null);
		} else {
			imageLoader.displayImage(Util.generalURLSingle(user.getIconId()), ivPortrait, optionsIcon, null);
		}
		tvNickname.setText(user.getNickName());
		tvUsername.setText(user.getUserName());
		tvPhone.setText(user.getPhone());
		tvEmail.setText(user.getEmail());
	}

	private void setListener() {
		layoutPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.show(v);
			}
		});
		// 点头像看大图
		ivPortrait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String iconId = BaseApplication.user.getIconId();
				Intent intent = new Intent(CONTEXT, PortraitImagePager.class);
				// Without an icon id the pager gets the drawable resource id as a string plus
				// isDrawable=true; with one it gets the raw id, not a URL.
				if (StringTool.isEmpty(iconId)) {
					intent.putExtra("imageUrls", new String[] { String.valueOf(R.drawable.portrait) });
					intent.putExtra("isDrawable", true);
				} else {
					intent.putExtra("imageUrls", new String[] { iconId });
				}
				intent.putExtra("position", 0);
				startActivity(intent);
			}
		});
		layoutNickname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field opens the same dialog, prefilled with the current value; the constant
				// selects both the keyboard and which field is replaced.
				showInputDialog(Constants.InputTypeNickName, "修改昵称", BaseApplication.user.getNickName());
			}
		});
		layoutPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInputDialog(Constants.InputTypePhoneNum, "修改手机", BaseApplication.user.getPhone());
			}
		});
		layoutEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInputDialog(Constants.InputTypeEmail, "修改邮箱", BaseApplication.user.getEmail());
			}
		});
		layoutPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPasswordDialog();
			}
		});
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears stored config and the login flag and installs a blank User with an empty
				// id. It also blanks the session on mCommonUser, which is not replaced. Then
				// what=0 tells the menu before the screen closes.
				BaseApplication.clearUserConfig();
				BaseApplication.isLogin = false;
				BaseApplication.user = new User();
				BaseApplication.user.setId("");
				BaseApplication.mCommonUser.setSessionId("");
				Message msg = new Message();
				msg.what = 0;
				NavMenuFragment.handler.sendMessage(msg);
				finish();
			}
		});
	}

	/**
	 * 昵称、手机、邮箱共用的输入框（setting_modify_input_info）
	 */
	private void showInputDialog(final int inputType, String title, String value) {
		View view = LayoutInflater.from(CONTEXT).inflate(R.layout.setting_modify_input_info, null);
		final EditText etInput = (EditText) view.findViewById(R.id.et_Input_setting_modify_input_info);
		// Nickname keeps the layout's input type; phone and email get matching keyboards.
		if (inputType == Constants.InputTypePhoneNum) {
			etInput.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (inputType == Constants.InputTypeEmail) {
			etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		}
		etInput.setText(value);
		ComDialogTools.showSetViewDialog(CONTEXT, title, view, new ComDialogTools.ComTaskListener() {
			@Override
			public void doTask(String message) {
				// Input is trimmed, so empty or whitespace-only text shows a toast and sends
				// nothing.
				String input = etInput.getText().toString().trim();
				if (StringTool.isEmpty(input)) {
					showToastMsg(CONTEXT, "输入不能为空");
					return;
				}
				User user = BaseApplication.user;
				// All three current values are read and only the chosen one is replaced, so each
				// request carries a full set plus the unchanged icon id. Any type other than
				// nickname or phone counts as email.
				String nickName = user.getNickName(), phone = user.getPhone(), email = user.getEmail();
				if (inputType == Constants.InputTypeNickName) {
					nickName = input;
				} else if (inputType == Constants.InputTypePhoneNum) {
					phone = input;
				} else {
					email = input;
				}
				ComDialogTools.showWaittingDialog(CONTEXT);
				fpiAsyncHttpClientService.modifyUserInfo(nickName, user.getIconId(), phone, email, user.getId(),
						modifyHandler);
			}
		});
	}

	private void showPasswordDialog() {
		View view = LayoutInflater.from(CONTEXT).inflate(R.layout.setting_modify_password, null);
		final EditText etOld = (EditText) view.findViewById(R.id.et_password_old_setting_modify_password);
		final EditText etNew = (EditText) view.findViewById(R.id.et_password_new_setting_modify_password);
		final EditText etNewAgain = (EditText) view.findViewById(R.id.et_password_new_again_setting_modify_password);
		ComDialogTools.showSetViewDialog(CONTEXT, "修改密码", view, new ComDialogTools.ComTaskListener() {
			@Override
			public void doTask(String message) {
				// Checks run in order: old password non-empty, new length 6 to 18 (5 or 19 is
				// rejected), confirmation equal. Nothing is trimmed.
				String strNew = etNew.getText().toString();
				if (StringTool.isEmpty(etOld.getText().toString())) {
					showToastMsg(CONTEXT, "请输入原密码");
				} else if (strNew.length() < 6 || strNew.length() > 18) {
					showToastMsg(CONTEXT, "请输入正确的密码");
				} else if (!strNew.equals(etNewAgain.getText().toString())) {
					showToastMsg(CONTEXT, "两次输入的新密码不一致");
				} else {
					try {
						// The dialog opens before the request; if the call throws
						// FileNotFoundException, it is closed again without a message.
						ComDialogTools.showWaittingDialog(CONTEXT);
						fpiAsyncHttpClientService.userChangePassword(etOld.getText().toString(), strNew,
								passwordHandler);
					} catch (FileNotFoundException e) {
						ComDialogTools.closeWaittingDialog();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null when the result is not a picked portrait, so other activity results are ignored.
		String path = PortraitPopupWindow.getPickedPath(this, requestCode, resultCode, data);
		if (path != null) {
			// Shows the local file at once, before the upload confirms.
			imageLoader.displayImage("file://" + path, ivPortrait, optionsIcon);
			try {
				ComDialogTools.showWaittingDialog(CONTEXT);
				fpiAsyncHttpClientService.uploadFile(path, uploadHandler);
			} catch (FileNotFoundException e) {
				ComDialogTools.closeWaittingDialog();
				showToastMsg(CONTEXT, "头像上传失败");
			}
		}
	}
}
