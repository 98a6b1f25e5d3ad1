/*
 * Shows one city's air-quality detail page inside a pull-to-refresh XScrollView. initView builds a
 * column of sub-fragment views: ad strip, current AQI and weather, forecast, pollutant factors,
 * history chart and, on non-monitor pages, small stations. getDataNew then fills those views from
 * the per-city serialized cache. Network replies arrive in the anonymous handler fields: the
 * combined city-data handler fills every view and calls requestData for each part it lacks, and
 * each single-part handler updates its view, then merges its part into the cached CityDataBean and
 * saves it. The shared field cityDataBean is replaced whenever a handler re-reads the cache, and
 * every handler except the ad handler ends with onLoad to stop the refresh indicator.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.view.widget.XScrollView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.AQIDetail;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.AQIForcastDto;
import com.zenvobex.epma.product.zj.aqi.bean.AQIHistoryData;
import com.zenvobex.epma.product.zj.aqi.bean.AQIWarningDto;
import com.zenvobex.epma.product.zj.aqi.bean.AdModel;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherForcast;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 城市详情
 */
@SuppressLint("ValidFragment")
public class AQIDetailForListViewFragment extends BaseFragment implements
		XScrollView.IXScrollViewListener {

	/**
	 * Built in initView around mLayoutAd; updateAd asks it to redraw only when ads are enabled.
	 */
	private AdFragment adFragment;
	/**
	 * Taken from the inflated view in initView, so it is null until onCreateView first runs; it is
	 * used for the cache file, toasts and StatService page tracking.
	 */
	private Context mContext;

	/**
	 * Each sub-fragment below is used only as a view builder: initView calls its onCreateView
	 * directly and adds the returned view to a layout, and the handlers push data into it with
	 * updateData.
	 */
	CurrentAQIDataFragment currentAQIDataFragment;
	CurrentWeatherDataFragment currentWeatherDataFragment;
	ForcastDataFragment forcastDataFragment;
	CurrentFactorDataFragment currentFactorDataFragment;
	HistroyDataLineFragment histroyDataLineFragment;// 折线图
	ChildMonitorDataFragment childMonitorDataFragment;// 小型站

	/**
	 * In-memory copy of the per-city cache; getDataNew loads it, and every single-part handler
	 * replaces it with a fresh read from disk before merging its part, so the disk copy, not
	 * earlier in-memory state, is what gets merged and saved.
	 */
	CityDataBean cityDataBean;

	/**
	 * Inflated once; later onCreateView calls return the same view, which keeps the built views
	 * and their data across view re-creation.
	 */
	private View mView;
	/**
	 * Screen size copied from BaseApplication in initView; view heights are fractions of height.
	 */
	private int height = 0;
	private int width = 0;

	LinearLayout mLayout;
	LinearLayout mLayoutAd;
	LinearLayout mLayoutCurrnent;
	LinearLayout aqiDetailView_layout;

	ArrayList<View> childViews = new ArrayList<View>();

	XScrollView mScrollView = null;
	/**
	 * True while the page was loaded from cache; getDataNew resets it to true on each call and
	 * sets it false when the cache read throws FileNotFoundException. The city-data handler hides
	 * the content on failure only when this is false, so a cached page stays visible offline.
	 */
	boolean hasCache = true;

	// 更新数据
	ArrayListHttpResponseHandler<CityDataDto> aqiGetCityDataHanlder = new ArrayListHttpResponseHandler<CityDataDto>(
			CityDataDto.class) {

		// Walks every returned CityDataDto. Each part that is present is shown and copied into
		// cityDataBean, each missing part is fetched on its own through requestData, and the bean
		// is then stamped and saved by updateCityDataTime. Result code 1 is the only success
		// branch.
		@Override
		protected void OnResult(TaskResult<List<CityDataDto>> result) {

			try {
				if (result.getCode() == 1) {

					// Restores the normal background and content that the failure branch may have
					// swapped for the no-network image.
					aqiDetailView_layout
							.setBackgroundResource(R.color.nav_home_background);
					mLayout.setVisibility(View.VISIBLE);

					ArrayList<CityDataDto> mList = (ArrayList<CityDataDto>) result
							.getData();

					for (CityDataDto cityDataDto : mList) {
						// Kept in the field reFreshTime; when several entries are returned, the
						// last one wins.
						reFreshTime = cityDataDto.getRefreshDateTime();
						AQICurrentDto mAqiCurrentDto = cityDataDto
								.getAqiCurrentDto();
						AQIWarningDto mAQIWarinDto = cityDataDto
								.getAqiWarningDto();
						// A missing current AQI calls requestData(GET_CURRENT_AQI), whose case
						// issues no request, so the AQI view keeps what it showed before.
						if (mAqiCurrentDto == null) {
							requestData(GET_CURRENT_AQI);
						} else {
							// The server time is copied only when non-empty, so a blank refresh
							// time never replaces a previously cached one.
							if (!StringTool.isEmpty(reFreshTime)) {
								cityDataBean.setDateServer(reFreshTime);
							}

							currentAQIDataFragment.updateData(mAqiCurrentDto,
									reFreshTime, mAQIWarinDto);
							cityDataBean.setAqiCurrentDto(mAqiCurrentDto);
						}

						WeatherCurrentDto mWeatherCurrentDto = cityDataDto
								.getWeatherCurrentDto();
						if (mWeatherCurrentDto == null) {
							requestData(GET_CURRENT_WEATHER);
						} else {
							currentWeatherDataFragment
									.updateData(mWeatherCurrentDto);
							cityDataBean
									.setWeatherCurrentDto(mWeatherCurrentDto);
						}

						// The background needs both the AQI type and value and the weather text;
						// if either DTO is missing, the previous background stays.
						if (mAqiCurrentDto != null && mWeatherCurrentDto != null)
							updateCityBackground(mAqiCurrentDto.getAqiType(),
									mAqiCurrentDto.getAqiValue(),
									mWeatherCurrentDto.getWeather());
						// 接口一次获取到了预测数据
						if (cityDataDto.getAqiForcastDtos() != null
								&& cityDataDto.getWeatherForcasts() != null) {
							// Both forecast lists arrived together, so one updateData call fills
							// the view. Otherwise each list present is passed alone with null for
							// the other, and each absent list is fetched separately.
							forcastDataFragment.updateData(
									cityDataDto.getAqiForcastDtos(),
									cityDataDto.getWeatherForcasts());
							cityDataBean.setAqiForcastDtos(cityDataDto
									.getAqiForcastDtos());
							cityDataBean.setWeatherForcasts(cityDataDto
									.getWeatherForcasts());
						} else {
							if (cityDataDto.getAqiForcastDtos() == null) {
								requestData(GET_FORCAST_AQI);
							} else {
								forcastDataFragment.updateData(
										cityDataDto.getAqiForcastDtos(), null);
								cityDataBean.setAqiForcastDtos(cityDataDto
										.getAqiForcastDtos());
							}
							if (cityDataDto.getWeatherForcasts() == null) {
								requestData(GET_FORCAST_WEATHER);
							} else {

								forcastDataFragment.updateData(null,
										cityDataDto.getWeatherForcasts());
								cityDataBean.setWeatherForcasts(cityDataDto
										.getWeatherForcasts());
							}

						}

						// The factor view needs the current AQI; the current weather may be null
						// here.
						if (cityDataDto.getAqiCurrentDto() != null) {
							currentFactorDataFragment.updateData(
									cityDataDto.getAqiCurrentDto(),
									cityDataDto.getWeatherCurrentDto());

						}

						// History is cached under a key built from its first entry (see
						// updateCityDataBeanHistoryData), which also saves the bean.
						if (cityDataDto.getAqiHistoryDatas() != null) {
							ArrayList<AQIHistoryData> historyDatas = cityDataDto
									.getAqiHistoryDatas();
							if (historyDatas != null) {

								histroyDataLineFragment
										.updateHistroyDatas(historyDatas);
								updateCityDataBeanHistoryData(historyDatas);
							}

						} else {
							requestData(GET_HISTORY_DATA);
						}

						// Runs once per entry, stamping the bean with the current time and writing
						// it to the cache file; updateView later checks this stamp through
						// Util.judgeTime.
						updateCityDataTime(cityDataBean, cityId);
					}

				} else {
					// Shows a toast; the content and its background are replaced by the no-network
					// image only when nothing was cached.
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
					if (hasCache == false) {
						mLayout.setVisibility(View.GONE);
						aqiDetailView_layout
								.setBackgroundResource(R.drawable.citydetail_current_nonet);
					}

				}
			} catch (Exception e) {
				// Any exception, including a NumberFormatException from a non-numeric severe AQI
				// value in updateCityBackground, stops the remaining entries; onLoad still runs.
				e.printStackTrace();
			} finally {
				// Stops the pull-to-refresh indicator whatever the outcome.
				onLoad();
			}
		}

	};

	// 更新广告数据
	ArrayListHttpResponseHandler<AdModel> GetAdInfosHanlder = new ArrayListHttpResponseHandler<AdModel>(
			AdModel.class) {

		// Resets the shared ad list in BaseApplication on every outcome: the index goes back to 0
		// and the list is cleared, and it is refilled only when the result code is 1 and the
		// returned list is non-empty. updateAd then hides or redraws the ad strip.
		@Override
		protected void OnResult(TaskResult<List<AdModel>> result) {

			try {
				if (result.getCode() == 1) {

					if (!CommonTool.isEmptyList((ArrayList<AdModel>) result
							.getData())) {
						BaseApplication.indexAd = 0;
						BaseApplication.listAd.clear();
						BaseApplication.listAd
								.addAll(result.getData());
						updateAd();
					} else {
						BaseApplication.indexAd = 0;
						BaseApplication.listAd.clear();
						updateAd();
					}
				} else {
					BaseApplication.indexAd = 0;
					BaseApplication.listAd.clear();
					updateAd();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};
	/**
	 * Each constructor that takes a CityInfoDto reads cityId from it, and cityId names the cache
	 * file; for example, cityId "330100" gives "330100CityDataBean.ser".
	 */
	private CityInfoDto cityInfoDto;
	private String cityId;

	/**
	 * With this constructor, cityId and cityInfoDto stay null.
	 */
	public AQIDetailForListViewFragment() {
		super();
	}

	/**
	 * When true, the page is for a monitor station: no small-station view is built and station
	 * requests are skipped.
	 */
	boolean isMonitor;
	/**
	 * Request kinds dispatched by requestData; GET_ALL fans out to the per-part requests.
	 */
	final int GET_ALL = 0;
	final int GET_CURRENT_AQI = 1;
	final int GET_CURRENT_WEATHER = 2;
	final int GET_FORCAST_AQI = 3;
	final int GET_FORCAST_WEATHER = 4;
	final int GET_HISTORY_DATA = 5;
	final int GET_CHILD_MONITORS = 6;

	/**
	 * cityInfoDto must be non-null, since its city id is read immediately.
	 */
	public AQIDetailForListViewFragment(CityInfoDto cityInfoDto,
			boolean isMonitor) {
		super();
		this.cityId = cityInfoDto.getCityId();
		this.cityInfoDto = cityInfoDto;
		this.isMonitor = isMonitor;

	}

	/**
	 * Also sets the inherited CONTEXT used for StatService events; it has no explicit super()
	 * call, which Java inserts anyway.
	 */
	public AQIDetailForListViewFragment(CityInfoDto cityInfoDto,
			boolean isMonitor, Context context) {

		this.cityId = cityInfoDto.getCityId();
		this.cityInfoDto = cityInfoDto;
		this.isMonitor = isMonitor;
		CONTEXT = context;
	}

	/**
	 * Passed to HistroyDataLineFragment in initView; null unless the ViewPager constructor was
	 * used.
	 */
	public ViewPager mPager;

	public AQIDetailForListViewFragment(CityInfoDto cityInfoDto,
			boolean isMonitor, ViewPager mPager) {
		super();
		this.cityId = cityInfoDto.getCityId();
		this.cityInfoDto = cityInfoDto;
		this.isMonitor = isMonitor;
		this.mPager = mPager;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		// StatService page tracking uses mContext, which initView sets during onCreateView.
		StatService.onResume(mContext);
		super.onResume();
	}

	@Override
	public void onPause() {
		StatService.onPause(mContext);
		super.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view and all its children are built only the first time; initView also starts the
		// first data load.
		if (mView == null) {
			initView(inflater, container);

		}

		// 缓存的View需要判断是否已经被加载过parent
		// ，如果有parent需要从parent删除
		ViewGroup group = (ViewGroup) mView.getParent();
		// A cached view that is still attached to its previous container cannot be returned again,
		// because it would already have a parent. So it is removed from that container first,
		// leaving the container's other children in place.
		if (group != null) {
			group.removeView(mView);
		}

		return mView;
	}

	/**
	 * 更新广告信息
	 */
	public void updateAd() {
		// Does nothing until initView has found mLayoutAd; after that, the ad strip's visibility
		// follows BaseApplication.isShowAd.
		if (mLayoutAd != null) {
			if (BaseApplication.isShowAd == false) {
				mLayoutAd.setVisibility(View.GONE);

			} else {
				mLayoutAd.setVisibility(View.VISIBLE);
				adFragment.updateView();
			}

		}

	}

	@SuppressWarnings("deprecation")
	private void initView(LayoutInflater inflater, ViewGroup container) {

		// 根据屏幕大小 获取各个模块的高度
		width = BaseApplication.DisplayWidth;
		// Heights below are fractions of this value, truncated by the int cast. On a 1920-pixel
		// screen the ad strip gets 169 pixels, the ad view 384, the current block 1288, its AQI
		// view 960 and the forecast view 355.
		height = BaseApplication.DisplayHeight;

		mView = inflater.inflate(R.layout.aqi_detail_scrollview,
				container, false);
		mContext = mView.getContext();
		mScrollView = (XScrollView) mView
				.findViewById(R.id.aqiDetailView_scroll);
		// Pull-down refresh only; the listener callbacks are onRefresh and the empty onLoadMore.
		mScrollView.setPullRefreshEnable(true);
		mScrollView.setPullLoadEnable(false);
		mScrollView.setAutoLoadEnable(false);
		mScrollView.setIXScrollViewListener(this);

		aqiDetailView_layout = (LinearLayout) mView
				.findViewById(R.id.aqiDetailView_layout);

		try {
			// The content layouts come from a second inflated layout, which becomes the scroll
			// view's content through setView below.
			View mViewTable = inflater.inflate(
					R.layout.aqi_detail_content, container, false);
			mLayout = (LinearLayout) mViewTable
					.findViewById(R.id.layout_detail_content_aqi_detail_table);
			mLayoutAd = (LinearLayout) mViewTable
					.findViewById(R.id.layout_ad_aqi_detail_table);
			mLayoutCurrnent = (LinearLayout) mViewTable
					.findViewById(R.id.layout_current_aqi_detail_table);

			mLayoutAd.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (height * 0.0885)));

			// AdFragment gets the strip it lives in; updateAd is called right away so the strip
			// starts hidden or shown according to BaseApplication.isShowAd.
			adFragment = new AdFragment(mLayoutAd);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (height * 0.2));
			View view = adFragment.onCreateView(inflater, container, null);
			mLayoutAd.addView(view, param);
			updateAd();

			mLayoutCurrnent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (height * 0.671)));

			// The current AQI and weather views stack inside mLayoutCurrnent, whose background
			// updateCityBackground sets. The forecast, factor, history and station views go into
			// mLayout, which the city-data handler hides when nothing is cached.
			currentAQIDataFragment = new CurrentAQIDataFragment();
			LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (height * 0.5));
			View view1 = currentAQIDataFragment
					.onCreateView(inflater, container, null);
			mLayoutCurrnent.addView(view1, param1);

			currentWeatherDataFragment = new CurrentWeatherDataFragment();
			LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			View view2 = currentWeatherDataFragment.onCreateView(inflater,
					container, null);
			mLayoutCurrnent.addView(view2, param2);

			forcastDataFragment = new ForcastDataFragment();

			LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (height * 0.185));
			View view3 = forcastDataFragment.onCreateView(inflater, container,
					null);
			mLayout.addView(view3, param3);

			currentFactorDataFragment = new CurrentFactorDataFragment();

			LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// DensityUtil.dip2px converts 10 dp into pixels for the gap above the view.
			param4.topMargin = DensityUtil.dip2px(10);

			View view4 = currentFactorDataFragment.onCreateView(inflater,
					container, null);
			mLayout.addView(view4, param4);

			// The history chart gets the pager and the city id.
			histroyDataLineFragment = new HistroyDataLineFragment(mPager,
					cityId);
			LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			param5.topMargin = DensityUtil.dip2px(10);
			View view5 = histroyDataLineFragment.onCreateView(inflater,
					container, null);

			mLayout.addView(view5, param5);

			// 不是检测站才添加
			if (!isMonitor) {
				// 下面添加此城市小空气站
				childMonitorDataFragment = new ChildMonitorDataFragment(
						cityInfoDto);
				// Only non-monitor pages get the station view, with the same 10 dp top margin as
				// the views above it.
				LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				param6.topMargin = DensityUtil.dip2px(10);
				if (!isMonitor) {
					view = childMonitorDataFragment.onCreateView(inflater,
							container, null);
				}
				mLayout.addView(view, param6);
			}

			// An exception while building views is printed, and the page keeps whatever was
			// already added; getDataNew still runs.
			mScrollView.setView(mViewTable);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Loads from cache without forcing a network refresh; the sub-fragments must already exist
		// because getDataNew writes into them.
		getDataNew(cityId, false);

	}

	/**
	 * 更新界面数据
	 */
	public void updateView() {
		// Refreshes only the parts whose saved timestamps Util.judgeTime accepts: city data by
		// getDate and stations by getDateChildMonitor. Ads are always requested. Nothing happens
		// before a bean exists.
		if (cityDataBean != null) {

			long date = cityDataBean.getDate();

			long dateChildMonitor = cityDataBean.getDateChildMonitor();

			if (Util.judgeTime(date)) {
				fpiAsyncHttpClientService.aqiGetCityData(cityId,
						aqiGetCityDataHanlder);
				StatService.onEvent(CONTEXT, "GetCityData", "eventLabel", 1);
			}
			// 小空气站
			if (Util.judgeTime(dateChildMonitor)) {
				requestData(GET_CHILD_MONITORS);
			}
			fpiAsyncHttpClientService.GetAdInfos("1", GetAdInfosHanlder);
		}
	}

	/**
	 * Shows whatever the cache file holds, view by view. Then, when isRefresh is true, it requests
	 * city data, ads and stations; when false, only ads. If the read throws FileNotFoundException,
	 * it starts an empty bean carrying cityInfoDto and requests everything; other exceptions are
	 * printed.
	 */
	private void getDataNew(String cityId, boolean isRefresh) {
		try {
			// 判断当前城市有没有使用现有的数据
			hasCache = true;
			// All cache reads and writes use this name: cityId followed by "CityDataBean.ser".
			cityDataBean = Serial.readCityDataBean(mContext, cityId
					+ "CityDataBean.ser");
			if (cityDataBean != null) {

				if (cityDataBean.getAqiCurrentDto() != null) {
					// The cached server date is shown with the AQI, and null is passed for the
					// warning.
					currentAQIDataFragment.updateData(
							cityDataBean.getAqiCurrentDto(),
							cityDataBean.getDateServer(), null);
				}

				if (cityDataBean.getWeatherCurrentDto() != null) {
					currentWeatherDataFragment.updateData(cityDataBean
							.getWeatherCurrentDto());
				}

				if (cityDataBean.getAqiCurrentDto() != null
						&& cityDataBean.getWeatherCurrentDto() != null) {

					updateCityBackground(cityDataBean.getAqiCurrentDto()
							.getAqiType(), cityDataBean.getAqiCurrentDto()
							.getAqiValue(), cityDataBean
							.getWeatherCurrentDto().getWeather());
				}
				// 接口一次获取到了预测数据
				if (cityDataBean.getAqiForcastDtos() != null
						&& cityDataBean.getWeatherForcasts() != null) {
					forcastDataFragment.updateData(cityDataBean
							.getAqiForcastDtos(), cityDataBean
							.getWeatherForcasts());
				} else {
					if (cityDataBean.getAqiForcastDtos() != null) {
						forcastDataFragment.updateData(
								cityDataBean.getAqiForcastDtos(), null);
					}
					if (cityDataBean.getWeatherForcasts() != null)
						forcastDataFragment.updateData(null, cityDataBean
								.getWeatherForcasts());
				}

				if (cityDataBean.getAqiCurrentDto() != null) {
					currentFactorDataFragment.updateData(
							cityDataBean.getAqiCurrentDto(),
							cityDataBean.getWeatherCurrentDto());

				}

				if (cityDataBean.getAqiHistoryDatas() != null) {
					// Only the "aqihour" entry is drawn; if it is absent, the chart gets null
					// without its background option being initialised.
					List<AQIHistoryData> historyDatas = getHistoryData(cityDataBean
							.getAqiHistoryDatas());
					if (historyDatas != null) {

						histroyDataLineFragment.initBackgroundDrawableOption();
					}
					histroyDataLineFragment.updateHistroyDatas(historyDatas);
				}

				cityDataBean.getDate();

				// Stations come from cache when present; otherwise they are requested when
				// Util.judgeTime rejects the station timestamp.
				long dateChildMonitor = cityDataBean.getDateChildMonitor();
				if (cityDataBean.getChildMonitors() != null) {
					childMonitorDataFragment.updateData(cityDataBean
							.getChildMonitors());

				} else {
					if (!Util.judgeTime(dateChildMonitor)) {
						requestData(GET_CHILD_MONITORS);
					}
				}
				// Stops the refresh indicator once cached data is shown, before any network reply.
				onLoad();

				if (isRefresh) {

					fpiAsyncHttpClientService.aqiGetCityData(cityId,
							aqiGetCityDataHanlder);
					StatService.onEvent(CONTEXT, "GetCityData", "eventLabel", 1);

					fpiAsyncHttpClientService.GetAdInfos("1", GetAdInfosHanlder);

					// 小空气站
					requestData(GET_CHILD_MONITORS);
				} else {

					fpiAsyncHttpClientService.GetAdInfos("1", GetAdInfosHanlder);
				}

			}
		} catch (FileNotFoundException e) {
			// The new bean holds cityInfoDto so the city-data handler and later saves have a bean
			// to fill, and every part is requested.
			hasCache = false;
			cityDataBean = new CityDataBean();
			cityDataBean.setCityInfoDto(cityInfoDto);
			fpiAsyncHttpClientService
					.aqiGetCityData(cityId, aqiGetCityDataHanlder);
			fpiAsyncHttpClientService.GetAdInfos("1", GetAdInfosHanlder);

			// 小空气站
			requestData(GET_CHILD_MONITORS);

			StatService.onEvent(CONTEXT, "GetCityData", "eventLabel", 1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called from each data handler's finally block and after cached data is shown, so a refresh
	 * gesture always ends.
	 */
	private void onLoad() {

		mScrollView.stopRefresh();
		mScrollView.stopLoadMore();
	}

	/**
	 * Picks the current block's background from the weather text, the hour and the AQI category.
	 * Null weather gives background_1. In daytime snow wins; otherwise the category picks the
	 * image, with rain variants for the two best categories. At night snow comes first, then
	 * thunder, then the category. An empty category leaves the background unchanged.
	 */
	@SuppressWarnings("deprecation")
	private void updateCityBackground(String aqiType, String aqiValue,
			String weather) {

		if (weather == null) {
			mLayoutCurrnent
					.setBackgroundResource(R.drawable.aqidetail_background_1);
		} else {

			// The characters tested are those for rain, snow and thunder; indexOf returns -1 when
			// a character is absent, hence the >= 0 tests below.
			int rainIndex = weather.indexOf("雨");
			int snowIndex = weather.indexOf("雪");
			int thunderIndex = weather.indexOf("雷");
			// 获取当前时间
			Calendar ca = Calendar.getInstance();

			// 白天 7:00-18:00
			if (ca.get(Calendar.HOUR_OF_DAY) > 6
					&& ca.get(Calendar.HOUR_OF_DAY) < 18) {
				// Daytime is hours 7 to 17. At 18:30 the hour is 18, fails the < 18 test and takes
				// the night branch; 6:59 is night too.
				if (snowIndex >= 0) {
					mLayoutCurrnent
							.setBackgroundResource(R.drawable.aqidetail_background_snow);
				} else {
					if (StringTool.isEmpty(aqiType)) {

					} else {
						if ("优".equals(aqiType)) {
							if (rainIndex >= 0) {

								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_rain_1);
							} else {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_1);
							}
						} else if ("良".equals(aqiType)) {
							if (rainIndex >= 0) {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_rain_2);
							} else {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_2);
							}
						} else if ("轻度污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_3);
						} else if ("中度污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_4);
						} else if ("重度污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_5);
						} else if ("严重污染".equals(aqiType)) {
							// For the most severe category, a value below 500 uses background_6
							// and anything else uses background_7, so "450" gives 6 and "500"
							// gives 7. An empty value sets nothing, and non-numeric text throws
							// NumberFormatException to the caller.
							if (!StringTool.isEmpty(aqiValue)) {
								if (Integer.valueOf(aqiValue) < 500) {
									mLayoutCurrnent
											.setBackgroundResource(R.drawable.aqidetail_background_6);
								} else {
									mLayoutCurrnent
											.setBackgroundResource(R.drawable.aqidetail_background_7);
								}
							}
						}
					}

				}
			} else {
				// Night has a thunder image that daytime lacks, and its most severe category has
				// one image with no split by value.
				if (snowIndex >= 0) {
					mLayoutCurrnent
							.setBackgroundResource(R.drawable.aqidetail_background_night_snow);
				} else if (thunderIndex >= 0) {
					mLayoutCurrnent
							.setBackgroundResource(R.drawable.aqidetail_background_night_thounder);

				} else {
					if (StringTool.isEmpty(aqiType)) {

					} else {
						if ("优".equals(aqiType)) {
							if (rainIndex >= 0) {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_rain_night_1);
							} else {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_night_1);
							}
						} else if ("良".equals(aqiType)) {
							if (rainIndex >= 0) {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_rain_night_2);
							} else {
								mLayoutCurrnent
										.setBackgroundResource(R.drawable.aqidetail_background_night_2);
							}

						} else if ("轻度污染".equals(aqiType)) {

							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_night_3);
						} else if ("中度污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_night_4);
						} else if ("重度污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_night_5);
						} else if ("严重污染".equals(aqiType)) {
							mLayoutCurrnent
									.setBackgroundResource(R.drawable.aqidetail_background_night_6);
						}
					}

				}

			}
		}

	}

	/**
	 * 需要显示的只有城市的小时值
	 * 
	 * @param map
	 * @return
	 */
	private List<AQIHistoryData> getHistoryData(
			HashMap<String, ArrayList<AQIHistoryData>> map) {
		// Returns the list stored under "aqihour", or null when that key is absent; map must be
		// non-null.
		if (map.containsKey("aqihour")) {
			return map.get("aqihour");
		}
		return null;
	}

	/**
	 * Shows the weather first, then re-reads the cache into cityDataBean, sets the weather and
	 * saves. A new bean is created when the read gives null or throws FileNotFoundException.
	 * closeWaittingDialog and onLoad run in every case.
	 */
	SimpleObjectHttpResponseHandler<WeatherCurrentDto> aqiGetCurrentWeatherDataByCityIdHandler = new SimpleObjectHttpResponseHandler<WeatherCurrentDto>(
			WeatherCurrentDto.class) {

		@Override
		protected void OnResult(TaskResult<WeatherCurrentDto> result) {

			WeatherCurrentDto mWeatherCurrentDto = null;
			try {

				if (result.getCode() == 1) {
					mWeatherCurrentDto = result.getData();
					currentWeatherDataFragment.updateData(mWeatherCurrentDto);

					cityDataBean = Serial.readCityDataBean(mContext, cityId
							+ "CityDataBean.ser");

					if (cityDataBean != null) {
						cityDataBean.setWeatherCurrentDto(mWeatherCurrentDto);

						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					} else {

						cityDataBean = new CityDataBean();
						cityDataBean.setWeatherCurrentDto(mWeatherCurrentDto);
						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
				cityDataBean = new CityDataBean();
				cityDataBean.setWeatherCurrentDto(mWeatherCurrentDto);
				Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
						cityDataBean);
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
				onLoad();
			}

		}

	};

	/**
	 * Same flow as the weather handler, except that null data stops after the view update and
	 * nothing is saved; the weather-forecast handler below follows the same rules.
	 */
	ArrayListHttpResponseHandler<AQIForcastDto> aqiGetForcastAQIDataByCityIdHandler = new ArrayListHttpResponseHandler<AQIForcastDto>(
			AQIForcastDto.class) {

		@Override
		protected void OnResult(TaskResult<List<AQIForcastDto>> result) {

			ArrayList<AQIForcastDto> mAQIForcastDtos = null;
			try {
				if (result.getCode() == 1) {
					mAQIForcastDtos = (ArrayList<AQIForcastDto>) result
							.getData();
					forcastDataFragment.updateData(mAQIForcastDtos, null);

					if (mAQIForcastDtos == null)
						return;
					cityDataBean = Serial.readCityDataBean(mContext, cityId
							+ "CityDataBean.ser");

					if (cityDataBean != null) {
						cityDataBean.setAqiForcastDtos(mAQIForcastDtos);
						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					} else {

						cityDataBean = new CityDataBean();
						cityDataBean.setAqiForcastDtos(mAQIForcastDtos);
						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
				cityDataBean = new CityDataBean();
				cityDataBean.setAqiForcastDtos(mAQIForcastDtos);
				Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
						cityDataBean);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
				onLoad();
			}
		}

	};

	ArrayListHttpResponseHandler<WeatherForcast> aqiGetForcastWeatherDataByCityIdHandler = new ArrayListHttpResponseHandler<WeatherForcast>(
			WeatherForcast.class) {

		@Override
		protected void OnResult(TaskResult<List<WeatherForcast>> result) {

			ArrayList<WeatherForcast> mWeatherForcasts = null;
			try {
				if (result.getCode() == 1) {
					mWeatherForcasts = (ArrayList<WeatherForcast>) result
							.getData();

					// Passes null for the AQI list, the same call shape the city-data handler uses
					// when only weather forecasts arrive.
					forcastDataFragment.updateData(null, mWeatherForcasts);

					if (mWeatherForcasts == null)
						return;
					cityDataBean = Serial.readCityDataBean(mContext, cityId
							+ "CityDataBean.ser");
					if (cityDataBean != null) {
						cityDataBean.setWeatherForcasts(mWeatherForcasts);
						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					} else {

						cityDataBean = new CityDataBean();
						cityDataBean.setWeatherForcasts(mWeatherForcasts);
						Serial.saveCityDataBean(mContext, cityId
								+ "CityDataBean.ser", cityDataBean);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
				cityDataBean = new CityDataBean();
				cityDataBean.setWeatherForcasts(mWeatherForcasts);

				Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
						cityDataBean);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
				onLoad();
			}
		}

	};

	/**
	 * Saving and time-stamping here go through updateCityChildMonitorTime, which expects the bean
	 * it is given to be non-null; a null bean read from the cache is replaced by a new one.
	 */
	ArrayListHttpResponseHandler<AQICurrentDto> aqiGetChildMonitorsByCityIdHanlder = new ArrayListHttpResponseHandler<AQICurrentDto>(
			AQICurrentDto.class) {

		@Override
		protected void OnResult(TaskResult<List<AQICurrentDto>> result) {

			ArrayList<AQICurrentDto> mAQICurrentDtos = null;
			try {
				if (result.getCode() == 1) {
					mAQICurrentDtos = (ArrayList<AQICurrentDto>) result
							.getData();

					childMonitorDataFragment.updateData(mAQICurrentDtos);
					if (mAQICurrentDtos == null)
						return;

					cityDataBean = Serial.readCityDataBean(mContext, cityId
							+ "CityDataBean.ser");

					if (cityDataBean != null) {
						cityDataBean.setChildMonitors(mAQICurrentDtos);

					} else {
						cityDataBean = new CityDataBean();
						cityDataBean.setCityInfoDto(cityInfoDto);
						cityDataBean.setChildMonitors(mAQICurrentDtos);
					}
					// Stamps the station time and saves the bean; updateView and getDataNew check
					// that stamp.
					updateCityChildMonitorTime(cityDataBean, cityId);
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
				cityDataBean = new CityDataBean();
				cityDataBean.setCityInfoDto(cityInfoDto);// 站点先于城市数据返回时也保留城市信息
				cityDataBean.setChildMonitors(mAQICurrentDtos);

				Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
						cityDataBean);
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
				onLoad();
			}
		}

	};

	/**
	 * Writes through updateCityDataBeanHistoryData, which reads the field cityDataBean, so each
	 * branch assigns the field before the call; a null list returns before any caching.
	 */
	ArrayListHttpResponseHandler<AQIHistoryData> aqiGetHistoryDataByCityIdHanlder = new ArrayListHttpResponseHandler<AQIHistoryData>(
			AQIHistoryData.class) {

		@SuppressWarnings("unchecked")
		@Override
		protected void OnResult(TaskResult<List<AQIHistoryData>> result) {

			ArrayList<AQIHistoryData> mAQIHistoryDatas = null;
			try {
				if (result.getCode() == 1) {
					mAQIHistoryDatas = (ArrayList<AQIHistoryData>) result
							.getData();
					histroyDataLineFragment.updateHistroyDatas(mAQIHistoryDatas);
					if (mAQIHistoryDatas == null)
						return;

					cityDataBean = Serial.readCityDataBean(mContext, cityId
							+ "CityDataBean.ser");
					if (cityDataBean != null) {
						updateCityDataBeanHistoryData(mAQIHistoryDatas);
					} else {
						cityDataBean = new CityDataBean();
						updateCityDataBeanHistoryData(mAQIHistoryDatas);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (java.io.FileNotFoundException e) {
				e.printStackTrace();
				cityDataBean = new CityDataBean();
				updateCityDataBeanHistoryData(mAQIHistoryDatas);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
				onLoad();
			}
		}

	};

	/**
	 * Refresh time taken from the latest city-data entry and copied into the bean as its server
	 * date.
	 */
	String reFreshTime;

	// 更新获取城市数据时间
	private void updateCityDataTime(CityDataBean cityDataBean, String cityId) {
		// getDate later reads this timestamp in updateView; it is set before saving so the saved
		// file carries it.
		cityDataBean.setDate(System.currentTimeMillis());
		Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
				cityDataBean);
	}

	// 更新小空气站数据时间
	private void updateCityChildMonitorTime(CityDataBean cityDataBean,
			String cityId) {
		cityDataBean.setDateChildMonitor(System.currentTimeMillis());
		Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
				cityDataBean);
	}

	// 更新缓存的历史数据
	@SuppressWarnings("unchecked")
	private void updateCityDataBeanHistoryData(
			ArrayList<AQIHistoryData> mAQIHistoryDatas) {
		// A null or empty list leaves the cache untouched.
		if (mAQIHistoryDatas == null || mAQIHistoryDatas.size() == 0)
			return;
		// The whole list is keyed by its first entry: factor type "aqi" and date type "hour" give
		// "aqihour", the key getHistoryData reads. A later list with the same key replaces the
		// earlier one.
		AQIHistoryData aqiHistoryData = mAQIHistoryDatas.get(0);
		HashMap hashMap = cityDataBean.getAqiHistoryDatas();
		if (hashMap != null) {
			hashMap.put(aqiHistoryData.getFactorType()
					+ aqiHistoryData.getDateType(), mAQIHistoryDatas);
		} else {
			hashMap = new HashMap();
			hashMap.put(aqiHistoryData.getFactorType()
					+ aqiHistoryData.getDateType(), mAQIHistoryDatas);
		}
		// Set back even when the map came from the bean, so a newly created map is stored too.
		cityDataBean.setAqiHistoryDatas(hashMap);
		Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser",
				cityDataBean);
	}

	@Override
	public void onRefresh() {
		// Resets the static share counters on both detail classes before reloading.
		AQIDetail.shareCount = 0;
		AQIDetailFragment.shareCount = 0;
		fpiAsyncHttpClientService.aqiGetCityData(cityId, aqiGetCityDataHanlder);
		StatService.onEvent(CONTEXT, "GetCityData", "eventLabel", 1);
		fpiAsyncHttpClientService.GetAdInfos("1", GetAdInfosHanlder);
		// 小空气站
		requestData(GET_CHILD_MONITORS);
		// For the located city, message 1 goes to AQIDetailFragment's handler through
		// dispatchMessage, which runs it at once on this thread instead of queueing it.
		if (cityInfoDto.isLocate()) {

			Message msg = AQIDetailFragment.mHandlerAQIDetailFragment
					.obtainMessage();
			msg.what = 1;
			AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);
		}
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * 按类型请求对应的数据
	 * 
	 * @param type
	 */
	private void requestData(int type) {

		// GET_ALL sends up to five requests (four on monitor pages, which skip stations).
		// GET_CURRENT_AQI sends nothing. GET_CHILD_MONITORS logs its StatService event even when
		// isMonitor skips the request. Unknown types do nothing.
		switch (type) {

		case GET_ALL:

			// 当前城市天气
			fpiAsyncHttpClientService.aqiGetCurrentWeatherDataByCityId(cityId,
					aqiGetCurrentWeatherDataByCityIdHandler);

			// 获取城市预测数据
			fpiAsyncHttpClientService.aqiGetForcastAQIDataByCityId(cityId,
					aqiGetForcastAQIDataByCityIdHandler);

			// 获取城市天气预测数据
			fpiAsyncHttpClientService.aqiGetForcastWeatherDataByCityId(cityId,
					aqiGetForcastWeatherDataByCityIdHandler);

			// 小空气站
			if (!isMonitor) {

				fpiAsyncHttpClientService.aqiGetChildMonitorsByCityId(cityId,
						aqiGetChildMonitorsByCityIdHanlder);
			}

			// 获取城市历史数据
			fpiAsyncHttpClientService
					.aqiGetHistoryDataByCityId(cityId, "aqi", "hour",
							aqiGetHistoryDataByCityIdHanlder);
			break;
		case GET_CURRENT_AQI:
			break;
		case GET_CURRENT_WEATHER:
			// 当前城市天气
			fpiAsyncHttpClientService.aqiGetCurrentWeatherDataByCityId(cityId,
					aqiGetCurrentWeatherDataByCityIdHandler);
			StatService
					.onEvent(CONTEXT, "GetCurrentWeatherDataByCityId",
							"eventLabel", 1);
			break;
		case GET_FORCAST_AQI:
			// 获取城市预测数据
			fpiAsyncHttpClientService.aqiGetForcastAQIDataByCityId(cityId,
					aqiGetForcastAQIDataByCityIdHandler);
			StatService
					.onEvent(CONTEXT, "GetForcastAQIDataByCityId", "eventLabel",
							1);
			break;
		case GET_FORCAST_WEATHER:
			// 获取城市天气预测数据
			fpiAsyncHttpClientService.aqiGetForcastWeatherDataByCityId(cityId,
					aqiGetForcastWeatherDataByCityIdHandler);
			StatService.onEvent(CONTEXT, "GetForcastWeatherDataByCityId",
					"eventLabel", 1);
			break;
		case GET_HISTORY_DATA:
			// 获取城市历史数据
			fpiAsyncHttpClientService
					.aqiGetHistoryDataByCityId(cityId, "aqi", "hour",
							aqiGetHistoryDataByCityIdHanlder);
			StatService.onEvent(CONTEXT, "GetHistoryDataByCityId", "eventLabel",
					1);
			break;
		case GET_CHILD_MONITORS:

			// 小空气站
			if (!isMonitor) {

				fpiAsyncHttpClientService.aqiGetChildMonitorsByCityId(cityId,
						aqiGetChildMonitorsByCityIdHanlder);
			}
			StatService.onEvent(CONTEXT, "GetChildMonitorsByCityId",
					"eventLabel", 1);

			break;

		default:
			break;
		}

	}

}
