/*
 * Second step of following a city: it lists the counties under the city picked in
 * CityCountySelected. onCreate reads the intent extras, loads the followed list from one of two
 * serialized files chosen by isFresh, and then requests the child cities. The response puts the
 * parent city first, taken from CityCountySelected's static list, followed by its children.
 * Tapping a row checks for duplicates and the size limit and then adds the city. In fresh mode
 * that only saves the fresh file. Otherwise the AQI pager and NavActivity are updated through
 * their static handlers, and the list and the per-city bean are saved.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.CityCountyAddAdapter;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CityCountyAdd extends BaseActivity {

	/**
	 * Index of the chosen city in CityCountySelected.zheiangCityInfoDtos. It defaults to 0 when
	 * the extra is missing.
	 */
	private int position;
	private String cityName, cityId;
	private CityCountyAddAdapter mCityCountyAddAdapter;
	private ListView mListView;
	private Context mContext = this;
	/**
	 * cityInfoDtos holds the followed cities read from file and stays null if reading fails.
	 * nextCityInfoDtos holds the rows shown and is null until the response arrives.
	 */
	ArrayList<CityInfoDto> cityInfoDtos, nextCityInfoDtos;
	boolean isFromSetting, isFresh;
	private String mCityId;
	private CityDataBean cityDataBean;

	ArrayListHttpResponseHandler<CityInfoDto> aqiNextChildCityInfosHandler = new ArrayListHttpResponseHandler<CityInfoDto>(
			CityInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<List<CityInfoDto>> result) {
			// A code of 1 is treated as success. Rows are rebuilt with the parent at index 0, so
			// row 0 adds the parent city itself and row n adds child n-1. The adapter also
			// receives the followed list.
			try {
				if (result.getCode() == 1) {
					ArrayList<CityInfoDto> tempList = (ArrayList<CityInfoDto>) result.getData();
					if (tempList == null) {
						// Returning inside try still runs finally, so the waiting dialog is closed
						// even when the data is null.
						return;
					}
					nextCityInfoDtos = new ArrayList<CityInfoDto>();
					// This relies on the static list in CityCountySelected still having the same
					// order as when the row was tapped.
					CityInfoDto parentCityInfoDto = CityCountySelected.zheiangCityInfoDtos.get(position);
					nextCityInfoDtos.add(parentCityInfoDto);
					nextCityInfoDtos.addAll(tempList);
					mCityCountyAddAdapter = new CityCountyAddAdapter(mContext, nextCityInfoDtos, cityInfoDtos);
					mListView.setAdapter(mCityCountyAddAdapter);
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ComDialogTools.closeWaittingDialog();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
		isFresh = getIntent().getBooleanExtra("isFresh", false);
		position = getIntent().getIntExtra("position", 0);
		cityName = getIntent().getStringExtra("cityName");
		cityId = getIntent().getStringExtra("cityId");
		// setContentView must come before initView and initBar, because it creates the action bar
		// fields that initBar styles.
		setContentView(R.layout.city_county_add);
		initView();
		preParam();
		initBar();
	}

	/**
	 * 初始化Actionbar
	 */
	private void initBar() {
		tvTitle.setText(cityName);
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If either flag is set, CityCountySelected is restarted with both flags.
				// Otherwise it opens with no extras, so both flags default to false there.
				if (isFromSetting || isFresh) {
					Intent intent = new Intent(mContext, CityCountySelected.class);
					intent.putExtra("isFromSetting", isFromSetting);
					intent.putExtra("isFresh", isFresh);
					mContext.startActivity(intent);
					finish();
				} else {
					gotoActivityAndFinsh(mContext, CityCountySelected.class);
				}
			}
		});

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_city_county_add);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Duplicates are found by cityId against the followed list. The size limit is
				// checked again inside addCityToList for some paths.
				if (isSelectCity(nextCityInfoDtos.get(position).getCityId())) {
					Toast.makeText(mContext, "该城市已关注！ ", Toast.LENGTH_SHORT).show();
				} else {
					if (cityInfoDtos == null) {
						cityInfoDtos = new ArrayList<CityInfoDto>();
					}
					if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
						Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
					} else {
						addCityToList(nextCityInfoDtos.get(position));
					}
				}
			}
		});

	}

	/**
	 * Scans the followed list in order and compares ids. A null list counts as following nothing.
	 */
	private boolean isSelectCity(String cityId) {
		if (cityInfoDtos != null) {
			for (CityInfoDto cityInfoDto : cityInfoDtos) {
				if (cityId.equals(cityInfoDto.getCityId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 添加城市到列表
	 */
	private void addCityToList(CityInfoDto cityInfoDto) {
		// A located city is kept at index 0. If the first entry is already located, its id, name
		// and coordinates are overwritten in place; otherwise the new city is inserted in front.
		// For example, [A, B] plus a located L gives [L, A, B]. Other cities are appended at the
		// end. Fresh mode appends any city and skips the pager.
		if (cityInfoDtos != null) {
			if (isFresh) {
				cityInfoDtos.add(cityInfoDto);
				Serial.saveCityInfoList(mContext, "CityInfoListFresh.ser", cityInfoDtos);
				finish();
				return;
			}
			if (cityInfoDto.isLocate()) {
				if (cityInfoDtos.size() == 0) {
					cityInfoDtos.add(cityInfoDto);
					setAQIDetailPager(cityInfoDtos.size());
					finish();
				} else {
					CityInfoDto city = cityInfoDtos.get(0);
					if (city.isLocate()) {
						city.setCityId(cityInfoDto.getCityId());
						city.setCityName(cityInfoDto.getCityName());
						city.setLongitude(cityInfoDto.getLongitude());
						city.setLatitude(cityInfoDto.getLatitude());
						// In this branch and the insert branch, the pager is not updated and the
						// screen is not finished. The list is still saved below.
						cityInfoDtos.set(0, city);
					} else {
						if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
							Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
							return;
						}
						// The copy lets the list be rebuilt with the new city at the front and the
						// old entries, in order, behind it.
						ArrayList<CityInfoDto> temp = new ArrayList<CityInfoDto>();
						temp.addAll(cityInfoDtos);
						cityInfoDtos.clear();
						cityInfoDtos.add(cityInfoDto);
						cityInfoDtos.addAll(temp);
					}
				}

			} else {
				if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
					Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
					return;
				}
				cityInfoDtos.add(cityInfoDto);
				// Passing the size makes the pager target the new last index. For example, size 3
				// selects index 2.
				setAQIDetailPager(cityInfoDtos.size());
				finish();
			}

		} else {
			// With no stored list, a new one holding only this city is made. In fresh mode only
			// the fresh file is written.
			cityInfoDtos = new ArrayList<CityInfoDto>();
			cityInfoDtos.add(cityInfoDto);
			if (isFresh) {
				Serial.saveCityInfoList(mContext, "CityInfoListFresh.ser", cityInfoDtos);
				finish();
				return;
			}
			setAQIDetailPager(cityInfoDtos.size());
			finish();
		}
		// The list is reached here only for the non-fresh paths. The per-city bean is saved in
		// finally, so it is written, with the city set, even when reading it fails.
		Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);
		CityDataBean cityDataBean = new CityDataBean();
		try {
			cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
			cityDataBean.setCityInfoDto(cityInfoDto);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			cityDataBean.setCityInfoDto(cityInfoDto);
		} catch (Exception e) {
			e.printStackTrace();
			cityDataBean.setCityInfoDto(cityInfoDto);
		} finally {
			Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
		}
	}

	/**
	 * Takes a 1-based count and uses index position-1. It appends a fragment for that city to
	 * AQIDetailFragment's static list, then sends what=0 messages to the fragment handler and the
	 * NavActivity handler. dispatchMessage runs handleMessage at once on this thread rather than
	 * queueing the message. Those static fields must already be set.
	 */
	private void setAQIDetailPager(int position) {
		int i = position - 1;
		if (i < cityInfoDtos.size()) {
			CityInfoDto cityInfoDto = cityInfoDtos.get(i);
			AQIDetailForListViewFragment fragment = new AQIDetailForListViewFragment(cityInfoDto, false);
			AQIDetailFragment.fragmentList.add(fragment);
			AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();
			android.os.Message msg = AQIDetailFragment.mHandlerAQIDetailFragment.obtainMessage();
			msg.what = 0;
			msg.obj = i;
			AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);

			msg = NavActivity.mHandlerAQI.obtainMessage();
			msg.what = 0;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isLocate", cityInfoDto.isLocate());
			bundle.putInt("count", cityInfoDtos.size());
			bundle.putInt("index", i);
			msg.setData(bundle);
			msg.obj = cityInfoDto.getCityName();
			NavActivity.mHandlerAQI.dispatchMessage(msg);
		}
	}

	private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
		// On a missing file, a new bean with the city set is saved and returned. On other errors,
		// an empty bean is returned. The stored date does not change which bean is returned.
		CityDataBean cityDataBean = new CityDataBean();
		try {
			cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
			if (cityDataBean.getAqiCurrentDto() != null) {
				long date = cityDataBean.getDate();
				if (Util.judgeTime(date)) {
					return cityDataBean;
				} else {
					return cityDataBean;
				}
			} else
				return cityDataBean;
		} catch (FileNotFoundException e) {
			cityDataBean.setCityInfoDto(cityInfoDto);
			Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
			if (cityDataBean.getAqiCurrentDto() != null) {
				long date = cityDataBean.getDate();
				if (Util.judgeTime(date)) {
					return cityDataBean;
				} else {
					return cityDataBean;
				}
			} else
				return cityDataBean;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cityDataBean;
	}

	private void preParam() {
		// If reading fails, cityInfoDtos stays null. The finally block sends the child-city
		// request in every case.
		try {
			if (isFresh) {
				cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoListFresh.ser");
			} else {
				cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			requestDataNextChildCity();
		}
	}

	/**
	 * 获取其下级城市列表
	 */
	private void requestDataNextChildCity() {
		// cityId from the extras is the parent whose children are fetched, and the reply goes to
		// aqiNextChildCityInfosHandler.
		fpiAsyncHttpClientService.aqiGetNextChildCityInfos(cityId, aqiNextChildCityInfosHandler);
	}

	@Override
	public void onBackPressed() {
		// Mirrors the left button. super.onBackPressed then runs as well.
		if (isFromSetting || isFresh) {
			Intent intent = new Intent(mContext, CityCountySelected.class);
			intent.putExtra("isFromSetting", isFromSetting);
			intent.putExtra("isFresh", isFresh);
			mContext.startActivity(intent);
			finish();
		} else {
			gotoActivityAndFinsh(mContext, CityCountySelected.class);
		}
		super.onBackPressed();
	}
}
