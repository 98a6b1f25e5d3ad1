/*
 * Manages a second saved city list, stored in CityInfoListFresh.ser, with the same swipe-to-delete
 * list as CityManager but without moving the main pager or notifying the widget. preParam loads
 * the list and one cached bean per city; when the list is null or cannot be read it opens
 * CityCountySelected with isFresh set and finishes. A swipe-dismiss removes the same positions
 * from both lists and rewrites the file, while the add controls and row taps close the screen.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.view.widget.BaseSwipeListViewListener;
import com.zenvobex.epma.product.common.view.widget.SwipeListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.CityManagerSwipeListViewAdapter;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * City List manager activity.
 */
public class CityManagerFresh extends BaseActivity {
	private Context mContext = this;
	private SwipeListView swipeListView;
	private TextView cityAdd;
	private ImageView ivCityAdd;
	private View view_divider1, view_divider2;
	private ArrayList<CityDataBean> cityDataBeans = new ArrayList<CityDataBean>();
	private CityManagerSwipeListViewAdapter mCityManagerSwipeListViewAdapter;
	/**
	 * Kept in the same index order as cityDataBeans; it stays null when loading fails.
	 */
	private ArrayList<CityInfoDto> cityInfoDtos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_manager);
		// preParam fills the lists before initView hands them to the adapter.
		preParam();
		initBar();
		initView();
		setListener();
		swipeListReload();
	}

	/**
	 * bar
	 */
	private void initBar() {
		tvTitle.setText("清新空气城市管理");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bar button only closes this screen; nothing on the main screen is changed.
				finish();
			}
		});
	}

	/**
	 * 设置悬浮listview参数
	 */
	private void swipeListReload() {
		// 设置Item展开样子单一行，没有更多（只显示删除按钮）
		swipeListView.setSwipeMode(3);
		// 设置向左滑动的动作
		swipeListView.setSwipeActionLeft(0);
		// 距离item右边框的距离
		swipeListView.setOffsetLeft(DensityUtil.dip2px(265));
		swipeListView.setSwipeOpenOnLongPress(true);
	}

	private void preParam() {
		try {
			cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoListFresh.ser");
			// 读取ser成功，遍历城市列表。
			if (cityInfoDtos != null) {
				for (CityInfoDto cityInfoDto : cityInfoDtos) {
					CityDataBean cityDataBean = getCityDataBeanByCity(cityInfoDto);
					cityDataBeans.add(cityDataBean);
				}
			} else {
				// 没有城市列表，启动添加
				Intent intent = new Intent(mContext, CityCountySelected.class);
				intent.putExtra("isFresh", true);
				mContext.startActivity(intent);
				// finish() only marks the activity to close, so onCreate still runs initView and
				// the rest with an empty bean list and a null cityInfoDtos, which initView's null
				// check allows.
				finish();
			}
		} catch (FileNotFoundException e) {
			// A missing file and any other read error lead to the same selection screen as a null
			// list.
			Intent intent = new Intent(mContext, CityCountySelected.class);
			intent.putExtra("isFresh", true);
			mContext.startActivity(intent);
			finish();
		} catch (Exception e) {
			Intent intent = new Intent(mContext, CityCountySelected.class);
			intent.putExtra("isFresh", true);
			mContext.startActivity(intent);
			finish();
		}

		// The first-run flag is shared with CityManager, so showing the guide on either screen
		// stops it on the other; it needs at least two saved cities.
		if (BaseApplication.isFirst == true && cityInfoDtos != null && cityInfoDtos.size() > 1) {
			BaseApplication.getApplication().getCurrentConfig().setBoolean("isfirst", Boolean.valueOf(false));
			BaseApplication.isFirst = false;
			gotoActivity(new Intent(mContext, Guide_CityManager.class));
		}
	}

	private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
		// Reads the per-city cache files CityManager also uses; a missing file is created from the
		// city info, and any other error falls back to a bean holding only that info.
		CityDataBean cityDataBean = new CityDataBean();
		try {
			cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");

		} catch (FileNotFoundException e) {
			cityDataBean.setCityInfoDto(cityInfoDto);
			Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
		} catch (Exception e) {
			e.printStackTrace();
			cityDataBean.setCityInfoDto(cityInfoDto);
		}
		return cityDataBean;
	}

	private void initView() {
		cityAdd = (TextView) findViewById(R.id.tv_cityadd_city_manager);
		ivCityAdd = (ImageView) findViewById(R.id.iv_city_add_city_manager);
		swipeListView = (SwipeListView) findViewById(R.id.swipelist_city_manager);
		view_divider1 = findViewById(R.id.divider1_city_manager);
		view_divider2 = findViewById(R.id.divider2_city_manager);
		// 初始化适配器
		mCityManagerSwipeListViewAdapter = new CityManagerSwipeListViewAdapter(mContext, swipeListView, cityDataBeans, true);
		swipeListView.setAdapter(mCityManagerSwipeListViewAdapter);
		if (cityInfoDtos != null) {
			if (cityInfoDtos.size() == 0) {
				view_divider1.setVisibility(View.GONE);
				view_divider2.setVisibility(View.GONE);
			} else {
				view_divider1.setVisibility(View.VISIBLE);
				view_divider2.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * sliding listview Listener
	 */
	private void setListener() {
		swipeListView.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onOpened(int position, boolean toRight) {
			}

			@Override
			public void onClosed(int position, boolean fromRight) {
			}

			@Override
			public void onListChanged() {
			}

			@Override
			public void onMove(int position, float x) {
			}

			@Override
			public void onStartOpen(int position, int action, boolean right) {
			}

			@Override
			public void onStartClose(int position, boolean right) {
			}

			@Override
			public void onClickFrontView(int position) {
				// A row tap only closes the screen; no city page is chosen.
				finish();
			}

			@Override
			public void onClickBackView(int position) {
				Log.d("swipe", String.format("onClickBackView %d", position));
				swipeListView.closeAnimate(position);
			}

			@Override
			public void onDismiss(int[] reverseSortedPositions) {
				/** 根据item位置删除cityDataBeans和cityInfoDtos集合 */
				for (int position : reverseSortedPositions) {
					cityDataBeans.remove(position);
					cityInfoDtos.remove(position);
					if (cityInfoDtos != null) {
						if (cityInfoDtos.size() == 0) {
							view_divider1.setVisibility(View.GONE);
							view_divider2.setVisibility(View.GONE);
						} else {
							view_divider1.setVisibility(View.VISIBLE);
							view_divider2.setVisibility(View.VISIBLE);
						}
					}
				}
				// The adapter is refreshed once, after every position has been removed.
				mCityManagerSwipeListViewAdapter.notifyDataSetChanged();
				/** 写到缓存 */
				for (int position : reverseSortedPositions) {
					// The full list is saved once per removed position; each write holds the list
					// after all removals.
					updateCityInfoList();
				}
			}

		});

		cityAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both add controls open the same selection screen with isFresh set and close this
				// one, so the list is read from the file again the next time this screen opens.
				Intent intent = new Intent(mContext, CityCountySelected.class);
				intent.putExtra("isFresh", true);
				mContext.startActivity(intent);
				finish();
			}
		});

		ivCityAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CityCountySelected.class);
				intent.putExtra("isFresh", true);
				mContext.startActivity(intent);
				finish();
			}
		});
	}

	private void updateCityInfoList() {
		// Writes only the fresh list file; the main city list and its pages are left untouched.
		Serial.saveCityInfoList(mContext, "CityInfoListFresh.ser", cityInfoDtos);
	}
}
