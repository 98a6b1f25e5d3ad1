/*
 * Lets the user tick images from a list handed in through the launch intent, and passes the chosen
 * paths on through the shared static Bimp.selectedPaths. onCreate sets the pick limit from the
 * isPublish extra, then loads the list and builds ImageGridAdapter, giving it mHandler and a count
 * callback. When the count passed to that callback is above zero, the right button is enabled; at
 * zero it is disabled. mHandler's message 0 shows how many more picks remain. The right button
 * copies adapter.paths into Bimp.selectedPaths, then either opens SettingRegister or returns to
 * the caller.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.activity.BaseActivity;
import com.zenvobex.epma.product.zj.aqi.activity.SettingRegister;

import java.util.ArrayList;

/**
 * Grid picker for photos: up to 9 when publishing, 1 otherwise. Chosen paths are appended to
 * Bimp.selectedPaths when the right button is pressed.
 */
public class ImageGridActivity extends BaseActivity {

	Context CONTEXT = this;
	ArrayList<ImageItem> imageItemList = new ArrayList<ImageItem>();
	ArrayList<ImageBucket> imageBucketList = new ArrayList<ImageBucket>();
	/**
	 * Static, so it outlives any single activity instance; initData unmarks every item in it and
	 * empties it each time the screen is created.
	 */
	public static ArrayList<ImageItem> tempImageItems = new ArrayList<ImageItem>();
	ImageGridAdapter adapter;// 自定义的适配器
	AlbumHelper helper;
	GridView gridView;
	/**
	 * Read by mHandler to report the remaining allowance; set once in onCreate and not changed
	 * afterwards.
	 */
	int photoNum;
	boolean isPublish;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_image_gridview);

		tvTitle.setText("相机胶卷");
		btnLeft.setBackgroundResource(R.drawable.arrow_left);
		btnShare.setVisibility(View.INVISIBLE);
		btnRight.setBackgroundResource(R.drawable.photo_pick_disable);
		btnRight.setEnabled(false);
		// A missing isPublish extra defaults to true, so callers must pass false explicitly to get
		// single-pick mode.
		isPublish = getIntent().getBooleanExtra("isPublish", true);
		if (isPublish) {
			photoNum = 9;
		} else {
			// Single-pick mode starts from an empty Bimp.selectedPaths, so the one slot is always free.
			Bimp.selectedPaths.clear();
			photoNum = 1;	
		}
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());

		// initData must run before initView, because the adapter is built from the imageItemList
		// that initData fills in.
		initData();
		initView();
		btnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Appends rather than replaces, so paths already in Bimp.selectedPaths stay and the limit is
				// shared with them.
				Bimp.selectedPaths.addAll(adapter.paths);
				if (isPublish) {
					Intent i = new Intent(CONTEXT, SettingRegister.class);
					startActivity(i);
					finish();
				} else {
					// Result code 1 comes with an intent that carries no extras, so the picks
					// reach the caller only through Bimp.selectedPaths.
					setResult(1, new Intent(CONTEXT, SettingRegister.class));
					finish();
				}
			}
		});
	}

	private void initData() {
		// Replaces the empty list from the field initializer; with no "imagelist" extra this is
		// null, and that null is what the adapter receives.
		imageItemList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("imagelist");
		for (ImageItem item : tempImageItems) {
			item.isSelected = false;
		}
		tempImageItems.clear();
	}

	/**
	 * 初始化view视图
	 */
	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(ImageGridActivity.this, imageItemList, mHandler, isPublish);
		gridView.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
					public void onListen(int count) {
						Resources resources = CONTEXT.getResources();
						// A count of 0 puts the button back in its disabled onCreate state, so
						// deselecting everything blocks submitting an empty pick.
						if (count > 0) {
							Drawable drawable = resources.getDrawable( R.drawable.photo_pick);
							btnRight.setBackgroundDrawable(drawable);
							btnRight.setEnabled(true);
						} else {
							Drawable drawable = resources.getDrawable( R.drawable.photo_pick_disable);
							btnRight.setBackgroundDrawable(drawable);
							btnRight.setEnabled(false);
						}
					}
				});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only asks the grid to redraw; this listener itself changes no selection state.
				adapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * Created during construction on the main thread, so with no looper given it handles messages
	 * on the UI thread, where showing a toast is allowed.
	 */
	Handler mHandler = new Handler() { 
		public void handleMessage(Message msg) { 
			switch (msg.what) {
			case 0:
				// Shows the remaining allowance. With photoNum 9 and 3 paths already in Bimp.selectedPaths
				// it reports 6.
				showToastMsg("最多选择"+ (photoNum- Bimp.selectedPaths.size()) + "张图片");    
				break;
			default:
				break;
			}
		};
	};
}
