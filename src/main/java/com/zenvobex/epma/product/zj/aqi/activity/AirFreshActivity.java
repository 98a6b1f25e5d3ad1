package com.zenvobex.epma.product.zj.aqi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.adapter.AirFreshPagerAdapter;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.fragment.FreshAirFragment;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class AirFreshActivity extends FragmentActivity {
	private Context mContext = AirFreshActivity.this;
	private ImageView ivLeft;
	private TextView tvTitle;
	private ImageView ivAdd;

	private ViewPager viewpager;
	private CircleIndicator indicator;

	private ArrayList<CityInfoDto> cityInfoDtos;
	private AirFreshPagerAdapter mAdapter;

	CityInfoDto currCity;
	/**
	 * True means the city list must be reloaded on the next onResume. It starts true for the first
	 * load and is set again whenever CityManagerFresh is opened.
	 */
	private boolean goCityManage = true;// 标记是否要修改数据
	/**
	 * Set once the user has been sent to add a city; back from there without one, the screen stays
	 * (empty) instead of sending the user again.
	 */
	private boolean askedForCity;

	ArrayList<FreshAirFragment> fragmentList = new ArrayList<FreshAirFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_air_fresh);
		getActionBar().hide();
		initView();
		setListener();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (goCityManage) {
			goCityManage = false;
			preData();
			preView();
		}
	}

	private void setListener() {
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ivAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goCityManage = true;
				startActivity(new Intent(mContext, CityManagerFresh.class));
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void preData() {
		try {
			cityInfoDtos = Serial.readCityInfoList(mContext,
					"CityInfoListFresh.ser");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void preView() {
		if (null != cityInfoDtos && cityInfoDtos.size() > 0) {
			// When the only city is the located one, the user is sent to add a city (once).
			// goCityManage stays true, so the list is reloaded when this screen resumes.
			if (cityInfoDtos.size() == 1) {// 只有定位城市提示用户手动添加一个城市
				if (cityInfoDtos.get(0).isLocate()) {
					goCityManage = true;
					if (!askedForCity) {
						askedForCity = true;
						Toast.makeText(mContext, "请手动添加一个城市", Toast.LENGTH_LONG)
								.show();
						startActivity(new Intent(mContext, CityManagerFresh.class));
					}
					setTitleView();
					return;
				} else {
					currCity = cityInfoDtos.get(0);
				}
			} else {// 第一个是定位城市时将其移除，以剩下的第一个城市为当前城市
				// With more than one city, a located city at index 0 is removed from the list. The
				// following loop also drops any located city left elsewhere, so the pages line up
				// with cityInfoDtos, which onPageSelected indexes by page position.
				if (cityInfoDtos.get(0).isLocate()) {
					cityInfoDtos.remove(0);
				}

				currCity = cityInfoDtos.get(0);
			}

			setTitleView();
			fragmentList.clear();
			for (int i = 0; i < cityInfoDtos.size(); i++) {
				CityInfoDto cityInfoDto = cityInfoDtos.get(i);
				if (!cityInfoDto.isLocate()) {
					FreshAirFragment fragment = new FreshAirFragment(mContext,
							cityInfoDto);
					fragmentList.add(fragment);
				} else {
					cityInfoDtos.remove(i--);
				}
			}

			mAdapter = new AirFreshPagerAdapter(getSupportFragmentManager(),
					fragmentList);
			viewpager.setAdapter(mAdapter);
			indicator.setViewPager(viewpager);
			// The indicator observes the adapter so its dots follow changes to the page count.
			mAdapter.registerDataSetObserver(indicator.getDataSetObserver());
			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageSelected(int position) {
					currCity = cityInfoDtos.get(position);
					setTitleView();
				}
			});
		} else {
			// An empty or unreadable list also sends the user to add a city (once), and the title
			// falls back to the default text.
			goCityManage = true;
			if (!askedForCity) {
				askedForCity = true;
				Toast.makeText(mContext, "请手动添加一个城市", Toast.LENGTH_LONG).show();
				startActivity(new Intent(mContext, CityManagerFresh.class));
			}

			setTitleView();
		}

	}

	private void initView() {
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivAdd = (ImageView) findViewById(R.id.iv_add);

		indicator = (CircleIndicator) findViewById(R.id.indicator);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	private void setTitleView() {
		if (null != currCity && !StringTool.isEmpty(currCity.getCityName())) {
			tvTitle.setText(currCity.getCityName());
		} else {
			tvTitle.setText("清新空气");
		}
	}

}
