/*
 * Shows a map of air-quality sites, drawing one marker per site with a value chosen by the
 * selected tab, and shows a detail popup when a marker is tapped. Startup reads a city id from the
 * intent, builds the title and views, sets up the map, then requests sorted site data for that
 * city. Both response handlers refill the shared site list and redraw every marker through
 * updateCityDataBean and addMap. Zoom level splits into a city bucket and an area bucket; a tab
 * click or a zoom change that crosses the bucket boundary picks the city-data or sort-data
 * request.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.ClearAirSiteDataDto;

import java.util.ArrayList;
import java.util.List;

public class CleanMapActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView menu2_view, menu3_view, menu4_view, menu5_view,flag1_view,flag2_view,flag3_view,flag4_view;
	private BaiduMap baiduMap;
	/**
	 * Current map zoom, kept in step with the map by onMapStatusChangeFinish and reapplied each
	 * time markers are redrawn.
	 */
	private float zoom = 10f;
	/**
	 * Selects which site value addMap prints on each marker; onClick sets one of four labels, and
	 * this is the same label the first tab sets.
	 */
	private String type = "清新指数";
	private MapView mapView;
	private String cityId;
	/**
	 * Fields are initialised in textual order, so zoom is already 10 here and the flag starts as
	 * "area"; it records the zoom bucket of the last request.
	 */
	private String requestFlag =generalAreaZoom();
	/**
	 * Bitmap made from the popup view, kept so the previous one can be recycled before the next
	 * popup is built.
	 */
	private BitmapDescriptor bdInfoWindow;
	private InfoWindow mInfoWindow;
	/**
	 * Handles the city-level data response; it writes into clearAirSiteDataDtos, the same list the
	 * sort-data handler fills.
	 */
	ArrayListHttpResponseHandler<ClearAirSiteDataDto> aqiGetClearAirCityDataHandler =
			new ArrayListHttpResponseHandler<ClearAirSiteDataDto>(ClearAirSiteDataDto.class) {
				@Override
				protected void OnResult(TaskResult<List<ClearAirSiteDataDto>> result) {
					try {
						// Code 1 is the success case; anything else only shows a toast and leaves
						// the current markers on the map.
						if (result.getCode() ==1) {
							ArrayList<ClearAirSiteDataDto > mList = (ArrayList<ClearAirSiteDataDto>) result.getData();
							// Old entries are dropped before the new ones are added, so the list
							// never mixes two responses; if the data is null the list ends up
							// empty but the map is not redrawn.
							if(clearAirSiteDataDtos!=null && clearAirSiteDataDtos.size()>0){
								clearAirSiteDataDtos.clear();
							}
							if(mList!=null){
								clearAirSiteDataDtos.addAll(mList);
								updateCityDataBean(clearAirSiteDataDtos);
							}
						} else {
						    ComToastTools.ShowMsg(CleanMapActivity.this, "当前没有获取到数据。", "s");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};

			/**
			 * Handles the sorted site data response, used at startup and whenever the zoom is in
			 * the area bucket; its steps match the city handler.
			 */
			ArrayListHttpResponseHandler<ClearAirSiteDataDto> aqiGetClearAirSortDataHandle =
					new ArrayListHttpResponseHandler<ClearAirSiteDataDto>(ClearAirSiteDataDto.class) {
						@Override
						protected void OnResult(TaskResult<List<ClearAirSiteDataDto>> result) {
							try {
								if (result.getCode() ==1) {
									ArrayList<ClearAirSiteDataDto> mList = (ArrayList<ClearAirSiteDataDto>) result.getData();
									if(clearAirSiteDataDtos!=null && clearAirSiteDataDtos.size()>0){
										clearAirSiteDataDtos.clear();
									}
									if(mList!=null){
										clearAirSiteDataDtos.addAll(mList);
										updateCityDataBean(clearAirSiteDataDtos);
									}
								} else {
								    ComToastTools.ShowMsg(CleanMapActivity.this, "当前没有获取到数据。", "s");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};

	/**
	 * Site list shared by both handlers and passed to addMap on every redraw.
	 */
	private ArrayList<ClearAirSiteDataDto > clearAirSiteDataDtos = new ArrayList<ClearAirSiteDataDto >();
	private ArrayList<OverlayOptions> mOverlayList = new ArrayList<OverlayOptions>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clean_map);
		preData();
		initTitle();
		initView();
		// Runs after initView so baiduMap exists when the response arrives; this first request
		// passes the city id from the intent, while later sort-data requests pass an empty string.
		fpiAsyncHttpClientService.aqiGetClearAirSortData("DESC", "fylz", cityId, aqiGetClearAirSortDataHandle);
	}

	@Override
	protected void onDestroy() {
		// The map view holds the map's resources until it is told the screen is gone.
		mapView.onDestroy();
		super.onDestroy();
	}

	private void preData() {
		if (getIntent() != null) {
			// Stays null when the intent has no "id" extra, and that null is then passed to the
			// startup request.
			cityId = getIntent().getStringExtra("id");
		}
	}

	private void initView() {
		menu2_view =  (TextView)findViewById(R.id.menu2_view);
		menu3_view =  (TextView)findViewById(R.id.menu3_view);
		menu4_view =  (TextView)findViewById(R.id.menu4_view);
		menu5_view =  (TextView)findViewById(R.id.menu5_view);
		flag1_view =  (TextView)findViewById(R.id.flag1_view);
		flag2_view =  (TextView)findViewById(R.id.flag2_view);
		flag3_view =  (TextView)findViewById(R.id.flag3_view);
		flag4_view =  (TextView)findViewById(R.id.flag4_view);
		
		menu2_view.setOnClickListener(this);
		menu3_view.setOnClickListener(this);
		menu4_view.setOnClickListener(this);
		menu5_view.setOnClickListener(this);
		mapView = (MapView)findViewById(R.id.clean_map);
		// Needs mapView to be set first, as initMap works on its children.
		initMap();
	}

	private void initTitle() {
		tvTitle.setText("清新地图");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Each tab sets the type and reloads, highlights its own flag view and resets the other
		// three to the background colour; the reload is asynchronous, so doing the colours before
		// or after initData gives the same result.
		switch (view.getId()) {
		case R.id.menu2_view:
			flag1_view.setBackgroundColor(getResources().getColor(R.color.tv_option_blue));
			flag2_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag3_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag4_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			type = "清新指数";
			initData();
			break;
		case R.id.menu3_view:
			type = "负氧离子";
			initData();
			flag2_view.setBackgroundColor(getResources().getColor(R.color.tv_option_blue));
			flag1_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag3_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag4_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			break;
		case R.id.menu4_view:
			type = "O3";
			initData();
			flag3_view.setBackgroundColor(getResources().getColor(R.color.tv_option_blue));
			flag1_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag2_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag4_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			break;
		case R.id.menu5_view:
			type = "PM2.5";
			initData();
			flag4_view.setBackgroundColor(getResources().getColor(R.color.tv_option_blue));
			flag1_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag2_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			flag3_view.setBackgroundColor(getResources().getColor(R.color.com_bg_color));
			break;

		default:
			break;
		}
	}

	private void initMap() {
		// Strips some of the map view's built-in child views, then finds the zoom control by type
		// so it can be hidden without relying on its index.
		mapView.removeViewAt(1);
		mapView.removeViewAt(2);
		View zoomView = null;
		int childCount = mapView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = mapView.getChildAt(i);
			if (view instanceof ZoomControls) {
				zoomView = view;
				break;
			}
		}
		zoomView.setVisibility(View.GONE);
		baiduMap = mapView.getMap();
		// Starts at zoom 10, which falls in the area bucket and matches the starting requestFlag.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
		
		// Fixed starting centre, kept in latLngUpdate until addMap replaces it with a site or map
		// position.
		latLngUpdate = new LatLng(30.220355, 120.132596);
		MapStatusUpdate mus = MapStatusUpdateFactory.newLatLng(latLngUpdate);
		baiduMap.animateMapStatus(mus);
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Example: zooming out from 10 to 9.5 moves the bucket from "area" to "city", so
				// the flags differ and city data is requested; a move from 10 to 12 stays "area"
				// and sends nothing.
				zoom = mapStatus.zoom;
				// reload only when the zoom crosses between city and area level
				if (!requestFlag.equals(generalAreaZoom())) {
					// Storing the current centre makes it non-zero, so addMap recentres on where
					// the user is looking instead of on the first site.
					latitudeTemp = mapStatus.target.latitude;
					longitudeTemp = mapStatus.target.longitude;
					requestFlag = generalAreaZoom();
					if ("city".equals(requestFlag)) {
						fpiAsyncHttpClientService.aqiGetClearAirCityData(aqiGetClearAirCityDataHandler);
					} else {
						fpiAsyncHttpClientService.aqiGetClearAirSortData("DESC", "fylz", "", aqiGetClearAirSortDataHandle);
					}
				}
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
				// Hides any open popup while the map moves, since it is pinned to a point that is
				// shifting on screen.
				baiduMap.hideInfoWindow();
			}
		});
	}

	/**
	 * Maps the current zoom to a bucket: below 10 gives "city", 10 and above gives "area".
	 */
	private String generalAreaZoom() {
		String res = null;
		if (zoom < 10) {
			res = "city";
		} else {
			res = "area";
		}
		return res;
	}

	/**
	 * Unlike the zoom listener, this always sends a request, because a tab change needs markers
	 * redrawn with new values even when the bucket is unchanged.
	 */
	private void initData() {
		requestFlag = generalAreaZoom();
		if ("city".equals(requestFlag)) {
			fpiAsyncHttpClientService.aqiGetClearAirCityData(aqiGetClearAirCityDataHandler);
		} else {
			fpiAsyncHttpClientService.aqiGetClearAirSortData("DESC", "fylz", "", aqiGetClearAirSortDataHandle);
		}
	}

	private void updateCityDataBean(ArrayList<ClearAirSiteDataDto> mList) {
		addMap(mList);
		// Listeners are set again after each redraw; each call replaces the previous listener on
		// the map.
		initListener();
	}

	private void initListener() {
		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				Bundle bundle = marker.getExtraInfo();
				mInfoWindow = generalInfoWindow(marker);
				if (bundle != null) {
					// Returning true consumes the tap, so the map does not also act on it.
					baiduMap.showInfoWindow(mInfoWindow);
				}
				return true;
			}
		});
		
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				baiduMap.hideInfoWindow();				
			}
		});

	}

	/**
	 * Converts dp to pixels from the system density over the 160 dpi default, rounding by adding
	 * 0.5; for example 10 dp at 480 dpi gives 10 × 3 + 0.5 = 30.5, cast to 30.
	 */
	public static int dp2px(float value) {
		final float scale = Resources.getSystem().getDisplayMetrics().densityDpi;
		return (int) (value * (scale / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
	}

	@SuppressLint("NewApi")
	private InfoWindow generalInfoWindow(Marker marker) {
		LatLng ll = marker.getPosition();
		// Projects the marker to screen pixels, moves it up by the offset height, and projects
		// back, so the popup anchor can be shifted in screen space.
		Point p = baiduMap.getProjection().toScreenLocation(ll);
		p.y -= dp2px(0); // 设置弹出窗口偏移高度
		LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
		// addMap stores each site under the "map" key of the marker's extra info, which is read
		// back here to fill the popup.
		ClearAirSiteDataDto data = (ClearAirSiteDataDto) marker.getExtraInfo().getSerializable("map");
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.map_info_window, null);
		setTextView(view, data);
		if (bdInfoWindow != null) {
			bdInfoWindow.recycle();
		}
		bdInfoWindow = BitmapDescriptorFactory.fromView(view);
		// The -50 is a vertical pixel offset applied to the popup view relative to its anchor
		// point.
		mInfoWindow = new InfoWindow( view, llInfo, -50);
		return mInfoWindow;
	}	

	private void setTextView(View view, ClearAirSiteDataDto data) {
		if (data != null && view != null) {
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_value_fresh = (TextView) view.findViewById(R.id.tv_value_fresh);
			TextView tv_fylz = (TextView) view.findViewById(R.id.tv_value_fylz);
			TextView tv_pm = (TextView) view.findViewById(R.id.tv_value_pm);
			TextView tvo3 = (TextView) view.findViewById(R.id.tv_value_o3);
			tv_name.setText(data.getName());
			String date = data.getDateTime();
			if (!StringTool.isEmpty(date)) {
				// Keeps at most the first 16 characters of the timestamp; a 19-character value
				// loses its last 3, and an empty or null value becomes an empty string.
				if (date.length() > 16) {
					date = date.substring(0, 16);
				}
			} else {
				date = "";
			}
			tv_time.setText(date);
			tv_value_fresh.setText(data.getAirLevelName());
			tv_fylz.setText(data.getOxygenIon_val());
			tv_pm.setText(data.getPm25_val());
			tvo3.setText(data.getO3_val());
		}
	}
	double latitudeTemp = 0.0;
	double longitudeTemp = 0.0;
	LatLng latLngUpdate;

	private void addMap(ArrayList<ClearAirSiteDataDto> mList) {
		// Removes all overlays, including any open popup, before the markers are rebuilt from the
		// list.
		baiduMap.clear();
		mOverlayList.clear();
		for (int i = 0; i < mList.size(); i++) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("map", mList.get(i));
			ClearAirSiteDataDto model = mList.get(i);
			// Sites missing either coordinate get no marker; a non-numeric coordinate throws and
			// is caught by the calling handler.
			if (!StringTool.isEmpty(model.getLongitude()) && !StringTool.isEmpty(model.getLatitude())) {
				// Zero means no centre has been chosen yet, so the first site with coordinates
				// becomes the centre; once set it persists, and later redraws keep the last
				// centre.
				if (latitudeTemp == 0.0) {
					latitudeTemp = Double.valueOf(model.getLatitude());
					longitudeTemp = Double.valueOf(model.getLongitude());
				}
				LatLng latLng = new LatLng(Double.valueOf(model.getLatitude()), Double.valueOf(model.getLongitude()));
				LayoutInflater mInflater = LayoutInflater.from(this);
				View view = mInflater.inflate(R.layout.map_layer, null);
				TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
				String value = "";
				if (type.equals("清新指数")) {
					value = model.getAirLevelCode();
				} else if (type.equals("负氧离子")) {
					value = model.getOxygenIon_val();
				} else if (type.equals("O3")) {
					value = model.getO3_val();
				} else if (type.equals("PM2.5")) {
					value = model.getPm25_val();
				}
				// An empty value and the "--" placeholder both show "--", so a missing reading
				// never leaves a blank marker.
				if (!StringTool.isEmpty(value) && !"--".equals(value)) {
					tv_num.setText(value);
				} else {
					tv_num.setText("--");
				}
				int resBg = getGisBg(model.getAirLevelName());
				tv_num.setBackgroundResource(resBg);
				// The default background gets black text, while the four level backgrounds keep
				// the layout's text colour.
				if (resBg == R.drawable.aqi_gis_0) {
					tv_num.setTextColor(getResources().getColor(R.color.com_black_color));
				}

				Drawable d = getResources().getDrawable(R.drawable.aqi_gis_0);
				Bitmap b = Bitmap.createBitmap(d.getMinimumWidth(), d.getMinimumHeight(), Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(b);
				view.draw(canvas);
				OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
						.icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(view))).extraInfo(bundle);

				mOverlayList.add(overlayOptions);
				baiduMap.addOverlay(overlayOptions);
			}
		}

		// Reapplies the current zoom, then animates to the chosen centre after the markers are in
		// place.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build()));
		latLngUpdate = new LatLng(latitudeTemp, longitudeTemp);
		MapStatusUpdate mus = MapStatusUpdateFactory.newLatLng(latLngUpdate);
		baiduMap.animateMapStatus(mus);
	}

	/**
	 * Matches the four known level names exactly; any other name, including null, keeps the
	 * default background.
	 */
	private int getGisBg(String airLevelName) {
		int res = R.drawable.aqi_gis_0;
		if ("很清新".equals(airLevelName)) {
			res = R.drawable.air_gis_1;
		} else if ("清新".equals(airLevelName)) {
			res = R.drawable.air_gis_2;
		} else if ("一般".equals(airLevelName)) {
			res = R.drawable.air_gis_3;
		} else if ("不清新".equals(airLevelName)) {
			res = R.drawable.air_gis_4;
		}
		return res;
	}

	private static Bitmap getViewBitmap(View view) {
		// An unattached view has no size, so it is measured with no limits and laid out at its
		// natural size before its drawing cache can be read.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
}
