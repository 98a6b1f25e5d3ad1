/*
 * Pairs a list of Baidu map overlay options with a long date value; a plain holder with no logic
 * of its own.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;

public class GisDto {
	
	private long date;


	ArrayList<OverlayOptions> mGisList;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public ArrayList<OverlayOptions> getmGisList() {
		return mGisList;
	}

	public void setmGisList(ArrayList<OverlayOptions> mGisList) {
		this.mGisList = mGisList;
	}



}
