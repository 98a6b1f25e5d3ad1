/*
 * Builds hourly forecast image URLs and their display times from a base image URL and a publish
 * time in yyyyMMddHHmm form. Both methods take a 1-based index, step back one day from the publish
 * time, then step forward by index hours. URLs are memoized per index in mData, while display
 * times are computed afresh on each call.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import android.annotation.SuppressLint;

import com.zenvobex.epma.product.common.tools.StringTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ForecastImageDto {

	private String requestImageUrl; 
	
	private String publishDateTime;
	
	public String getRequestImageUrl() {
		return requestImageUrl;
	}

	public void setRequestImageUrl(String requestImageUrl) {
		this.requestImageUrl = requestImageUrl;
	}
	public String getPublishDateTime() {
		return publishDateTime;
	}

	public void setPublishDateTime(String publishDateTime) {
		this.publishDateTime = publishDateTime;
	}

	/**
	 * Cache of built URLs keyed by index. Once an index is stored, later calls return that string
	 * without reading requestImageUrl or publishDateTime again.
	 */
	HashMap<Integer,String> mData=new HashMap<Integer,String>();
	/**
	 * 请求 index 值从 1 开始，
	 * 根据发布时间拼接图片地址并缓存
	 * @param index
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public String getImageUrlWithIndex(int index) {
		String downloadUrl = "";
		// 加载的非法数据，index 小于1  
		if (index <= 0) {
			downloadUrl = "";
		}else{  //加载的 index 为合法数据
			//暂未加载过，需要做拼接
			if(StringTool.isEmpty(mData.get(index))){
				downloadUrl = requestImageUrl + "/";
				SimpleDateFormat soureFormat = new SimpleDateFormat("yyyyMMddHHmm");
				SimpleDateFormat desFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date publishDate = null;
				Date nowDate = null;
				try {
					publishDate = soureFormat.parse(publishDateTime);
					Calendar ca = Calendar.getInstance();  
					ca.setTime(publishDate);
					// Example: a publish time of 12:00 with index 1 gives 13:00 on the previous
					// day, so the URL is requestImageUrl + "/" + that time in yyyyMMddHHmm +
					// ".png".
					ca.add(Calendar.DATE, -1);
					ca.add(Calendar.HOUR, index);// 小时数加点
					nowDate = ca.getTime();
					downloadUrl += soureFormat.format(nowDate);
				} catch (ParseException e) {
					e.printStackTrace();
					// 发布时间无法解析：不拼接、不缓存，同非法 index 一样返回空字符串
					return "";
				}
				 
				downloadUrl += ".png";
				mData.put(index, downloadUrl);//添加进去，保存
			}else{//已经加载过数据
					downloadUrl=mData.get(index);
			}
		}
		return downloadUrl;
	}
	
	
	
	/**
	 * 请求 index 值从 1 开始
	 * 
	 * 
	 * 如果出错：则返回 空字符串
	 * @param index
	 * @return
	 */
	public String getImagePublishTime(int index){
		// Uses the same time arithmetic as getImageUrlWithIndex, but formats the result as
		// yyyy-MM-dd HH:mm and caches nothing.
		String publishTime="";
		if (index <= 0) {
			publishTime = "";
		}else{
			SimpleDateFormat soureFormat = new SimpleDateFormat("yyyyMMddHHmm");
			SimpleDateFormat desFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date publishDate = null;
			Date nowDate = null;
			try {
				publishDate = soureFormat.parse(publishDateTime);
				Calendar ca = Calendar.getInstance();  
				ca.setTime(publishDate);
				ca.add(Calendar.DATE, -1);
				ca.add(Calendar.HOUR, index);// 小时数加点
				nowDate = ca.getTime();
				publishTime = desFormat.format(nowDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return publishTime;
	}
	
	
}
