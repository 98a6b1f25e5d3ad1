/*
 * Shows an air-quality screen with two modes switched from the bar: a Baidu map of AQI station
 * markers, and a player that steps through forecast images with a seek bar. In map mode the zoom
 * is reduced to a band string, and a change of band calls requestData. Its response handler clears
 * the map and passes the list to initOverlay, which either re-adds cached marker options from
 * mapGis or builds new ones on a worker thread and posts them to mHandler. Location lookups also
 * run on worker threads and come back through mHandler by message code. In image mode a Timer
 * advances the seek bar, and each progress change shows the frame for currentIndex.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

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
import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.AQIDetail;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.activity.MonitorDetail;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.AQIBase;
import com.zenvobex.epma.product.zj.aqi.bean.AQIForcastDto;
import com.zenvobex.epma.product.zj.aqi.bean.ForecastImageDto;
import com.zenvobex.epma.product.zj.aqi.bean.GisDto;
import com.zenvobex.epma.product.zj.aqi.bean.Location;
import com.zenvobex.epma.product.zj.aqi.service.LocationService;
import com.zenvobex.epma.product.zj.aqi.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class GisActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Context for dialogs, inflation and resources; it is the activity itself.
	 */
	private Context mContext = GisActivity.this;
	private MapView mMapView;
	private LocationService locationService;
	private BaiduMap mBaiduMap;

	private InfoWindow mInfoWindow;
	/**
	 * Holds the last geo description from a reverse-lookup result (message 0). strTempArea holds
	 * the area name last requested on that path, or the area passed in from the detail screen, so
	 * the same area is not requested twice.
	 */
	private String strGeo = "";
	private String strTempArea = "";

	private FrameLayout aqiMapLayout;
	private LinearLayout spaceDistributeLayout;
	private ImageButton btnGisLocation;

	/**
	 * True while the image player is shown as playing; the play button toggles it, and a
	 * successful first image load sets it.
	 */
	private boolean isImageMapStart = false;
	public Timer timer;
	TimerTask timerTask;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageView image_pm25_gis;
	SeekBar play_progress_seek;
	TextView tv_time;
	ImageButton btn_imageMapStart;
	/**
	 * Map zoom level, updated after every camera move; it starts at 5.5, which generalAreaZoom
	 * maps to band "1".
	 */
	float currentZoom = (float) 5.5;
	/**
	 * Field initializers run in order, so currentZoom is already 5.5 here and this starts as "1".
	 * It holds the band last requested, and data is reloaded only when the computed band differs
	 * from it.
	 */
	private String tempZoom = generalAreaZoom();
	List<AQIForcastDto> mForecastAqiDtos = null;
	ForecastImageDto forecastImageDto = null;
	/**
	 * 1-based index of the forecast frame shown; the timer wraps it from maxCount (25) back to 1,
	 * and stopTimer sets it to 0.
	 */
	int currentIndex = 1;
	int maxCount = 25;
	/**
	 * Number of frames preloaded by obtainImageFromUrl, and the count prevLoadImages waits for
	 * before it closes its dialog; preCurrentLoadCount counts the loads that have finished.
	 */
	int prevLoadCount = 24;
	int preCurrentLoadCount = 0;
	/**
	 * True in map mode, false in image mode; it picks the bar highlight, the visible layout and
	 * the share text.
	 */
	private boolean isAqiMap = true;
	/**
	 * Inverted against the highlighted tab: setBackgroundType(true) highlights the AQI tab and
	 * sets this to false. So true means the PM2.5 tab is highlighted, and only then does a tap on
	 * the AQI tab switch.
	 */
	boolean gisImageType = true;/* 输出aqi的示意图 */
	LinearLayout layout_pm25;
	TextView tv_aqi;
	TextView tv_pm25;
	TextView tv_pm25_mark;

	static BitmapDescriptor icon_geo;
	BitmapDescriptor bdInfoWindow;
	BitmapDescriptor icon_geonormal;

	LatLng latLngCurrent;
	OverlayOptions overlayOptionsCurrent;

	MapStatusUpdate msuCurrent;
	/**
	 * Both coordinates stay 0.0 until message 1 sets them. The code treats a non-zero pair as
	 * meaning overlayOptionsCurrent exists before it re-adds the location marker.
	 */
	double latitude;
	double longitude;
	private com.zenvobex.epma.product.zj.aqi.bean.Location location;
	/**
	 * Target of the share screenshot; writeToSdcard joins directory and file name directly, so the
	 * trailing slash is required.
	 */
	static String mPath = Environment.getExternalStorageDirectory() + "/lidynast/pic/";
	static String mFileName = "share.jpg";
	/**
	 * Static, so the chosen image type ("aqi" or "pm25") is shared by every instance and sent with
	 * the image-path request.
	 */
	private static String imageMapType = "aqi";
	Bitmap actionbarBitmap;
	String area;
	String path = Environment.getExternalStorageDirectory() + "/picOveraly/";
	/**
	 * Marker options cached per zoom band together with their build time. It is written on the
	 * generalOverlay worker thread and read on the calling thread of initOverlay, hence the
	 * concurrent map.
	 */
	ConcurrentHashMap<String, GisDto> mapGis = new ConcurrentHashMap<String, GisDto>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gis);
		// Order matters: initBar and initView find the views that preParam and setListener use,
		// and preParam creates mBaiduMap before setListener registers listeners on it.
		initBar();
		initView();
		preParam();
		setListener();

	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks from moving the seek bar; the overlay cache is
		// cleared and the map view destroyed before the base class teardown.
		stopTimer();
		mapGis.clear();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {

		mMapView = (MapView) findViewById(R.id.bmapView_gis);

		// The MapView adds its own zoom buttons as a child view; this loop finds the first
		// ZoomControls child so it can be hidden.
		int count = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);

		aqiMapLayout = (FrameLayout) findViewById(R.id.layout_aqimap_gis);
		spaceDistributeLayout = (LinearLayout) findViewById(R.id.layout_space_distribute_gis);
		btnGisLocation = (ImageButton) findViewById(R.id.btn_gis_location_gis);

		imageLoader = ImageLoader.getInstance();
		// Every placeholder here is the default drawable; showCurrentImage later replaces these
		// options so the current frame stays on screen while the next one loads.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.play_default)
				.showImageForEmptyUri(R.drawable.play_default).showImageOnFail(R.drawable.play_default).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		image_pm25_gis = (ImageView) findViewById(R.id.image_pm25_gis);
		play_progress_seek = (SeekBar) findViewById(R.id.play_progress_seek);
		play_progress_seek.setProgress(0);
		play_progress_seek.setOnSeekBarChangeListener(this);

		tv_time = (TextView) findViewById(R.id.tv_time_aqi_image_gis);
		btn_imageMapStart = (ImageButton) findViewById(R.id.btn_start_aqi_image_gis);
		btn_imageMapStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Pausing keeps currentIndex, so play resumes from the same frame; startTimer
				// builds a new Timer because pauseTimer discarded the old one.
				if (isImageMapStart) {
					btn_imageMapStart.setImageResource(R.drawable.gis_start);
					pauseTimer();
					isImageMapStart = false;
				} else {
					btn_imageMapStart.setImageResource(R.drawable.gis_pause);
					startTimer();
					isImageMapStart = true;
				}
			}
		});

		layout_pm25 = (LinearLayout) findViewById(R.id.layout_pm25_image_gis);
		tv_aqi = (TextView) findViewById(R.id.tv_aqi_image_gis);
		tv_pm25 = (TextView) findViewById(R.id.tv_pm25_image_gis);
		tv_pm25_mark = (TextView) findViewById(R.id.tv_pm25_mark_image_gis);

		tv_aqi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any tap on a type tab marks the player as playing; the request and the tab
				// switch only happen when the tapped tab is not the highlighted one.
				if (!isImageMapStart) {
					isImageMapStart = true;
					btn_imageMapStart.setImageResource(R.drawable.gis_pause);
				}
				// 获取aqi图片
				if (gisImageType) {
					imageMapType = "aqi";
					// stopTimer resets the frame to 0 before the new type's image path is
					// requested, and the response handler restarts the timer once the first image
					// loads.
					stopTimer();
					requestImagePath();
					setBackgroundType(gisImageType);
				}

			}
		});
		tv_pm25.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isImageMapStart) {
					isImageMapStart = true;
					btn_imageMapStart.setImageResource(R.drawable.gis_pause);
				}
				if (!gisImageType) {
					imageMapType = "pm25";
					stopTimer();
					requestImagePath();
					setBackgroundType(gisImageType);
				}

			}
		});
	}

	/**
	 * A cancelled java.util.Timer cannot be rescheduled, which is why pause and stop null both
	 * fields so that this method builds fresh ones. The first tick comes after 3 s, and each later
	 * tick comes every 3 s. While a task is scheduled (play tapped before the first frame loaded),
	 * it keeps running.
	 */
	private void startTimer() {
		if (timerTask != null) {
			return;
		}
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new TimerTask() {

				@Override
				public void run() {

					// Each tick steps the frame: 24 becomes 25, 25 wraps to 1, and 0 (after
					// stopTimer) goes to 1. setProgress then calls onProgressChanged, which copies
					// the progress back into currentIndex and shows that frame.
					if (currentIndex <= 0 || currentIndex >= maxCount) {
						currentIndex = 1;
						play_progress_seek.setProgress(currentIndex);
					} else {
						currentIndex = currentIndex + 1;
						play_progress_seek.setProgress(currentIndex);
					}
				}
			};
		}

		if (timer != null && timerTask != null)
			timer.schedule(timerTask, 3000, 3000);
	}

	private void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// Setting the progress to 0 also fires onProgressChanged, so showCurrentImage runs with
		// index 0.
		currentIndex = 0;
		play_progress_seek.setProgress(currentIndex);
	}

	/**
	 * Works like stopTimer but leaves currentIndex and the seek bar where they are.
	 */
	private void pauseTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * 
	 * 预设参数
	 */
	private void preParam() {
		// gisImageType starts true, so this highlights the AQI tab and flips the flag to false.
		setBackgroundType(gisImageType);
		locationService = new LocationService(mContext);
		mBaiduMap = mMapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(currentZoom);
		mBaiduMap.setMapStatus(msu);
		icon_geonormal = BitmapDescriptorFactory.fromResource(R.drawable.icon_geonormal);
		icon_geo = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);

		// When opened from the detail screen, the map jumps straight to the passed point at zoom
		// 12 and draws the passed list without a request; otherwise markers for the starting band
		// are requested.
		boolean isFromAQIDetail = getIntent().getBooleanExtra("isFromAQIDetail", false);
		if (isFromAQIDetail) {

			Double latitudeTemp = getIntent().getDoubleExtra("latitude", 0.0);
			Double longitudeTemp = getIntent().getDoubleExtra("longitude", 0.0);
			String areaTemp = getIntent().getStringExtra("area");
			ArrayList<AQIBase> mList = (ArrayList<AQIBase>) getIntent().getSerializableExtra("mList");
			LatLng latLngTemp = new LatLng(latitudeTemp, longitudeTemp);
			MapStatusUpdate msuTemp = MapStatusUpdateFactory.newLatLng(latLngTemp);
			MapStatusUpdate msuZoom = MapStatusUpdateFactory.zoomTo(12);
			if (mBaiduMap != null) {
				currentZoom = 12;
				mBaiduMap.clear();
				// Zoom is applied first and centering second, as two separate updates. currentZoom
				// is set by hand here because the status-change listener that normally updates it
				// is only registered later, in setListener.
				mBaiduMap.setMapStatus(msuZoom);
				mBaiduMap.setMapStatus(msuTemp);
				strTempArea = areaTemp;
				initOverlay(mList);
			}

			// At zoom 12 the band becomes "4", so a later camera move within that band does not
			// request again.
			tempZoom = generalAreaZoom();
		} else {
			requestData(tempZoom);
		}
	}

	/**
	 * 
	 * 事件监听
	 */
	private void setListener() {

		// 为BaiduMap设置监听事件，点击图标显示其ToolTip
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// An info window is built for every tapped marker but shown only if the marker
				// carries extra info. Markers from generalOverlay carry it; the location marker
				// does not, so tapping it shows nothing. Returning true consumes the tap.
				Bundle bundle = marker.getExtraInfo();
				mInfoWindow = generalInfoWindow(marker);
				if (bundle != null) {
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				return true;
			}
		});

		mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public boolean onMapPoiClick(MapPoi arg0) {
				return false;
			}

			@Override
			public void onMapClick(LatLng arg0) {
				// A tap on empty map closes any open info window, and so does any camera movement
				// below.
				mBaiduMap.hideInfoWindow();
			}
		});

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus mapStatus) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Example: moving from zoom 5.5 to 8.0 changes the band from "1" to "2" and
				// requests data; moving on to 9.0 stays in "2" and requests nothing.
				currentZoom = mapStatus.zoom;
				if (!tempZoom.equals(generalAreaZoom())) {
					tempZoom = generalAreaZoom();
					requestData(tempZoom);
				}
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
				mBaiduMap.hideInfoWindow();
			}
		});

		// 分享
		btnRankShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				OnekeyShare oks = new OnekeyShare();
				oks.setNotification(R.drawable.icon48, Constants.APP_NAME);
				oks.setTitle(Constants.APP_NAME);
				oks.setTitleUrl(IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");
				// getSharePic writes the screenshot to mPath + mFileName, the same path passed to
				// setImagePath; in map mode that write happens inside the map snapshot callback.
				getSharePic();
				oks.setImagePath(mPath + mFileName);
				if (isAqiMap)
					oks.setText("#" + Constants.APP_NAME + "#  全国空气质量地图  下载地址：" + IPPort.BASE_SERVER
							+ "/aqps/activity/load/html5/download.do");
				else
					oks.setText("#" + Constants.APP_NAME + "# 空间分布下载地址：" + IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");

				oks.setSilent(false);

				// Only QQ gets a different title and text, set in specialShareDemo.
				oks.setShareContentCustomizeCallback(new specialShareDemo());

				oks.show(mContext);

			}
		});

		btnGisLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ComDialogTools.showWaittingDialog(mContext);
				getCurrentLocation();
			}
		});
	}

	protected void getSharePic() {

		// In map mode, the window strip between the status bar and the content (the title bar) is
		// captured, and the SDK's map snapshot is stacked under it. In the other mode, the whole
		// window below the status bar is captured.
		if (isAqiMap) {
			/** title和conent图片拼接 */
			View v1 = getWindow().getDecorView();
			Rect r = new Rect();
			v1.getWindowVisibleDisplayFrame(r);
			int statusBarHeight = r.top;
			int winTop = getWindow().findViewById(android.R.id.content).getTop();
			// Example: a 50 px status bar and a content top at 150 px give a 100 px title bar, so
			// the captured strip covers window rows 50 to 149.
			int titleBarHeight = winTop - statusBarHeight;
			actionbarBitmap = drawBitmap(v1.getWidth(), titleBarHeight, statusBarHeight, v1);

			mBaiduMap.snapshot(new BaiduMap.SnapshotReadyCallback() {
				@Override
				public void onSnapshotReady(Bitmap   arg0) {
					// The combined bitmap is written to the share file only when the SDK delivers
					// the snapshot.
					writeBitmap(compileBitmap(actionbarBitmap, arg0));
				}
			});
		} else {
			View v1 = getWindow().getDecorView();
			Rect r = new Rect();
			v1.getWindowVisibleDisplayFrame(r);
			int statusBarHeight = r.top;
			int winTop = getWindow().findViewById(android.R.id.content).getTop();
			int titleBarHeight = winTop - statusBarHeight;
			actionbarBitmap = drawBitmap(v1.getWidth(), v1.getHeight() - statusBarHeight, statusBarHeight, v1);
			writeBitmap(actionbarBitmap);
		}

	}

	private Bitmap compileBitmap(Bitmap actionbarBitmap, Bitmap contentBitmap) {
		// Output width follows the map snapshot, and height is the sum of both parts. The title
		// strip is centered horizontally: a 1080 px strip over a 1000 px snapshot is drawn at x =
		// -40, cropping 40 px on each side.
		Bitmap bmpall = Bitmap.createBitmap(contentBitmap.getWidth(), actionbarBitmap.getHeight() + contentBitmap.getHeight(), Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmpall);
		canvas.drawBitmap(actionbarBitmap, -(actionbarBitmap.getWidth() - contentBitmap.getWidth()) / 2, 0, null);
		canvas.drawBitmap(contentBitmap, 0, actionbarBitmap.getHeight(), null);
		return bmpall;
	}

	private Bitmap drawBitmap(int width, int height, int statusBarHeight, View view) {
		Bitmap bmpall = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmpall);
		// The full view is rendered, then drawn shifted up by the status-bar height onto a bitmap
		// of the requested height. This crops the status bar off the top and everything past that
		// height off the bottom.
		canvas.drawBitmap(convertViewToBitmap(view, width, view.getHeight()), 0, -statusBarHeight, null);
		return bmpall;
	}

	public Bitmap convertViewToBitmap(View view, int bitmapWidth, int bitmapHeight) {
		// Create the bitmap.
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565);

		// Create a canvas that we can draw on.
		Canvas canvas = new Canvas(bitmap);

		// Draw the view on the canvas.
		view.draw(canvas);

		// Return the bitmap.
		return bitmap;
	}

	public static boolean writeBitmap(Bitmap b) {
		ByteArrayOutputStream by = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; the bytes go to mPath +
		// mFileName, replacing any earlier share file.
		b.compress(Bitmap.CompressFormat.PNG, 100, by);
		byte[] stream = by.toByteArray();
		return writeToSdcard(stream, mPath, mFileName);
	}

	public boolean writeBitmapByName(Bitmap b, String FileName) {
		ByteArrayOutputStream by = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, by);
		byte[] stream = by.toByteArray();
		// Same as writeBitmap but into the path folder, under the given name.
		return writeToSdcard(stream, path, FileName);
	}

	/**
	 * @param data
	 * @param filePath
	 * @param fileName
	 * @return
	 * @返回类型 boolean
	 */
	public static boolean writeToSdcard(byte[] data, String filePath, String fileName) {
		// Returns true only after the bytes were written and flushed. Any exception while creating
		// the folder or writing is printed and gives false, and the stream is closed in every
		// case.
		boolean result = false;
		FileOutputStream output = null;
		try {

			// 创建图片文件存放的文件夹
			File path = new File(filePath);
			if (!path.exists()) {
				path.mkdirs();
			}
			// 在sdcard上创建文件，准备写入
			File file = new File(filePath + fileName);
			if (file.exists()) {
				// An existing file is deleted first so the new bytes replace it completely.
				file.delete();
			}
			// 准备好文件输出流对象
			output = new FileOutputStream(file);
			// 开始写入
			output.write(data);
			// 清空缓存区
			output.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	@SuppressLint("NewApi")
	private InfoWindow generalInfoWindow(Marker marker) {

		LatLng ll = marker.getPosition();
		// The anchor is moved 18 dp up in screen space and converted back to a map point, so the
		// window sits above the marker icon instead of over it.
		Point p = mBaiduMap.getProjection().toScreenLocation(ll);
		p.y -= DensityUtil.dip2px(18);
		LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.gis_info_window, null);
		LinearLayout layoutAQI = (LinearLayout) popupView.findViewById(R.id.layout_aqi_gis_info_window);
		TextView tvValue = (TextView) popupView.findViewById(R.id.tv_value_gis_info_window);
		TextView tvType = (TextView) popupView.findViewById(R.id.tv_type_gis_info_window);
		TextView tvName = (TextView) popupView.findViewById(R.id.tv_name_gis_info_window);

		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			AQIBase aqiBase = (AQIBase) bundle.getSerializable("aqiBase");
			// The tapped station is stored in BaseApplication.mShareObj; the click listener below
			// reads it back from there to choose the detail screen.
			BaseApplication.mShareObj = aqiBase;
			if (aqiBase != null) {
				layoutAQI.setBackgroundDrawable(mContext.getResources().getDrawable(getLayoutBackground(aqiBase.getAqiType())));
				// An empty value or "0" shows as blank, matching the marker icon, which also draws
				// no text for those values.
				if (!StringTool.isEmpty(aqiBase.getAqiValue()) && !"0".equals(aqiBase.getAqiValue())) {
					tvValue.setText("" + aqiBase.getAqiValue());
				} else {
					tvValue.setText("");
				}
				tvType.setText(generalAqiType(aqiBase.getAqiType()));
				tvName.setText(aqiBase.getName());
			}
		}

		InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick() {

				Intent intent = new Intent(mContext, AQIDetail.class);
				intent.putExtra("isGis", true);
				// A site type equal to this literal opens MonitorDetail with a fresh intent, so
				// the isGis extra is only sent to AQIDetail.
				if ("站点".equals(((AQIBase) BaseApplication.mShareObj).getSiteType()))
					intent = new Intent(mContext, MonitorDetail.class);
				startActivity(intent);
				if (mBaiduMap != null) {
					mBaiduMap.hideInfoWindow();
				}
			}
		};
		// The descriptor from the previous tap is recycled before the new popup view is converted,
		// so only one popup bitmap is kept.
		if (bdInfoWindow != null) {
			bdInfoWindow.recycle();
		}

		bdInfoWindow = BitmapDescriptorFactory.fromView(popupView);
		mInfoWindow = new InfoWindow(bdInfoWindow, llInfo, 0, listener);

		return mInfoWindow;
	}

	/**
	 * 
	 * 获取AQI背景
	 * 
	 * @param aqiType
	 * @return
	 */
	private int getLayoutBackground(String aqiType) {
		// Six category strings map to border drawables 1 to 6; null, empty or any other text keeps
		// drawable 0.
		int res = R.drawable.border_gis_value0;
		if (!StringTool.isEmpty(aqiType)) {
			if (aqiType.equals("优")) {
				res = R.drawable.border_gis_value1;
			} else if (aqiType.equals("良")) {
				res = R.drawable.border_gis_value2;
			} else if (aqiType.equals("轻度污染")) {
				res = R.drawable.border_gis_value3;
			} else if (aqiType.equals("中度污染")) {
				res = R.drawable.border_gis_value4;
			} else if (aqiType.equals("重度污染")) {
				res = R.drawable.border_gis_value5;
			} else if (aqiType.equals("严重污染")) {
				res = R.drawable.border_gis_value6;
			}
		}
		return res;
	}

	/**
	 * 
	 * 获取AQI显示的类型
	 * 
	 * @param aqiType
	 * @return
	 */
	private CharSequence generalAqiType(String aqiType) {
		// Keeps at most the first two characters, so a four-character category becomes its first
		// two; null gives an empty string.
		String res = "";
		if (aqiType != null) {
			if (aqiType.length() > 2) {
				res = aqiType.substring(0, 2);
			} else {
				res = aqiType;
			}
		}
		return res;
	}

	private void getCurrentLocation() {
		// The location lookup runs off the main thread. Its result, possibly null, comes back as
		// message 1 to mHandler, which closes the waiting dialog opened by the caller.
		new Thread(new Runnable() {
			public void run() {
				location = locationService.getLocation();
				Message msg = mHandler.obtainMessage();
				msg.what = 1;
				msg.obj = location;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	private void getLocationByLatLng(LatLng latLng) {
		new Thread(new Runnable() {
			public void run() {
				// Reverse lookup of a map point, answered as message 0 with the resulting
				// Location.
				location = locationService.getLocationName(latLng);
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = location;
				mHandler.sendMessage(msg);
			}
		}).start();
	}

	private void requestData(String area) {
		// The band or area string goes to the server, and the response arrives in
		// aqiGetAQI_GIS_DataHanlder, which closes the dialog. Each call is also counted as a Baidu
		// statistics event.
		ComDialogTools.showWaittingDialog(mContext);
		fpiAsyncHttpClientService.aqiGetAQI_GIS_Data(area, aqiGetAQI_GIS_DataHanlder);
		StatService.onEvent(mContext, "GetAQI_GIS_Data", "eventLabel", 1);
	}

	/**
	 * 
	 * 获取当前地理位置
	 * 
	 * @param location
	 * @return
	 */
	private String generalArea1(Location location) {
		String res = "";
		// Thresholds here are 6.5 and 9.5. Below 6.5 the fixed literal is returned even without a
		// location; at or above it, a null location gives an empty string.
		if (currentZoom < 6.5) {
			res = "全国";
		} else if (currentZoom < 9.5) {
			if (location != null) {
				res = location.getProvince();
			}
		} else {
			if (location != null) {
				res = location.getCity();
			}
		}
		return res;
	}

	/**
	 * 
	 * 获取缩放范围
	 * 
	 * @return
	 */
	private String generalAreaZoom() {
		String res = "";
		// Example: 5.5 gives "1", 8.0 gives "2", 10.0 gives "3", and the zoom 12 used after
		// locating gives "4". Each lower bound is inclusive, so exactly 9.2 gives "3".
		if (currentZoom < 6.5) {
			res = "1";
		} else if (currentZoom < 9.2) {
			res = "2";
		} else if (currentZoom < 10.9) {
			res = "3";
		} else {
			res = "4";
		}
		return res;
	}

	/**
	 * 
	 * @param strGeo
	 * @return
	 */
	private String getProvinceName(String strGeo) {
		String res = "";
		// The marker character must appear after position 0, and the result ends with it: "A省B市"
		// gives "A省", and text without it gives "".
		int endIndex = strGeo.indexOf("省");
		if (endIndex > 0) {
			res = strGeo.substring(0, endIndex) + "省";
		}
		return res;
	}

	/**
	 * 
	 * @param strGeo
	 * @return
	 */
	private String getCityName(String strGeo) {

		String res = "";
		int startIndex = strGeo.indexOf("省");
		int endIndex = strGeo.indexOf("市");
		// With both characters present, the city is the text after the first 省 through the first
		// 市, so "A省B市C" gives "B市". Without 省 it falls back to the text up to and including 市, so
		// "B市C" gives "B市".
		if (startIndex > -1 && endIndex > 0) {
			res = strGeo.substring(startIndex + 1, endIndex + 1);
		}
		if (res.length() == 0) {
			endIndex = strGeo.indexOf("市");
			if (endIndex > 0) {
				res = strGeo.substring(0, endIndex) + "市";
			}
		}
		return res;
	}

	private void initOverlay(ArrayList<AQIBase> aqiBaseList) {
		try {
			GisDto gisDtoTemp = mapGis.get(tempZoom);
			if (gisDtoTemp != null) {
				// The cached entry is reused only if Util.judgeTimeGis returns false for its time,
				// its list exists, and its size equals the new list's size; otherwise new marker
				// options are built.
				if (Util.judgeTimeGis(gisDtoTemp.getDate()) || gisDtoTemp.getmGisList() == null || gisDtoTemp.getmGisList().size() != aqiBaseList.size()) {
					generalOverlay(aqiBaseList);
				} else {
					for (OverlayOptions overlay : gisDtoTemp.getmGisList()) {
						// Cached options are added directly on the calling thread, so this path
						// needs no message round trip and closes the dialog itself.
						mBaiduMap.addOverlay(overlay);
					}
					ComDialogTools.closeWaittingDialog();
				}
			} else {
				generalOverlay(aqiBaseList);
			}
		} catch (Exception e) {
			// Any exception, including a null list, is printed and no markers are drawn.
			e.printStackTrace();
		}
	}

	private void generalOverlay(final ArrayList<AQIBase> aqiBaseList) {
		// Each station needs a decoded and drawn bitmap; that loop runs on a new thread, and only
		// the finished list returns to the main thread.
		final String zoom = tempZoom;
		new Thread() {
			@Override
			public void run() {
				ArrayList<OverlayOptions> mList = new ArrayList<OverlayOptions>();

				for (AQIBase aqiBase : aqiBaseList) {
					// Stations with an empty latitude or longitude get no marker.
					if (!StringTool.isEmpty(aqiBase.getLatitude()) && !StringTool.isEmpty(aqiBase.getLongitude())) {
						// Coordinates are parsed from strings. Each marker carries its AQIBase in
						// the bundle under "aqiBase", which generalInfoWindow reads back on tap.
						LatLng latLng = new LatLng(Double.valueOf(aqiBase.getLatitude()), Double.valueOf(aqiBase.getLongitude()));
						Bundle bundle = new Bundle();
						bundle.putSerializable("aqiBase", aqiBase);
						OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
								.icon(BitmapDescriptorFactory.fromBitmap(getMonitorSiteBitmap(aqiBase))).extraInfo(bundle);
						mList.add(overlayOptions);
					}
				}
				GisDto gisDto = new GisDto();
				gisDto.setDate(System.currentTimeMillis());
				gisDto.setmGisList(mList);
				// The cache is keyed by the zoom band of the list, as it was when the thread started.
				mapGis.put(zoom, gisDto);

				Message msg = mHandler.obtainMessage();
				msg.what = 2;
				msg.obj = mList;
				// Queued to the main thread, where case 2 adds the overlays.
				mHandler.sendMessage(msg);
				super.run();
			}
		}.start();
	}

	/**
	 * 
	 * Gis站点
	 * 
	 * @param aqiBase
	 * @return
	 */
	private Bitmap getMonitorSiteBitmap(AQIBase aqiBase) {

		// The base icon is a drawable chosen by the AQIBase itself; it is copied into a new
		// ARGB_8888 bitmap of the same size so text can be drawn on it.
		Bitmap photo = BitmapFactory.decodeResource(mContext.getResources(), aqiBase.getGisThemePictureResourceId());
		int width = photo.getWidth();
		int hight = photo.getHeight();

		Bitmap icon = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(icon);

		Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
		photoPaint.setDither(true);
		photoPaint.setFilterBitmap(true);

		Rect src = new Rect(0, 0, photo.getWidth(), photo.getHeight());
		Rect dst = new Rect(0, 0, width, hight);
		canvas.drawBitmap(photo, src, dst, photoPaint);

		photoPaint.setTextSize(DensityUtil.dip2px(13));
		photoPaint.setTypeface(Typeface.DEFAULT_BOLD);
		photoPaint.setColor(Color.WHITE);

		Rect rect = new Rect();
		if (!StringTool.isEmpty(aqiBase.getAqiValue()) && !"0".equals(aqiBase.getAqiValue())) {
			String value = "" + aqiBase.getAqiValue();
			photoPaint.getTextBounds(value, 0, value.length(), rect);
			// Centers the text: with a 60×80 icon and 30×20 text bounds, x = 15 and the baseline y
			// = (20 + 80) / 2 = 50.
			float xPos = (float) ((width - rect.width()) / 2.0);
			float yPos = (float) ((rect.height() + hight) / 2.0);
			canvas.drawText("" + aqiBase.getAqiValue(), xPos, yPos, photoPaint);
		}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return icon;
	}

	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message codes: 0 is a reverse-lookup result, 1 is a location fix, and 2 is a
			// finished marker list from generalOverlay.
			switch (msg.what) {
			case 0:
				ComDialogTools.closeWaittingDialog();
				if (msg.obj != null) {
					strGeo = ((Location) msg.obj).getGeoDescription();
					showToastMsg(strGeo);
				}
				// The area name is chosen from the zoom. A name different from the last one clears
				// the map, puts back the location marker if a fix exists, and requests data for
				// that name.
				area = generalArea1((Location) msg.obj);
				if (area != null) {
					if (!strTempArea.equals(area)) {
						if (mBaiduMap != null) {
							mBaiduMap.clear();
							if (latitude != 0 && longitude != 0)
								mBaiduMap.addOverlay(overlayOptionsCurrent);
							requestData(area);
							strTempArea = area;
						}
					}
				}

				break;
			case 1:
				ComDialogTools.closeWaittingDialog();
				Location location = (Location) msg.obj;
				if (location != null) {
					// A fix zooms to 12 and centers on the point; zoom 12 is band "4", so data is
					// requested unless that band was already loaded.
					MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12);
					if (!StringTool.isEmpty(location.getLatitude())) {
						// Both coordinate strings must be non-empty; only then are latitude and
						// longitude set and the location marker built and added.
						latitude = Double.valueOf(location.getLatitude());
						if (!StringTool.isEmpty(location.getLongitude())) {
							longitude = Double.valueOf(location.getLongitude());
							latLngCurrent = new LatLng(latitude, longitude);
							msuCurrent = MapStatusUpdateFactory.newLatLng(latLngCurrent);
							overlayOptionsCurrent = new MarkerOptions().position(latLngCurrent).icon(icon_geo);
							if (mBaiduMap != null) {
								currentZoom = 12;
								mBaiduMap.addOverlay(overlayOptionsCurrent);
								mBaiduMap.setMapStatus(msu);
								mBaiduMap.setMapStatus(msuCurrent);
								if (!tempZoom.equals(generalAreaZoom())) {
									tempZoom = generalAreaZoom();
									requestData(tempZoom);
								}
							}
						}
					}
				}

				break;
			case 2:
				@SuppressWarnings("unchecked")
				ArrayList<OverlayOptions> mList = (ArrayList<OverlayOptions>) msg.obj;
				if (mBaiduMap != null) {
					for (OverlayOptions overlay : mList) {
						mBaiduMap.addOverlay(overlay);
					}
				}
				ComDialogTools.closeWaittingDialog();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 空间分布/空气地图
	 */
	ArrayListHttpResponseHandler<AQIBase> aqiGetAQI_GIS_DataHanlder = new ArrayListHttpResponseHandler<AQIBase>(AQIBase.class) {

		@Override
		protected void OnResult(TaskResult<List<AQIBase>> result) {

			try {
				// Code 1 is the success case. The map is cleared and the location marker restored
				// before the new markers are drawn, so markers from the previous band disappear.
				if (result.getCode() == 1) {
					@SuppressWarnings("unchecked")
					ArrayList<AQIBase> mAQIBases = (ArrayList<AQIBase>) result.getData();
					if (mAQIBases != null) {
						if (mBaiduMap != null) {
							mBaiduMap.clear();
							if (latitude != 0 && longitude != 0) {
								mBaiduMap.addOverlay(overlayOptionsCurrent);
							}
						}
						initOverlay(mAQIBases);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}

			} catch (Exception e) {
				// The finally block still runs on this return, so the waiting dialog is closed for
				// success, failure and exceptions alike.
				return;
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
		// Fires for user drags and for setProgress from the timer or stopTimer; in every case the
		// progress becomes the frame index.
		currentIndex = progress;
		showCurrentImage();
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {

	}

	/**
	 * 更新视图
	 */
	public void updateView(boolean isAqiMap) {

		// Switching to map mode stops the player and resets it to frame 0. Switching to image mode
		// requests the image path for imageMapType, and its handler starts playback once the first
		// image loads.
		if (true == isAqiMap)// 空气地图
		{
			stopTimer();
			aqiMapLayout.setVisibility(View.VISIBLE);
			spaceDistributeLayout.setVisibility(View.GONE);
		} else {
			aqiMapLayout.setVisibility(View.GONE);
			spaceDistributeLayout.setVisibility(View.VISIBLE);
			requestImagePath();// 空间分布
		}
	}

	/**
	 * 请求空间分布图片地址
	 */
	private void requestImagePath() {
		ComDialogTools.showWaittingDialog(mContext);
		fpiAsyncHttpClientService.aqiGetForeCastImagePath(imageMapType, aqiGetForcastImagePathHandler);
	}

	SimpleObjectHttpResponseHandler<ForecastImageDto> aqiGetForcastImagePathHandler = new SimpleObjectHttpResponseHandler<ForecastImageDto>(
			ForecastImageDto.class) {

		@Override
		protected void OnResult(TaskResult<ForecastImageDto> result) {

			try {
				// On success the DTO is kept for later frames and the image for currentIndex is
				// shown. Playback starts only when that image has loaded; a failed load just
				// closes the dialog.
				if (result.getCode() == 1) {
					forecastImageDto = result.getData();
					String imageUrl = forecastImageDto.getImageUrlWithIndex(currentIndex);
					imageLoader.displayImage(imageUrl, image_pm25_gis, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							Toast.makeText(mContext, "亲，您的网络不给力！", 500).show();
							ComDialogTools.closeWaittingDialog();
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							ComDialogTools.closeWaittingDialog();
							tv_time.setText(forecastImageDto.getImagePublishTime(currentIndex));
							startTimer();
							btn_imageMapStart.setImageResource(R.drawable.gis_pause);
							isImageMapStart = true;
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
				} else {
					Toast.makeText(mContext, "当前没有获取到数据。", 500).show();
					ComDialogTools.closeWaittingDialog();
				}
			} catch (Exception e) {
			}

		}
	};

	void obtainImageFromUrl(ForecastImageDto obj) {
		// Collects URLs from currentIndex through prevLoadCount (24) inclusive; from index 1 that
		// is 24 URLs.
		int index = currentIndex;

		ArrayList<String> imagesUrlArrayList = new ArrayList<String>();
		while (index <= prevLoadCount) {
			String urlString = obj.getImageUrlWithIndex(index);
			imagesUrlArrayList.add(urlString);
			index = index + 1;
		}
		prevLoadImages(imagesUrlArrayList);
	}

	void prevLoadImages(ArrayList<String> urls) {
		// The counter is reset for each batch. Each finished load, failed or complete, adds one,
		// and the dialog closes when the counter reaches prevLoadCount; the timer starts only if
		// the load that reaches it succeeded.
		preCurrentLoadCount = 0;
		ComDialogTools.showWaittingDialog(mContext);
		for (String loadUrl : urls) {
			// Empty URLs are skipped and never counted.
			if (!StringTool.isEmpty(loadUrl)) {
				// 预加载图片
				imageLoader.loadImage(loadUrl, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						preCurrentLoadCount = preCurrentLoadCount + 1;
						if (preCurrentLoadCount == prevLoadCount) {
							ComDialogTools.closeWaittingDialog();
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						preCurrentLoadCount = preCurrentLoadCount + 1;
						if (preCurrentLoadCount == prevLoadCount) {
							ComDialogTools.closeWaittingDialog();
							startTimer();
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

			}
		}

	}

	void showCurrentImage() {
		// The current drawable becomes the loading, empty and failure placeholder, so the previous
		// frame stays visible until the next one is ready.
		options = new DisplayImageOptions.Builder().showImageOnLoading(image_pm25_gis.getDrawable())
				.showImageForEmptyUri(image_pm25_gis.getDrawable()).showImageOnFail(image_pm25_gis.getDrawable()).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		if (forecastImageDto != null) {
			String imageUrl = forecastImageDto.getImageUrlWithIndex(currentIndex);
			imageLoader.displayImage(imageUrl, image_pm25_gis, options);
			// The publish time is updated for frames 1 to 24; frame 25 shows its image but keeps
			// the previous time text.
			if (currentIndex <= 24) {
				tv_time.setText(forecastImageDto.getImagePublishTime(currentIndex));
			}
		}

	}

	/**
	 * 
	 * 初始化Bar
	 */
	private void initBar() {
		btnLeft.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.arrow_left));
		// The bar starts in map mode. Each tab acts only when tapped from the other mode, so
		// repeated taps on the active tab do nothing.
		setLayoutVisiblity(1);
		setBackgroundArea(isAqiMap);
		tvZheJiang.setText("空气地图");
		tvQuanGuo.setText("空间分布");
		tvZheJiang.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!isAqiMap) {
					isAqiMap = true;
					setBackgroundArea(isAqiMap);
					updateView(isAqiMap);
				}
			}
		});
		tvQuanGuo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isAqiMap) {
					isAqiMap = false;
					setBackgroundArea(isAqiMap);
					updateView(isAqiMap);
				}
			}
		});
		btnOrder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Does the same as the map's location button: shows the dialog and fetches a fix,
				// answered as message 1.
				ComDialogTools.showWaittingDialog(mContext);
				getCurrentLocation();
			}
		});
	}

	/**
	 * 设置空间分布和空气地图的位置
	 * 
	 * @param b
	 */
	@SuppressWarnings("deprecation")
	private void setBackgroundArea(boolean b) {
		if (b) {
			tvZheJiang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
			tvZheJiang.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			// The order button is invisible in both modes; sharing is offered only in map mode.
			btnOrder.setVisibility(View.INVISIBLE);
			btnOrder.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_location_gis));
			btnRankShare.setVisibility(View.VISIBLE);
		} else {
			tvZheJiang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_select));
			tvZheJiang.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			btnOrder.setVisibility(View.INVISIBLE);
			btnRankShare.setVisibility(View.INVISIBLE);
		}
	}

	private void setBackgroundType(boolean b) {
		if (b) {
			tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
			layout_pm25.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
			tv_aqi.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			tv_pm25.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			tv_pm25_mark.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			// The flag is set to the opposite of the argument; see gisImageType.
			gisImageType = false;
		} else {
			tv_aqi.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			layout_pm25.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_select));
			tv_aqi.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			tv_pm25.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			tv_pm25_mark.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			gisImageType = true;
		}
	}

	public class specialShareDemo implements ShareContentCustomizeCallback {

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

			// Only the QQ platform gets its own title and text for each mode; other platforms keep
			// what the share click set.
			if (QQ.NAME.equals(platform.getName())) {
				if (isAqiMap) {
					paramsToShare.setTitle("全国空气质量地图");
					paramsToShare.setText("下载地址：" + IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");
				} else {
					paramsToShare.setTitle("浙江省空气质量空间分布");
					paramsToShare.setText("下载地址：" + IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");
				}
			}
		}
	}

}
