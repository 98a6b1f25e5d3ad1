/*
 * Shows one pager page per followed city, building an AQIDetailForListViewFragment for each entry
 * of the city list read from "CityInfoList.ser". Each time the view is created it also starts a
 * background location lookup. mHandlerLocation either sends the user to CityAdd or asks the server
 * which city lies at that position, and getCityByLocationHandler then puts the located city first
 * in the list, saves the list and rebuilds the pager. The pager, adapter, page list, city list,
 * context and view are static, so the static handlers and callbacks act on whichever instance last
 * built the view. A page change sends the title through the activity's handler, refreshes that
 * page after a timer and restarts the ad rotation.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.CityAdd;
import com.zenvobex.epma.product.zj.aqi.activity.Guide_AQI;
import com.zenvobex.epma.product.zj.aqi.activity.NavActivity;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.Location;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.MyFragmentPagerAdapter;
import com.zenvobex.epma.product.zj.aqi.service.LocationService;
import com.zenvobex.epma.product.zj.aqi.widget.AqiAppWidgetService;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class AQIDetailFragment extends BaseFragment {
	public static ViewPager mPager;// 页卡内容
	public static MyFragmentPagerAdapter myFragmentPagerAdapter;
	/**
	 * Shared page list; entry i is built from cityInfoDtos entry i by generalFragmentList, and
	 * updateAQIDetailPager may replace entry 0 alone.
	 */
	public static ArrayList<AQIDetailForListViewFragment> fragmentList = new ArrayList<AQIDetailForListViewFragment>();;// Fragment列表
	private Handler mHandlerAQI;
	private static Context mContext;
	private static View mView;
	private ViewGroup viewGroup;
	/**
	 * Null means the list file could not be read; addCityToList treats null as a first run and
	 * opens the guide screen.
	 */
	public static ArrayList<CityInfoDto> cityInfoDtos;
	public static int shareCount = 0;
	public int currIndex = 0;// 当前页卡编号
	/**
	 * The page chosen by the last updateView call; the refresh timer and handlerAd act on this
	 * page.
	 */
	AQIDetailForListViewFragment aqiDetailForListViewFragment;
	Timer timer = new Timer();
	Timer timerAd = new Timer();
	/**
	 * Milliseconds before the current page is refreshed after updateView.
	 */
	int timerDelay = 1000;
	/**
	 * Period in milliseconds between ad changes while ads are shown.
	 */
	int timerDelayAd = 5000;

	/**
	 * Created on the thread that builds the fragment, so the timer threads can post here and
	 * updateAd runs on that thread's looper.
	 */
	Handler handlerAd = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				aqiDetailForListViewFragment.updateAd();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The handler receives title messages: what 0, a bundle with isLocate, count and index, and
	 * the city name in obj.
	 */
	public AQIDetailFragment(Handler mHandlerAQI) {
		super();
		this.mHandlerAQI = mHandlerAQI;
	}

	public AQIDetailFragment() {
		super();
		// The system recreates the fragment through this constructor; the title goes to the same
		// handler that NavActivity passes to the other one.
		this.mHandlerAQI = NavActivity.mHandlerAQI;
	}

	/**
	 * Message what 0 with an Integer in obj moves the pager to that page; what 1 starts a new
	 * location lookup.
	 */
	public static Handler mHandlerAQIDetailFragment = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				int position = (Integer) msg.obj;
				if (mPager != null) {
					mPager.setCurrentItem(position);
				}
				break;
			case 1:
				getLocation();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view, location service and page list are built only once per fragment. On later calls
		// the cached view is reused and only the adapter is rebuilt; onDestroy drops the view, so a
		// recreated screen builds its own.
		if (mView == null) {
			initView(inflater, container);
			preParam();
			generalFragmentList();
		}

		// Runs on every call, so a new adapter is built over the shared page list with this
		// instance's child fragment manager.
		initViewPager();
		// The cached view may still be attached to the container it had before. It is removed
		// from that parent so it can be returned again.
		ViewGroup p = (ViewGroup) mView.getParent();
		if (p != null) {
			p.removeView(mView);
		}
		getLocation();
		if (cityInfoDtos != null) {
			// Starts the widget service so the home screen widget is refreshed whenever a city
			// list exists.
			updateAppWidget();
		}

		return mView;
	}

	/**
	 * Picks the page at currIndex, schedules its refresh after timerDelay and sends handlerAd one
	 * message at once; when ads are on, it also starts a repeating ad message every timerDelayAd
	 * ms. Returns at once if there are no pages.
	 */
	private void updateView() {
		if (fragmentList == null || fragmentList.size() == 0) {
			return;
		}
		aqiDetailForListViewFragment = fragmentList.get(currIndex);
		if (timer != null) {
			// A cancelled Timer cannot take new tasks, so the old one is dropped and replaced;
			// this also drops a refresh still pending from an earlier page change.
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the timer thread; the task cancels its own timer, so the refresh
					// happens once.
					aqiDetailForListViewFragment.updateView();
					timer.cancel();
				}
			}, timerDelay);
		}
		if (!BaseApplication.isShowAd) {
			{
				Message message = new Message();
				message.what = 0;
				handlerAd.sendMessage(message);
			}
			if (timerAd != null) {
				timerAd.cancel();
			}
		} else {
			{
				Message message = new Message();
				message.what = 0;
				handlerAd.sendMessage(message);
			}
			if (timerAd != null) {
				timerAd.cancel();
				timerAd = new Timer();
				// 定时轮换广告
				timerAd.schedule(new TimerTask() {
					@Override
					public void run() {
						{
							Message message = new Message();
							message.what = 0;
							handlerAd.sendMessage(message);
						}
					}
				}, 0, timerDelayAd);
			}

		}

	}

	private void updateAppWidget() {
		Intent intent = new Intent(mContext,
				AqiAppWidgetService.class);
		mContext.startService(intent);
	}

	static LocationService locationService;
	static Location location;
	/**
	 * Handles the lookup result. A null location opens CityAdd, with the dialog closed, only when
	 * no city is followed. The same holds when the location has an empty geo description, or when
	 * BaseApplication.isLocateCity is off, except that the dialog is then always closed. Otherwise
	 * the server lookup starts, and the dialog stays open until getCityByLocationHandler closes
	 * it.
	 */
	private static Handler mHandlerLocation = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (msg.obj != null) {
					if (StringTool.isEmpty(((Location) msg.obj)
							.getGeoDescription())) {
						ComDialogTools.closeWaittingDialog();
						if (cityInfoDtos == null || cityInfoDtos.size() == 0) {
							mContext.startActivity(new Intent(mContext,
									CityAdd.class));
						}
					} else {
						if (BaseApplication.isLocateCity) {
							getCityByLocation((Location) msg.obj);
						} else {
							ComDialogTools.closeWaittingDialog();
							if (cityInfoDtos == null || cityInfoDtos.size() == 0) {
								mContext.startActivity(new Intent(mContext,
										CityAdd.class));
							}
						}
					}
				} else {
					if (cityInfoDtos == null || cityInfoDtos.size() == 0) {
						ComDialogTools.closeWaittingDialog();
						mContext.startActivity(new Intent(mContext,
								CityAdd.class));
					}
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The lookup runs on a new thread and the result is posted to mHandlerLocation, where the
	 * decision is made. This needs preParam to have created locationService. The result is also
	 * kept in the static location, which getCityByLocationHandler reads for the district name.
	 */
	private static void getLocation() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				location = locationService.getLocation();

				Message msg = mHandlerLocation.obtainMessage();
				msg.what = 0;
				msg.obj = location;
				mHandlerLocation.sendMessage(msg);
			}
		}).start();
	}

	static SimpleObjectHttpResponseHandler<CityInfoDto> getCityByLocationHandler = new SimpleObjectHttpResponseHandler<CityInfoDto>(
			CityInfoDto.class) {
		@Override
		protected void OnResult(TaskResult<CityInfoDto> result) {
			CityInfoDto mCityInfoDto;
			try {
				if (result.getCode() == 1) {
					mCityInfoDto = result.getData();
					if (location != null
							&& !StringTool.isEmpty(location.getDistrict())) {
						mCityInfoDto.setCityName(location.getDistrict());
						mCityInfoDto.setLocate(true);
					}
					addCityToList(mCityInfoDto);
				} else {
					if (cityInfoDtos == null) {
						ComToastTools.ShowMsg(mContext, "定位失败，建议手动添加一个城市",
								"s");
						mContext.startActivity(new Intent(mContext,
								CityAdd.class));
					}
				}
			} catch (Exception e) {
				if (cityInfoDtos == null) {
					ComToastTools.ShowMsg(mContext, "定位失败，建议手动添加一个城市", "s");
					mContext.startActivity(new Intent(mContext, CityAdd.class));
				}
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}

		}
	};

	private static void getCityByLocation(Location location) {
		fpiAsyncHttpClientService.aqiGetCityIdByLocation(
				location.getLongitude(), location.getLatitude(),
				location.getCity(), getCityByLocationHandler);
		// Records a statistics event for each server lookup.
		StatService.onEvent(mContext, "GetCityIdByLocation", "eventLabel", 1);
	}

	/**
	 * Example with list [A located, B] and a located C: A takes C's id, name and coordinates, and
	 * only page 0 is rebuilt. With list [B, D], C is inserted first, giving [C, B, D], and all
	 * pages are rebuilt. If the first entry already has C's name and id, or nine cities are
	 * followed, the method returns before anything is saved. An entry not marked as located is
	 * ignored when a list exists.
	 */
	private static void addCityToList(CityInfoDto cityInfoDto) {
		if (cityInfoDtos != null) {
			if (cityInfoDto.isLocate()) {
				if (cityInfoDtos.size() != 0) {
					CityInfoDto firstCityInfoDto = cityInfoDtos.get(0);
					if (firstCityInfoDto.getCityName().equals(
							cityInfoDto.getCityName())
							&& firstCityInfoDto.getCityId().equals(
									cityInfoDto.getCityId())) {
						return;
					} else if (firstCityInfoDto.isLocate()) {
						firstCityInfoDto.setCityId(cityInfoDto.getCityId());
						firstCityInfoDto.setCityName(cityInfoDto.getCityName());
						firstCityInfoDto.setLongitude(cityInfoDto
								.getLongitude());
						firstCityInfoDto.setLatitude(cityInfoDto.getLatitude());
						cityInfoDtos.set(0, firstCityInfoDto);
						updateAQIDetailPager(true);
					} else {
						// The size is checked before inserting, so a list that already has nine
						// entries refuses the new city.
						if (cityInfoDtos.size() >= 9) {
							Toast.makeText(mContext, "关注的城市不能多于9个！ ",
									Toast.LENGTH_SHORT).show();
							return;
						}
						ArrayList<CityInfoDto> temp = new ArrayList<CityInfoDto>();
						temp.addAll(cityInfoDtos);
						cityInfoDtos.clear();
						cityInfoDtos.add(cityInfoDto);
						cityInfoDtos.addAll(temp);
						updateAQIDetailPager(false);
					}
				} else {
					cityInfoDtos.add(cityInfoDto);
					updateAQIDetailPager(false);
				}
			}
		} else {

			// No list means no file was read, so the guide screen opens and a new list is started
			// with this city.
			mContext.startActivity(new Intent(mContext, Guide_AQI.class));
			cityInfoDtos = new ArrayList<CityInfoDto>();
			cityInfoDtos.add(cityInfoDto);
			updateAQIDetailPager(false);
		}
		// Reached only when the list changed; the early returns above skip this save.
		Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);

		CityDataBean cityDataBean = new CityDataBean();
		// The return in each catch still runs the finally block. So the per-city bean, whether
		// read from the file or newly made, is always saved with this city info under cityId +
		// "CityDataBean.ser".
		try {
			cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto
					.getCityId() + "CityDataBean.ser");
			cityDataBean.setCityInfoDto(cityInfoDto);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			cityDataBean.setCityInfoDto(cityInfoDto);
			return;
		} catch (Exception e) {
			// An unreadable file or a null bean: a new bean with the city info is saved instead.
			e.printStackTrace();
			cityDataBean = new CityDataBean();
			cityDataBean.setCityInfoDto(cityInfoDto);
			return;
		}finally{
			Serial.saveCityDataBean(mContext,
					cityInfoDto.getCityId()+"CityDataBean.ser", cityDataBean);
		}
	}

	/**
	 * True replaces only page 0 in place; false rebuilds every page from the list. In both cases
	 * the pager then moves to page 0 and NavActivity receives the title for index 0.
	 */
	private static void updateAQIDetailPager(boolean hasLocateCity) {
		CityInfoDto cityInfoDto = cityInfoDtos.get(0);
		if (hasLocateCity) {
			AQIDetailForListViewFragment mAqiDetailForListViewFragment = new AQIDetailForListViewFragment(
					cityInfoDto, false, mPager);
			fragmentList.set(0, mAqiDetailForListViewFragment);
		} else {
			generalFragmentList();
		}
		myFragmentPagerAdapter.notifyDataSetChanged();

		Message msg = mHandlerAQIDetailFragment.obtainMessage();
		msg.what = 0;
		msg.obj = 0;
		// dispatchMessage calls handleMessage directly on the current thread instead of queueing,
		// so the page switch happens before the title is sent.
		mHandlerAQIDetailFragment.dispatchMessage(msg);

		msg = NavActivity.mHandlerAQI.obtainMessage();
		msg.what = 0;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLocate", cityInfoDto.isLocate());
		bundle.putInt("count", cityInfoDtos.size());
		bundle.putInt("index", 0);
		msg.setData(bundle);
		msg.obj = cityInfoDto.getCityName();
		NavActivity.mHandlerAQI.dispatchMessage(msg);
	}

	/**
	 * Needs mView to be set. A null city list leaves fragmentList as it was.
	 */
	private static void generalFragmentList() {

		mPager = (ViewPager) mView
				.findViewById(R.id.viewpager_aqi_detail_viewpager);
		if (cityInfoDtos != null) {
			fragmentList.clear();
			for (int i = 0; i < cityInfoDtos.size(); i++) {
				CityInfoDto cityInfoDto = cityInfoDtos.get(i);
				AQIDetailForListViewFragment aqiDetailForListViewFragment = new AQIDetailForListViewFragment(
						cityInfoDto, false, mPager);
				fragmentList.add(aqiDetailForListViewFragment);
			}
		}
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_detail_viewpager, container,
				false);
		// Kept static so the static handlers and callbacks can start activities and show toasts.
		mContext = mView.getContext();

	}

	/**
	 * A missing file or an empty list shows the waiting dialog, which the location handlers close
	 * later. Other read errors leave cityInfoDtos as it was.
	 */
	private void preParam() {
		locationService = new LocationService(mContext);

		try {

			cityInfoDtos = Serial.readCityInfoList(mContext,
					"CityInfoList.ser");
			if (cityInfoDtos != null) {
				if (cityInfoDtos.size() == 0) {
					ComDialogTools.showWaittingDialog(mContext);
				}
			}
		} catch (FileNotFoundException e) {
			ComDialogTools.showWaittingDialog(mContext);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		updateView();
		StatService.onResume(mContext);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		mView = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The ad rotation stops while the screen is away; onResume starts it again in updateView.
		timerAd.cancel();
		StatService.onPause(mContext);
		super.onPause();
	}

	public void initViewPager() {
		viewGroup = (ViewGroup) mView
				.findViewById(R.id.viewGroup_aqi_detail_viewpager);
		myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				getChildFragmentManager(), fragmentList);
		// ViewPager keeps pages up to 16 positions away from the current one, so moving between
		// cities does not recreate their fragments.
		mPager.setOffscreenPageLimit(16);
		mPager.setAdapter(myFragmentPagerAdapter);
		mPager.setCurrentItem(currIndex);// 跳转到第currIndex页
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		setActionBarTitle(currIndex);
	}

	/**
	 * Rereads the list from the file on every call and replaces the static list with it. A missing
	 * file, a null list or a position out of range is caught, and no title is sent. An empty city
	 * name leaves obj unset.
	 */
	private void setActionBarTitle(int position) {
		try {
			cityInfoDtos = Serial.readCityInfoList(mContext,
					"CityInfoList.ser");
			Message msg = mHandlerAQI.obtainMessage();
			CityInfoDto cityInfoDto = cityInfoDtos.get(position);
			msg.what = 0;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isLocate", cityInfoDto.isLocate());
			bundle.putInt("count", cityInfoDtos.size());
			bundle.putInt("index", position);
			msg.setData(bundle);
			if (!StringTool.isEmpty(cityInfoDto.getCityName())) {
				msg.obj = cityInfoDto.getCityName();
			}
			mHandlerAQI.dispatchMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only page selection is handled. It resets shareCount, stores the position, sends the title
	 * and refreshes that page.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			shareCount = 0;
			currIndex = position;
			setActionBarTitle(currIndex);
			updateView();
		}
	}
}
