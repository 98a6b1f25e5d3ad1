/*
 * Shows the air-quality detail screen inside a left sliding menu, with an AQIDetailFragment in the
 * content container and a NavMenuFragment behind it. The detail fragment reports page count,
 * current index, title and location flag through the static mHandlerAQI, which rebuilds the page
 * indicator dots and the title bar. The share button saves a snapshot of the title bar and the
 * current page as a PNG on external storage, then posts to mHandler, which opens the one-key share
 * panel with text built from serialized city data. For QQ, a second image is drawn from a small
 * prepared layout at share time. Three seconds after creation, a background thread registers for
 * update checks and offers a download dialog.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.view.widget.XScrollView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.NavMenuFragment;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NavActivity extends SlidingBaseActivity{
	
	/**
	 * Used as the context for dialogs, new views and the share panel, both here and inside the
	 * anonymous listeners and handlers.
	 */
	private Context mContext = this;
	/**
	 * Set in onCreate and cast to AQIDetailFragment in getSharePic and preShareText to read
	 * currIndex, so it must stay a detail fragment while sharing.
	 */
	private Fragment mContent;
	
	FrameLayout content_container=null;
	
	/**
	 * Sixteen indicator dots, recreated by initImageView on each onCreate; initView indexes
	 * imageViews up to count, so count must not exceed 16.
	 */
	static ImageView imageView0;
	static ImageView imageView1;
	static ImageView imageView2;
	static ImageView imageView3;
	static ImageView imageView4;
	static ImageView imageView5;
	static ImageView imageView6;
	static ImageView imageView7;
	static ImageView imageView8;
	static ImageView imageView9;
	static ImageView imageView10;
	static ImageView imageView11;
	static ImageView imageView12;
	static ImageView imageView13;
	static ImageView imageView14;
	static ImageView imageView15;
	static ImageView[] imageViews;

	/**
	 * Last page count received by mHandlerAQI.
	 */
	static int count=0;
	/**
	 * Must end with a separator, because writeToSdcard builds the file path as mPath + mFileName.
	 */
	static String mPath = Environment.getExternalStorageDirectory() + "/lidynast/pic/";
	static String mFileName = "share.png";
	static String mQQFileName = "qqshare.png";
	
	/**
	 * For what 0, the bundle carries "isLocate", "count" and "index", and obj carries the title;
	 * other what values only reach super.
	 */
	public static Handler mHandlerAQI= new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					Bundle bundle = msg.getData();
					// getBoolean returns false for a missing key, so a message without "isLocate"
					// hides the location icon.
					Boolean isLocate = bundle.getBoolean("isLocate");
					count = bundle.getInt("count");
					int index = bundle.getInt("index");
					initView(count, index);
					String title = (String) msg.obj;
					// An empty or null title keeps the previous title text.
					if (!StringTool.isEmpty(title)) {
						tvTitle.setText(title);
					}
					if (!isLocate) {
						ivIslocate.setVisibility(View.GONE);
					} else {
						ivIslocate.setVisibility(View.VISIBLE);
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	LinearLayout QQShareLayout;
	LinearLayout QQShareView;
	TextView QQShareAQITypel;
	TextView QQShareAQIValue;
	/**
	 * Filled by preShareText and later read by preQQSharePic, so the QQ image shows the city whose
	 * share text was built last.
	 */
	CityDataBean mCityDataBean;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		initImageView();
		
		DisplayMetrics metric = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Screen density and pixel size are kept as statics on BaseApplication for the rest of the
		// app.
		BaseApplication.density = metric.density; 
		BaseApplication.DisplayWidth = metric.widthPixels;  
		BaseApplication.DisplayHeight = metric.heightPixels;  
		 
		// set the Above View
		if (savedInstanceState != null){
			mContent = this.getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		if (mContent == null){
			mContent = new AQIDetailFragment(mHandlerAQI);
		}
		
		// set the Above View
		setContentView(R.layout.content_frame_layout);
		// setContentView must run first so that R.id.content_container exists when the transaction
		// is committed.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_container, mContent).commit();
		
		// set the Behind View
		setBehindContentView(R.layout.sliding_menu_frame);
		content_container=(FrameLayout) findViewById(R.id.content_container);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new NavMenuFragment()).commit();
		
		// customize the SlidingMenu
		getSlidingMenu().setMode(SlidingMenu.LEFT);// 设置是左滑还是右滑，还是左右都滑
		// With TOUCHMODE_NONE, swiping over the content does not open the menu; it opens only when
		// code calls it.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE); // 设置slding的触摸模式
		
		setListener();
		
		// The update check waits three seconds after start; an interrupt during the sleep skips
		// the check entirely.
		new Thread(){  
            public void run(){  
                try {
                    sleep(3000);
                    updateAPP();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }.start();  
		
	}
	
	
	/**
	 * 蒲公英升级
	 */
	private void updateAPP(){
		// The callback parses the result JSON, and only a code of "0" fills the version, note and
		// URL and copies them into BaseApplication for the about page. If the code differs or
		// parsing throws, the dialog still appears with empty strings.
		PgyUpdateManager.register(NavActivity.this, "com.zenvobex.epma.product.zj.aqi.provider", new UpdateManagerListener() {
			@Override
			public void onUpdateAvailable(final String result) {
				String msg = "";
				String versionName = "";
				String url = "";
				try {
					JSONObject jsonData = new JSONObject(result);
					String code= jsonData.getString("code");
					if("0".equals(code)){
						JSONObject jsonObject = jsonData.getJSONObject("data");
						msg = jsonObject.getString("releaseNote");
						versionName = jsonObject.getString("versionName");
						url =  jsonObject.getString("downloadURL");
						// 关于页面用
						BaseApplication.newVersionName = versionName;
						BaseApplication.noteInfo = msg;
						BaseApplication.appUrl = url;
						BaseApplication.appName = Constants.APP_NAME;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// A final copy is needed because the anonymous click listener can only capture
				// final locals.
				final String finalurl = url;
				
				new AlertDialog.Builder(mContext) .setTitle("新版本：V" + versionName)  
				    .setMessage(msg)  
				    .setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {  
				        public void onClick(DialogInterface dialog, int which) {  
				            dialog.dismiss();  
				        }  
				    })  
				    .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
				        public void onClick(DialogInterface dialog, int which) {  
				            // The positive button passes the parsed download URL to
				            // startDownloadTask; the negative button only closes the dialog.
				            startDownloadTask(NavActivity.this, finalurl);  
				        }  
				    }).show();  
			}
				
			@Override
			public void onNoUpdateAvailable() {  
				  
			}
				
			});
	}
	
	/**
	 * Each view is built with this activity's context, and the static fields then point at these
	 * views until the next onCreate.
	 */
	private void initImageView(){
		imageView0 = new ImageView(mContext);
		imageView1 = new ImageView(mContext);
		imageView2 = new ImageView(mContext);
		imageView3 = new ImageView(mContext);
		imageView4 = new ImageView(mContext);
		imageView5 = new ImageView(mContext);
		imageView6 = new ImageView(mContext);
		imageView7 = new ImageView(mContext);
		imageView8 = new ImageView(mContext);
		imageView9 = new ImageView(mContext);
		imageView10 = new ImageView(mContext);
		imageView11 = new ImageView(mContext);
		imageView12 = new ImageView(mContext);
		imageView13 = new ImageView(mContext);
		imageView14 = new ImageView(mContext);
		imageView15 = new ImageView(mContext);
		
		imageViews=new ImageView[] { 
				imageView0,imageView1,imageView2,imageView3,
				imageView4,imageView5,imageView6,imageView7,
				imageView8,imageView9,imageView10,imageView11,
				imageView12,imageView13,imageView14,imageView15 };
	}
	
	/**
	 * Rebuilds the dots from scratch each time. For example, count 3 and index 1 add three dots
	 * with the second one focused. Count 1 still adds one dot but hides the group. Count 0 leaves
	 * the group empty and visible, which also disables the share button.
	 */
	private static void initView(int count, int index) {
		
		viewgroup.removeAllViews();
		if(1 == count){
			viewgroup.setVisibility(View.GONE);
		}else{
			viewgroup.setVisibility(View.VISIBLE);
		}
 
		for (int i = 0; i < count; i++) {
			// Each dot is 10 by 7 dp, with 20 px of horizontal padding on each side.
			imageViews[i].setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px(10), DensityUtil.dip2px(7)));
			imageViews[i].setPadding(20, 0, 20, 0);
			if (i == index) {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.page_indicator);
			}

			viewgroup.addView(imageViews[i]);
		}
	}
	
	private void setListener(){
		btnShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// No dots means no pages are loaded yet, so sharing is skipped; rapid repeat taps
				// are ignored as well.
				if(viewgroup.getChildCount() == 0 || CommonTool.isFastDoubleClick()){
					return ;
				}
				
				ComDialogTools.showWaittingDialog(mContext);
				
				// The counter is read before it is incremented, so only the first share renders a
				// new image. Later shares reuse the share.png already on disk.
				getSharePic(AQIDetailFragment.shareCount);
				
				AQIDetailFragment.shareCount++;
			}
		});
	}

	/**
	 * 切换主界面内容
	 * 
	 * @param fragment
	 */
	public void switchContent(Fragment fragment) {
		if(fragment instanceof AQIDetailFragment){
			setLayoutVisiblity(0);
			btnShare.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.VISIBLE);
		}
		this.getSlidingMenu().showContent();
	}

	protected void getSharePic(int shareCount) {
		if(shareCount == 0){
			new Thread() {

				@Override
				public void run() {
					try {
						
						// Walks from the pager child at currIndex down through FrameLayout,
						// LinearLayout and XScrollView to the scroll content. The whole scrolled
						// content is drawn, not only the part on screen.
						LinearLayout mLinearLayout = (LinearLayout) ((XScrollView)((LinearLayout) 
								((FrameLayout) AQIDetailFragment.mPager.getChildAt(((AQIDetailFragment) mContent).currIndex)).getChildAt(0))
						.getChildAt(0)).getChildAt(0);
						
						//获得标题栏图片
						Bitmap bitmapTop = drawBitmap(view.getWidth(), view.getHeight(), 0, view);
						
						// Sized to the content's full measured width and height, so long pages
						// give tall images.
						Bitmap contentBitmap = convertViewToBitmap(mLinearLayout, mLinearLayout.getWidth(), mLinearLayout.getHeight());
						Bitmap finalBitmap = compileBitmap(bitmapTop, contentBitmap);
						writeBitmap(finalBitmap, mFileName);
						// The two source bitmaps are recycled once finalBitmap holds their pixels.
						bitmapTop.recycle();
						contentBitmap.recycle();
						// The share panel must be opened on the thread of mHandler, not on this
						// worker thread, so a message is posted.
						Message msg = mHandler.obtainMessage();
						msg.what = 0;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					} finally{
						// Runs whether or not rendering succeeded, so the waiting dialog never
						// stays open after a failure.
						ComDialogTools.closeWaittingDialog();
					}
					super.run();
				}
			}.start();
		}else{
			// Later shares skip rendering and go straight to the panel with the saved file.
			Message msg = mHandler.obtainMessage();
			msg.what = 0;
			mHandler.sendMessage(msg);
		}
	}
	
	/**
	 * 绘画成bitmap
	 * 
	 * @param offset
	 * @return
	 */
	private Bitmap drawBitmap(int width,int height,int offset,View view) {
		// Draws the view shifted up by offset. With offset 0 the view is copied as it is; with
		// offset 20 the top 20 px are cut off and the bottom 20 px stay empty.
		Bitmap bmpall = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmpall);
		Bitmap bmp = convertViewToBitmap(view, width, view.getHeight());
		canvas.drawBitmap(bmp, 0, -offset, null);
		return bmpall;
	}
	
	/**
	 * 把view转化成bitmap
	 * 
	 * @param view
	 * @return
	 */
	public Bitmap convertViewToBitmap(View view, int width, int height) {
		// RGB_565 has no alpha channel, so transparent parts of the view lose their transparency.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}
	
	/**
	 * 将两个bitmap合成一个bitmap，上下结构
	 * @param bmpTop
	 * @param bmpDown
	 * @return
	 */
	private Bitmap compileBitmap(Bitmap bmpTop, Bitmap bmpDown) {
		
		int width, height;
		
		// Stacks the two bitmaps vertically at the lower bitmap's width. For example, a 720x100
		// top and a 700x1500 bottom give a 700x1600 result. The top is drawn at x = -10, so its 20
		// extra pixels are cropped evenly from both sides.
		height = bmpTop.getHeight() + bmpDown.getHeight();
		width = bmpDown.getWidth();
		Bitmap bmpall = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmpall);
		canvas.drawBitmap(bmpTop, -(bmpTop.getWidth() - bmpDown.getWidth())/2, 0, null);
		canvas.drawBitmap(bmpDown, 0, bmpTop.getHeight(), null);
		return bmpall;
	}

	
	/**
	 * Reads the city list from "CityInfoList.ser", picks the entry at currIndex, and loads
	 * "<cityId>CityDataBean.ser". The result reads as: city, AQI value and type, temperature
	 * range, weather, today's date, and a download link.
	 */
	private String preShareText(){
		StringBuffer shareText = new StringBuffer();
		try {
			ArrayList<CityInfoDto> cityInfoDtos = Serial.readCityInfoList(
					mContext, "CityInfoList.ser");
			
			mCityDataBean = Serial.readCityDataBean(mContext,
					cityInfoDtos.get(((AQIDetailFragment)mContent).currIndex).getCityId() 
					+ "CityDataBean.ser");
			
			shareText = new StringBuffer();
			shareText.append(mCityDataBean.getCityInfoDto().getCityName());
			shareText.append("，AQI指数：");
			shareText.append(mCityDataBean.getAqiCurrentDto().getAqiValue());
			shareText.append("，");
			shareText.append(mCityDataBean.getAqiCurrentDto().getAqiType());
			shareText.append("；气温");
			// Uses the second forecast entry; a list with fewer than two entries throws, and the
			// exception is caught below.
			shareText.append(mCityDataBean.getWeatherForcasts().get(1).getLowerTemp());
			shareText.append("~");
			shareText.append(mCityDataBean.getWeatherForcasts().get(1).getHighTemp());
			shareText.append("℃");
			shareText.append("，");
			shareText.append(mCityDataBean.getWeatherCurrentDto().getWeather());
			shareText.append("；");
			shareText.append(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date()));
			shareText.append("发布。");
			
			shareText.append("下载地址：");
			shareText.append(IPPort.BASE_SERVER);
			shareText.append("/aqps/activity/load/html5/download.do");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure before shareText is started anew this returns an empty string. A later
		// failure returns the text built up to that point.
		return shareText.toString();
	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect. Returns whether writeToSdcard
	 * succeeded.
	 */
	public static boolean writeBitmap(Bitmap bitmap, String mFileName) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

		byte[] imageBytes = bytes.toByteArray();
		return writeToSdcard(imageBytes, mPath, mFileName);
	}
	
	/**
	 * 存储到 sdcard
	 */
	public static boolean writeToSdcard(byte[] imageBytes, String mPath, String mFileName) {
		boolean result = false;
		FileOutputStream outStream = null; // 存储文件
		try {
			File filePath = new File(mPath);
			if (!filePath.exists()) {
				filePath.mkdirs();
			}
			File file = new File(mPath + mFileName);
			if (file.exists()) {
				file.delete();
			}
			outStream = new FileOutputStream(file);
			outStream.write(imageBytes);
			outStream.flush();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != outStream) {
					outStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Runs per platform at share time; only QQ swaps in the image from preQQSharePic, and every
	 * other platform keeps share.png.
	 */
	public class specialShareDemo implements ShareContentCustomizeCallback {

		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			if (QQ.NAME.equals(platform.getName())) {
				preQQSharePic();
				paramsToShare.setImagePath(mPath + mQQFileName);
			}
		}

	}

	/**
	 * Created when the activity is built, so it handles messages on that thread and can safely
	 * show the share panel.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				ComDialogTools.closeWaittingDialog();
				OnekeyShare oks = new OnekeyShare();
				oks.setNotification(R.drawable.icon48, Constants.APP_NAME);
				oks.setTitle(Constants.APP_NAME);
				oks.setTitleUrl(IPPort.BASE_SERVER + "/aqps/activity/load/html5/download.do");
				oks.setImagePath(mPath + mFileName);
				// Calling preShareText here also sets mCityDataBean before the QQ callback can
				// read it.
				oks.setText(preShareText());
				oks.setSilent(false);
				oks.setShareContentCustomizeCallback(new specialShareDemo());
				oks.show(mContext);
				break;
			}
		}
	};
	
	/**
	 * true shows the up arrow and false the down arrow.
	 */
	private void setBackgroundOrder(boolean order) {
		if(order){
			btnOrder.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_order_up));
		}else{
			btnOrder.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_order_down));
		}
	}
	
	/**
	 * true selects the left tab tvZheJiang, with a white label and a blue label on tvQuanGuo;
	 * false does the reverse.
	 */
	@SuppressLint("NewApi")
	private void setBackgroundArea(boolean rankArea){
		if(rankArea){
			tvZheJiang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_select));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_unselect));
			tvZheJiang.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
		}else{
			tvZheJiang.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_left_unselect));
			tvQuanGuo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_right_select));
			tvZheJiang.setTextColor(mContext.getResources().getColor(R.color.tv_option_blue));
			tvQuanGuo.setTextColor(mContext.getResources().getColor(R.color.com_white_color));
		}
	}
	
	/**
	 * Flag 0 shows the normal bar, flag 1 the rank bar; any other value changes nothing.
	 */
	private void setLayoutVisiblity(int flag){
		switch(flag){
		    case 0:
		    	layout_normal.setVisibility(View.VISIBLE);
				layout_rank.setVisibility(View.GONE);
		    	break;
		    case 1:
		    	layout_normal.setVisibility(View.GONE);
				layout_rank.setVisibility(View.VISIBLE);
		    	break;
		}
	}
	
	/**
	 * Starts with the normal bar showing; the right button opens CityManager.
	 */
	private void initActionBar(){
		setLayoutVisiblity(0);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, CityManager.class));
			}
		});
	}
	
	/**
	 * Looks up the share views in the current layout and fills type, value and background only
	 * when the cached AQI data has them. The bitmap uses the layout params' width and height, so
	 * that layout needs fixed positive sizes.
	 */
	public void preQQSharePic(){
		LayoutInflater.from(NavActivity.this);
		QQShareLayout = (LinearLayout) findViewById(R.id.aqidetail_share);
		QQShareAQITypel = (TextView) findViewById(R.id.tv_aqitype_share);
		QQShareAQIValue = (TextView) findViewById(R.id.tv_aqivalue_share);
		

		if(mCityDataBean != null && mCityDataBean.getAqiCurrentDto() != null){
			if(!StringTool.isEmpty(mCityDataBean.getAqiCurrentDto().getAqiType())){
				QQShareAQITypel.setText(mCityDataBean.getAqiCurrentDto().getAqiType());
			}
			if(!StringTool.isEmpty(mCityDataBean.getAqiCurrentDto().getAqiValue())){
				QQShareAQIValue.setText(mCityDataBean.getAqiCurrentDto().getAqiValue());
			}
			if(!StringTool.isEmpty(mCityDataBean.getAqiCurrentDto().getAqiType())){
				QQShareLayout.setBackgroundResource(getAQIBackground(mCityDataBean.getAqiCurrentDto().getAqiType()));
			}
		}
		
		writeBitmap(convertViewToBitmap(QQShareLayout, QQShareLayout.getLayoutParams().width, QQShareLayout.getLayoutParams().height), mQQFileName);
	}
	
	/**
	 * Maps each of the six AQI grade labels to quality_color_1 through quality_color_6. Any other
	 * label, including null, falls back to quality_color_1.
	 */
	private int getAQIBackground(String type){
		int aqiBackground = R.color.quality_color_1;
		if("优".equals(type)){
			aqiBackground = R.color.quality_color_1;
		}else if("良".equals(type)){
			aqiBackground = R.color.quality_color_2;
		}else if("轻度污染".equals(type)){
			aqiBackground = R.color.quality_color_3;
		}else if("中度污染".equals(type)){
			aqiBackground = R.color.quality_color_4;
		}else if("重度污染".equals(type)){
			aqiBackground = R.color.quality_color_5;
		}else if("严重污染".equals(type)){
			aqiBackground = R.color.quality_color_6;
		}
		return aqiBackground;
	}
	
}
