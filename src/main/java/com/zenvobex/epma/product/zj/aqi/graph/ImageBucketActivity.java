/*
 * Album picker. onCreate loads every bucket through AlbumHelper on the main thread and shows each
 * one in a grid with its first image, name and count. Tapping a bucket opens ImageGridActivity for
 * that bucket's images, passing the isPublish flag and request code Constants.SELECT_PHOTO. A
 * result code of 1 is passed back unchanged with its data and this screen closes; any other result
 * leaves the album list open.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.app.Constants;

import java.io.Serializable;
import java.util.List;

/**
 * 相册列表：点一个相册进入 ImageGridActivity 选图，选中结果（result code 1）原样交回调用方
 */
public class ImageBucketActivity extends BaseActivity {

	/**
	 * Filled once in onCreate and not reloaded on resume, so images added while this screen is
	 * open do not appear.
	 */
	List<ImageBucket> dataList;
	GridView gridView;
	/**
	 * Defaults to true when the caller omits the extra, and is forwarded unchanged, so the grid
	 * allows 9 picks when publishing and 1 otherwise.
	 */
	boolean isPublish;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_image_bucket);
		tvTitle.setText("相册");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnRight.setVisibility(View.INVISIBLE);
		btnShare.setVisibility(View.INVISIBLE);

		isPublish = getIntent().getBooleanExtra("isPublish", true);
		// The portrait drawable is shown while loading and on failure; images are cached in memory
		// only.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.portrait)
				.showImageOnFail(R.drawable.portrait).cacheInMemory(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		AlbumHelper helper = AlbumHelper.getHelper();
		// Must run before getImagesBucketList, which uses the resolver stored here.
		helper.init(getApplicationContext());
		dataList = helper.getImagesBucketList();

		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new BucketAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageBucketActivity.this, ImageGridActivity.class);
				// AlbumHelper builds imageList as an ArrayList, so the cast to Serializable holds
				// at runtime.
				intent.putExtra("imagelist", (Serializable) dataList.get(position).imageList);
				intent.putExtra("isPublish", isPublish);
				startActivityForResult(intent, Constants.SELECT_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选好了图片（Bimp.selectedPaths）才返回，否则留在相册列表
		if (requestCode == Constants.SELECT_PHOTO && resultCode == 1) {
			// The child's result code and data are passed on as they are, so the caller reads the
			// same result.
			setResult(resultCode, data);
			finish();
		}
	}

	class BucketAdapter extends BaseAdapter {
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
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.portrait_item_image_bucket, parent, false);
			}
			ImageBucket bucket = dataList.get(position);
			// get(0) does not throw here, because AlbumHelper creates a bucket only when it adds
			// an image to it.
			ImageItem first = bucket.imageList.get(0);
			String path = first.thumbnailPath != null ? first.thumbnailPath : first.imagePath;
			imageLoader.displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.image), options);
			((TextView) convertView.findViewById(R.id.name)).setText(bucket.bucketName);
			((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(bucket.count));
			return convertView;
		}
	}
}
