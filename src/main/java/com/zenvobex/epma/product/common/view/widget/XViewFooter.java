/*
 * Footer state and pull distance for load-more. pull adds finger distance to the bottom margin of
 * the footer's first child and switches between NORMAL and READY at the footer_height threshold.
 * release animates the margin back to 0 and reports READY. The host then sets LOADING and later
 * NORMAL through setState. A single ValueAnimator field is shared, so a new pull or release
 * cancels the running bounce.
 */
package com.zenvobex.epma.product.common.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.fpi_mobile_library_commont.R;

/**
 * 上拉加载更多的底部（布局 com_xview_footer），XListView 与 XScrollView 共用。
 * 上拉时内容的下边距变大，拉过 footer_height 松开就加载。
 */
class XViewFooter {

	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;

	final View view;
	private View mContent;
	private ProgressBar mProgressBar;
	private TextView mHintText;
	private final int mPullDistance;
	private int mState = STATE_NORMAL;
	private ValueAnimator mAnimator;

	XViewFooter(Context context, ViewGroup parent) {
		view = LayoutInflater.from(context).inflate(R.layout.com_xview_footer, parent, false);
		// The margin lives on the first child, not the root, and show hides that same child so a
		// disabled footer takes no height.
		mContent = ((ViewGroup) view).getChildAt(0);
		mProgressBar = (ProgressBar) view.findViewById(R.id.footer_progressbar);
		mHintText = (TextView) view.findViewById(R.id.footer_hint_text);
		mPullDistance = context.getResources().getDimensionPixelSize(R.dimen.footer_height);
	}

	/** 关闭加载更多时底部不占高度 */
	void show(boolean show) {
		mContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	boolean isLoading() {
		return mState == STATE_LOADING;
	}

	void setState(int state) {
		mState = state;
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
		mHintText.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
		mHintText.setText(state == STATE_READY ? R.string.footer_hint_load_ready : R.string.footer_hint_load_normal);
	}

	int getBottomMargin() {
		return ((LinearLayout.LayoutParams) mContent.getLayoutParams()).bottomMargin;
	}

	private void setBottomMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
		// Negative margins are clamped to 0, so a downward pull on a closed footer changes
		// nothing.
		lp.bottomMargin = Math.max(0, margin);
		mContent.setLayoutParams(lp);
	}

	/** 手指上拉 delta 像素 */
	void pull(float delta) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		setBottomMargin(getBottomMargin() + (int) delta);
		if (mState != STATE_LOADING) {
			// The comparison is strict: if footer_height resolves to 100 px, a margin of 100 stays
			// NORMAL and 101 becomes READY. LOADING is never overwritten here.
			setState(getBottomMargin() > mPullDistance ? STATE_READY : STATE_NORMAL);
		}
	}

	/** 松手：拉够了返回 true（由调用者开始加载）；下边距弹回 */
	boolean release() {
		// The state is captured before the bounce; release itself leaves the state unchanged, so a
		// READY footer stays READY until the caller moves it on.
		boolean start = mState == STATE_READY;
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(getBottomMargin(), 0);
		// The 250 ms bounce writes each frame through setBottomMargin, which applies the clamp and
		// re-sets the layout params.
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setBottomMargin((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
		return start;
	}
}
