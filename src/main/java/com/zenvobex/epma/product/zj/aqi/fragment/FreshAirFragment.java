/*
 * Shows fresh-air readings for one city in two parts: a list of site entries and a detail panel of
 * current values. onCreateView builds the view only once and caches it. It finds the widgets,
 * wires the listeners and then fires two asynchronous requests through the shared service. The
 * list handler refills the list the adapter was built with and notifies it. The detail handler
 * stores the returned record, copies its fields into the text views and stops the pull-to-refresh
 * spinner.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.CleanMapActivity;
import com.zenvobex.epma.product.zj.aqi.activity.WebActivity;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.ClearAirSiteDataDto;
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.FreshAirAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor with the city sets mContext and cityInfoDto and keeps the city in the arguments
 * too. A fragment the system recreates through the no-argument constructor takes the city back
 * from there in onCreateView; requests and click handlers dereference cityInfoDto.
 */
@SuppressLint("ValidFragment")
public class FreshAirFragment extends BaseFragment {
    /**
     * Cached root view; once it is non-null, later onCreateView calls skip inflation, listener
     * setup and the initial requests.
     */
    private View mView;
    private Context mContext;
    private CityInfoDto cityInfoDto;
    private ListView lv;
    private FreshAirAdapter adapter;
    /**
     * Passed to the adapter in initView; the list handler clears and refills this same object
     * instead of assigning a new one, then calls notifyDataSetChanged on the adapter.
     */
    private ArrayList<ClearAirSiteDataDto> list = new ArrayList<>();

    public FreshAirFragment() {
    }

    public FreshAirFragment(Context mContext, CityInfoDto cityInfoDto) {
        this.mContext = mContext;
        this.cityInfoDto = cityInfoDto;
        Bundle args = new Bundle();
        args.putSerializable("cityInfoDto", cityInfoDto);
        setArguments(args);
    }

