/*
 * Settings screen covering the account entry, city management, push, location and ad switches, and
 * an about page. onCreate sets up the bar, builds the avatar image options, finds the views and
 * seeds each Switch from a per-user boolean config key (the user id followed by "useristuisong",
 * "isLocate" or "ad", defaulting to true), then attaches listeners. onResume refreshes the account
 * area from BaseApplication's login flag and user. Each switch writes both a static flag on
 * BaseApplication and its config key, so the in-memory value and the stored value stay in step.
 * Turning location off removes a leading located city from CityInfoList.ser, rebuilds
 * AQIDetailFragment's static fragment list and pushes the first remaining city to the handlers of
 * AQIDetailFragment and NavActivity.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.activity.CityAdd;
import com.zenvobex.epma.product.zj.aqi.activity.CityManager;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;
import com.zenvobex.epma.product.zj.aqi.activity.SettingAbout;
import com.zenvobex.epma.product.zj.aqi.activity.SettingLogin;
import com.zenvobex.epma.product.zj.aqi.activity.SettingModifyPersonalInfo;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {
	private Context mContext = this;
	private LinearLayout account;
	private LinearLayout acountInfo;
	private TextView cityManager;
	private Switch infoCenter;
	private Switch isLocate;
	private Switch adSwitch;
	private TextView about;
	private TextView loginTip;
	private ArrayList<CityInfoDto> cityInfoDtos;
	private TextView tv_nick_name;
	private ImageView iv_icon;
	ImageLoader imageLoader;
	DisplayImageOptions optionsIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sys_setting);
		initBar();
		preParam();
		initView();
		// Listeners are attached after initView has called setChecked, so seeding the switches
		// does not fire the handlers or rewrite the config.
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Done in onResume rather than onCreate so the screen reflects a login or profile change
		// made in SettingLogin or SettingModifyPersonalInfo.
		if (!BaseApplication.isLogin) {
			acountInfo.setVisibility(View.INVISIBLE);
			loginTip.setVisibility(View.VISIBLE);
		} else {
			acountInfo.setVisibility(View.VISIBLE);
			loginTip.setVisibility(View.INVISIBLE);
			String strIcon = BaseApplication.user.getIconId();
			// A null or empty icon id both show the default portrait; any other value is turned
			// into an image URL by Util.generalURLSingle.
			if (strIcon != null) {
				if (strIcon.length() == 0)// 如果没有Url直接显示默认头像
					imageLoader.displayImage(StringTool.generalURLDrawable(
							R.drawable.portrait), iv_icon,
							optionsIcon, null);
				else
					imageLoader.displayImage(Util.generalURLSingle(strIcon),
							iv_icon, optionsIcon, null);
			} else
				imageLoader.displayImage(StringTool.generalURLDrawable(
						R.drawable.portrait), iv_icon, optionsIcon,
						null);
			// The nickname is only set while logged in; when logged out the whole account area is
			// hidden instead.
			tv_nick_name.setText(BaseApplication.user.getNickName());
		}
	}

	private void preParam() {
		imageLoader = ImageLoader.getInstance();
		// The portrait is used while loading, for an empty URI and on failure, so the avatar slot
		// always shows an image; RGB_565 uses two bytes per pixel, half the memory of ARGB_8888.
		optionsIcon = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.portrait)
				.showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	};

	private void initView() {
		account = (LinearLayout) findViewById(R.id.layout_account_sys_setting);
		acountInfo = (LinearLayout) findViewById(R.id.layout_acount_info_sys_setting);
		cityManager = (TextView) findViewById(R.id.tv_city_manager_sys_setting);
		infoCenter = (Switch) findViewById(R.id.switch_info_center_sys_setting);
		isLocate = (Switch) findViewById(R.id.switch_locate_sys_setting);
		adSwitch = (Switch) findViewById(R.id.switch_ad_center_sys_setting);
		about = (TextView) findViewById(R.id.tv_about_sys_setting);
		loginTip = (TextView) findViewById(R.id.tv_login_sys_setting);
		tv_nick_name = (TextView) findViewById(R.id.tv_nick_name_sys_setting);
		iv_icon = (ImageView) findViewById(R.id.iv_icon_sys_setting);

		// 获取是否允许推送的属性
		boolean isTuisong = BaseApplication
				.getApplication()
				.getCurrentConfig()
				.getBoolean(BaseApplication.user.getId() + "useristuisong",
						true);
		infoCenter.setChecked(isTuisong);
		// 获取是否允许定位的属性
		boolean locate = BaseApplication
				.getApplication()
				.getCurrentConfig()
				.getBoolean(BaseApplication.user.getId() + "isLocate", true);
		isLocate.setChecked(locate);
		// 获取是否允许推广的属性
		boolean ad = BaseApplication.getApplication().getCurrentConfig()
				.getBoolean(BaseApplication.user.getId() + "ad", true);
		adSwitch.setChecked(ad);
	}

	private void setListener() {
		account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!BaseApplication.isLogin) {
					Intent intent = new Intent(mContext, SettingLogin.class);
					mContext.startActivity(intent);

				} else {
					Intent intent = new Intent(mContext,
							SettingModifyPersonalInfo.class);
					mContext.startActivity(intent);
				}
			}
		});

		cityManager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 跳转到城市管理页面
				Intent intent = new Intent(mContext, CityManager.class);
				intent.putExtra("isFromSetting", true);
				mContext.startActivity(intent);
				// This screen is closed after CityManager is started, so going back does not
				// return here.
				SettingActivity.this.finish();
			}
		});

		infoCenter
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The static flag is updated along with the stored value so code that
						// reads BaseApplication.isTuisong sees the change at once.
						BaseApplication.isTuisong = isChecked;
						// 存储是否推送属性
						BaseApplication
								.getApplication()
								.getCurrentConfig()
								.setBoolean(
										BaseApplication.user.getId()
												+ "useristuisong", isChecked);
					}
				});
		adSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				BaseApplication.isShowAd = isChecked;
				// 存储是否推广属性
				BaseApplication.getApplication().getCurrentConfig()
						.setBoolean(BaseApplication.user.getId() + "ad", isChecked);
			}
		});

		isLocate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				BaseApplication.isLocateCity = isChecked;
				// 存储是否允许定位属性
				BaseApplication
						.getApplication()
						.getCurrentConfig()
						.setBoolean(
								BaseApplication.user.getId() + "isLocate", isChecked);
				// Only switching location off changes the city list; switching it on just stores
				// the flag.
				if (!isChecked) {
					try {
						cityInfoDtos = Serial.readCityInfoList(mContext,
								"CityInfoList.ser");// 赋值存储城市信息的List
						// Only index 0 is checked, so a located city is removed only when it sits
						// at the head of the saved list.
						if (cityInfoDtos != null
								&& cityInfoDtos.size() != 0
								&& cityInfoDtos.get(0).isLocate()) {// 如果存在locate的城市信息
							cityInfoDtos.remove(0);// 则将其移除
							Serial.saveCityInfoList(mContext,
									"CityInfoList.ser",
									cityInfoDtos);// 存储更新后的城市列表
							// The pager and title are refreshed from the shortened list before a
							// possible move to CityAdd.
							generalFragmentList();// 更新当前界面数据和相关联的数据
							// If the located city was the only entry, there is no city left to
							// show, so the user is sent to CityAdd.
							if (cityInfoDtos.size() == 0)
								gotoActivityAndFinsh(mContext, CityAdd.class);// 如果集合为空，则进入添加城市界面并结束当前界面
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(mContext, SettingAbout.class));
			}
		});
	}

	private void initBar() {
		this.btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(
				R.drawable.arrow_left));
		this.setLayoutVisiblity(0);
		this.tvTitle.setText("系统设置");
		this.btnRight.setVisibility(View.INVISIBLE);
		this.btnShare.setVisibility(View.INVISIBLE);
	};

	/**
	 * 刷新当前界面的数据以及相关联的城市list数据
	 * 
	 * @title generalFragmentList
	 */
	private void generalFragmentList() {
		// Rebuilds the static fragment list from scratch: cleared, then one
		// AQIDetailForListViewFragment per saved city, in list order, created with false as its
		// second argument.
		if (cityInfoDtos != null) {
			AQIDetailFragment.fragmentList.clear();
			//遍历整个list
			for (int i = 0; i < cityInfoDtos.size(); i++) {
				// 获取当前的Dto
				CityInfoDto cityInfoDto = cityInfoDtos.get(i);
				// 将其放入fragmentList中
				AQIDetailForListViewFragment fragment = new AQIDetailForListViewFragment(
						cityInfoDto, false);
				AQIDetailFragment.fragmentList.add(fragment);
			}
			AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();// 通知适配器刷新
		}
		// 设置当前城市
		setAQIDetailPager(0);
	}

	/**
	 * 根据viewpager的index设置当前城市
	 * 
	 * @Title setAQIDetailPager
	 * @param index
	 */
	private void setAQIDetailPager(int index) {
		// Chooses between the city at index and the no-city case; for example, with two cities
		// left after the removal, 0 < 2 sends the first city's name with count 2, while an emptied
		// list takes the else branch with count 0.
		if (index < cityInfoDtos.size()) {
			CityInfoDto cityInfoDto = cityInfoDtos.get(index);
			Message msg = AQIDetailFragment.mHandlerAQIDetailFragment
					.obtainMessage();
			msg.what = 0;
			msg.obj = index;
			// dispatchMessage runs the handler's handleMessage at once on the current thread
			// rather than queueing the message as sendMessage would.
			AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);
			// The variable is reused for a second message, this one to NavActivity carrying the
			// locate flag, city count and index in its Bundle.
			msg = NavActivity.mHandlerAQI.obtainMessage();
			msg.what = 0;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isLocate", cityInfoDto.isLocate());
			bundle.putInt("count", cityInfoDtos.size());
			bundle.putInt("index", index);// 当前城市的index
			msg.setData(bundle);
			msg.obj = cityInfoDto.getCityName();// 当前城市的名称
			NavActivity.mHandlerAQI.dispatchMessage(msg);
		} else {
			Message msg = AQIDetailFragment.mHandlerAQIDetailFragment
					.obtainMessage();
			msg.what = 0;
			msg.obj = index;
			AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);
			msg = NavActivity.mHandlerAQI.obtainMessage();
			msg.what = 0;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isLocate", false);
			bundle.putInt("count", cityInfoDtos.size());
			bundle.putInt("index", index);// 当前城市的index
			msg.setData(bundle);
			// Fixed title shown when no city remains.
			msg.obj = "浙江空气质量";// 没有城市时显示的标题
			NavActivity.mHandlerAQI.dispatchMessage(msg);
		}
	}
}
