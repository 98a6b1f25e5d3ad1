/*
 * Header state machine for pull-to-refresh, whose visible height is the root view's layout height.
 * pull runs on each finger move, resizing the header and switching NORMAL and READY against
 * height. release turns READY into REFRESHING and animates. stop, called when the host's refresh
 * ends, returns to NORMAL and collapses. All resizing goes through setVisibleHeight, and animateTo
 * cancels any running animation before starting the next.
 */
package com.zenvobex.epma.product.common.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.fpi_mobile_library_commont.R;

/**
 * 下拉刷新的头部（布局 com_xview_header），XListView 与 XScrollView 共用。
 * 根布局的高度就是拉出来的高度。
 */
class XViewHeader {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	final View view;
	/** 完整显示时的高度，拉过它松开就刷新 */
	final int height;
	private ImageView mArrow;
	private ProgressBar mProgressBar;
	private TextView mHintText;
	private TextView mTimeText;
	private int mState = STATE_NORMAL;
	private ValueAnimator mAnimator;

	XViewHeader(Context context, ViewGroup parent) {
		view = LayoutInflater.from(context).inflate(R.layout.com_xview_header, parent, false);
		mArrow = (ImageView) view.findViewById(R.id.header_arrow);
		mProgressBar = (ProgressBar) view.findViewById(R.id.header_progressbar);
		mHintText = (TextView) view.findViewById(R.id.header_hint_text);
		mTimeText = (TextView) view.findViewById(R.id.header_hint_time);
		height = context.getResources().getDimensionPixelSize(R.dimen.header_height);
	}

	boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	int getVisibleHeight() {
		// Reads the layout param rather than a measured height, so it reflects the last value set,
		// including mid-animation.
		return view.getLayoutParams().height;
	}

	void setVisibleHeight(int h) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Clamped at 0 so an upward pull cannot make the height negative.
		lp.height = Math.max(0, h);
		view.setLayoutParams(lp);
	}

	void setState(int state) {
		mState = state;
		// REFRESHING swaps the arrow for the progress bar; READY points the arrow up, and every
		// other state points it down.
		mArrow.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
		mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		if (state == STATE_READY) {
			mArrow.setImageResource(R.drawable.arrow_up);
			mHintText.setText(R.string.header_hint_refresh_ready);
		} else if (state == STATE_REFRESHING) {
			mHintText.setText(R.string.header_hint_refresh_loading);
		} else {
			mArrow.setImageResource(R.drawable.arrow_down);
			mHintText.setText(R.string.header_hint_refresh_normal);
		}
	}

	void setRefreshTime(String time) {
		// Appends the given time after the fixed prefix string and makes the time line visible.
		mTimeText.setText(view.getResources().getString(R.string.header_hint_refresh_time) + time);
		mTimeText.setVisibility(View.VISIBLE);
	}

	/** 手指拉动 delta 像素 */
	void pull(float delta) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		setVisibleHeight(getVisibleHeight() + (int) delta);
		if (mState != STATE_REFRESHING) {
			// The comparison is strict: with a height of 100 px, 100 stays NORMAL and 101 becomes
			// READY. REFRESHING is left alone, so pulling during a refresh keeps the state.
			setState(getVisibleHeight() > height ? STATE_READY : STATE_NORMAL);
		}
	}

	/** 松手：拉过头部高度则进入刷新并返回 true；头部弹回（刷新中停在完整高度） */
	boolean release() {
		boolean start = false;
		if (mState == STATE_READY) {
			setState(STATE_REFRESHING);
			start = true;
		}
		// While refreshing, a header pulled past full height settles back to height, and one at or
		// below it stays where it is. Any other state collapses to 0.
		if (mState == STATE_REFRESHING) {
			if (getVisibleHeight() > height) {
				animateTo(height);
			}
		} else {
			animateTo(0);
		}
		return start;
	}

	/** 刷新结束：收起 */
	void stop() {
		setState(STATE_NORMAL);
		animateTo(0);
	}

	private void animateTo(int to) {
		if (mAnimator != null) {
			// Cancelling first means only one animation writes the height at a time.
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(getVisibleHeight(), to);
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setVisibleHeight((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}
}
