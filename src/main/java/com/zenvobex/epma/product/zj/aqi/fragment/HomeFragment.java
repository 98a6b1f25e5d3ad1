/*
 * Shows the followed cities as a pull-to-refresh list of current air-quality and weather data,
 * backed by the city list saved in "CityInfoList.ser" and one saved data file per city. Each time
 * the view is requested, preParam re-reads the saved list, starts a location lookup and fills the
 * static cityDataBeans list, which the adapter shows. Cities with stale or missing data are
 * refreshed either by one batch request or by two requests per city. Responses write the city's
 * data file, patch the matching row and refresh the adapter. Worker threads hand their results to
 * mHandler, and deleting a row also goes through it. A location result is turned into a city,
 * which is added to or updated in the saved list.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.common.view.widget.XListView;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.AQIDetail;
import com.zenvobex.epma.product.zj.aqi.activity.CityAdd;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityCurrentDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.Location;
import com.zenvobex.epma.product.zj.aqi.bean.WeatherCurrentDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.HomeListViewAdapter;
import com.zenvobex.epma.product.zj.aqi.service.LocationService;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Also serves as the list's pull listener: onRefresh runs on a pull-down, and onLoadMore does
 * nothing because loading more is turned off in initView.
 */
public class HomeFragment extends BaseFragment implements XListView.IXListViewListener {
    private Context mContext;
    private View mView;


    /**
     * Static so the static onLoad can reach it; it holds the list view from the latest initView
     * call.
     */
    public static XListView mListView;
    public static HomeListViewAdapter mHomeListViewAdapter;
    // 关注城市的数据
    public static ArrayList<CityDataBean> cityDataBeans = new ArrayList<CityDataBean>();
    /**
     * Overwritten by each per-city response with the bean it just read, so it only holds the most
     * recent one.
     */
    private CityDataBean cityDataBean;

    /**
     * 定位工具类和地区对象
     */
    ArrayList<CityInfoDto> cityInfoDtos;
    /**
     * Written by the location worker thread and read later in getCityByLocationHandler to replace
     * the city name with the district.
     */
    Location location;
    LocationService locationService;

