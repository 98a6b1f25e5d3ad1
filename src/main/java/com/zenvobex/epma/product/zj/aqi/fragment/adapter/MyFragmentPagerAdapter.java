/*
 * The pages are exactly the fragments in the given list. instantiateItem and destroyItem queue
 * adds and removes in one lazily created transaction, and finishUpdate commits and executes it at
 * the end of each pager update. getItemPosition returns POSITION_NONE for fragments no longer in
 * the list, so the pager destroys them.
 */
package com.zenvobex.epma.product.zj.aqi.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvobex.epma.product.zj.aqi.fragment.AQIDetailForListViewFragment;

import java.util.ArrayList;

/**
 * 城市页的适配器：页面就是列表中的 fragment。列表被清空、重建、替换或删除元素后
 * notifyDataSetChanged 即可，不在列表中的页面被移除，新页面被加入。
 */
public class MyFragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;
	private final ArrayList<AQIDetailForListViewFragment> fragmentList;
	/**
	 * Null between updates; transaction() creates it on first use within an update.
	 */
	private FragmentTransaction transaction;

	public MyFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<AQIDetailForListViewFragment> fragmentList) {
		this.fragmentManager = fragmentManager;
		this.fragmentList = fragmentList;
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragmentList.get(position);
		// An already attached fragment is not added again, for example when it moves to a new
		// position after the list changed.
		if (!fragment.isAdded()) {
			transaction().add(container.getId(), fragment);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		transaction().remove((Fragment) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// The commit is allowed after state is saved. Executing pending transactions at once
			// creates fragment views before isViewFromObject compares them.
			transaction.commitAllowingStateLoss();
			transaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public int getItemPosition(Object object) {
		int position = fragmentList.indexOf(object);
		// For example, if the list goes from [A, B] to [B], A returns POSITION_NONE and is
		// removed, while B returns 0 and moves.
		return position < 0 ? POSITION_NONE : position;
	}

	private FragmentTransaction transaction() {
		if (transaction == null) {
			transaction = fragmentManager.beginTransaction();
		}
		return transaction;
	}
}
