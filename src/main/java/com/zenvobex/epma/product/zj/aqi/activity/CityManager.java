/*
 * Shows the saved cities as a swipe list and keeps the main screen in step when cities are
 * removed. onCreate reads the city list from CityInfoList.ser and, for each entry, a cached
 * per-city bean, filling two lists that share one index order; the adapter draws the beans. A
 * swipe-dismiss removes the same positions from both lists, drops the matching pages from
 * AQIDetailFragment's static fragment list and rewrites the file. Leaving by back, the bar button
 * or a row tap tells AQIDetailFragment and NavActivity, through their static handlers, which city
 * page to show; removing the first city also fetches the new first city's current data for a
 * widget broadcast.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.DensityUtil;
import com.zenvobex.epma.product.common.view.widget.BaseSwipeListViewListener;
import com.zenvobex.epma.product.common.view.widget.SwipeListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.bean.CityCurrentDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailFragment;
import com.zenvobex.epma.product.zj.aqi.fragment.activity.SettingActivity;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.CityManagerSwipeListViewAdapter;
import com.zenvobex.epma.product.zj.aqi.http.FpiAsyncHttpClientService;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * City List manager activity.
 */
public class CityManager extends BaseActivity {
    private Context mContext = this;
    private SwipeListView swipeListView;
    private TextView cityAdd;
    private ImageView ivCityAdd;
    private View view_divider1,view_divider2;
    /**
     * One bean per saved city, in the same order as cityInfoDtos; the adapter renders this list,
     * so it must change in step with cityInfoDtos and be followed by notifyDataSetChanged.
     */
    private ArrayList<CityDataBean> cityDataBeans = new ArrayList<CityDataBean>();
    private CityManagerSwipeListViewAdapter mCityManagerSwipeListViewAdapter;
    /**
     * Saved city list read in preParam; it stays null when the file is missing or the read returns
     * null, which is why later code checks it for null.
     */
    ArrayList<CityInfoDto> cityInfoDtos;
    /**
     * Set on the first swipe-dismiss and never cleared; it makes leaving this screen point the
     * main pager back at the first remaining city.
     */
    private boolean isRemoveCity;
    /**
     * Read from the launching intent; it decides whether leaving returns to SettingActivity, and
     * it is forwarded to CityAdd by both add controls.
     */
    private boolean isFromSetting;
    /**
     * Used only after the first city is removed, to fetch the new first city's current readings.
     */
    FpiAsyncHttpClientService service = new FpiAsyncHttpClientService();

    /**
     * 通知小部件更新的广播
     */
    private final String ACTION_UPDATE_ALL = "com.zenvobex.zi.aqi.widget.action.UPDATE_ALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // preParam must run before initView because the adapter and the divider visibility are
        // built from the lists it fills; setListener and swipeListReload need the views that
        // initView finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_manager);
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
        tvTitle.setText("城市管理");
        btnLeft.setBackgroundResource(R.drawable.arrow_left);
        btnRight.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // After deletions, page indexes the main pager held may be gone, so it is reset to
                // index 0; with no city left the user goes to CityAdd instead.
                if (isRemoveCity == true) {
                    setAQIDetailPager(0);
                    if (cityInfoDtos.size() == 0) {
                        gotoActivityAndFinsh(mContext, CityAdd.class);
                        return;
                    }
                }

