package com.zenvobex.epma.product.zj.aqi.graph;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.IPPort;

public class PortraitImagePager extends Activity {

	private static final String STATE_POSITION = "STATE_POSITION";

	ViewPager pager;
	boolean isFile = false;
	boolean isDrawable = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_image_pager);

		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		// Must be present, because every generator below reads imageUrls.length, so a missing
		// array throws before the pager is set up.
		String[] imageUrls = bundle.getStringArray("imageUrls");

		int pagerPosition = bundle.getInt("position", 0);
		isFile = bundle.getBoolean("isFile",false);
		isDrawable = bundle.getBoolean("isDrawable",false);

		if (savedInstanceState != null) {
			// A saved page wins over the intent's position, so recreation reopens where the user
			// left off rather than at the first requested image.
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}

		pager = (ViewPager) findViewById(R.id.pager);
		if(isFile){
			pager.setAdapter(new PortraitImagePagerAdapter(generalFileUrl(imageUrls), this));
		}else if(isDrawable){
			pager.setAdapter(new PortraitImagePagerAdapter(generalDrawableUrl(imageUrls), this));
		}else{
			pager.setAdapter(new PortraitImagePagerAdapter(generalURL(imageUrls), this));
		}
		pager.setCurrentItem(pagerPosition);
	}
	
	
	private String[] generalDrawableUrl(String[] imageUrls) {
		int size = imageUrls.length;
		String[] res = new String[size];
		for (int i = 0; i < size; i++) {
			res[i] = "drawable://" + imageUrls[i];

		}
		return res;
	}
	
	private String[] generalFileUrl(String[] imageUrls) {
		int size = imageUrls.length;
		String[] res = new String[size];
		for (int i = 0; i < size; i++) {
			res[i] = "file://" +imageUrls[i];
 
		}
		return res;
	}

	private String[] generalURL(String[] imageUrls) {
		int size = imageUrls.length;
		String[] res = new String[size];
		// Example: id abc becomes IPPort.BASE_SERVER + "/aqps/file/getPic.do?id=abc"; the id is
		// appended as is, with no encoding.
		for (int i = 0; i < size; i++) {
			String fileId = imageUrls[i];
			StringBuffer tempHttpUrl = new StringBuffer();
			tempHttpUrl.append(IPPort.BASE_SERVER);
			tempHttpUrl.append("/aqps/file/getPic.do");
			tempHttpUrl.append("?id=");
			tempHttpUrl.append(fileId);
			res[i] = tempHttpUrl.toString();
		}
		return res;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}

}
