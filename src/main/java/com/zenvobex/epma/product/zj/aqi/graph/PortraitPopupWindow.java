/*
 * Bottom sheet for choosing a portrait. Taking a photo starts the camera for Constants.TAKE_PHOTO,
 * choosing from the album starts ImageBucketActivity for Constants.SELECT_PHOTO, and tapping the
 * background or cancel just dismisses the sheet. The host activity must pass its onActivityResult
 * arguments to getPickedPath, which turns either result into a file path. A camera result is
 * written to a JPEG in the cache directory, and its path is recorded in Constants.PhotoPath.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.Constants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像选择弹窗（item_popupwindows）：拍照 / 从相册中选择 / 取消。
 * 结果回到 activity 的 onActivityResult，由 getPickedPath 取得图片路径。
 */
public class PortraitPopupWindow extends PopupWindow {

	public PortraitPopupWindow(final Activity activity) {
		// The content fills the whole screen, so the background layer layout_pop_bg catches taps
		// outside the sheet and dismisses it.
		super(LayoutInflater.from(activity).inflate(R.layout.item_popupwindows, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		View view = getContentView();
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		view.findViewById(R.id.layout_pop_bg).setOnClickListener(dismiss);
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(dismiss);
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// No EXTRA_OUTPUT is passed, so the camera returns only a thumbnail Bitmap in the
				// extras under "data", which getPickedPath then saves.
				activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.TAKE_PHOTO);
			}
		});
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				Intent intent = new Intent(activity, ImageBucketActivity.class);
				intent.putExtra("isPublish", false);
				activity.startActivityForResult(intent, Constants.SELECT_PHOTO);
			}
		});
	}

	public void show(View parent) {
		// Anchored to the bottom edge of the parent's window with no offset.
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 拍照或相册选到的图片路径，没有时为 null。
	 * 拍照取相机返回的小图存到 Constants.PhotoPath（不传 EXTRA_OUTPUT，免去 file:// Uri 的限制）。
	 */
	public static String getPickedPath(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode == Constants.TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null
				&& data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
			Constants.PhotoPath = new File(activity.getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg")
					.getPath();
			try {
				// The image is saved as a JPEG at quality 90. Any exception is printed and the
				// method falls through to return null, while PhotoPath already holds the new file
				// name.
				FileOutputStream out = new FileOutputStream(Constants.PhotoPath);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				return Constants.PhotoPath;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == Constants.SELECT_PHOTO && resultCode == 1 && Bimp.selectedPaths.size() > 0) {
			return Bimp.selectedPaths.get(0);
		}
		return null;
	}
}
