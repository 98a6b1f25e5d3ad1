/*
 * Supplies FreshAirFragment pages to a ViewPager from the given list. The list is held by
 * reference, so the caller's list decides the page count and order.
 */
package com.zenvobex.epma.product.zj.aqi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zenvobex.epma.product.zj.aqi.fragment.FreshAirFragment;

import java.util.ArrayList;

/**
 * 清新空气城市页的适配器；列表重新加载时新建，页面不按旧位置查找
 */
public class AirFreshPagerAdapter extends FragmentStatePagerAdapter {

	private final ArrayList<FreshAirFragment> fragmentList;

	public AirFreshPagerAdapter(FragmentManager fm, ArrayList<FreshAirFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		// The position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException.
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}
}