    private TextView tvDate, tvLoc, tvNavO, tvO3, tvPm25, tvWeather, tvTemperature, tvMap, tvAirLevel, tvUpdateDate;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reattached fragment reuses the cached view, so widgets and the initial requests are
        // not repeated.
        if (mView == null) {
            if (cityInfoDto == null) {// 系统重建的页：城市取自参数
                mContext = inflater.getContext();
                cityInfoDto = (CityInfoDto) getArguments().getSerializable("cityInfoDto");
            }
            mView = inflater.inflate(R.layout.fragement_fresh_air, container, false);
            // Order matters: setListener uses tvMap and swipeRefreshLayout, which initView
            // assigns. requestData runs last because its handlers write to the adapter and text
            // views.
            initView();
            setListener();
            requestData();
        }
        // A cached view may still be attached to its previous container, and a view cannot have
        // two parents. It is detached before being returned; the parent's other children stay.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void setListener() {
        tvMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), CleanMapActivity.class);
                // The map screen receives the city's id under the extra key "id".
                i.putExtra("id", cityInfoDto.getCityId());
                startActivity(i);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.sh_color1, R.color.sh_color2, R.color.sh_color4,
                R.color.sh_color6);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.com_white_color);
        swipeRefreshLayout.setProgressViewOffset(true, 0, 0);
        // The end target of 100 replaces the end offset of 0 set on the line above, so the spinner
        // scales while moving from offset 0 to 100.
        swipeRefreshLayout.setProgressViewEndTarget(true, 100);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reissues both requests; only the detail handler turns the spinner off, so
                // the list response alone does not end the refresh.
                requestData();
            }
        });

    }

    private void initView() {
        lv = (ListView) mView.findViewById(R.id.lv);
        adapter = new FreshAirAdapter(mContext, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(mContext, WebActivity.class);
                // The position indexes the same list the adapter shows, and that entry's id is
                // passed to the web screen as "id".
                i.putExtra("id", list.get(position).getId());
                startActivity(i);
            }
        });
        tvDate = (TextView) mView.findViewById(R.id.tv_date);
        tvUpdateDate = (TextView) mView.findViewById(R.id.tv_update_date);
        tvLoc = (TextView) mView.findViewById(R.id.tv_loc);
        tvNavO = (TextView) mView.findViewById(R.id.tv_nav_o);
        tvO3 = (TextView) mView.findViewById(R.id.tv_o3);
        tvPm25 = (TextView) mView.findViewById(R.id.tv_pm25);
        tvWeather = (TextView) mView.findViewById(R.id.tv_weather);
        tvTemperature = (TextView) mView.findViewById(R.id.tv_temperature);
        tvMap = (TextView) mView.findViewById(R.id.tv_map);
        tvAirLevel = (TextView) mView.findViewById(R.id.tv_air_level);
        swipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeLayout);
    }

    ArrayListHttpResponseHandler<ClearAirSiteDataDto> getListHanlder = new ArrayListHttpResponseHandler<ClearAirSiteDataDto>(ClearAirSiteDataDto.class) {
        @Override
        protected void OnResult(TaskResult<List<ClearAirSiteDataDto>> result) {
            try {
                // Any code other than 1 leaves the current entries untouched and shows no message.
                if (result.getCode() == 1) {
                    List<ClearAirSiteDataDto> mList = new ArrayList<>();
                    // A null or empty result keeps the previous rows and only shows a toast. For
                    // example, a refresh that returns zero items still displays the last loaded
                    // list.
                    if (!CommonTool.isEmptyList((ArrayList) result.getData())) {
                        mList = result.getData();
                        // The old entries are cleared before the new ones are added, so the list
                        // is replaced rather than appended to.
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        if (mList != null) {
                            list.addAll(mList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void requestData() {
        fpiAsyncHttpClientService.getFreshAirList("DESC", "fylz", cityInfoDto.getCityId(), getListHanlder);
        fpiAsyncHttpClientService.getFreshData(cityInfoDto.getCityId(), getFreshDataHandler);
    }

    SimpleObjectHttpResponseHandler<ClearAirSiteDataDto> getFreshDataHandler = new SimpleObjectHttpResponseHandler<ClearAirSiteDataDto>(ClearAirSiteDataDto.class) {
        @Override
        protected void OnResult(TaskResult<ClearAirSiteDataDto> result) {
            try {
                if (result.getCode() == 1) {
                    // setDetailView reads this field rather than a parameter, so the field has to
                    // be assigned before the call.
                    clearAirSiteDataDto = result.getData();
                    if (clearAirSiteDataDto != null) {
                        setDetailView();
                    }
                } else {
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on success, on a non-1 code, on null data and on exceptions, so the spinner
                // always stops once the detail response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    private void setDetailView() {
        tvDate.setText(clearAirSiteDataDto.getDateTime());
        // The location text shows the level name, the same value that is appended in brackets to
        // the level line below.
        tvLoc.setText(clearAirSiteDataDto.getAirLevelName());
        tvNavO.setText(clearAirSiteDataDto.getOxygenIon_val());
        tvO3.setText(clearAirSiteDataDto.getO3_val());
        tvPm25.setText(clearAirSiteDataDto.getPm25_val());
        tvTemperature.setText(clearAirSiteDataDto.getTemp());
        tvWeather.setText(clearAirSiteDataDto.getWeather());

        // Each part is appended only when it is non-empty. With code "2" and name "N" the line
        // reads the label followed by "2 (N)". With both empty, only the label is shown.
        String airStr = "清新等级：";
        if (!StringTool.isEmpty(clearAirSiteDataDto.getAirLevelCode())) {
            airStr += clearAirSiteDataDto.getAirLevelCode();
        }
        if (!StringTool.isEmpty(clearAirSiteDataDto.getAirLevelName())) {
            airStr += " (" + clearAirSiteDataDto.getAirLevelName() + ")";
        }
        tvAirLevel.setText(airStr);
    }

    /**
     * Holds the most recent detail response; it stays null until the first code-1 detail result
     * arrives.
     */
    ClearAirSiteDataDto clearAirSiteDataDto;
}
