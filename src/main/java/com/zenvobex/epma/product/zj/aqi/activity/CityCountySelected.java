/*
 * First step of the city picker. Tapping a row opens CityCountyAdd with that row's position, name
 * and id, then closes this screen. The list lives in the public static zheiangCityInfoDtos, which
 * CityCountyAdd indexes by that position, so the list must not change in between. A fetched list
 * is cached to ZhejiangCityInfoList.ser. Back leads to CityAdd, except in fresh mode, where the
 * screen only closes.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.CityCountyAddAdapter;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the top-level Zhejiang city list, loaded from a cached file and fetched when that file is
 * missing, empty or unreadable.
 */
public class CityCountySelected extends BaseActivity {

	private CityCountyAddAdapter mCityCountyAddAdapter;
	private ListView mListView;
	private Context mContext = this;
	/**
	 * Shared with CityCountyAdd. It is replaced on each fetch and may be trimmed in preParam.
	 */
	public static ArrayList<CityInfoDto> zheiangCityInfoDtos;
	boolean isFromSetting, isFresh;

	ArrayListHttpResponseHandler<CityInfoDto> aqiGetNextChildCityInfosHanlder = new ArrayListHttpResponseHandler<CityInfoDto>(
			CityInfoDto.class) {

		@Override
		protected void OnResult(TaskResult<List<CityInfoDto>> result) {
			try {
				// On success the data is copied into a new static list, shown and cached. The
				// dialog is closed in finally, even on the early return for null data.
				if (result.getCode() == 1) {
					ArrayList<CityInfoDto> tempList = (ArrayList<CityInfoDto>) result.getData();
					if (tempList == null) {
						return;
					}
					zheiangCityInfoDtos = new ArrayList<CityInfoDto>();
					zheiangCityInfoDtos.addAll(tempList);
					mCityCountyAddAdapter = new CityCountyAddAdapter(mContext, zheiangCityInfoDtos);
					mListView.setAdapter(mCityCountyAddAdapter);
					Serial.saveCityInfoList(mContext, "ZhejiangCityInfoList.ser", zheiangCityInfoDtos);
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
		// Uses the same layout as CityCountyAdd, so both screens find the list by the same id.
		setContentView(R.layout.city_county_add);
		initView();
		preParam();
		initBar();
	}

	private void preParam() {
		// The flags are only stored here and passed on unchanged to CityCountyAdd and CityAdd.
		isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
		isFresh = getIntent().getBooleanExtra("isFresh", false);
		try {
			zheiangCityInfoDtos = Serial.readCityInfoList(mContext, "ZhejiangCityInfoList.ser");
			// A cached list that starts with a "定位" entry has that entry removed, so row positions
			// match the entries sent to CityCountyAdd. An empty cached list throws here and is
			// fetched again below.
			if ("定位".equals(zheiangCityInfoDtos.get(0).getCityName())) {
				// The list is copied and rebuilt from index 1. For example, [定位, A, B] becomes [A,
				// B]. The cached file itself is not rewritten.
				ArrayList<CityInfoDto> templist = new ArrayList<CityInfoDto>();
				for (CityInfoDto mCityInfoDto : zheiangCityInfoDtos) {
					templist.add(mCityInfoDto);
				}
				zheiangCityInfoDtos.clear();
				for (int i = 1; i < templist.size(); i++) {
					zheiangCityInfoDtos.add(templist.get(i));
				}
			}
			mCityCountyAddAdapter = new CityCountyAddAdapter(mContext, zheiangCityInfoDtos);
			mListView.setAdapter(mCityCountyAddAdapter);
		} catch (FileNotFoundException e) {
			// A missing, empty or unreadable cache triggers the network request.
			requestZhejiangCity();
		} catch (Exception e) {
			e.printStackTrace();
			requestZhejiangCity();
		}
	}

	private void requestZhejiangCity() {
		// An empty parent id is sent, and the handler fills the top-level list from the reply.
		fpiAsyncHttpClientService.aqiGetNextChildCityInfos("", aqiGetNextChildCityInfosHanlder);
	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.lv_city_county_add);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The name and id are read from the static list at the tapped row, the same index
				// that CityCountyAdd uses later.
				Intent intent = new Intent(mContext, CityCountyAdd.class);
				intent.putExtra("isFromSetting", isFromSetting);
				intent.putExtra("isFresh", isFresh);
				intent.putExtra("position", position);
				intent.putExtra("cityName", zheiangCityInfoDtos.get(position).getCityName());
				intent.putExtra("cityId", zheiangCityInfoDtos.get(position).getCityId());
				startActivity(intent);
				// Finishing here is fine because CityCountyAdd's back handling starts this screen
				// again.
				finish();
			}
		});
	}

	private void initBar() {
		tvTitle.setText("浙江城市站点");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In setting mode, CityAdd is reopened with the flag. In fresh mode the screen
				// only closes. Otherwise CityAdd opens with no extras.
				if (isFromSetting) {
					Intent intent = new Intent(mContext, CityAdd.class);
					intent.putExtra("isFromSetting", isFromSetting);
					mContext.startActivity(intent);
					finish();
				} else {
					if (isFresh) {
						finish();
					} else {
						gotoActivityAndFinsh(mContext, CityAdd.class);
					}
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		if (isFromSetting) {
			Intent intent = new Intent(mContext, CityAdd.class);
			intent.putExtra("isFromSetting", isFromSetting);
			mContext.startActivity(intent);
			finish();
		} else {
			if (isFresh) {
				finish();
			} else {
				gotoActivityAndFinsh(mContext, CityAdd.class);
			}
		}
		// The same navigation as the left button runs before super.onBackPressed.
		super.onBackPressed();
	}
}
