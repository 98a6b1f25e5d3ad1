/*
 * Shows per-city air quality detail pages in a swipeable ViewPager and lets the user share a
 * screenshot of the visible page. The cities come either from a single map point passed through
 * BaseApplication.mShareObj or from the serialized CityInfoList.ser, along with a starting index.
 * Sharing takes three steps: the title bar and the current page's full content are drawn into one
 * bitmap, that bitmap is saved as share.png on external storage, and then handler message 0 opens
 * OnekeyShare with text built from the city's cached CityDataBean. The fragment list, the pager,
 * their city ids and shareCount are static, so they outlive a single instance and are reused or
 * rebuilt by the next one.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.view.widget.XScrollView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.AQIBase;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.MyFragmentPagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 城市空气质量详情，可左右滑动切换城市并截图分享
 * 
 */
public class AQIDetail extends BaseActivity {
	private Context mContext = AQIDetail.this;
	/**
	 * Index into cityInfoDtos of the page being shown. It seeds the pager, is updated by
	 * onPageSelected, and picks the city for the share text.
	 */
	private int currIndex = 0;
	/**
	 * Static so that fragments kept from an earlier instance can be pointed at this instance's
	 * pager.
	 */
	public static ViewPager mPager;// 页卡内容
	private ArrayList<CityInfoDto> cityInfoDtos;
	private boolean isGis;//标记是否来自地图
	/** Fragment列表 */
	public static ArrayList<AQIDetailForListViewFragment> fragmentList = new ArrayList<AQIDetailForListViewFragment>();
	/** The city ids, in order, that fragmentList was last built for here. */
	private static ArrayList<String> fragmentCityIds = new ArrayList<String>();
	private ViewGroup viewGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqi_detail_viewpager);
		// preParam must run first, because initViewPager reads cityInfoDtos and currIndex, which
		// preParam sets.
		preParam();
		initViewPager();
		// shareCount is static: a new screen must take its own screenshot on its first share
		shareCount = 0;
		setListener();
	}

	private void setListener() {
		// The share button starts invisible. Its click shows the wait dialog, which the handler
		// closes just before opening the share UI.
		btnShare.setVisibility(View.INVISIBLE);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ComDialogTools.showWaittingDialog(mContext);
				// The count is passed before it is incremented, so the first click on a page sends
				// 0 and captures a screenshot, while later clicks send 1, 2, … and reuse the saved
				// file.
				getSharePic(shareCount);
				shareCount++;
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void preParam() {
		try {
			isGis = getIntent().getBooleanExtra("isGis", false);
			if (isGis) {
				// In map mode the whole list is this one city, and currIndex stays 0.
				AQIBase aqiBase = (AQIBase) BaseApplication.mShareObj;
				CityInfoDto cityInfoDto = new CityInfoDto();
				cityInfoDto.setCityId(aqiBase.getId());
				cityInfoDto.setCityName(aqiBase.getName());
				cityInfoDto.setLatitude(aqiBase.getLatitude());
				cityInfoDto.setLongitude(aqiBase.getLongitude());
				cityInfoDtos = new ArrayList<CityInfoDto>();
				cityInfoDtos.add(cityInfoDto);
			} else {

				// Without the extra, currIndex keeps its initial 0.
				currIndex = getIntent().getIntExtra("currIndex", currIndex);
				cityInfoDtos = Serial.readCityInfoList(mContext,
						"CityInfoList.ser");
			}
			// An index past the end of the list throws here. The catch then keeps the
			// already-loaded list, so the screen stays open.
			CityInfoDto cityInfoDto = cityInfoDtos.get(currIndex);
			tvTitle.setText(cityInfoDto.getCityName());
			btnLeft.setBackgroundResource(R.drawable.arrow_left);
			btnRight.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			// No map point (e.g. the process was restarted on this screen) or no readable city
			// list: there is no page to show, so the screen closes.
			if (cityInfoDtos == null) {
				cityInfoDtos = new ArrayList<CityInfoDto>();
				finish();
			}
		}
	}

	/** 初始化横向滚动的ViewPager */
	@SuppressWarnings("deprecation")
	public void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager_aqi_detail_viewpager);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup_aqi_detail_viewpager);

		// The list is compared by List.equals, so reuse needs the same ids in the same order and
		// not just the same set.
		ArrayList<String> cityIds = new ArrayList<String>();
		for (CityInfoDto cityInfoDto : cityInfoDtos) {
			cityIds.add(cityInfoDto.getCityId());
		}
		// 城市未变且不是来自地图时复用已有的Fragment
		if (cityIds.equals(fragmentCityIds) && cityInfoDtos.size() == fragmentList.size() && (!isGis)) {
			for (AQIDetailForListViewFragment mAqiDetailForListViewFragment : fragmentList) {
				// Kept fragments still point at the previous instance's pager, so each is given
				// the newly inflated one.
				mAqiDetailForListViewFragment.mPager = mPager;
			}
		}else{
			fragmentCityIds = cityIds;
			// Fragments from the previous instance are dropped, and a new fragment is built for
			// each city in list order.
			fragmentList.clear();
			for (int i = 0; i < cityInfoDtos.size(); i++) {
				CityInfoDto cityInfoDto = cityInfoDtos.get(i);
				AQIDetailForListViewFragment fragment = new AQIDetailForListViewFragment(
						cityInfoDto, false, mPager);
				fragmentList.add(fragment);
			}
		}

		// The adapter is backed directly by the static fragmentList, so page positions match
		// indexes into cityInfoDtos.
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentList) {
		});
		mPager.setCurrentItem(currIndex);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 截图并生成图片，最后分享
	 */
	protected void getSharePic(final int shareCount) {
		// The screenshot is built only on the first share for a page. Later shares send the same
		// handler message and reuse share.png already on disk. Opening the screen or changing pages
		// resets shareCount to 0, so each new page is captured once. The views are drawn on the UI
		// thread, after the pending layout and drawing.
		if (shareCount == 0) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					View view = getWindow().getDecorView();
					// 获得状态栏高度
					Rect rect = new Rect();
					view.getWindowVisibleDisplayFrame(rect);
					// The top of the visible display frame is taken as the status-bar height.
					int statusBarHeight = rect.top;
					int wintop = getWindow().findViewById(
							Window.ID_ANDROID_CONTENT).getTop();
					// 获得标题栏高度
					int titleBarHeight = wintop - statusBarHeight;
					// The result covers the window width and only the title bar's rows, from
					// statusBarHeight down to the content view's top.
					Bitmap actionbarBitmap = drawBitmap(view.getWidth(),
							titleBarHeight, statusBarHeight, view);

					// View子布局: the shown page's, not the pager's first child (often a neighbour)
					LinearLayout mLinearLayout = (LinearLayout) ((XScrollView) ((LinearLayout) ((FrameLayout) fragmentList
							.get(mPager.getCurrentItem()).getView()).getChildAt(0)).getChildAt(0))
							.getChildAt(0);
					// The bitmap is sized to the scroll view's inner layout and not to the screen,
					// so content scrolled out of view is included.
					Bitmap contentBitmap = convertViewToBitmap(mLinearLayout,
							mLinearLayout.getWidth(), mLinearLayout.getHeight());

					// The save result is not checked. The share UI still opens and points at
					// whatever share.png is on disk.
					writeBitmap(compileBitmap(actionbarBitmap, contentBitmap));
					actionbarBitmap.recycle();
					contentBitmap.recycle();

					// The share UI is opened through message 0 to mHandler, as on later shares.
					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					mHandler.sendMessage(msg);
				}
			});
		} else {
			// Later shares for the same page skip capture and ask the handler straight away to
			// open the share UI.
			Message msg = mHandler.obtainMessage();
			msg.what = 0;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * 获得截图(图片大小由View及标题左上方位置确定)
	 * 
	 * @param width
	 *            窗口宽
	 * @param height
	 *            标题栏高
	 * @param offset
	 *            标题的左上角
	 * @param view
	 *            顶级的View
	 * @return
	 */
	private Bitmap drawBitmap(int width, int height, int offset, View view) {
		// The output keeps only the requested height. The window is first rendered at its full
		// height and then shifted up.
		Bitmap bmpall = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 初始化背景
		Canvas canvas = new Canvas(bmpall);
		// Drawing at y = -offset moves window row offset to row 0, so rows offset through
		// offset+height-1 fill the bitmap. For example, offset 50 and height 96 keep rows 50 to
		// 145.
		canvas.drawBitmap(//
				convertViewToBitmap(view, width, view.getHeight()), 0, -offset,
				null);
		return bmpall;
	}

	/**
	 * 将一个View转化为bitmap
	 * 
	 * @param view
	 *            要转换的View
	 * @return Bitmap对象
	 */
	public Bitmap convertViewToBitmap(View view, int bitmapWidth,
			int bitmapHeight) {
		// The bitmap uses 16-bit RGB_565, with no alpha channel. view.draw renders the view and
		// its children at their current laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 将几个bitmap拼成到一起，并返回最终的bitmap对象
	 * 
	 * @param actionbarBitmap
	 * @param contentBitmap
	 * @return
	 */
	private Bitmap compileBitmap(Bitmap actionbarBitmap, Bitmap contentBitmap) {
		// The result is the content's width, with a height equal to the title strip plus the
		// content stacked.
		Bitmap bmpall = Bitmap.createBitmap(//
				contentBitmap.getWidth(), actionbarBitmap.getHeight()
						+ contentBitmap.getHeight(), Bitmap.Config.RGB_565);// 初始化背景
		Canvas canvas = new Canvas(bmpall);
		// The title strip is centered horizontally over the narrower content. A 1080 px strip over
		// 1040 px of content is drawn at x = -20, which trims 20 px from each side.
		canvas.drawBitmap(actionbarBitmap, -(actionbarBitmap.getWidth() - contentBitmap.getWidth())/2, 0, null);
		// The content starts directly below the title strip.
		canvas.drawBitmap(contentBitmap, 0, actionbarBitmap.getHeight(), null);
		return bmpall;
	}

	/**
	 * The folder sits under the external storage root. mFileName is appended with no separator, so
	 * mPath must end with "/".
	 */
	static String mPath = Environment.getExternalStorageDirectory()
			+ "/lidynast/pic/";
	static String mFileName = "share.png"; // 保存的文件全名

	/**
	 * 写文件
	 * 
	 * @param b
	 */
	public static boolean writeBitmap(Bitmap b) {
		ByteArrayOutputStream by = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument does not change the output.
		b.compress(Bitmap.CompressFormat.PNG, 100, by);
		byte[] stream = by.toByteArray();
		return writeToSdcard(stream, mPath, mFileName);
	}

	/**
	 * 写入SD卡。
	 * 
	 * @param data
	 *            文件数据。
	 * @param path
	 *            文件路径，形如 /sdcard/myfolder/
	 * @param fileName
	 *            全文件名，形如 asdf.txt
	 * @return  是否写入成功
	 */
	public static boolean writeToSdcard(byte[] data, String path, String fileName) {
		// Returns true only when the whole write and flush succeeds. Any exception is printed and
		// turns into false, and the stream is closed in every case.
		FileOutputStream fos = null;
		try {
			File filePath = new File(path);
			if(!filePath.exists()){
				// The mkdirs result is not checked. If the folder is still missing, the failure
				// shows up when the stream is opened and becomes a false return.
				filePath.mkdirs();
			}
			// path and fileName are joined as plain strings, so path needs its trailing separator.
			File file = new File(path + fileName);
			if (file.exists()) {
				// Any earlier screenshot is removed before the new one is written under the same
				// name.
				file.delete();
			}
			fos = new FileOutputStream(file);
			fos.write(data);
			fos.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Reset to 0 by onCreate and by every page change, which makes the next share on a new screen
	 * or page take a new screenshot.
	 */
	public static int shareCount = 0;
	/**
	 * This Handler is built during activity construction on the main thread. It is bound to that
	 * thread's looper, so the posted capture and message 0 both run on the UI thread.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ComDialogTools.closeWaittingDialog();
				OnekeyShare oks = new OnekeyShare();
				oks.setNotification(R.drawable.ic_launcher,
						Constants.APP_NAME);
				oks.setTitle(Constants.APP_NAME);
				oks.setTitleUrl(IPPort.BASE_SERVER
						+ "/aqps/activity/load/html5/download.do");
				// This is the same file that writeBitmap produces from mPath plus mFileName.
				oks.setImagePath(mPath + mFileName);// 确保SDcard下面存在此张图片
				oks.setText(preShareText());
				oks.setSilent(false);
				oks.show(mContext);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 设置分享文本
	 * 
	 * @return
	 */
	private String preShareText() {
		// If the cache file is missing or unreadable, the result is an empty string. If reading
		// succeeds but a later field access fails, for example when there are fewer than two
		// forecasts, the text built so far is returned.
		StringBuffer shareText = new StringBuffer();
		try {
			CityDataBean mCityDataBean = Serial
					.readCityDataBean(mContext, cityInfoDtos
							.get(currIndex).getCityId()
							+ "CityDataBean.ser");
			shareText = new StringBuffer();
			shareText.append(mCityDataBean.getCityInfoDto().getCityName());
			shareText.append("，AQI指数：");
			shareText.append(mCityDataBean.getAqiCurrentDto().getAqiValue());
			shareText.append("，");
			shareText.append(mCityDataBean.getAqiCurrentDto().getAqiType());
			shareText.append("；气温");
			// The temperature range comes from forecast index 1, not index 0.
			shareText.append(mCityDataBean.getWeatherForcasts().get(1).getLowerTemp());
			shareText.append("~");
			shareText.append(mCityDataBean.getWeatherForcasts().get(1).getHighTemp());
			shareText.append("℃");
			shareText.append("，");
			shareText.append(mCityDataBean.getWeatherCurrentDto().getWeather());
			shareText.append("；");
			// The pattern gives a two-digit month and day with Chinese month and day markers.
			shareText.append(new SimpleDateFormat("MM月dd日",
					Locale.CHINA).format(new Date()));
			shareText.append("发布。");
			shareText.append("下载地址：");
			shareText.append(IPPort.BASE_SERVER);
			shareText.append("/aqps/activity/load/html5/download.do");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareText.toString();
	}

	/**
	 * ViewPager页面改变的监听事件
	 * 
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int position) {
			// Changing pages resets the count so the next share captures the newly shown page
			// instead of reusing the last file.
			shareCount = 0;
			currIndex = position;
			// The null check guards the case where preParam could not load a list.
			if (null != cityInfoDtos) {
				CityInfoDto cityInfoDto = cityInfoDtos.get(currIndex);
				tvTitle.setText(cityInfoDto.getCityName());
			}
		}
	}

}