    /**
     * 根据id获取多个城市的当前实时数据回调函数
     */
    ArrayListHttpResponseHandler<CityCurrentDataDto> aqiGetCityCurrentDataHanlder = new ArrayListHttpResponseHandler<CityCurrentDataDto>(
            CityCurrentDataDto.class) {
        // Only code 1 takes the data path; any other code shows a toast. The finally block stops
        // the pull-refresh animation whatever happens, even after an exception.
        protected void OnResult(TaskResult<java.util.List<CityCurrentDataDto>> result) {
            try {
                if (result.getCode() == 1) {
                    // The cast needs the data to be an ArrayList; if it is not, the exception is
                    // only printed and onLoad still runs.
                    ArrayList<CityCurrentDataDto> mList = (ArrayList<CityCurrentDataDto>) result.getData();
                    updateCityDataBean(mList);
                } else {
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                onLoad();
            }
        }
    };

    /**
     * 根据id获取城市的当前AQI数据回调函数
     */
    SimpleObjectHttpResponseHandler<AQICurrentDto> aqiGetCurrentAQIDataByCityIdHandler = new SimpleObjectHttpResponseHandler<AQICurrentDto>(
            AQICurrentDto.class) {
        // Works only on cities that already have a saved data file; if the read gives null,
        // nothing is saved or shown. Exceptions here are dropped without a trace.
        protected void OnResult(TaskResult<AQICurrentDto> result) {
            try {
                if (result.getCode() == 1) {
                    AQICurrentDto mAqiCurrentDto = result.getData();

                    // The file name is the city id followed by a fixed suffix, for example id
                    // "101" gives "101CityDataBean.ser".
                    cityDataBean = Serial.readCityDataBean(CONTEXT, mAqiCurrentDto.getId() + "CityDataBean.ser");
                    if (cityDataBean != null) {
                        cityDataBean.setAqiCurrentDto(mAqiCurrentDto);
                        // This timestamp is what Util.judgeTime checks in judgeDate and
                        // getCityDataBeanByCity to decide whether a city is stale.
                        cityDataBean.setDateCurrent(System.currentTimeMillis());
                        Serial.saveCityDataBean(CONTEXT, mAqiCurrentDto.getId() + "CityDataBean.ser", cityDataBean);

                        // There is no break, so every row with this city id gets the new AQI
                        // object.
                        for (CityDataBean cBean : cityDataBeans) {
                            if (cBean.getCityInfoDto().getCityId().equals(mAqiCurrentDto.getId())) {
                                cBean.setAqiCurrentDto(mAqiCurrentDto);
                            }
                        }
                        mHomeListViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    ComToastTools.ShowMsg(CONTEXT, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
            } finally {
                onLoad();
            }
        }
    };

    /**
     * 根据id获取城市的当前天气数据回调函数
     */
    SimpleObjectHttpResponseHandler<WeatherCurrentDto> aqiGetCurrentWeatherDataByCityIdHandler = new SimpleObjectHttpResponseHandler<WeatherCurrentDto>(
            WeatherCurrentDto.class) {
        // Same flow as the AQI handler, but it leaves the saved timestamp unchanged. Only AQI and
        // batch responses mark a city as fresh.
        protected void OnResult(TaskResult<WeatherCurrentDto> result) {
            try {
                if (result.getCode() == 1) {
                    WeatherCurrentDto mWeatherCurrentDto = result.getData();

                    cityDataBean = Serial.readCityDataBean(CONTEXT, mWeatherCurrentDto.getId() + "CityDataBean.ser");
                    if (cityDataBean != null) {
                        cityDataBean.setWeatherCurrentDto(mWeatherCurrentDto);
                        Serial.saveCityDataBean(CONTEXT, mWeatherCurrentDto.getId() + "CityDataBean.ser", cityDataBean);

                        for (CityDataBean cBean : cityDataBeans) {
                            if (cBean.getCityInfoDto().getCityId().equals(mWeatherCurrentDto.getId())) {
                                cBean.setWeatherCurrentDto(mWeatherCurrentDto);
                            }
                        }
                        mHomeListViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    ComToastTools.ShowMsg(CONTEXT, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
            } finally {
                onLoad();
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the fragment. Message 0 carries a location, message 1 asks for an adapter refresh,
     * and message 2 deletes the row index in arg1.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position;
            switch (msg.what) {
                case 0:
                    // A null location means the service found nothing, so no city lookup is sent.
                    if (msg.obj != null)
                        getCityByLocation((Location) msg.obj);
                    break;
                // Message 1 is posted by the worker in updateCityDataBean after its row update, so
                // the adapter is only notified on the thread that owns this Handler.
                case 1:
                    mHomeListViewAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // arg1 is already a data index: the long-click listener subtracts one for the
                    // header row.
                    position = msg.arg1;
                    try {
                        // The saved list is re-read here, so the deletion works on what is on disk
                        // rather than on the in-memory field.
                        cityInfoDtos = Serial.readCityInfoList(CONTEXT, "CityInfoList.ser");
                        if (cityInfoDtos != null) {
                            // 只有一个城市了，不能再删除了
                            if (cityInfoDtos.size() == 1) {
                                showToastMsg("至少保留一个城市！");
                                return;
                            }
                            // A long-press on the header gives index -1. get then throws, the
                            // catch below prints it, and nothing is removed.
                            CityInfoDto city = cityInfoDtos.get(position);
                            if (city.isLocate()) {
                                showToastMsg("无法删除定位城市！");
                                return;
                            }
                            // cityInfoDtos and cityDataBeans are filled in the same order, so
                            // removing the same index from both keeps row and city aligned; only
                            // the city list is saved back, and the city's own data file stays on
                            // disk. The detail pages are rebuilt from the shortened list, so a
                            // tapped row still opens its own city.
                            cityInfoDtos.remove(position);

                            cityDataBeans.remove(position);
                            generalFragmentList();

                            // Saved only after both in-memory lists and the detail pages have
                            // changed, so a failed save leaves the screen already updated.
                            Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);
                            mHomeListViewAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // The early returns in case 2 skip this call.
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Page statistics for the analytics service are started here and ended in onPause.
        StatService.onResume(mContext);
        super.onResume();
    }

    public void onPause() {
        StatService.onPause(mContext);
        super.onPause();
    }

    /**
     * preParam runs on every call, so the saved list is re-read and the rows rebuilt each time the
     * fragment shows its view. The view, listeners and detail pages are built only the first time.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preParam();
        if (mView == null) {
            initView(inflater, container);
            setListener();
            generalFragmentList();
        }
        // The reused view may still be attached to its old container. Detaching it first avoids
        // the IllegalStateException Android throws when a child that already has a parent is added
        // again.
        ViewGroup group = (ViewGroup) mView.getParent();
        if (group != null) {
            group.removeView(mView);
        }
        return mView;
    }

    /**
     * 处理生成一个fragment列表传递给AQIDetail
     */
    private void generalFragmentList() {
        // One detail page per city, in list order, so the index passed as currIndex from a row tap
        // opens the page of that row. With no saved list, the old pages are left as they are.
        if (cityInfoDtos != null) {
            AQIDetail.fragmentList.clear();
            for (int i = 0; i < cityInfoDtos.size(); i++) {
                CityInfoDto cityInfoDto = cityInfoDtos.get(i);
                AQIDetailForListViewFragment fragment = new AQIDetailForListViewFragment(cityInfoDto, false);
                AQIDetail.fragmentList.add(fragment);
            }
        }
    }

    /**
     * Order matters: the city list must be read before judgeDate and getCityDataBeanByCity use it.
     * The location lookup runs in the background meanwhile. A missing or null list opens CityAdd
     * so the user can pick a first city.
     */
    private void preParam() {
        try {
            // 读取关注城市
            cityInfoDtos = Serial.readCityInfoList(CONTEXT, "CityInfoList.ser");

            // 定位
            getLocation();

            if (cityInfoDtos != null) {
                cityDataBeans.clear();

                // 判断第一个城市数据是否过期，如果没过期都不过期，过期则 全部过期
                if (judgeDate(cityInfoDtos)) {
                    for (CityInfoDto cityInfoDto : cityInfoDtos) {
                        cityDataBeans.add(getCityDataBeanByCity(cityInfoDto, true));
                    }
                } else {
                    for (CityInfoDto cityInfoDto : cityInfoDtos) {
                        cityDataBeans.add(getCityDataBeanByCity(cityInfoDto, false));
                    }
                }
            } else {
                startActivity(new Intent(CONTEXT, CityAdd.class));
            }
        } catch (FileNotFoundException e) {
            startActivity(new Intent(CONTEXT, CityAdd.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断第一个关注的城市的数据是否过期，若过期，刷新所有关注的城市数据
     */
    private boolean judgeDate(ArrayList<CityInfoDto> cityInfoDtos) {
        // Only the first city's timestamp is checked. If its data file is missing or gives null,
        // the exception is printed and false is returned, so each city is then checked on its own.
        // Because the return sits in finally, res is returned even after an exception.
        boolean res = false;
        CityInfoDto city = cityInfoDtos.get(0);
        try {
            CityDataBean cityData = Serial.readCityDataBean(CONTEXT, city.getCityId() + "CityDataBean.ser");
            long date = cityData.getDateCurrent();
            if (Util.judgeTime(date)) {
                // 刷新全部
                this.requestDataByCitys(cityInfoDtos);
                res = true;
            } else {
                res = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return res;
        }
    }

    /**
     * batchRequested true means a batch refresh is already running, so only cities with no AQI
     * data at all get their own request; with batchRequested false each stale city is also
     * requested.
     */
    private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto, boolean batchRequested) {
        // If the read throws, this empty bean is returned. If the read gives null, the next line
        // throws and null is returned and added as a row.
        CityDataBean cityDataBean = new CityDataBean();
        try {
            // 初始化数据
            cityDataBean = Serial.readCityDataBean(CONTEXT, cityInfoDto.getCityId()
                    + "CityDataBean.ser");
            // No AQI data means the city was never fetched, so it is requested whatever
            // batchRequested says.
            if (cityDataBean.getAqiCurrentDto() == null) {
                this.requestDataByCityId(cityInfoDto.getCityId());
            } else if (!batchRequested) {
                long date = cityDataBean.getDateCurrent();
                if (Util.judgeTime(date)) {
                    this.requestDataByCityId(cityInfoDto.getCityId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
        return cityDataBean;
    }

    /**
     * mContext is taken from the inflated view. The adapter shares the static cityDataBeans list,
     * so changes to that list appear after notifyDataSetChanged.
     */
    private void initView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.nav_home, container, false);
        mContext = mView.getContext();

        mListView = (XListView) mView.findViewById(R.id.listview_nav_home);

        // Only pull-to-refresh is on; loading more and auto-loading are off, so onLoadMore is
        // never needed.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);

        mHomeListViewAdapter = new HomeListViewAdapter(CONTEXT, mListView, cityDataBeans);
        mListView.setAdapter(mHomeListViewAdapter);
        mHomeListViewAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComDialogTools.showWaittingDialog(mContext);
                // Position 0 is the list's header row, so rows start at 1. For example, tapping
                // position 3 sends currIndex 2, the third detail page. A tap on the header also
                // sends 0.
                if (position > 0) position--;
                Intent intent = new Intent(CONTEXT, AQIDetail.class);
                intent.putExtra("currIndex", position);
                CONTEXT.startActivity(intent);
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                Dialog alertDialog = new AlertDialog.Builder(mContext)
                        .setTitle("城市管理")
                        .setMessage("您确定删除这个城市吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = 2;
                                // Same header shift as for taps: a long-press on position 1
                                // deletes index 0. The delete itself runs later in mHandler case
                                // 2.
                                msg.arg1 = position - 1;
                                mHandler.sendMessage(msg);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create();
                alertDialog.show();
                return true;
            }
        });
    }

    @Override
    public void onRefresh() {
        // This local Handler shadows the field. With a delay of 0, the runnable runs on this
        // thread's looper right after onRefresh returns.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Re-reading from disk brings in cities added or deleted since preParam. If
                    // the read fails, no request is sent, so no response handler calls onLoad.
                    cityInfoDtos = Serial.readCityInfoList(CONTEXT, "CityInfoList.ser");
                    requestDataByCitys(cityInfoDtos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Both calls act on the static list view, so this uses the view from the most recent initView.
     */
    private static void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    private void requestDataByCitys(ArrayList<CityInfoDto> citys) {
        // Each id is followed by a comma, trailing one included. For example, ids "101" and "102"
        // give "101,102,".
        StringBuffer sb = new StringBuffer();
        for (CityInfoDto city : citys) {
            sb.append(city.getCityId());
            sb.append(",");
        }
        this.fpiAsyncHttpClientService.aqiGetCityCurrentData(sb.toString(), this.aqiGetCityCurrentDataHanlder);
        StatService.onEvent(CONTEXT, "GetCityCurrentData", "eventLabel", 1);// 监控统计
    }

    /**
     * Sends two separate requests, and each response handler calls onLoad when it finishes.
     */
    private void requestDataByCityId(String cityId) {
        this.fpiAsyncHttpClientService.aqiGetCurrentAQIDataByCityId(cityId, this.aqiGetCurrentAQIDataByCityIdHandler);
        StatService.onEvent(CONTEXT, "GetCurrentAQIDataByCityId", "eventLabel", 1);// 监控统计

        this.fpiAsyncHttpClientService.aqiGetCurrentWeatherDataByCityId(cityId,
                this.aqiGetCurrentWeatherDataByCityIdHandler);
        StatService.onEvent(CONTEXT, "GetCurrentWeatherDataByCityId", "eventLabel", 1);// 监控统计
    }

    /**
     * 更新关注城市数据
     */
    private void updateCityDataBean(final ArrayList<CityCurrentDataDto> mList) {
        // Runs on a worker thread because each city needs a file read and a file write. The shared
        // row list is only touched in the runnable posted to mHandler.
        new Thread() {
            @Override
            public void run() {
                for (CityCurrentDataDto cityCurrentDataDto : mList) {
                    AQICurrentDto mAqiCurrentDto = cityCurrentDataDto.getAqiCurrentDto();
                    WeatherCurrentDto mWeatherCurrentDto = cityCurrentDataDto.getWeatherCurrentDto();

                    // A city missing either part is skipped entirely. The continue comes before
                    // the try, so it writes no file, updates no row and sends no message 1.
                    if (mAqiCurrentDto == null || mWeatherCurrentDto == null) {
                        continue;
                    }
                    try {
                        // A local bean: the field is also written by the per-city handlers on the
                        // main thread.
                        CityDataBean cityDataBean = Serial.readCityDataBean(CONTEXT,
                                mAqiCurrentDto.getId() + "CityDataBean.ser");
                        if (cityDataBean != null) {
                            cityDataBean.setAqiCurrentDto(mAqiCurrentDto);
                            cityDataBean.setWeatherCurrentDto(mWeatherCurrentDto);
                            cityDataBean.setDateCurrent(System.currentTimeMillis());
                            Serial.saveCityDataBean(CONTEXT, mAqiCurrentDto.getId() + "CityDataBean.ser",
                                    cityDataBean);

                            // The rows are updated on the main thread, where the list is also
                            // read, changed and deleted from.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (CityDataBean cBean : cityDataBeans) {
                                        // The break stops at the first matching row, unlike the
                                        // per-city handlers, which update every match.
                                        if (mAqiCurrentDto.getId().equals(cBean.getCityInfoDto().getCityId())) {
                                            cBean.setWeatherCurrentDto(mWeatherCurrentDto);
                                            cBean.setAqiCurrentDto(mAqiCurrentDto);
                                            break;
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Sent once per processed city, even when the read failed or gave null.
                        // The row update was posted to the same Handler first, so message 1 is
                        // handled after it.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }.start();
    }

    /**
     * 定位地区
     */
    private void getLocation() {
        // A new LocationService is made on each call. Its result, which may be null, goes back to
        // mHandler as message 0.
        locationService = new LocationService(CONTEXT);
        new Thread(new Runnable() {
            @Override
            public void run() {
                location = locationService.getLocation();
                Message msg = mHandler.obtainMessage();
                msg.what = 0;
                // The location is also kept in the field above, so the city response can use its
                // district.
                msg.obj = location;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void getCityByLocation(Location location) {
        // Sends longitude, latitude and the located city name; the reply goes to
        // getCityByLocationHandler.
        this.fpiAsyncHttpClientService.aqiGetCityIdByLocation(location.getLongitude(), location.getLatitude(),
                location.getCity(), this.getCityByLocationHandler);
        StatService.onEvent(CONTEXT, "GetCityIdByLocation", "eventLabel", 1);// 监控统计
    }

    /**
     * 查询城市信息
     */
    SimpleObjectHttpResponseHandler<CityInfoDto> getCityByLocationHandler = new SimpleObjectHttpResponseHandler<CityInfoDto>(
            CityInfoDto.class) {
        // When the location has a non-empty district, the returned city takes the district as its
        // name and is marked as located. Only then does addCityToList treat it as the location
        // entry. Exceptions, including a null list, are dropped without a trace.
        protected void OnResult(TaskResult<CityInfoDto> result) {
            try {
                if (result.getCode() == 1) {
                    CityInfoDto mCityInfoDto = result.getData();
                    if (location != null && !StringTool.isEmpty(location.getDistrict())) {
                        mCityInfoDto.setCityName(location.getDistrict());
                        mCityInfoDto.setLocate(true);
                    }
                    addCityToList(mCityInfoDto);
                } else {
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {

            } finally {

            }

        }
    };

    /**
     * The located city is kept at index 0. If the first entry is already the located one, its id,
     * name and coordinates are overwritten in place, so the count stays the same. Otherwise the
     * new city is put in front or appended, and either way is refused once 9 cities are followed.
     * For example, [A, B] plus a newly located L gives [L, A, B].
     */
    private void addCityToList(CityInfoDto cityInfoDto) {
        if (cityInfoDto.isLocate()) {
            if (cityInfoDtos.size() != 0) {
                CityInfoDto city = cityInfoDtos.get(0);
                if (city.isLocate()) {
                    city.setCityId(cityInfoDto.getCityId());
                    city.setCityName(cityInfoDto.getCityName());
                    city.setLongitude(cityInfoDto.getLongitude());
                    city.setLatitude(cityInfoDto.getLatitude());
                    cityInfoDtos.set(0, city);
                } else {
                    if (cityInfoDtos.size() >= 9) {
                        Toast.makeText(mContext, "关注的城市不能多于9个！ ", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Prepends by copying, clearing and re-adding, so the same list object keeps
                    // every existing city after the new first one.
                    ArrayList<CityInfoDto> temp = new ArrayList<CityInfoDto>();
                    temp.addAll(cityInfoDtos);
                    cityInfoDtos.clear();
                    cityInfoDtos.add(cityInfoDto);
                    cityInfoDtos.addAll(temp);
                }
            } else {
                cityInfoDtos.add(cityInfoDto);
            }
        } else {
            if (cityInfoDtos.size() >= 9) {
                Toast.makeText(mContext, "关注的城市不能多于9个！ ", Toast.LENGTH_SHORT).show();
                return;
            }
            cityInfoDtos.add(cityInfoDto);
        }
        // The city list is saved before the data file, and neither change is added to the rows
        // shown here.
        Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);

        CityDataBean cityDataBean = new CityDataBean();
        try {
            // A saved data file for this id is reused, so cached readings stay attached to the
            // re-added or relocated city.
            cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
            cityDataBean.setCityInfoDto(cityInfoDto);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cityDataBean.setCityInfoDto(cityInfoDto);
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable file or a null bean: a new bean with the city info is saved instead.
            cityDataBean = new CityDataBean();
            cityDataBean.setCityInfoDto(cityInfoDto);
        } finally {
            // Runs in each branch, so a data file naming the city is written even when none could
            // be read.
            Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
            updateCityDataBeans();
        }
    }

    private void updateCityDataBeans() {
    }
}
