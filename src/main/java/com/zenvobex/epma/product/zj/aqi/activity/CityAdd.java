/*
 * Lets the user pick cities to follow for air-quality display: it shows a three-column grid of
 * popular cities and adds a tapped one to the followed list. At start it reads the followed list
 * and the cached popular list from serialized files, falls back to a built-in popular list, then
 * asks the server for a fresh popular list that rebuilds the grid and is saved. Tapping the first
 * cell starts a background location lookup; its result goes through mHandler and then a server
 * lookup, which adds the located city at the front of the list. addCityToList saves the list and a
 * per-city data bean, then updates the pager fragments and the navigation header through static
 * handlers of other screens.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.Constants;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.Location;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.service.LocationService;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CityAdd extends BaseActivity {
	private Context mContext = CityAdd.this;
	private TableLayout tableLayout;
	private ImageView ivCityAdd;
	private ImageButton btnCheck;
    private boolean isFromSetting;

	/**
	 * Followed cities, read from CityInfoList.ser; null when that file could not be read, which
	 * the back, add and selection checks all treat as no cities yet.
	 */
	ArrayList<CityInfoDto> cityInfoDtos;
	/**
	 * Popular cities shown in the grid; static, so it outlives this activity, and the server
	 * response replaces it whole rather than editing it in place.
	 */
	public static ArrayList<CityInfoDto> hotCityInfoDtos;
	private String cityId;
	private CityDataBean cityDataBean;
	Location location;
	LocationService locationService;

	/**
	 * Cells per table row; generalTable's row count and its three column layouts both depend on
	 * this value.
	 */
	final int ColumnsCount = 3;

	InputMethodManager imm;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_add);
		// preParam must run first because it sets isFromSetting and the lists; preWidget must run
		// before preView because generalTable uses the tableLayout it finds.
		preParam();
		initBar();
		preWidget();
		preView();
	}

	private void initBar() {
		tvTitle.setText("添加城市");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setBackgroundResource(R.drawable.btn_city_add_search);
		btnShare.setVisibility(View.GONE);
		// With isFromSetting the flag is passed on to the next screen before finishing; otherwise
		// the base helper navigates and finishes.
		btnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(isFromSetting){
                    Intent intent = new Intent(mContext, CitySearch.class);
                    intent.putExtra("isFromSetting", isFromSetting);
                    mContext.startActivity(intent);
                    finish();
                }else {
                    gotoActivityAndFinsh(mContext, CitySearch.class);
                }
			}
		});
		// Leaving is refused with a toast while no city is followed, so the manager screen is only
		// reached with at least one city.
		btnLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(isFromSetting){
                    if (cityInfoDtos != null && cityInfoDtos.size() != 0) {
                        Intent intent = new Intent(mContext, CityManager.class);
                        intent.putExtra("isFromSetting",isFromSetting);
                        mContext.startActivity(intent);
                        finish();
				    } else {
                        ComToastTools.ShowMsg(mContext, "亲，添加一个城市吧！", "s");
				    }
                }else{
                    if (cityInfoDtos != null && cityInfoDtos.size() != 0) {
                        gotoActivityAndFinsh(mContext, CityManager.class);
                    } else {
                        ComToastTools.ShowMsg(mContext, "亲，添加一个城市吧！", "s");
                    }
                }

			}
		});
	}

	/**
	 * Mirrors the left button; each early return keeps this activity open when no city is followed
	 * yet.
	 */
	@Override
	public void onBackPressed() {
        if(isFromSetting){
            if (cityInfoDtos != null && cityInfoDtos.size() != 0) {
                Intent intent = new Intent(mContext, CityManager.class);
                intent.putExtra("isFromSetting",isFromSetting);
                mContext.startActivity(intent);
                finish();
            }else {
                ComToastTools.ShowMsg(mContext, "亲，添加一个城市吧！", "s");
                return ;
            }
        }else {
            if (cityInfoDtos == null || cityInfoDtos.size() == 0) {
                ComToastTools.ShowMsg(mContext, "亲，添加一个城市吧！", "s");
                return;
            }
            gotoActivityAndFinsh(mContext, CityManager.class);
        }

		super.onBackPressed();
	}

	
	private void preWidget() {
		btnCheck = (ImageButton) findViewById(R.id.btn_check_city_add);
		btnCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                if(isFromSetting){
                    Intent intent = new Intent(mContext, CityCountySelected.class);
                    intent.putExtra("isFromSetting", isFromSetting);
                    mContext.startActivity(intent);
                    finish();
                }else {
                    gotoActivityAndFinsh(mContext, CityCountySelected.class);
                }

			}
		});
		ivCityAdd = (ImageView) findViewById(R.id.iv_check_city_add);
		ivCityAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                if(isFromSetting){
                    Intent intent = new Intent(mContext, CityCountySelected.class);
                    intent.putExtra("isFromSetting", isFromSetting);
                    mContext.startActivity(intent);
                    finish();
                }else{
                    gotoActivityAndFinsh(mContext, CityCountySelected.class);
                }

			}
		});

		tableLayout = (TableLayout) findViewById(R.id.table_layout_city_add);
		// Stretching all columns makes the three cells of each row share the width.
		tableLayout.setStretchAllColumns(true);
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

	}
    private void preParam() {
        // Defaults to false when the extra is absent.
        isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
        locationService = new LocationService(mContext);
        // Both files are read in one try, so a missing followed-list file jumps straight to the
        // built-in popular list even if HotCityInfoList.ser exists, and cityInfoDtos stays null.
        // Any other read error is only logged: no request is sent and the popular list may stay
        // null, so preView draws nothing.
        try {
            cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
            hotCityInfoDtos = Serial.readCityInfoList(mContext, "HotCityInfoList.ser");
            requestDataHotCity();
        } catch (FileNotFoundException e) {
            loadDefaultHotCity();
            requestDataHotCity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built-in popular list used when no cache could be read. Index 0 is the locate placeholder,
     * the same shape the server response handler builds, so the first grid cell is the location
     * cell in either case; only the placeholder is built without coordinates.
     */
    private void loadDefaultHotCity() {
        hotCityInfoDtos = new ArrayList<CityInfoDto>();
        CityInfoDto cityInfoDto_Location = new CityInfoDto();
        cityInfoDto_Location.setCityName(" 定位 ");
        cityInfoDto_Location.setCityId("123456");
        CityInfoDto cityInfoDtoBeiJing = new CityInfoDto("2c9394f04a2d29c5014a2d2d6a500001","北京市", "39.914889", "116.403874");
        CityInfoDto cityInfoDtoHangZhou = new CityInfoDto("2c9388c9497585360149758716e40002","杭州市", "30.252501", "120.165024");
        CityInfoDto cityInfoDtoTaiZhou = new CityInfoDto("2c9388c9497882970149789de3a80142","台州市", "28.736931", "121.000931");
        CityInfoDto cityInfoDtoNingBo = new CityInfoDto("2c9388c9497a6ada01497a824bc300a5","宁波市", "29.870960", "121.543549");
        CityInfoDto cityInfoDtoWenZhou = new CityInfoDto("2c9388c9497db53001497db723700094","温州市", "27.997150", "120.598961");
        CityInfoDto cityInfoDtoJiaXing = new CityInfoDto("2c9388c9497db53001497db78d3300aa","嘉兴市", "30.757999", "120.749222");
        CityInfoDto cityInfoDtoHuZhou = new CityInfoDto("2c9388c9497db53001497db7effa00ab","湖州市", "30.863501", "120.096222");
        CityInfoDto cityInfoDtoShaoXing = new CityInfoDto("2c9388c9497db53001497db868e800c1","绍兴市", "29.699430", "120.547638");
        CityInfoDto cityInfoDtoJinHua = new CityInfoDto("2c9388c9497db53001497db9552b00d7","金华市", "29.107210", "119.649010");
        CityInfoDto cityInfoDtoQuZhou = new CityInfoDto("2c9388c9497db53001497db9a03400d8","衢州市", "28.9701", "118.8593");
        CityInfoDto cityInfoDtoZhouShan = new CityInfoDto("2c9388c9497db53001497dba9a4800d9","舟山市", "29.9853", "122.2072");
        CityInfoDto cityInfoDtoLiShui = new CityInfoDto("2c9388c9497db53001497dbb0c2200da","丽水市", "28.4676", "119.9229");
        hotCityInfoDtos.add(cityInfoDto_Location);
        hotCityInfoDtos.add(cityInfoDtoBeiJing);
        hotCityInfoDtos.add(cityInfoDtoHangZhou);
        hotCityInfoDtos.add(cityInfoDtoTaiZhou);
        hotCityInfoDtos.add(cityInfoDtoNingBo);
        hotCityInfoDtos.add(cityInfoDtoWenZhou);
        hotCityInfoDtos.add(cityInfoDtoJiaXing);
        hotCityInfoDtos.add(cityInfoDtoHuZhou);
        hotCityInfoDtos.add(cityInfoDtoShaoXing);
        hotCityInfoDtos.add(cityInfoDtoJinHua);
        hotCityInfoDtos.add(cityInfoDtoQuZhou);
        hotCityInfoDtos.add(cityInfoDtoZhouShan);
        hotCityInfoDtos.add(cityInfoDtoLiShui);
    }

    // request hot city list
	private void requestDataHotCity() {
		// Passes "0" and "500" as given; the result arrives in aqiGetHotCityInfosHanlder, and an
		// analytics event is logged for each request.
		fpiAsyncHttpClientService.aqiGetHotCityInfos("0", "500",
				aqiGetHotCityInfosHanlder);
		StatService.onEvent(mContext, "GetHotCityInfos", "eventLabel", 1);
	}

	private void preView() {
        // Skipped when no list was set at start; the grid then appears only once the server
        // answers.
        if(CityAdd.hotCityInfoDtos!=null){
            generalTable();
		}
	}

	private void getLocation() {
		// locationService.getLocation runs off the main thread; its result, possibly null, is
		// posted with what 0 to mHandler, which was created on the main thread, so the UI work
		// happens there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				location = locationService.getLocation();
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.obj = location;
				mHandler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Rebuilds the grid from hotCityInfoDtos, clearing old rows first so a second call from the
	 * server response does not duplicate them. Row count rounds up: 13 entries give 13 / 3 = 4
	 * with remainder 1, so 5 rows, the last holding one cell.
	 */
	private void generalTable() {
		LayoutInflater inflater = LayoutInflater.from(this);
		tableLayout.removeAllViews();
		int rowCount;
		int size = hotCityInfoDtos.size();
		if (size % ColumnsCount == 0)
			rowCount = size / ColumnsCount;
		else
			rowCount = size / ColumnsCount + 1;

		for (int rowId = 0; rowId < rowCount; rowId++) {
			TableRow tableRow = (TableRow) inflater.inflate(
					R.layout.table_row_3_column, null);
			LinearLayout layout_column1 = (LinearLayout) tableRow
					.findViewById(R.id.layout_column_1);
			LinearLayout layout_column2 = (LinearLayout) tableRow
					.findViewById(R.id.layout_column_2);
			LinearLayout layout_column3 = (LinearLayout) tableRow
					.findViewById(R.id.layout_column_3);
			for (int j = 0; j < ColumnsCount; j++) {
				// Stops on a partial last row: with 13 entries, row 4 fills j 0 (index 12) and
				// breaks at j 1 because index 13 equals size.
				if(size==(rowId * ColumnsCount + j)){
					break;
				}
				View view = inflater.inflate(R.layout.city_add_item, null);
				final TextView tv_name = (TextView) view
						.findViewById(R.id.tv_name_city_add);
				ImageView iv_location = (ImageView) view
						.findViewById(R.id.iv_location_city_add);
				ImageView iv_selected = (ImageView) view
						.findViewById(R.id.iv_selected_city_add);
				// Regular cell: ignores fast repeat taps and refuses while the followed list is at
				// Constants.CityAddMaxNum; the city comes from the tag set below, read at click
				// time.
				tv_name.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!CommonTool.isFastDoubleClick()) {
							if (cityInfoDtos != null
									&& cityInfoDtos.size() >= Constants.CityAddMaxNum) {
								Toast.makeText(mContext, "关注的城市不能多于16个！ ",
										Toast.LENGTH_SHORT).show();
							} else {
								addCityToList((CityInfoDto) tv_name.getTag());
							}
						}

					}
				});
				// The first cell is the locate cell: it shows the location icon, shows the
				// selected mark if the first followed city is a located one, and its click
				// listener replaces the regular one.
				if (rowId == 0 && j == 0) {
					iv_location.setVisibility(View.VISIBLE);
                    if (cityInfoDtos != null && cityInfoDtos.size() != 0) {
						CityInfoDto cityInfoDto_fist = cityInfoDtos
								.get(0);
						if (cityInfoDto_fist.isLocate()) {
							iv_selected.setVisibility(View.VISIBLE);
						}
					}

					tv_name.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							if (!CommonTool.isFastDoubleClick()) {
								if (cityInfoDtos != null
										&& cityInfoDtos.size() >= Constants.CityAddMaxNum) {
									Toast.makeText(mContext, "关注的城市不能多于16个！ ",
											Toast.LENGTH_SHORT).show();
								} else {
									// Sets the in-memory flag and a per-user stored flag, keyed by
									// the user id plus "isLocate", before the lookup result is
									// known; mHandler closes the wait dialog.
									BaseApplication.isLocateCity = true;
                                    BaseApplication.getApplication().getCurrentConfig().setBoolean(BaseApplication.user.getId() + "isLocate", true);
									ComDialogTools.showWaittingDialog(mContext);
									getLocation();
								}
							}
						}
					});

				}

				// Cities already followed are marked and disabled so they cannot be added twice
				// from the grid; matching is by city id.
				if (isSelectCity(hotCityInfoDtos.get(
						rowId * ColumnsCount + j).getCityId())) {
					tv_name.setEnabled(false);
					iv_selected.setVisibility(View.VISIBLE);
				}

				tv_name.setText(hotCityInfoDtos.get(rowId * ColumnsCount + j)
						.getCityName());
				// The tag carries the whole entry for the click listeners above.
				tv_name.setTag(hotCityInfoDtos.get(rowId * ColumnsCount + j));
				if (j == 0) {
					layout_column1.addView(view);
				} else if (1 == j) {
                    layout_column2.addView(view);
				} else {
                    layout_column3.addView(view);
				}
			}
			tableLayout.addView(tableRow, new TableLayout.LayoutParams(
					TableLayout.LayoutParams.MATCH_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Adds the chosen city, then saves the list and the city's data bean unless a limit or
	 * duplicate check returned early. Located cities go to index 0: an existing located entry is
	 * overwritten in place, otherwise the city is inserted in front; these two paths neither
	 * update the pager nor finish, leaving that to getCityByLocationHandler. Other cities are
	 * appended, the pager moves to the new last page and the activity finishes.
	 */
	private synchronized void addCityToList(CityInfoDto cityInfoDto) {

		if (cityInfoDtos != null) {
			if (cityInfoDto.isLocate()) {
				if (cityInfoDtos.size() != 0) {


					CityInfoDto cityInfoDto_fist = cityInfoDtos.get(0);
					if (cityInfoDto_fist.isLocate()) {
						// The existing entry object is changed and set back at index 0, so its
						// locate flag stays set while its id, name and coordinates become the new
						// city's.
						cityInfoDto_fist.setCityId(cityInfoDto.getCityId());
						cityInfoDto_fist
								.setCityName(cityInfoDto.getCityName());
						cityInfoDto_fist.setLongitude(cityInfoDto
								.getLongitude());
						cityInfoDto_fist.setLatitude(cityInfoDto.getLatitude());
						cityInfoDtos.set(0, cityInfoDto_fist);
					}else{
						if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
							Toast.makeText(mContext, "关注的城市不能多于16个！ ",
									Toast.LENGTH_SHORT).show();
							return;
						}
						// 先添加个定位的
						ArrayList<CityInfoDto> cityInfoDtos_temp = new ArrayList<CityInfoDto>();
						// Copy, clear, add, re-add puts the located city first and shifts the
						// rest: [A, B] becomes [L, A, B].
						cityInfoDtos_temp.addAll(cityInfoDtos);
						cityInfoDtos.clear();
						cityInfoDtos.add(cityInfoDto);
						cityInfoDtos.addAll(cityInfoDtos_temp);

					}

				} else {
					// With an empty list the located city is the only one, so the size is 1 and
					// setAQIDetailPager(1) rebuilds every fragment.
					cityInfoDtos.add(cityInfoDto);
					setAQIDetailPager(cityInfoDtos.size());
					finish();
				}

			} else {
				if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
					Toast.makeText(mContext, "关注的城市不能多于16个！ ",
							Toast.LENGTH_SHORT).show();
					return;
				}
				// an already followed city is neither added nor saved again
				for (CityInfoDto cityInfoDto_in : cityInfoDtos) {
					if (!TextUtils.isEmpty(cityInfoDto_in.getCityId())
							&& cityInfoDto_in.getCityId().equals(
									cityInfoDto.getCityId())) {
						return;
					}
				}
				cityInfoDtos.add(cityInfoDto);
				setAQIDetailPager(cityInfoDtos.size());
				finish();

			}
		} else {

			// A null list means nothing was read from disk, so the first city starts a new list
			// and the guide screen opens after finishing.
			cityInfoDtos = new ArrayList<CityInfoDto>();
			cityInfoDtos.add(cityInfoDto);
			setAQIDetailPager(cityInfoDtos.size());
			finish();
			// 去引导页
			mContext.startActivity(new Intent(mContext, Guide_AQI.class));
		}


			// Reached by every path that did not return early, so the located paths are saved too.
			Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);
            CityDataBean cityDataBean = new CityDataBean();
            try {
                // An existing cache file for this city keeps its stored data, and only its city
                // info is replaced. A missing or unreadable file yields a fresh bean holding just
                // the city info. The finally block writes the bean back in every case.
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

	// 生成 FragmentList
	private void generalFragmentList(int position) {
		// Position 1 rebuilds AQIDetailFragment.fragmentList from the whole followed list, because
		// a city inserted at index 0 shifts every page. Any other position appends only a fragment
		// for the entry at position - 1, which is the last page when the list size is passed in.
		// The shared adapter is then told to refresh.
		if (cityInfoDtos != null) {
			if (position != 1) {
				CityInfoDto cityInfoDto = cityInfoDtos.get(position - 1);

				AQIDetailForListViewFragment aqiDetailForListViewFragment = new AQIDetailForListViewFragment(
						cityInfoDto, false, AQIDetailFragment.mPager);
				AQIDetailFragment.fragmentList
						.add(aqiDetailForListViewFragment);
			} else {

				AQIDetailFragment.fragmentList.clear();
				for (int i = 0; i < cityInfoDtos.size(); i++) {
					CityInfoDto cityInfoDto = cityInfoDtos.get(i);
					AQIDetailForListViewFragment aqiDetailForListViewFragment = new AQIDetailForListViewFragment(
							cityInfoDto, false, AQIDetailFragment.mPager);
					AQIDetailFragment.fragmentList
							.add(aqiDetailForListViewFragment);
				}
			}
			AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();
		}

	}

	// 展示页面对应城市的内容
	private void setAQIDetailPager(int position) {
		generalFragmentList(position);
		// Position is 1-based: position 3 selects index 2, and that index goes to both messages
		// below.
		int count = position - 1;
		// A position past the list end sends no message.
		if (count < cityInfoDtos.size()) {
			CityInfoDto cityInfoDto = cityInfoDtos.get(count);
			// 更新 ViewPager 当前选中的 position
			Message msg_AQIDetailFragment = AQIDetailFragment.mHandlerAQIDetailFragment
					.obtainMessage();
			msg_AQIDetailFragment.what = 0;
			msg_AQIDetailFragment.obj = count;
			// dispatchMessage calls the other screen's handleMessage directly on this thread
			// instead of queueing, so the pager moves before this method returns.
			AQIDetailFragment.mHandlerAQIDetailFragment
					.dispatchMessage(msg_AQIDetailFragment);

			// 更新 城市名 位置坐标
			Message msg_NavActivity = NavActivity.mHandlerAQI.obtainMessage();
			msg_NavActivity.what = 0;
			// The navigation screen gets the city name as obj, plus the locate flag, the list size
			// and the zero-based index in the bundle.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isLocate", cityInfoDto.isLocate());
			bundle.putInt("count", cityInfoDtos.size());
			bundle.putInt("index",  count);
			msg_NavActivity.setData(bundle);
			msg_NavActivity.obj = cityInfoDto.getCityName();
			NavActivity.mHandlerAQI.dispatchMessage(msg_NavActivity);
		}

	}


	/**
	 * Handles only what 0, the location result: closes the wait dialog, treats a null location or
	 * one with an empty geo description as a failure with a toast, and otherwise starts the server
	 * lookup and finishes this activity.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ComDialogTools.closeWaittingDialog();
				if (msg.obj != null) {
					com.zenvobex.epma.product.zj.aqi.bean.Location location = (com.zenvobex.epma.product.zj.aqi.bean.Location) msg.obj;
					if (StringTool.isEmpty(location.getGeoDescription())) {
						ComToastTools.ShowMsg(mContext, "定位失败，建议手动添加一个城市", "s");
					} else {
						getCityByLocation((com.zenvobex.epma.product.zj.aqi.bean.Location) msg.obj);
						finish();
					}
				} else {
					ComToastTools.ShowMsg(mContext, "定位失败，建议手动添加一个城市", "s");
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * On code 1 with data, replaces the static popular list with the locate placeholder followed
	 * by the server entries, redraws the grid and saves the list so the next start can show it
	 * from cache. Null data leaves the grid as it is; any other code shows a toast.
	 */
	ArrayListHttpResponseHandler<CityInfoDto> aqiGetHotCityInfosHanlder = new ArrayListHttpResponseHandler<CityInfoDto>(
			CityInfoDto.class) {
		@Override
		protected void OnResult(TaskResult<List<CityInfoDto>> result) {
			try {
				if (result.getCode() == 1) {
					ArrayList<CityInfoDto> tempList = (ArrayList<CityInfoDto>) result
							.getData();
					if (tempList != null) {
                        CityAdd.hotCityInfoDtos = new ArrayList<CityInfoDto>();
						CityInfoDto cityInfoDto = new CityInfoDto();
						cityInfoDto.setCityName(" 定位 ");
						cityInfoDto.setCityId("123456");
                        CityAdd.hotCityInfoDtos.add(cityInfoDto);
                        CityAdd.hotCityInfoDtos.addAll(tempList);
						// 生成 tablelayout
						generalTable();
						// 存储序列化数据
                        Serial.saveCityInfoList(mContext,
								"HotCityInfoList.ser",
                                CityAdd.hotCityInfoDtos);
					}
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * On code 1, takes the city the server matched to the position. When the device location has a
	 * district, the city is renamed to it and marked as located; without one it is added as an
	 * ordinary city. setAQIDetailPager(1) then rebuilds all pages and selects the first, which
	 * covers the located paths of addCityToList that skip the pager update.
	 */
	SimpleObjectHttpResponseHandler<CityInfoDto> getCityByLocationHandler = new SimpleObjectHttpResponseHandler<CityInfoDto>(
			CityInfoDto.class) {
		@Override
		protected void OnResult(TaskResult<CityInfoDto> result) {
			try {
				if (result.getCode() == 1) {
					CityInfoDto cityInfoDto = result.getData();
					// location is the field the background thread in getLocation wrote.
					if (location != null && !StringTool.isEmpty(location.getDistrict())) {
						cityInfoDto.setCityName(location.getDistrict());
						cityInfoDto.setLocate(true);
					}

					addCityToList(cityInfoDto);
					setAQIDetailPager(1);
				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	// look up the city matching the located position
	private void getCityByLocation(com.zenvobex.epma.product.zj.aqi.bean.Location location) {
		// Sends longitude, latitude and city name from the located position; the answer goes to
		// getCityByLocationHandler.
		fpiAsyncHttpClientService.aqiGetCityIdByLocation(
				location.getLongitude(), location.getLatitude(),location.getCity(),
				getCityByLocationHandler);
		StatService.onEvent(mContext, "GetCityIdByLocation", "eventLabel", 1);
	}

	// 判断是否加入了相同的城市
	private boolean isSelectCity(String cityId) {

		// A null followed list means nothing is selected; cityId must not be null, since equals is
		// called on it.
		if (cityInfoDtos != null)
			for (CityInfoDto cityInfoDto : cityInfoDtos) {
				if (cityId.equals(cityInfoDto.getCityId())) {
					return true;
				}
			}
		return false;

	}

	/**
	 * Reads the cached data bean for a city. When its file is missing, a new bean holding only the
	 * city info is saved under the same name and returned; other read errors return an empty bean
	 * without the city info.
	 */
	private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
		CityDataBean cityDataBean = new CityDataBean();
		try {
			cityDataBean = Serial.readCityDataBean(mContext,
					cityInfoDto.getCityId() + "CityDataBean.ser");
			if (cityDataBean.getAqiCurrentDto() != null) {
				long date = cityDataBean.getDate();
				if (Util.judgeTime(date)) {

				}
			}
		} catch (FileNotFoundException e) {
			cityDataBean.setCityInfoDto(cityInfoDto);
			/** 存储城市数据 **/
			Serial.saveCityDataBean(mContext, cityInfoDto.getCityId()
					+ "CityDataBean.ser", cityDataBean);
			if (cityDataBean.getAqiCurrentDto() != null) {
				long date = cityDataBean.getDate();
				if (Util.judgeTime(date)) {

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return cityDataBean;
		}
		return cityDataBean;
	}
}
