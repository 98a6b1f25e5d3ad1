/*
 * Grid adapter for one album's images. Each cell shows the thumbnail, or the original when there
 * is none, plus selection marks. A click toggles ImageItem.isSelected and keeps paths and
 * ImageGridActivity.tempImageItems in step. A new selection is accepted only while
 * Bimp.selectedPaths plus paths stays below maxNum; otherwise the adapter sends message 0 to
 * mHandler. After each accepted change, textcallback receives the new count.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.zj.aqi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格：点击切换选中，发布时最多 9 张，否则 1 张（与 Bimp.selectedPaths 中已有的合计）
 */
public class ImageGridAdapter extends BaseAdapter {

	public interface TextCallback {
		void onListen(int count);
	}

	Activity act;
	List<ImageItem> dataList;
	Handler mHandler;
	/**
	 * Set once in the constructor: 9 when publishing, 1 otherwise.
	 */
	int maxNum;
	TextCallback textcallback;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * 选中图片的路径，按选中顺序
	 */
	public List<String> paths = new ArrayList<String>();

	public ImageGridAdapter(Activity act, ArrayList<ImageItem> list, Handler mHandler, boolean isPublish) {
		this.act = act;
		this.dataList = list;
		this.mHandler = mHandler;
		// For example, with isPublish false and one path already in Bimp, 1 + 0 < 1 is false, so
		// the first tap is refused.
		this.maxNum = isPublish ? 9 : 1;
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new cell is inflated; recycled cells are rebound below.
		if (convertView == null) {
			convertView = act.getLayoutInflater().inflate(R.layout.portrait_item_image_grid, parent, false);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		final ImageView selected = (ImageView) convertView.findViewById(R.id.isselected);
		final TextView text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
		final ImageItem item = dataList.get(position);

		// 有缩略图时显示缩略图
		String path = item.thumbnailPath != null ? item.thumbnailPath : item.imagePath;
		imageLoader.displayImage("file://" + path, iv, options);
		// Visibility is set on every bind, because a recycled cell still shows the previous item's
		// state.
		selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
		text.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);

		// The listener is replaced on each bind, so it always acts on the item now shown in this
		// cell.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.isSelected) {
					item.isSelected = false;
					// Removes the first entry equal to this path, which undoes the add made when
					// the item was selected.
					paths.remove(item.imagePath);
					ImageGridActivity.tempImageItems.remove(item);
				} else if (Bimp.selectedPaths.size() + paths.size() < maxNum) {
					item.isSelected = true;
					paths.add(item.imagePath);
					ImageGridActivity.tempImageItems.add(item);
				} else {
					// 已达上限
					mHandler.sendEmptyMessage(0);
					// Returning here skips the view refresh and the callback, since nothing
					// changed.
					return;
				}
				selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
				text.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
				if (textcallback != null) {
					// The count covers only this adapter's picks, not the paths already in
					// Bimp.selectedPaths.
					textcallback.onListen(paths.size());
				}
			}
		});
		return convertView;
	}
}
