/*
 * Shows air-quality detail for one monitoring site as a single ViewPager page. onCreate calls
 * preParam, which copies the shared AQIBase's id, name and coordinates into a one-entry
 * CityInfoDto list and sets the title bar. It then calls initViewPager, which builds one detail
 * fragment per entry. The waiting dialog opened in preParam is closed in initViewPager, so the two
 * must run in that order.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.AQIBase;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class MonitorDetail extends BaseActivity {
	private Context mContext = this;
   	 /** 详情页的ViewPager */
	private ViewPager mPager;
	/** ViewPager的滑动容器 放置小白点view */
	private ViewGroup viewGroup; 
	/**
	 * Static, so every instance of this activity shares it; initViewPager clears it before
	 * refilling, so a new screen replaces the previous screen's fragments.
	 */
	public static ArrayList<AQIDetailForListViewFragment> fragmentList = new ArrayList<AQIDetailForListViewFragment>();
	/**
	 * Starts at 0 so the pager opens on the first fragment; onPageSelected keeps it current.
	 */
	private int currIndex = 0; 
	
	private ArrayList<CityInfoDto> cityInfoDtos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aqi_detail_viewpager);
		preParam();
		initViewPager();
	}

	/**
	 * 预加载
	 */
	private void preParam(){
		ComDialogTools.showWaittingDialog(mContext);
		try{
			// BaseApplication.mShareObj must hold an AQIBase. Without it (e.g. the process was
			// restarted on this screen) there is no site to show, so the screen closes.
			AQIBase aqiObj= (AQIBase)BaseApplication.mShareObj;
			CityInfoDto cityInfoDto =new CityInfoDto();
			cityInfoDto.setCityId(aqiObj.getId());
			cityInfoDto.setCityName(aqiObj.getName());
			cityInfoDto.setLatitude(aqiObj.getLatitude());
			cityInfoDto.setLongitude(aqiObj.getLongitude());
			cityInfoDtos = new ArrayList<CityInfoDto>();
			cityInfoDtos.add(cityInfoDto);
			tvTitle.setText(cityInfoDto.getCityName());
			btnLeft.setBackgroundResource(R.drawable.arrow_left);
			btnRight.setVisibility(View.GONE);
			btnShare.setVisibility(View.INVISIBLE);
		}catch(Exception e ){
			e.printStackTrace();
			// Only a failure before the list was built lands here: the empty list lets
			// initViewPager's loop run with no pages instead of hitting null, while finish closes
			// the screen.
			if (cityInfoDtos == null) {
				cityInfoDtos = new ArrayList<CityInfoDto>();
				finish();
			}
		}
		 
	}
	public void initViewPager(){
		mPager = (ViewPager) findViewById(R.id.viewpager_aqi_detail_viewpager);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup_aqi_detail_viewpager);
		fragmentList.clear();
		for(int i=0;i<cityInfoDtos.size();i++){
			CityInfoDto cityInfoDto = cityInfoDtos.get(i);
			AQIDetailForListViewFragment aqiDetailForListFragment =new AQIDetailForListViewFragment(cityInfoDto,true);
			fragmentList.add(aqiDetailForListFragment);
		}
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		//默认第一个fragment
		mPager.setCurrentItem(currIndex);
		//监听切换
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Still reached when the list is empty, so the dialog opened in preParam is always
		// dismissed.
		ComDialogTools.closeWaittingDialog();
	}
	
	 /**
	  * ViewPager页面切换监听类
	  *
	  */
	 public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			
			}

			@Override
			public void onPageSelected(int position) {
				 currIndex = position;
				 if(cityInfoDtos!=null){
					 // The pager holds one fragment per entry of cityInfoDtos, so the selected
					 // position is always a valid index here.
					 CityInfoDto cityinfo = cityInfoDtos.get(currIndex);
					  tvTitle.setText(cityinfo.getCityName());
				 }
			}
	 }
}
