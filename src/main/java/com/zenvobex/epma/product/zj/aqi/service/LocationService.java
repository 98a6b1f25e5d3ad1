/*
 * Wraps the Baidu location client and geocoder so callers can get a device position and a readable
 * address as one shared Location object. Two asynchronous sources write into that object: the
 * position listener fills coordinates and address parts, and the reverse-geocode callback fills
 * address parts for a given point. getLocation and getLocationName clear the previous description,
 * trigger a request, then poll on the calling thread until the description becomes non-empty or
 * the retry limit is reached. Each can therefore block its caller for about five seconds.
 * destroyLocation stops the client and destroys the geocoder, so call it after the last lookup.
 */
package com.zenvobex.epma.product.zj.aqi.service;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zenvobex.epma.product.common.log.FpiLogger;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.bean.Location;

/**
 * 定位服务
 */
public class LocationService implements OnGetGeoCoderResultListener {

    /**
     * 纬度
     */
    private double lantitude;
    /**
     * 经度
     */
    private double longtitude;
    /**
     * Registered with the client in the constructor; its callback writes straight into this
     * service's shared location object.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    GeoCoder mSearch = null;
    Context mContext;
    Location location;

    public LocationService(Context context) {
        mContext = context;
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms while started, but the listener stops the client after the
        // first non-null fix.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);

        // 地址反编码
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results come back asynchronously through onGetReverseGeoCodeResult on
        // this object.
        mSearch.setOnGetGeoCodeResultListener(this);

        // Starts with empty strings so the length checks in the polling loops do not dereference a
        // null description on the first call.
        location= new Location("", "", "");
    }

    /**
     * 启动定位并等待地址结果，最多尝试10次
     */
    public Location getLocation() {
        int count=0;
        if(location==null){
            location=new Location("","","");
        }
         // Clears the last address; without this the loop below would see the old description and
         // return the stale result at once.
         if(location.getGeoDescription().length()!=0){
             location.setGeoDescription("");
         }
        // Calls start on every pass because the listener stops the client after each fix; the
        // limit of 10 passes × 500 ms caps the wait near 5 seconds.
        while(location.getGeoDescription().length()==0&&count!=10){
            count++;
            try {
                mLocClient.start();    //开始定位
                Thread.sleep(500);
            } catch (Exception e) {
            }
             
        }

        FpiLogger.d("Debug", "getGeoDescription:" + location.getGeoDescription());

        return location;
    }
    
    /**
     * 逆地址编码
     * @param ll
     * @return
     */
    public Location getLocationName(LatLng ll){
        if(location==null){
            location=new Location("","","");
        }
         if(location.getGeoDescription().length()!=0){
             location.setGeoDescription("");
         }
       // Sends an asynchronous request; the loop below waits for the callback to write a non-empty
       // description.
       mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
       int count=0;
       // Polls at most 5 times × 1000 ms, so roughly 5 seconds before returning whatever the
       // location holds.
       while(location.getGeoDescription().length() == 0&&count != 5){
           try {           
               Thread.sleep(1000);
           } catch (Exception e) {
           }
           count++;
       }
       return location;
    }

    // 析构收集器
    public void destroyLocation() {
        // Stops only a running client.
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        mSearch.destroy();
    }

    // 定位接收监听
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // 接受定位纬度
                lantitude = location.getLatitude();
                // 接收定位经度
                longtitude = location.getLongitude();
                LocationService.this.location.setLatitude(String.valueOf(lantitude));
                LocationService.this.location.setLongitude(String.valueOf(longtitude));
                // Empty fields from the SDK are skipped, so earlier non-empty values such as a
                // city stay in place.
                if (!StringTool.isEmpty(location.getAddrStr())) {
                    LocationService.this.location.setGeoDescription(location.getAddrStr());
                }
                if (!StringTool.isEmpty(location.getCity())) {
                    LocationService.this.location.setCity(location.getCity());
                }
                if (!StringTool.isEmpty(location.getDistrict())) {
                    LocationService.this.location.setDistrict(location.getDistrict());
                }
                if (!StringTool.isEmpty(location.getProvince())) {
                    LocationService.this.location.setProvince(location.getProvince());
                }
                // Stopping after the first fix ends the one-second repeat; the next getLocation
                // call starts the client again.
                if (mLocClient.isStarted()) {
                    mLocClient.stop();
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult arg0) {
    }

    // 逆地址编码结果
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // 对查询结果进行封装
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // Writing a non-empty failure text ends getLocationName's polling early, and the
            // caller receives this text as the description.
            location.setGeoDescription("抱歉，未能找到结果");

        } else {
            if (!StringTool.isEmpty(result.getAddress())) {
                location.setGeoDescription(result.getAddress());
            }
            // Each part is copied only when non-empty, keeping any value already stored.
            if (!StringTool.isEmpty(result.getAddressDetail().city)) {
                location.setCity(result.getAddressDetail().city);
            }
            if (!StringTool.isEmpty(result.getAddressDetail().district)) {
                location.setDistrict(result.getAddressDetail().district);
            }
            if (!StringTool.isEmpty(result.getAddressDetail().province)) {
                location.setProvince(result.getAddressDetail().province);
            }

        }

    }

}
