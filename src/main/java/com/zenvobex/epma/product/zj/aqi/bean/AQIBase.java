/*
 * Base data holder for one monitored place's air reading. It keeps the identity, coordinates, AQI
 * value, main pollutants, category text and site type, all as strings, plus a boolean for the US
 * index. Its one piece of logic maps the category text to a drawable for the GIS map.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;

import java.io.Serializable;

/**
 * Fields are package-private, so AQICurrentDto and other classes in this package can read them
 * directly as well as through the accessors.
 */
public class AQIBase implements Serializable{


	private static final long serialVersionUID = 7981560250804078637L;
	String id;
	String name;
	String latitude;
	String longitude;
	String aqiValue;
	String chiefPollutants;
	String aqiType;
	boolean isUS;//用于区分是是否是美国指数
	String siteType;   // 站点类型
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getAqiValue() {
		return aqiValue;
	}
	public void setAqiValue(String aqiValue) {
		this.aqiValue = aqiValue;
	}
	public String getChiefPollutants() {
		return chiefPollutants;
	}
	public void setChiefPollutants(String chiefPollutants) {
		this.chiefPollutants = chiefPollutants;
	}
	public String getAqiType() {
		return aqiType;
	}
	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}
	public boolean isUS() {
		return isUS;
	}
	public void setUS(boolean isUS) {
		this.isUS = isUS;
	}
	
	public String getSiteType() {
		return siteType;
	}
	public void setSiteType(String siteType) {
		this.siteType = siteType;
	}
	
	/**
	 * GIS主题图中图片展示
	 * @return 按空气质量类别对应的图片资源 id
	 */
	public int getGisThemePictureResourceId(){
		// Fallback image for an empty category, or for any text that matches none of the six
		// labels below.
		int id=R.drawable.aqi_gis_0;
		if(!StringTool.isEmpty(aqiType)){
			// The comparison is exact: "优" gives aqi_gis_1 and each worse category one step
			// higher, up to "严重污染" giving aqi_gis_6. Extra spaces or other wording fall through to
			// aqi_gis_0.
			if(aqiType.equals("优")){
				id=R.drawable.aqi_gis_1;
			}else if(aqiType.equals("良")){
				id=R.drawable.aqi_gis_2;
			}else if(aqiType.equals("轻度污染")){
				id=R.drawable.aqi_gis_3;
			}else if(aqiType.equals("中度污染")){
				id=R.drawable.aqi_gis_4;
			}else if(aqiType.equals("重度污染")){
				id=R.drawable.aqi_gis_5;
			}else if(aqiType.equals("严重污染")){
				id=R.drawable.aqi_gis_6;
			} 
		}
		return id;
	}

}
