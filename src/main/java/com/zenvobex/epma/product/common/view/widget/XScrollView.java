/*
 * Pull-to-refresh and pull-to-load-more scroll container. The constructor builds one inflated
 * LinearLayout with a header slot, a content slot filled by setView and a footer slot, and adds it
 * as the ScrollView's only child. onTouchEvent turns finger movement into header height or footer
 * bottom margin. On release it asks XViewHeader and XViewFooter whether the pull went far enough,
 * then calls onRefresh or onLoadMore on the listener. Both parts stay busy until the caller
 * invokes stopRefresh or stopLoadMore.
 */
package com.zenvobex.epma.product.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.example.fpi_mobile_library_commont.R;

/**
 * 下拉刷新、上拉加载更多的 ScrollView。
 * 唯一的子 View 是 com_xscrollview_layout 的 LinearLayout：头部、内容（setView）、底部。
 * 布局里不要给它子 View。
 */
public class XScrollView extends ScrollView {

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 手指移动距离与头部/底部拉出距离之比 */
	private static final float OFFSET_RATIO = 1.8f;

	private LinearLayout mLayout;
	private LinearLayout mContentLayout;
	private XViewHeader mHeader;
	private XViewFooter mFooter;
	private IXScrollViewListener mListener;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mEnableAutoLoad = false;
	/**
	 * Finger Y in screen coordinates from the previous event, or -1 between gestures; each MOVE
	 * measures against it and then overwrites it.
	 */
	private float mLastY = -1;

	public XScrollView(Context context) {
		super(context);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Inflated against this view so the XML layout params apply, but attached only by the
		// final addView, which must stay the single child a ScrollView accepts.
		mLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.com_xscrollview_layout, this, false);
		mContentLayout = (LinearLayout) mLayout.findViewById(R.id.content_layout);
		LinearLayout headerLayout = (LinearLayout) mLayout.findViewById(R.id.header_layout);
		mHeader = new XViewHeader(context, headerLayout);
		headerLayout.addView(mHeader.view);
		LinearLayout footerLayout = (LinearLayout) mLayout.findViewById(R.id.footer_layout);
		mFooter = new XViewFooter(context, footerLayout);
		// Load-more is off by default, so the footer content starts hidden until
		// setPullLoadEnable(true).
		mFooter.show(false);
		footerLayout.addView(mFooter.view);
		addView(mLayout);
	}

	/** 放入内容 */
	public void setView(View content) {
		mContentLayout.removeAllViews();
		mContentLayout.addView(content);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// Disabling during a load drops the footer back to NORMAL before hiding it, so it is not
		// left in LOADING.
		if (!enable && mFooter.isLoading()) {
			mFooter.setState(XViewFooter.STATE_NORMAL);
		}
		mFooter.show(enable);
	}

	public void setAutoLoadEnable(boolean enable) {
		mEnableAutoLoad = enable;
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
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

	private boolean isBottom() {
		// With a 2000 px child and an 800 px view, scrollY 1200 gives 1200 + 800 >= 2000, so this
		// is true.
		return getScrollY() + getHeight() >= mLayout.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the reference when a gesture's first event here is not ACTION_DOWN, so the first
		// delta is 0 instead of being measured from -1.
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
			// The header branch wins over the footer branch, and once the header is open, upward
			// moves shrink it too. The drag is divided by 1.8 and truncated in pull: an 18 px move
			// adds 10 px, while a 1 px move (0.55) adds nothing.
			if (mEnablePullRefresh && getScrollY() == 0 && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：头部变高
				mHeader.pull(deltaY / OFFSET_RATIO);
			} else if (mEnablePullLoad && !mFooter.isLoading() && isBottom()
					&& (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部上拉：底部变高
				mFooter.pull(-deltaY / OFFSET_RATIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// onRefresh fires only when release reports that a READY header has just become
			// REFRESHING.
			if (getScrollY() == 0 && mHeader.getVisibleHeight() > 0) {
				if (mHeader.release() && mListener != null) {
					mListener.onRefresh();
				}
			}
			// A true result means the footer was READY; startLoadMore then moves it to LOADING.
			if (mFooter.getBottomMargin() > 0) {
				if (mFooter.release()) {
					startLoadMore();
				}
			}
			break;
		}
		// ScrollView's own handling runs for every event, so normal scrolling goes on alongside
		// the pulls.
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 上拉时底部变高，保持滚到底部
		if (mFooter.getBottomMargin() > 0) {
			scrollTo(0, mLayout.getHeight());
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// 自动加载：滚到底部时加载更多
		if (mEnableAutoLoad && mEnablePullLoad && !mFooter.isLoading() && isBottom()) {
			// The isLoading check, together with LOADING being set in startLoadMore, stops
			// repeated scroll callbacks at the end from firing again until stopLoadMore.
			startLoadMore();
		}
	}

	private void startLoadMore() {
		// LOADING is set before the callback, so events arriving during onLoadMore see the footer
		// as busy.
		mFooter.setState(XViewFooter.STATE_LOADING);
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}
}
