/*
 * Robolectric tests for registration, login, the personal info screen, logout, portrait upload and
 * the navigation menu's portrait, run against the stub server from TestApplication. Most tests
 * first log in through logIn, which drives SettingLogin like a user and polls with waitFor until
 * the login state changes. The picture tests hold back the server's picture replies with a
 * CountDownLatch, to check that the screens do not wait for them. Results are checked in the
 * static BaseApplication user and, through config, in the current config.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.TestApplication;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.SettingActivity;
import com.zenvobex.epma.product.zj.aqi.graph.ImageBucketActivity;
import com.zenvobex.epma.product.zj.aqi.graph.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import static com.zenvobex.epma.product.zj.aqi.app.TestApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, login, the personal info screen and the portrait picking, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void loggedOut() {
		BaseApplication.isLogin = false; // static, may be left over from another test
	}

	@Test
	public void aNewUserRegistersAndLogsIn() throws Exception {
		final SettingRegister register = Robolectric.setupActivity(SettingRegister.class);
		// Fills the registration form through SettingRegisterTest.fill, then waits until the
		// screen finishes itself.
		SettingRegisterTest.fill(register, "wangwu2024", "pass2024", "pass2024", "ww@example.cn", "13900000000");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return register.isFinishing();
			}
		});
		assertEquals("注册成功", TestApplication.toastText());

		logIn("wangwu2024", "pass2024", null);

		assertTrue(BaseApplication.isLogin);
		assertEquals("wangwu2024", BaseApplication.user.getUserName());
		// The name is also kept in the current config, not only in memory.
		assertEquals("wangwu2024", config("username"));
	}

	@Test
	public void aWrongVerificationCodeKeepsTheUserLoggedOut() throws Exception {
		// Code "0" replaces the one shown on screen. With a code given, logIn does not wait for a
		// login that would never come.
		final SettingLogin login = logIn("zhangsan01", "123456a", "0");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "验证码错误".equals(TestApplication.toastText());
			}
		});
		assertFalse(BaseApplication.isLogin);
		assertFalse(login.isFinishing());
	}

	@Test
	public void theNicknameIsChangedThroughItsDialog() throws Exception {
		logIn("zhangsan01", "123456a", null);
		final SettingModifyPersonalInfo screen = Robolectric.setupActivity(SettingModifyPersonalInfo.class);
		assertEquals("zhangsan01", text(screen, R.id.tv_username_setting_modify_personal_info));

		screen.findViewById(R.id.layout_nickname_setting_modify_personal_info).performClick();
		// Tapping the nickname row opens a dialog, and ShadowDialog returns the most recent one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_Input_setting_modify_input_info)).setText("小张");
		dialog.findViewById(R.id.ok_button).performClick();
		// The change goes through the server, so the test waits until the label shows the new
		// name.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "小张".equals(text(screen, R.id.tv_nickname_setting_modify_personal_info));
			}
		});

		assertFalse(dialog.isShowing());
		assertEquals("小张", BaseApplication.user.getNickName());
		assertEquals("小张", config("nickname"));
	}

	@Test
	public void logoutForgetsTheUser() throws Exception {
		logIn("zhangsan01", "123456a", null);
		SettingModifyPersonalInfo screen = Robolectric.setupActivity(SettingModifyPersonalInfo.class);

		screen.findViewById(R.id.btn_logout_setting_modify_personal_info).performClick();

		// Asserted right after the click with no waiting, so logout must clear the state on the
		// spot.
		assertTrue(screen.isFinishing());
		assertFalse(BaseApplication.isLogin);
		assertNull(BaseApplication.user.getUserName());
		assertEquals("", BaseApplication.mCommonUser.getSessionId());
		assertEquals("", config("sessionId"));
		// settings read the logged-out keys, as after a restart
		BaseApplication.getApplication().getCurrentConfig().setBoolean("ad", false);
		SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
		assertFalse(((Switch) settings.findViewById(R.id.switch_ad_center_sys_setting)).isChecked());
	}

	@Test
	public void aPortraitPickedFromTheAlbumIsUploaded() throws Exception {
		// A real 4x4 PNG in the cache dir, so the uploaded bytes can be compared with this file
		// later.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		// Registers the Media provider below under the media store authority and adds one image
		// row in the "Camera" bucket that points at the file.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		image.put(MediaStore.Images.Media.DATA, png.getPath());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				image);
		logIn("zhangsan01", "123456a", null);
		SettingModifyPersonalInfo screen = Robolectric.setupActivity(SettingModifyPersonalInfo.class);

		// 头像 → 从相册中选择 → the album → its picture → pick
		screen.findViewById(R.id.layout_portrait_setting_modify_personal_info).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		// The popup's album item started ImageBucketActivity for a result, and the test builds
		// that next activity from the captured intent.
		Intent toBuckets = shadowOf(screen).getNextStartedActivityForResult().intent;
		ImageBucketActivity buckets = Robolectric.buildActivity(ImageBucketActivity.class, toBuckets).setup().get();
		GridView bucketGrid = (GridView) buckets.findViewById(R.id.gridview);
		assertEquals("Camera", ((TextView) bucketGrid.getChildAt(0).findViewById(R.id.name)).getText().toString());
		bucketGrid.performItemClick(bucketGrid.getChildAt(0), 0, 0);
		Intent toGrid = shadowOf(buckets).getNextStartedActivityForResult().intent;
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toGrid).setup().get();
		((GridView) grid.findViewById(R.id.gridview)).getChildAt(0).performClick();
		grid.findViewById(R.id.btn_actionbar_right).performClick();

		// Results are passed up by hand with receiveResult, each with code 1: first from the grid
		// to the buckets, then from the buckets to the personal info screen.
		assertEquals(1, shadowOf(grid).getResultCode());
		shadowOf(buckets).receiveResult(toGrid, 1, shadowOf(grid).getResultIntent());
		assertEquals(1, shadowOf(buckets).getResultCode());
		shadowOf(screen).receiveResult(toBuckets, 1, shadowOf(buckets).getResultIntent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the user has an icon id starting with "f", which the test takes as
				// the id of the uploaded picture.
				return BaseApplication.user.getIconId() != null && BaseApplication.user.getIconId().startsWith("f");
			}
		});

		// Fetches the picture from the stub server by that id. The bytes must equal the PNG, so
		// the upload has to send the file unchanged.
		URL picture = new URL(TestApplication.server().baseUrl() + "/aqps/file/getPic.do?id="
				+ BaseApplication.user.getIconId());
		assertArrayEquals(Files.readAllBytes(png.toPath()), read(picture));
		assertEquals(BaseApplication.user.getIconId(), config("iconId"));
	}

	@Test
	public void theMenuShowsWhileThePortraitIsStillOnItsWay() throws Exception {
		// The latch holds back the server's picture replies until it is counted down.
		CountDownLatch slow = new CountDownLatch(1);
		TestApplication.server().holdPictures(slow); // 网络慢：头像迟迟不到
		try {
			logIn("zhangsan01", "123456a", null); // 有头像
			freshImageCache();
			NavActivity nav = Robolectric.setupActivity(NavActivity.class);
			final ImageView background = (ImageView) nav.findViewById(R.id.iv_background_nav_menu);
			// The menu is already built while the portrait is held back, and it has no background
			// yet.
			assertNull(background.getDrawable());
			slow.countDown();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return background.getDrawable() != null;
				}
			});
		} finally {
			// Counted down again in finally, and the hold is removed, so a failed assertion never
			// leaves the server stalling later tests; counting down a latch already at zero does
			// nothing.
			slow.countDown();
			TestApplication.server().holdPictures(null);
		}
	}

	@Test
	public void aLoginRenamesTheMenuWhileThePortraitIsStillOnItsWay() throws Exception {
		// The caches are cleared first, so the portrait really has to come from the held server.
		freshImageCache();
		NavActivity nav = Robolectric.setupActivity(NavActivity.class);
		final ImageView background = (ImageView) nav.findViewById(R.id.iv_background_nav_menu);
		final TextView name = (TextView) nav.findViewById(R.id.tv_username_nav_menu);
		final Drawable before = background.getDrawable();
		CountDownLatch slow = new CountDownLatch(1);
		TestApplication.server().holdPictures(slow);
		try {
			logIn("zhangsan01", "123456a", null);
			// The greeting updates as soon as login completes, while the background keeps the very
			// same drawable until the pictures are released.
			assertEquals("你好，" + BaseApplication.user.getNickName(), name.getText().toString());
			assertSame(before, background.getDrawable());
			slow.countDown();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return background.getDrawable() != before;
				}
			});
		} finally {
			slow.countDown();
			TestApplication.server().holdPictures(null);
		}
	}

	/** Empties the image caches, as on a first start, so portraits come from the server. */
	static void freshImageCache() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * Logs in through SettingLogin: types the name, leaves the field (the screen then fetches the
	 * verification code), types the code shown (or the given one) and the password, taps 登录.
	 */
	static SettingLogin logIn(String name, String password, String code) throws Exception {
		final SettingLogin login = Robolectric.setupActivity(SettingLogin.class);
		EditText etName = (EditText) login.findViewById(R.id.et_username_setting_login);
		EditText etPassword = (EditText) login.findViewById(R.id.et_password_setting_login);
		etName.requestFocus();
		etName.setText(name);
		etPassword.requestFocus();
		etPassword.setText(password);
		// Blocks until the fetched code appears in tv_login_code; the code field is filled only
		// after that.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(login, R.id.tv_login_code).length() > 0;
			}
		});
		((EditText) login.findViewById(R.id.et_login_code)).setText(code != null ? code : text(login,
				R.id.tv_login_code));
		login.findViewById(R.id.btn_login_setting_login).performClick();
		// Only a null code waits for the login; a given code may be wrong, and the caller then
		// waits for its own outcome.
		if (code == null) {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return BaseApplication.isLogin;
				}
			});
		}
		return login;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String config(String key) {
		// Returns null when the key is absent from the current config.
		return BaseApplication.getApplication().getCurrentConfig().getString(key, null);
	}

	static byte[] read(URL url) throws Exception {
		InputStream in = url.openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// read returns -1 at the end of the stream, which ends the loop.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** Robolectric has no media provider: this one keeps the inserted images and lists them. */
	public static class Media extends ContentProvider {
		/**
		 * Kept in insertion order, and each image's position plus 1 serves as its row id.
		 */
		final List<ContentValues> images = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			images.add(values);
			// Example: the first insert returns the uri with /1 appended, which matches _ID 1 in
			// query.
			return ContentUris.withAppendedId(uri, images.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The columns come from the projection, so a caller must pass one. Any other uri
			// yields an empty cursor with those columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < images.size(); i++) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					// _ID is made up from the position. Other columns are read from the inserted
					// values and are null when absent.
					row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? i + 1 : images.get(i).get(projection[c]);
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
