/*
 * Feeds a ViewPager with one full-size image page for each entry of the images array. Each page is
 * inflated from portrait_item_image_pager and handed to the shared ImageLoader singleton, using
 * the options built once in the constructor. The loader's callbacks show the spinner and
 * percentage text while an image loads, and hide both on success or failure. The page view itself
 * serves as the pager's key object, so instantiateItem adds it to the container and destroyItem
 * removes it again.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zenvobex.epma.product.zj.aqi.R;

/**
 * 大图浏览的每一页：file://、drawable:// 或 http 地址，经 ImageLoader 加载并显示进度
 */
public class PortraitImagePagerAdapter extends PagerAdapter {

	String[] images;
	LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	public PortraitImagePagerAdapter(String[] images, PortraitImagePager activity) {
		this.images = images;
		inflater = activity.getLayoutInflater();
		// An empty URI or a failed load shows the portrait drawable instead. RGB_565 stores two
		// bytes per pixel, half of ARGB_8888, and loaded images are cached both in memory and on
		// disk.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough to match a page to its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = inflater.inflate(R.layout.portrait_item_image_pager, container, false);
		ImageView imageView = (ImageView) page.findViewById(R.id.iv_item_image_pager);
		final ProgressBar spinner = (ProgressBar) page.findViewById(R.id.loading_item_image_pager);
		final TextView progress = (TextView) page.findViewById(R.id.tv_progress_item_image_pager);

		// The listeners are anonymous classes that capture this page's own spinner and text, so
		// each page updates only its own indicators.
		imageLoader.displayImage(images[position], imageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				spinner.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				spinner.setVisibility(View.GONE);
				progress.setVisibility(View.GONE);
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				// A total of zero or less means the size is unknown, and the text then keeps its
				// last value. Example: 3000 of 12000 bytes gives 3000 * 100 / 12000 = 25%.
				if (total > 0) {
					progress.setText(current * 100 / total + "%");
				}
			}
		});
		container.addView(page, 0);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
