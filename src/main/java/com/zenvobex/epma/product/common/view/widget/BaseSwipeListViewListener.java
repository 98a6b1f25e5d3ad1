/*
 * Base class of SwipeListView's callbacks; every body is empty, so a subclass overrides only the
 * events it needs.
 */
package com.zenvobex.epma.product.common.view.widget;

/**
 * SwipeListView 的回调，全部为空实现，按需覆盖
 */
public class BaseSwipeListViewListener {

	/** 行已滑开 */
	public void onOpened(int position, boolean toRight) {
	}

	/** 行已合上 */
	public void onClosed(int position, boolean fromRight) {
	}

	/**
	 * Called after the adapter's data changes, by which point SwipeListView has already forgotten
	 * every opened row.
	 */
	public void onListChanged() {
	}

	/** 滑动中，x 为前景 View 的位移 */
	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	/** 点击已滑开行的背景 View */
	public void onClickBackView(int position) {
	}

	/** 行已删除，位置从大到小 */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