                if (isFromSetting == true) {
                    gotoActivityAndFinsh(mContext, SettingActivity.class);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Back button event
     */
    @Override
    public void onBackPressed() {
        // When the list was emptied by deletion, the user is sent to CityAdd alone because there
        // is no city page left to return to.
        if (isRemoveCity == true) {
            // With an empty list, setAQIDetailPager(0) still runs and takes its fallback branch,
            // sending count 0 and the fixed title.
            setAQIDetailPager(0);
            if (cityInfoDtos.size() == 0) {
                gotoActivityAndFinsh(mContext, CityAdd.class);
                return;
            }
        }

        if (isFromSetting == true) {
            gotoActivityAndFinsh(mContext, SettingActivity.class);
        } else {
            finish();
        }

        super.onBackPressed();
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
        isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
        try {
            // A missing file throws FileNotFoundException, which means no city was ever saved. Any
            // other failure leaves cityInfoDtos and the list empty.
            cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");

            // A null result is kept as is, so cityInfoDtos may be null for the rest of the
            // activity.
            if (cityInfoDtos != null) {
                for (CityInfoDto cityInfoDto : cityInfoDtos) {
                    CityDataBean cityDataBean = getCityDataBeanByCity(cityInfoDto);
                    cityDataBeans.add(cityDataBean);
                }
            }
        } catch (FileNotFoundException e) {
            gotoActivityAndFinsh(mContext, CityAdd.class);
        } catch (Exception e) {
            e.printStackTrace();
            cityInfoDtos = new ArrayList<CityInfoDto>();
        }

        // The city-manager guide is shown only when the first-run flag is still set and there are
        // at least two cities; the flag is cleared both in the stored config and in memory so it
        // is not shown again.
        if (BaseApplication.isFirst == true && cityInfoDtos != null && cityInfoDtos.size() > 1) {
            BaseApplication.getApplication().getCurrentConfig().setBoolean("isfirst", Boolean.valueOf(false));
            BaseApplication.isFirst = false;
            gotoActivity(new Intent(mContext, Guide_CityManager.class));
        }
    }

    /**
     * Returns the cached per-city data, or a bean holding only the city info when no cache exists
     * or it cannot be read. A missing one is written back at once, so the next read finds a file.
     */
    private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
        CityDataBean cityDataBean = new CityDataBean();
        try {
            // The cache file name is the city id followed by CityDataBean.ser, for example id
            // 330100 gives 330100CityDataBean.ser; CityManagerFresh builds the same name, so both
            // screens share these files.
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
        mCityManagerSwipeListViewAdapter = new CityManagerSwipeListViewAdapter(mContext, swipeListView, cityDataBeans);
        swipeListView.setAdapter(mCityManagerSwipeListViewAdapter);
        // Dividers show only when at least one city exists; a null list leaves them as the layout
        // sets them.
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
                // Switches the main pager to the tapped city before closing, so the user lands on
                // that city's page.
                setAQIDetailPager(position);
                finish();
            }

            @Override
            public void onClickBackView(int position) {
                Log.d("swipe", String.format("onClickBackView %d", position));
                // Tapping the revealed back view only slides the row closed again.
                swipeListView.closeAnimate(position);
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                // Positions arrive in descending order, so removing them one by one keeps the
                // lower ones valid: for {3, 1}, index 3 goes first and index 1 still names the
                // same city.
                isRemoveCity = true;
                /** 根据item位置删除cityDataBeans和cityInfoDtos集合 */
                for (int position : reverseSortedPositions) {
                    // Both lists drop the same index so they stay aligned.
                    cityDataBeans.remove(position);
                    cityInfoDtos.remove(position);
                    // 删除了第一个城市时，获取新的第一个城市的当前数据
                    if (position == 0 && cityInfoDtos.size() != 0) {
                        // For {2, 0} the request is sent once, when 0 is removed; its handler then
                        // broadcasts the new first city's data.
                        service.aqiGetCityCurrentData(cityInfoDtos.get(0).getCityId(), aqiGetCityCurrentDataHanlder);
                    }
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
                    // Runs in the same descending order, so the fragment list loses the same
                    // indexes as the city lists; the whole list is saved on each pass, ending with
                    // its final state.
                    updateCityInfoList(position);
                }
            }

        });

        cityAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text button points the main pager at the first city before opening CityAdd;
                // the image button below does not.
                setAQIDetailPager(0);
                Intent intent = new Intent(mContext, CityAdd.class);
                if (isFromSetting == true) {
                    // Both branches pass isFromSetting on unchanged.
                    intent.putExtra("isFromSetting", true);
                } else {
                    intent.putExtra("isFromSetting", false);
                }
                mContext.startActivity(intent);
                finish();
            }
        });

        ivCityAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CityAdd.class);
                if (isFromSetting == true) {
                    intent.putExtra("isFromSetting", true);
                } else {
                    intent.putExtra("isFromSetting", false);
                }
                mContext.startActivity(intent);
                finish();
            }
        });
    }


    private void updateCityInfoList(int position) {
        // fragmentList is static and indexed like cityInfoDtos, so removing the same position
        // keeps each remaining page matched to its city.
        AQIDetailFragment.fragmentList.remove(position);
        AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();
        Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);
    }

    private void generalFragmentList() {
        if (cityInfoDtos != null) {
            AQIDetailFragment.fragmentList.clear();
            for (int i = 0; i < cityInfoDtos.size(); i++) {
                CityInfoDto cityInfoDto = cityInfoDtos.get(i);
                AQIDetailForListViewFragment aqiDetailForListViewFragment = new AQIDetailForListViewFragment(cityInfoDto, false);
                AQIDetailFragment.fragmentList.add(aqiDetailForListViewFragment);
            }
            AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换主界面到指定城市页
     *
     * @param position 城市位置
     */
    private void setAQIDetailPager(int position) {
        // 添加当前需要显示的位置
        if (position < cityInfoDtos.size()) {
            CityInfoDto cityInfoDto = cityInfoDtos.get(position);
            // 通知AQIDetailFragment切换到指定页
            Message msg = AQIDetailFragment.mHandlerAQIDetailFragment.obtainMessage();
            msg.what = 0;
            // The page index travels as a boxed Integer in obj.
            msg.obj = position;
            AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);
        /* 更新主界面联动指示器*/
            msg = NavActivity.mHandlerAQI.obtainMessage();
            msg.what = 0;
            // Example: with three cities and the second one tapped, the bundle holds count 3 and
            // index 1, and obj holds that city's name.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLocate", cityInfoDto.isLocate());
            bundle.putInt("count", cityInfoDtos.size());
            bundle.putInt("index", position);
            msg.setData(bundle);
            msg.obj = cityInfoDto.getCityName();
            NavActivity.mHandlerAQI.dispatchMessage(msg);
        } else {
            // 更新切换到城市界面
            Message msg = AQIDetailFragment.mHandlerAQIDetailFragment.obtainMessage();
            msg.what = 0;
            msg.obj = position;
            AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg);
        /* 更新主界面联动指示器*/
            msg = NavActivity.mHandlerAQI.obtainMessage();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLocate", false);
            bundle.putInt("count", cityInfoDtos.size());
            bundle.putInt("index", position);
            msg.setData(bundle);
            msg.obj = "浙江空气质量";
            NavActivity.mHandlerAQI.dispatchMessage(msg);
        }
    }

    /**
     * 获取第一个城市的当前数据后，广播通知小部件更新
     */
    ArrayListHttpResponseHandler<CityCurrentDataDto> aqiGetCityCurrentDataHanlder = new ArrayListHttpResponseHandler<CityCurrentDataDto>(CityCurrentDataDto.class) {
        @Override
        protected void OnResult(TaskResult<List<CityCurrentDataDto>> result) {
            try {
                // Code 1 marks success; only the first item of the returned list is broadcast, and
                // an empty list or a list of another type ends in the catch below.
                if (result.getCode() == 1) {
                    ArrayList<CityCurrentDataDto> mList = (ArrayList<CityCurrentDataDto>) result.getData();
                    CityCurrentDataDto mCityCurrentDataDto = mList.get(0);
                    Intent updateIntent = new Intent(ACTION_UPDATE_ALL);
                    // Android 8+ 不把隐式广播发给清单里的接收者，指明本应用
                    updateIntent.setPackage(mContext.getPackageName());
                    updateIntent.putExtra("mCityCurrentDataDto", mCityCurrentDataDto);
                    mContext.sendBroadcast(updateIntent);
                } else {
                    ComToastTools.ShowMsg(mContext,"当前没有获取到数据。","s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The wait dialog is closed whatever the outcome.
                ComDialogTools.closeWaittingDialog();
            }
        }

    };
}
