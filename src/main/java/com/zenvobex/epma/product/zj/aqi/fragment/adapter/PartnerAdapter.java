/*
 * Adapter with one partner image per row. Each row's ImageView is loaded through Universal Image
 * Loader from IPPort.AD_SERVER's getPic address using that item's fileId. The options cache images
 * in memory and on disk, respect EXIF orientation and decode as RGB_565, which uses two bytes per
 * pixel instead of four with ARGB_8888.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.AdModel;

import java.util.ArrayList;

/**
 * 合作伙伴adapter：每行一张合作伙伴图片
 */
public class PartnerAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<AdModel> datas;
	DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public PartnerAdapter(Context context, ArrayList<AdModel> datas) {
		this.mContext = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a new row is inflated; recycled rows keep their layout and just receive a new
			// image.
			convertView = View.inflate(mContext, R.layout.partner_item, null);
		}
		ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_pic_partner_item);
		// For example, fileId "42" loads AD_SERVER + "/aqps/file/getPic.do?id=42"; a null fileId
		// becomes "id=null" through string concatenation.
		ImageLoader.getInstance().displayImage(
				IPPort.AD_SERVER + "/aqps/file/getPic.do?id=" + datas.get(position).getFileId(), ivPic, options, null);
		return convertView;
	}
}
