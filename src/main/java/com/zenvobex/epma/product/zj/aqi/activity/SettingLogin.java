/*
 * Logs a user in with a username, password and numeric code, and stores the result in shared
 * static state. preParam reads the saved username and icon id and builds the image options.
 * preWidget then uses those values to show the portrait and prefill the username, and if a
 * username was saved it requests a code. codeHandler reveals the code row with the returned text.
 * The same request is made again whenever the username field loses focus. On a valid click,
 * userLogin sends the escaped credentials. On success, userLoginHandler fills BaseApplication's
 * user fields and notifies NavMenuFragment. It then saves config, registers the device with the
 * user's push setting and finishes.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.User;
import com.zenvobex.epma.product.zj.aqi.fragment.NavMenuFragment;
import com.zenvobex.epma.product.zj.aqi.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingLogin extends BaseActivity {
	Context CONTEXT = this;

	/**
	 * The portrait drawable is shown while loading, for an empty URI and on failure; the images
	 * are cached in memory and on disk and decoded as RGB_565.
	 */
	DisplayImageOptions optionsIcon;
	ImageLoader imageLoader;
	ImageView ivPortrait;

	EditText etUsernameLogin;
	EditText etPassword;
	Button btnLogin;
	TextView tvForgetPassword, tvRegister;
	String strIcon;
	String strUsername, strPassword;

	User user;
	EditText etCode;
	TextView tvCode;
	LinearLayout llCode;

	/**
	 * On code 1 it makes the code row visible and puts the returned string into tvCode.
	 */
	SimpleObjectHttpResponseHandler<String> codeHandler = new SimpleObjectHttpResponseHandler<String>(
			String.class) {
		@Override
		protected void OnResult(TaskResult result) {

			try {
				if (result.getCode() == 1) {
					llCode.setVisibility(View.VISIBLE);
					String res = (String) result.getData();
					Log.i("))))))0000000", res);
					Log.i("&&&&&&&&&&&",res.substring(1,res.length()-2));
					tvCode.setText(res);
				} else {
					String error = result.getErrorMsg();
					if (error != null)
						showToastMsg(CONTEXT, error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	/**
	 * The user is stored only when code 1 comes with a non-null User; a null user leaves the
	 * screen open with no message.
	 */
	SimpleObjectHttpResponseHandler<User> userLoginHandler = new SimpleObjectHttpResponseHandler<User>(
			User.class) {
		@Override
		protected void OnResult(TaskResult<User> result) {

			try {
				if (result.getCode() == 1) {
					user = result.getData();

					if (user != null) {
						// The same User is written to both user and mCommonUser, and isLogin is
						// set so that onResume closes this screen later.
						BaseApplication.user = user;
						BaseApplication.mCommonUser = user;
						BaseApplication.isLogin = true;
						Message msg = new Message();
						msg.what = 1;
						// Posts a message with what set to 1 to the static handler that
						// NavMenuFragment exposes.
						NavMenuFragment.handler.sendMessage(msg);
						svaeUserConfig();
						
						// The key joins the user id and a fixed suffix, so id "42" reads
						// "42useristuisong"; it defaults to true when nothing is stored. It needs
						// BaseApplication.user, which is set just above.
						BaseApplication.isTuisong = BaseApplication.getApplication().getCurrentConfig()
								.getBoolean(BaseApplication.user.getId()+"useristuisong", true);
						
						if(BaseApplication.isTuisong){
							// The push preference is sent as the string "true" or "false", not as
							// a boolean.
							saveAndroidDevice("true", user.getId());
						} else {
							saveAndroidDevice("false", user.getId());
						}
						finish();
					}
				} else {
					String error = result.getErrorMsg();
					if (error != null)
						showToastMsg(CONTEXT, error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_login);
		tvTitle.setText("登录");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		preParam();

		preWidget();

		setListener();
	}

	@Override
	protected void onResume() {
		// Checked before super.onResume, so returning here after a login made on another screen
		// closes this one at once.
		if (BaseApplication.isLogin) {
			finish();
		}
		super.onResume();
	}

	private void preParam() {
		// Both values fall back to an empty string when nothing has been saved yet.
		strUsername = BaseApplication.getApplication().getCurrentConfig()
				.getString("username", "");
		strIcon = BaseApplication.getApplication().getCurrentConfig()
				.getString("iconId", "");

		imageLoader = ImageLoader.getInstance();
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.portrait)
				.showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private void preWidget() {
		ivPortrait = (ImageView) findViewById(R.id.iv_portrait_setting_login);
		// A null or empty icon id loads the local portrait drawable as a URL; any other id goes
		// through Util.generalURLSingle.
		if (strIcon != null) {
			if (strIcon.length() == 0) {
				imageLoader.displayImage(StringTool
						.generalURLDrawable(R.drawable.portrait), ivPortrait,
						optionsIcon, null);
			} else {
				imageLoader.displayImage(Util.generalURLSingle(strIcon),
						ivPortrait, optionsIcon, null);
			}
		} else {
			imageLoader.displayImage(StringTool
					.generalURLDrawable(R.drawable.portrait), ivPortrait,
					optionsIcon, null);
		}

		etUsernameLogin = (EditText) findViewById(R.id.et_username_setting_login);
		etUsernameLogin.setText(strUsername);
		etPassword = (EditText) findViewById(R.id.et_password_setting_login);
		btnLogin = (Button) findViewById(R.id.btn_login_setting_login);
		tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password_setting_login);
		tvRegister = (TextView) findViewById(R.id.tv_register_setting_login);
		
		etCode = (EditText) findViewById(R.id.et_login_code);
		tvCode = (TextView) findViewById(R.id.tv_login_code);
		llCode = (LinearLayout) findViewById(R.id.linear_code);
		// A code is requested right away only when a username was saved; otherwise the first
		// request waits until the username field loses focus.
		if(!TextUtils.isEmpty(strUsername)){
			fpiAsyncHttpClientService.userLoginCode(strUsername, codeHandler);
		}
	}
	
	/**
	 * matches() tests the whole string against [0-9]*, so "0427" passes, "12a" fails, and an empty
	 * string also passes.
	 */
	public boolean isNumer(String str) {
		String regex = "[0-9]*";
		Pattern pattern = Pattern.compile(regex);
		Matcher isNum = pattern.matcher(str);

		return isNum.matches();
	}

	private void setListener() {
		etUsernameLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					// Sends whatever text the field holds, with no length check and without
					// opening the wait dialog.
					fpiAsyncHttpClientService.userLoginCode(etUsernameLogin.getText().toString(), codeHandler);
				}
			}
		});
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				strUsername = etUsernameLogin.getText().toString();
				strPassword = etPassword.getText().toString();

				// The checks run in order, username then password then code, and only the first
				// failure is reported.
				if (!judgeUsername(strUsername)) {
					showToastMsg(CONTEXT, "请输入正确的用户名");
				} else if (!judgePassword(strPassword)) {
					showToastMsg(CONTEXT, "请输入正确的密码");
				} else if (!isNumer(etCode.getText().toString())) {
					showToastMsg(CONTEXT, "请输入正确的验证码");
				}  else {
					userLogin(strUsername, strPassword,etCode.getText().toString());
				}
			}
		});

		tvForgetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CONTEXT, SettingForgetPassword.class));
			}
		});

		tvRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CONTEXT, SettingRegister.class));
			}
		});
	}

	private void saveAndroidDevice(String isPush, String userId) {
		String channelID_Baidu = "";
		String userId_Baidu = "";
		// No response handler is passed, so the result of registering the device is not handled
		// here.
		fpiAsyncHttpClientService.saveAndroidDevice(channelID_Baidu, userId_Baidu, isPush, userId, null);
		StatService.onEvent(CONTEXT, "saveAndroidDevice", "eventLabel", 1);
	}
	
	private void userLogin(String strUsername, String strPassword,String code) {
		ComDialogTools.showWaittingDialog(CONTEXT);
		// The username and password go through Util.escape before sending; the code is sent as
		// typed.
		fpiAsyncHttpClientService.userLogin(Util.escape(strUsername),
				Util.escape(strPassword), code, userLoginHandler);
		StatService.onEvent(CONTEXT, "userLogin", "eventLabel", 1);
	}

	/**
	 * Same inclusive 6 to 18 character rule as SettingForgetPassword, applied to the untrimmed
	 * text.
	 */
	private boolean judgeUsername(String strUsername) {
		if (strUsername == null || strUsername.length() < 6
				|| strUsername.length() > 18) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Passwords follow the same inclusive 6 to 18 character bounds; the characters themselves are
	 * not checked.
	 */
	private boolean judgePassword(String strPassword) {
		if (strPassword == null || strPassword.length() < 6
				|| strPassword.length() > 18) {
			return false;
		} else {
			return true;
		}
	}
}
