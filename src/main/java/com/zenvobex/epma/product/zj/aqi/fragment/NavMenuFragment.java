/*
 * Builds the navigation drawer's content: a header with the user's portrait, a blurred copy of it
 * as background and a greeting, above a seven-row menu list. onCreateView inflates the layout
 * once, then runs initView, bindData and setListener in that order. initView fills the header from
 * BaseApplication's login flag and user, and installs the static handler that redraws the header
 * when a message with what 1 or 0 is posted. Tapping a row marks it selected, opens the matching
 * activity, then asks a hosting NavActivity to show a new AQIDetailFragment.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.AirFreshActivity;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;
import com.zenvobex.epma.product.zj.aqi.activity.SettingLogin;
import com.zenvobex.epma.product.zj.aqi.activity.SettingModifyPersonalInfo;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.GisActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.Partner;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.RankActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.Reseacher;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.SettingActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.SystemMessageActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.NavMenuDataAdapter;
import com.zenvobex.epma.product.zj.aqi.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NavMenuFragment extends BaseFragment {

	private ListView listview_setting;
	private View mView;
	private Context mContext;
	private NavMenuDataAdapter mAdapter;
	private ImageView ivPortrait;
	private ImageView ivBackground;
	private TextView  tvUsername;

	private Fragment fragment1;
	private Fragment fragment2;
	private Fragment fragment3;
	private Fragment fragment4;
	private Fragment fragment5;
	private Fragment fragment6;
	private Fragment fragment7;

	/**
	 * Public and static so other screens can post login or avatar changes here; initView replaces
	 * it with a handler bound to this fragment's views, so messages posted before the view is
	 * first built, or after onDestroy has put a plain one back, reach a plain Handler that ignores
	 * them.
	 */
	public static Handler handler = new Handler();//接收用户登陆或修改头像的消息的handler

	/**
	 * Shared loader singleton, set in initView; the background worker thread in
	 * loadBackgroundLater uses it as well.
	 */
	ImageLoader imageLoader ;
	DisplayImageOptions optionsIcon ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mView is kept across view re-creation, so the same hierarchy is returned and the three
		// setup steps run only the first time.
		if (mView == null) {
			mView = inflater.inflate(R.layout.nav_menu_fragment, container,
					false);
			initView();
			bindData();
			setListener();
		}
		return mView;
	}

	/**
	 * Needs initView to have run, since it uses ivPortrait and tvUsername; both listeners read
	 * BaseApplication.isLogin at click time, so a login made after the view was built still sends
	 * the tap to the personal-info screen.
	 */
	private void setListener() {
		//头像被点击，如果是没有登录直接跳转到登录界面，否则跳转到个人中心设置界面
		ivPortrait.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				//如果是没有登录，跳转到登录界面
				if(!BaseApplication.isLogin){
					startActivity(new Intent(mContext, SettingLogin.class));
				}
				//如果是用户已经登录，跳转到个人中心设置界面
				else{
					startActivity(new Intent(mContext, SettingModifyPersonalInfo.class));
				}
			}
		});
		tvUsername.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!BaseApplication.isLogin){
					startActivity(new Intent(mContext, SettingLogin.class));
				}else{
					startActivity(new Intent(mContext, SettingModifyPersonalInfo.class));
				}
			}
		});
	}

	/**
	 * Must run before setListener; it also replaces the static handler with one that uses the
	 * views found here. The options show the portrait drawable while loading, for an empty URI and
	 * on failure; RGB_565 stores 2 bytes per pixel instead of 4.
	 */
	private void initView() {
		imageLoader = ImageLoader.getInstance(); // Get singleton instance
		// 无图时的默认图片
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.portrait)
				.showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		listview_setting = (ListView) mView
				.findViewById(R.id.nav_menu_listview);
		ivBackground = (ImageView) mView.findViewById(R.id.iv_background_nav_menu);
		ivPortrait 	 = (ImageView) mView.findViewById(R.id.iv_portrait_nav_menu);
		tvUsername 	 = (TextView) mView.findViewById(R.id.tv_username_nav_menu);

		//用户的昵称和登录的用户名保持一致
		if(!StringTool.isEmpty(BaseApplication.user.getNickName())) {
			tvUsername.setText("你好，"+BaseApplication.user.getNickName());
		}

		//用户没有头像，有默认图像
		if(!BaseApplication.isLogin){
			imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
			Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
			ivBackground.setImageDrawable(bd);
			// The decoded source bitmap is recycled once the drawable has been built from doBlur's
			// result with radius 20.
			bmp.recycle();
		}else {
			String sIcon = BaseApplication.user.getIconId();
			if(sIcon != null){
				if(sIcon.length() == 0){
					imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
					Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
					ivBackground.setImageDrawable(bd);
					bmp.recycle();
				}else{
					imageLoader.displayImage(Util.generalURLSingle(sIcon), ivPortrait,optionsIcon, null); //显示用户的头像
					loadBackgroundLater(Util.generalURLSingle(sIcon));
				}
			}else{
				imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
				Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
				ivBackground.setImageDrawable(bd);
				bmp.recycle();
			}
		}

		// The no-argument Handler binds to the current thread's Looper; onCreateView runs on the
		// main thread, so handleMessage may touch the views directly. Message 1 repeats initView's
		// header logic, but only while isLogin is true; message 0 resets the portrait and
		// background to the defaults and shows the login prompt; any other what value is ignored.
		handler =new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what == 1) {
					if(BaseApplication.isLogin) {
						//用户的昵称和登录的用户名保持一致
						if(!StringTool.isEmpty(BaseApplication.user.getNickName())) {
							tvUsername.setText("你好，"+BaseApplication.user.getNickName());
						}
						String sIcon = BaseApplication.user.getIconId();
						if(sIcon != null) {
							if(sIcon.length() == 0){
								imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
								Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
								Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
								ivBackground.setImageDrawable(bd);
								bmp.recycle();
							}else{
								imageLoader.displayImage(Util.generalURLSingle(sIcon), ivPortrait,optionsIcon, null);
								loadBackgroundLater(Util.generalURLSingle(sIcon));
							}
						}else{
							imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
							Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
							Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
							ivBackground.setImageDrawable(bd);
							bmp.recycle();
						}
						super.handleMessage(msg);
					}
				}else if(msg.what == 0 ){
					//用户没有头像，有默认图像
					imageLoader.displayImage(StringTool.generalURLDrawable(R.drawable.portrait), ivPortrait,optionsIcon, null);
					Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.nav_portrait_background_default);
					Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
					ivBackground.setImageDrawable(bd);
					bmp.recycle();
					tvUsername.setText("点击登录");
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		// The static handler lets go of this fragment and its views.
		handler = new Handler();
		super.onDestroy();
	}

	/**
	 * loadImageSync blocks the calling thread, so the portrait's up to 6 loads (1 plus 5 retries)
	 * run on a worker thread; its blurred copy, or the blurred default when it doesn't come, is
	 * then set as the background on the main thread.
	 */
	private void loadBackgroundLater(final String sUrl) {
		new Thread() {
			@Override
			public void run() {
				Bitmap bmp = imageLoader.loadImageSync(sUrl);//获取头像的图片
				int retries = 0;
				while(retries < 5 && bmp == null){
					bmp = imageLoader.loadImageSync(sUrl);
					retries+=1;
				}
				if(bmp == null) {
					//用户没有头像，有默认图像
					bmp = BitmapFactory.decodeResource(ivBackground.getResources(),R.drawable.nav_portrait_background_default);
				}
				final Drawable bd = new BitmapDrawable(Util.doBlur(bmp, 20, false));
				bmp.recycle();
				// Views may only be changed on the UI thread, so the finished drawable is handed
				// over through post.
				ivBackground.post(new Runnable() {
					@Override
					public void run() {
						ivBackground.setImageDrawable(bd);
					}
				});
			}
		}.start();
	}

	/**
	 * mContext is taken from the inflated view here and is also used by the click listeners set in
	 * setListener. The icon array, the label array and the switch cases below are parallel by
	 * index: row 2 has the rank icon, the rank label and opens RankActivity. Adding a row means
	 * changing all three together.
	 */
	private void bindData() {
		mContext = mView.getContext();
		// 图标
		Integer[] setting_icon_id = { R.drawable.nav_menu_fresh,
				R.drawable.nav_menu_aqimap, R.drawable.nav_menu_aqirank,
				R.drawable.nav_menu_syssetting, R.drawable.nav_menu_sysinfo,
				R.drawable.nav_menu_reseacher,
				R.drawable.nav_menu_apprecommand };

		// 文字
		String[] strs = { "清新空气", "空气质量地图", "空气质量排行榜", "系统设置", "系统消息",
				"环保调查", "合作伙伴" };

		// 创建适配器
		mAdapter = new NavMenuDataAdapter(mContext, setting_icon_id, strs);
		listview_setting.setAdapter(mAdapter);

		listview_setting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The selected index is stored in the adapter, and notifyDataSetInvalidated makes
				// the list redraw its rows so the highlight moves.
				mAdapter.setSelectTag(position);
				mAdapter.notifyDataSetInvalidated();
				// Because currentFragment is always a new AQIDetailFragment, every tap, including
				// any position outside 0 to 6, ends with switchFragment after the activity launch.
				Fragment currentFragment = new AQIDetailFragment();
				switch (position) {
				case 0:
					gotoActitivityWithoutAnimation(AirFreshActivity.class);
					break;
				case 1:
					gotoActitivityWithoutAnimation(GisActivity.class);
					break;
				case 2:
					gotoActitivityWithoutAnimation(RankActivity.class);
					break;
				case 3:
					gotoActitivityWithoutAnimation(SettingActivity.class);
					break;
				case 4:
					gotoActitivityWithoutAnimation(SystemMessageActivity.class);
					break;
				case 5:
					gotoActitivityWithoutAnimation(Reseacher.class);
					break;
				case 6:
					gotoActitivityWithoutAnimation(Partner.class);
					break;
				}// end switch
				if (currentFragment != null) {
					switchFragment(currentFragment);
				}
			}
		});
	}

	private void switchFragment(Fragment fragment) {
		// Returns quietly when the fragment is detached or hosted by an activity other than
		// NavActivity; only NavActivity receives switchContent.
		if (getActivity() == null) {
			return;
		}
		if (getActivity() instanceof NavActivity) {
			NavActivity fca = (NavActivity) getActivity();
			fca.switchContent(fragment);
		}
	}
}
