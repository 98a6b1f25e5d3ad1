/*
 * Shows one banner from BaseApplication.listAd inside the layout given to the constructor, and
 * hides that layout when the list is empty. Each updateView call shows the next ad, chosen by the
 * shared counter indexAd modulo the list size. Tapping the picture opens the ad's link in a
 * viewer. The close button hides the banner and clears BaseApplication.isShowAd, which
 * AQIDetailFragment reads to stop rotating ads. updateView and setSize need onCreateView to have
 * run.
 */
package com.zenvobex.epma.product.zj.aqi.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvobex.epma.product.common.tools.CommonTool;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;
import com.zenvobex.epma.product.zj.aqi.bean.AdModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ValidFragment")
public class AdFragment extends BaseFragment {
	private Context mContext;
	private View mView;
	ImageView ivPic, ivClose;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	LinearLayout parent;
	AdModel adModel = new AdModel();
	public AdFragment(LinearLayout mLayoutAd) {
		super();
		parent = mLayoutAd;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mView == null) {
			initView(inflater, container);
			setListener();
			preParam();
		}
		return mView;
	}

	private void preParam() {
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void updateView() {

		if (CommonTool.isEmptyList(BaseApplication.listAd)) {
			parent.setVisibility(View.GONE);
		} else {
			parent.setVisibility(View.VISIBLE);

			// 轮流显示广告
			int index = BaseApplication.indexAd % BaseApplication.listAd.size();
			adModel = BaseApplication.listAd.get(index);
			imageLoader.displayImage(generalURL(adModel.getFileId()), ivPic,
					options, null);
			BaseApplication.indexAd++;
		}

	}

	private String generalURL(String fileId) {
		// The file id is appended as the id query parameter of the picture address on the ad
		// server.
		return IPPort.AD_SERVER + "/aqps/file/getPic.do?id=" + fileId;
	}

	private void setListener() {
		ivPic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String url = adModel.getUrl();
				if (!StringTool.isEmpty(url)) {
					Uri uri;
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						uri = Uri.parse("http://" + url);
					} else {
						uri = Uri.parse(url);
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		});
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				parent.setVisibility(View.GONE);
				// Clearing the shared flag keeps the banner off for the rest of the app's run, not
				// just this screen.
				BaseApplication.isShowAd = false;
			}
		});
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.ad, container, false);
		mContext = mView.getContext();
		ivPic = (ImageView) mView.findViewById(R.id.iv_pic_ad);
		ivClose = (ImageView) mView.findViewById(R.id.iv_close_ad);
	}

	public void setSize(int width, int height) {
		// FrameLayout parameters are used, so the given width and height apply in pixels.
		mView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

	}
}
