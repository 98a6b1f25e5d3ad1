/*
 * Horizontal scroll view meant to sit inside a ViewPager page. While a finger is down on it, it
 * tells the pager in parentScrollView not to intercept touches, so horizontal drags scroll its
 * content instead of turning the page. The caller must set parentScrollView; if it is left null,
 * touches pass through unchanged.
 */
package com.zenvobex.epma.product.zj.aqi.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 放在 ViewPager 页面里的横向滚动图表：手指在图表上时不让外层 ViewPager 拦截，
 * 横向拖动滚动图表而不是翻页。
 */
public class InnerHorizontalScrollView extends HorizontalScrollView {

	/** 外层的 ViewPager，为空时不处理 */
	public ViewPager parentScrollView;

	public InnerHorizontalScrollView(Context context) {
		super(context);
	}

	public InnerHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (parentScrollView != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Set on the down event, before the super dispatch, so the pager stops
				// intercepting from the following move events on.
				parentScrollView.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				parentScrollView.requestDisallowInterceptTouchEvent(false);
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
