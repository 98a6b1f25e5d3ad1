/*
 * Lets the user type a city name, sends each non-empty text change to a remote city search, and
 * lists the results. Tapping a result adds that city to the followed list. The followed list is
 * read from "CityInfoList.ser" in preParam, shared with the adapter, and written back after each
 * add. When a new city is appended, a detail page is added to the static pager in
 * AQIDetailFragment, the AQIDetailFragment and NavActivity handlers are told, and the activity
 * finishes. Back navigation returns to CityAdd.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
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
import com.zenvobex.epma.product.zj.aqi.fragment.adapter.CitySearchAdapter;
import com.zenvobex.epma.product.zj.aqi.util.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 城市搜索界面
 */
public class CitySearch extends BaseActivity {
    /**
     * Refers to the activity itself and is used for intents, toasts and all Serial file reads and
     * writes.
     */
    private Context mContext = this;
    EditText et_search;
    long time;
    InputMethodManager imm;
    ListView listview_city_add_search;
    /**
     * Holds the followed cities. When a located city has been set, addCityToList keeps it at index
     * 0.
     */
    ArrayList<CityInfoDto> cityInfoDtos = new ArrayList<>();
    /**
     * Holds the search results. It is cleared and refilled in place, because the adapter was built
     * with this same list object.
     */
    ArrayList<CityInfoDto> searchedCityInfoDtos = new ArrayList<>();
    CitySearchAdapter citySearchAdapter;
    /**
     * Read from the intent extra, default false, and passed back to CityAdd on back navigation.
     */
    boolean isFromSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // preParam has to run before preWidget because it creates citySearchAdapter, which
        // preWidget attaches. setListener runs last because it needs both views found by
        // preWidget.
        setContentView(R.layout.city_add_search);
        initBar();
        preParam();
        preWidget();
        setListener();
    }

    private void setListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // An empty box clears the results without any request. Every other change, such as
                // each typed character, sends a separate search.
                if(text.length() == 0){
                    searchedCityInfoDtos.clear();
                    citySearchAdapter.notifyDataSetChanged();
                    
                }else {
                    requestData(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        listview_city_add_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchedCityInfoDtos, the same list the adapter displays.
                final CityInfoDto city = searchedCityInfoDtos.get(position);

                // Duplicates are detected by cityId only, so the same city is never added twice.
                if (isSelectCity(city.getCityId()))
                    showToastMsg("城市已在关注列表中！");
                else {

                    if (cityInfoDtos == null)
                        cityInfoDtos = new ArrayList();

                    // Once the followed list reaches Constants.CityAddMaxNum entries, only a toast
                    // is shown and nothing is added.
                    if (cityInfoDtos.size() >= Constants.CityAddMaxNum)
                        Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
                    else {
                        addCityToList( city);
                    }
                }
            }
        });
    }

    private void initBar() {
        tvTitle.setText("搜索城市");
        btnLeft.setBackgroundResource(R.drawable.arrow_left);
        btnRight.setVisibility(View.INVISIBLE);
        btnShare.setVisibility(View.INVISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves the same as onBackPressed: when opened from settings, the flag is
                // forwarded to a new CityAdd before this activity finishes.
                if (isFromSetting) {
                    Intent intent = new Intent(mContext, CityAdd.class);
                    intent.putExtra("isFromSetting", isFromSetting);
                    mContext.startActivity(intent);
                    finish();
                } else {
                    gotoActivityAndFinsh(mContext, CityAdd.class);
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
            gotoActivityAndFinsh(mContext, CityAdd.class);
        }
        super.onBackPressed();

    }

    private void preWidget() {
        et_search = (EditText) findViewById(R.id.et_city_add_search);
        listview_city_add_search = (ListView) findViewById(R.id.listview_city_add_search);
        // citySearchAdapter was already created in preParam, which onCreate calls first.
        listview_city_add_search.setAdapter(citySearchAdapter);
        citySearchAdapter.notifyDataSetChanged();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    private void preParam() {
        isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
        try {
            // If reading throws, the assignment is skipped and the list stays the empty ArrayList
            // from its field initializer. If the read returns null, the list is null, which the
            // null checks later cover.
            cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        citySearchAdapter = new CitySearchAdapter(mContext, inflater, searchedCityInfoDtos, cityInfoDtos);
    }

    /**
     * Receives search results. Code 1 replaces the result list. Any other code clears the list and
     * shows a toast. The finally block closes the waiting dialog on every path, including the
     * exception path.
     */
    ArrayListHttpResponseHandler<CityInfoDto> aqiSearchCityInfosByCityNameHanlder = new ArrayListHttpResponseHandler<CityInfoDto>(CityInfoDto.class) {
        @Override
        protected void OnResult(TaskResult<List<CityInfoDto>> result) {
            try {
                if (result.getCode() == 1) {
                    searchedCityInfoDtos.clear();
                    // If the data is not an ArrayList, the cast throws into the catch, after the
                    // old results have already been cleared.
                    ArrayList<CityInfoDto> mCityInfoDtos = (ArrayList) result.getData();

                    searchedCityInfoDtos.addAll(mCityInfoDtos);
                    citySearchAdapter.notifyDataSetChanged();
                } else {
                    searchedCityInfoDtos.clear();
                    citySearchAdapter.notifyDataSetChanged();
                    ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                ComDialogTools.closeWaittingDialog();
            }

        }
    };

    private void requestData(String cityName) {
        // The name is passed with the fixed arguments "" and "500". Each request also records a
        // Baidu Mobstat event.
        fpiAsyncHttpClientService.aqiSearchCityInfosByCityName(cityName, "", "500", aqiSearchCityInfosByCityNameHanlder);
        StatService.onEvent(mContext, "SearchCityInfosByCityName", "eventLabel", 1);
    }

    /**
     * There are three cases. A located city either overwrites the located entry at index 0 in
     * place or is put at the front. A non-located city is appended if the list is under the limit.
     * A null list is replaced by a new list holding only this city. For example, [A, B] with no
     * located entry plus located L gives [L, A, B].
     */
    private void addCityToList(CityInfoDto cityInfoDto) {
        if (cityInfoDtos != null) {//关注的城市不为空
            if (cityInfoDto.isLocate()) {//添加的是定位城市
                if (cityInfoDtos.size() != 0) {
                    CityInfoDto city = cityInfoDtos.get(0);
                    if (city.isLocate()) {//如果设置过城市
                        city.setCityId(cityInfoDto.getCityId());
                        city.setCityName(cityInfoDto.getCityName());
                        city.setLongitude(cityInfoDto.getLongitude());
                        city.setLatitude(cityInfoDto.getLatitude());
                        // city is the same object that was just updated, so this puts it back at
                        // index 0 unchanged.
                        cityInfoDtos.set(0, city);
                    } else {//没设置直接加在第一位
                        if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
                            Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Prepending is done by copying the list, clearing it, adding the new
                        // city, then re-adding the copy.
                        ArrayList<CityInfoDto> temp = new ArrayList<>();
                        temp.addAll(cityInfoDtos);
                        cityInfoDtos.clear();
                        cityInfoDtos.add(cityInfoDto);
                        cityInfoDtos.addAll(temp);
                    }
                } else {//还没添加过城市
                    cityInfoDtos.add(cityInfoDto);
                    // The size is passed as a 1-based count. setAQIDetailPager subtracts one to
                    // get the index of the city just appended. The two located branches above
                    // neither add a pager page nor finish the activity.
                    setAQIDetailPager(cityInfoDtos.size());
                    CitySearch.this.finish();
                }

            } else {//添加的非定位城市处理
                if (cityInfoDtos.size() >= Constants.CityAddMaxNum) {
                    Toast.makeText(mContext, "关注的城市不能多于16个！ ", Toast.LENGTH_SHORT).show();
                    return;
                }
                cityInfoDtos.add(cityInfoDto);
                setAQIDetailPager(cityInfoDtos.size());
                CitySearch.this.finish();
            }//处理非定位城市结束

        } else {//城市为空的处理
            cityInfoDtos = new ArrayList<>();
            cityInfoDtos.add(cityInfoDto);
            setAQIDetailPager(cityInfoDtos.size());
            CitySearch.this.finish();
        }
        // Runs for every branch that did not return early, including the in-place replace and
        // prepend branches.
        Serial.saveCityInfoList(mContext, "CityInfoList.ser", cityInfoDtos);

        CityDataBean cityDataBean = new CityDataBean();

        // Reads any cached data bean for the city and attaches the new city info. The finally
        // block runs even after the returns in the catch blocks, so a bean is always saved. When
        // no file exists, that bean is a fresh one holding only the city info.
        try {
            cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
            cityDataBean.setCityInfoDto(cityInfoDto);

        } catch (FileNotFoundException e) {
            e.printStackTrace();

            cityDataBean.setCityInfoDto(cityInfoDto);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            cityDataBean.setCityInfoDto(cityInfoDto);
            return;
        } finally {
            Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
        }
    }


    /**
     * Returns the cached bean. If no file exists, it saves and returns a new bean holding the city
     * info. On any other failure it returns an empty bean without saving.
     */
    private CityDataBean getCityDataBeanByCityId(CityInfoDto cityInfoDto) {
        CityDataBean cityDataBean = new CityDataBean();
        try {
            cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");

        } catch (FileNotFoundException e) {
            cityDataBean.setCityInfoDto(cityInfoDto);
            Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityDataBean;
    }

    /**
     * Scans the whole list in order. A null list yields false.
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
     * The requests below run only in the file-not-found branch, after a placeholder bean is saved.
     * The city id is sent as the search name when the bean has no current AQI or when
     * Util.judgeTime returns true for its date.
     */
    private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
        CityDataBean cityDataBean = new CityDataBean();
        try {
            cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
            if (cityDataBean.getAqiCurrentDto() != null) {
                long date = cityDataBean.getDate();
                if (Util.judgeTime(date)) {

                }
            }

        } catch (FileNotFoundException e) {
            cityDataBean.setCityInfoDto(cityInfoDto);
            Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
            if (cityDataBean.getAqiCurrentDto() == null) {//比较时间重新进行网络请求数据
                requestData(cityInfoDto.getCityId());
            } else {
                long date = cityDataBean.getDate();
                if (Util.judgeTime(date)) {
                    requestData(cityInfoDto.getCityId());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityDataBean;
    }

    /**
     * Expects a 1-based count, so a list of size 3 makes position 2, the last city. It appends a
     * detail fragment to the static list and refreshes the pager adapter before notifying the
     * handlers.
     */
    private void setAQIDetailPager(int position) {
        position -= 1;

        CityInfoDto cityInfoDto = cityInfoDtos.get(position);
        AQIDetailForListViewFragment aQIDetailForListViewFragment = new AQIDetailForListViewFragment(cityInfoDto, false);
        AQIDetailFragment.fragmentList.add(aQIDetailForListViewFragment);
        AQIDetailFragment.myFragmentPagerAdapter.notifyDataSetChanged();

        Message msg1 = AQIDetailFragment.mHandlerAQIDetailFragment.obtainMessage();
        msg1.what = 0;
        msg1.obj = position;
        // dispatchMessage handles the message at once on the calling thread instead of queueing
        // it. The receiver therefore sees the updated fragment list before this method returns.
        AQIDetailFragment.mHandlerAQIDetailFragment.dispatchMessage(msg1);

        Message msg2 = NavActivity.mHandlerAQI.obtainMessage();
        msg2.what = 0;
        // The bundle gives NavActivity whether the city is located, the new list size and its
        // index. The city name travels in msg2.obj.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLocate", cityInfoDto.isLocate());
        bundle.putInt("count", cityInfoDtos.size());
        bundle.putInt("index", position);
        msg2.setData(bundle);
        msg2.obj = cityInfoDto.getCityName();
        NavActivity.mHandlerAQI.dispatchMessage(msg2);

    }
}
