/*
 * Adds pull-to-refresh and pull-to-load-more to a ListView. init adds the XViewHeader as a header
 * view that cannot be selected and creates the XViewFooter hidden; the first setAdapter adds the
 * footer. onTouchEvent tracks raw Y between events and grows the header or footer by finger travel
 * divided by OFFSET_RATIO; on release, each one's release() result decides whether onRefresh fires
 * or loading starts. With auto load on, coming to rest on the last row also loads more, and
 * stopRefresh and stopLoadMore end each state.
 */
package com.zenvobex.epma.product.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 头部（com_xview_header）固定是第 0 行；底部（com_xview_footer）在 setAdapter 时加上，
 * 只在 setPullLoadEnable(true) 时显示。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 手指移动距离与头部/底部拉出距离之比 */
	private static final float OFFSET_RATIO = 1.8f;

	private XViewHeader mHeader;
	private XViewFooter mFooter;
	private boolean mFooterAdded = false;
	private IXListViewListener mListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mEnableAutoLoad = false;
	/**
	 * -1 means no previous Y is known; it is reset on UP and CANCEL.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mHeader = new XViewHeader(context, this);
		addHeaderView(mHeader.view, null, false);
		mFooter = new XViewFooter(context, this);
		mFooter.show(false);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 底部只加一次（setAdapter 可能被调用多次）
		if (!mFooterAdded) {
			mFooterAdded = true;
			// Added before super.setAdapter, so the footer is part of the adapter's header and
			// footer wrapping.
			addFooterView(mFooter.view, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Disabling load during a load returns the footer to normal, so it does not stay loading
		// while hidden.
		if (!enable && mFooter.isLoading()) {
			mFooter.setState(XViewFooter.STATE_NORMAL);
		}
		mFooter.show(enable);
	}

	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		if (mHeader.isRefreshing()) {
			mHeader.stop();
		}
	}

	public void stopLoadMore() {
		if (mFooter.isLoading()) {
			mFooter.setState(XViewFooter.STATE_NORMAL);
		}
	}

	/** 上次更新时间，如 "MM-dd HH:mm" */
	public void setRefreshTime(String time) {
		mHeader.setRefreshTime(time);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Handles a gesture whose DOWN never reached this method, so the first MOVE measures from
		// a real Y rather than from -1.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// At the top, a downward move grows the header, and it keeps following the finger in
			// either direction while any of it shows; 36 px of travel adds 20 px.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：头部变高
				mHeader.pull(deltaY / OFFSET_RATIO);
				// Keeps the list pinned at the top while the header changes height.
				setSelection(0);
			} else if (mEnablePullLoad && !mFooter.isLoading() && getLastVisiblePosition() == getCount() - 1
					&& (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：底部变高
				mFooter.pull(-deltaY / OFFSET_RATIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (getFirstVisiblePosition() == 0 && mHeader.getVisibleHeight() > 0) {
				if (mHeader.release() && mListener != null) {
					mListener.onRefresh();
				}
			}
			// The footer's margin only grows through the pull branch above, which requires load to
			// be enabled.
			if (mFooter.getBottomMargin() > 0) {
				if (mFooter.release()) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startLoadMore() {
		// The footer switches to loading first, so the pull and auto-load checks see isLoading and
		// do not start a second load.
		mFooter.setState(XViewFooter.STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 自动加载：停在最后一行时加载更多
		if (scrollState == SCROLL_STATE_IDLE && mEnableAutoLoad && mEnablePullLoad && !mFooter.isLoading()
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
