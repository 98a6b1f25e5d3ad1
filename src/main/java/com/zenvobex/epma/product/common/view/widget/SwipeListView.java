/*
 * Extends ListView so that each row's front view can be dragged sideways to reveal the back view
 * beneath it. onInterceptTouchEvent records the pressed row through touchDown and claims the
 * gesture once checkSwipe sees a horizontal drag; onTouchEvent then moves the front view and, on
 * release, animateFront settles it open or closed. mOpened, which maps open positions to their
 * direction, is the only lasting state: recycle reapplies it to reused rows, and data changes or
 * dismiss clear it. The swipe mode and the two offsets set the open positions through leftLimit,
 * rightLimit and clamp.
 */
package com.zenvobex.epma.product.common.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.fpi_mobile_library_commont.R;

/**
 * 可侧滑的 ListView：每行是叠在一起的背景 View（swipeBackView，默认 id swipeListback）
 * 和前景 View（swipeFrontView，默认 id swipeListfront）。
 * 横向拖动前景 View 超过滑开距离的一半就滑开露出背景，否则弹回。只实现 reveal 动作。
 * 适配器的 getView 里要调用 recycle(convertView, position)。
 */
public class SwipeListView extends ListView {

	/**
	 * Any other mode value, such as 0, makes both limits 0, so clamp pins the front view at 0 and
	 * checkSwipe never starts a swipe.
	 */
	private static final int SWIPE_MODE_BOTH = 1;
	private static final int SWIPE_MODE_RIGHT = 2;
	private static final int SWIPE_MODE_LEFT = 3;
	/**
	 * The action values are only passed on to onStartOpen; nothing here branches on them.
	 */
	private static final int SWIPE_ACTION_REVEAL = 0;

	private int mSwipeMode;
	private int mSwipeActionLeft;
	private int mSwipeActionRight;
	/** 滑开后前景 View 留在屏幕上的宽度 */
	private float mOffsetLeft;
	private float mOffsetRight;
	private boolean mOpenOnLongPress;
	private long mAnimationTime;
	private int mFrontViewId;
	private int mBackViewId;
	private BaseSwipeListViewListener mListener;
	/** 已滑开的行：position -> 是否向右滑开 */
	private final SparseBooleanArray mOpened = new SparseBooleanArray();

	/**
	 * Minimum horizontal travel, in px, before a drag counts as a swipe.
	 */
	private int mTouchSlop;
	private float mDownX;
	private float mDownY;
	/**
	 * Row under ACTION_DOWN, or INVALID_POSITION; the drag, release and click handling all use it.
	 */
	private int mDownPosition;
	/**
	 * Front view's offset at press time, so a drag on an open row starts from its open position.
	 */
	private float mDownTranslation;
	/**
	 * Null when the press missed every row or the row has no front view; no swipe can start then.
	 */
	private View mFront;
	/**
	 * True from the moment checkSwipe accepts a drag until ACTION_UP or ACTION_CANCEL.
	 */
	private boolean mSwiping;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SwipeListView);
		mSwipeMode = a.getInt(R.styleable.SwipeListView_swipeMode, SWIPE_MODE_BOTH);
		mSwipeActionLeft = a.getInt(R.styleable.SwipeListView_swipeActionLeft, SWIPE_ACTION_REVEAL);
		mSwipeActionRight = a.getInt(R.styleable.SwipeListView_swipeActionRight, SWIPE_ACTION_REVEAL);
		mOffsetLeft = a.getDimension(R.styleable.SwipeListView_swipeOffsetLeft, 0);
		mOffsetRight = a.getDimension(R.styleable.SwipeListView_swipeOffsetRight, 0);
		mOpenOnLongPress = a.getBoolean(R.styleable.SwipeListView_swipeOpenOnLongPress, true);
		mAnimationTime = a.getInteger(R.styleable.SwipeListView_swipeAnimationTime, 0);
		mFrontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
		mBackViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
		a.recycle();
		// A missing swipeAnimationTime reads as 0, so it falls back to the platform's
		// config_shortAnimTime.
		if (mAnimationTime <= 0) {
			mAnimationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		}
		// 没有指定时用应用的 id swipeListfront / swipeListback（库的 R 里没有这两个 id）
		if (mFrontViewId == 0) {
			mFrontViewId = com.zenvobex.epma.product.zj.aqi.R.id.swipeListfront;
		}
		if (mBackViewId == 0) {
			mBackViewId = com.zenvobex.epma.product.zj.aqi.R.id.swipeListback;
		}
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/** 0 none，1 both，2 right，3 left */
	public void setSwipeMode(int swipeMode) {
		// The limits are recomputed from this on every call, so a change also moves where recycle
		// places rows that are already open.
		mSwipeMode = swipeMode;
	}

	/** 0 reveal（只实现了 reveal） */
	public void setSwipeActionLeft(int swipeActionLeft) {
		mSwipeActionLeft = swipeActionLeft;
	}

	/**
	 * Width of front view left visible after opening to the left; leftLimit is -(list width - this
	 * offset).
	 */
	public void setOffsetLeft(float offsetLeft) {
		mOffsetLeft = offsetLeft;
	}

	public void setSwipeOpenOnLongPress(boolean openOnLongPress) {
		mOpenOnLongPress = openOnLongPress;
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// 数据变了，行的位置不再对应，全部合上
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				mOpened.clear();
				if (mListener != null) {
					mListener.onListChanged();
				}
			}
		});
	}

	/** 适配器 getView 时调用：复用的行按该位置的状态摆放前景 View */
	public void recycle(View convertView, int position) {
		// Example: position 3 opened left in a 400 px list with mOffsetLeft 100 is placed at -300;
		// a position that was never opened is reset to 0, clearing any offset the reused view
		// carried from another row.
		View front = convertView.findViewById(mFrontViewId);
		if (front != null) {
			front.setTranslationX(openedX(position));
		}
	}

	public void closeAnimate(int position) {
		// A row off screen has no view, so its state is dropped without animation and without
		// onClosed; recycle draws it closed later.
		View front = frontViewAt(position);
		if (front != null) {
			animateFront(front, position, 0);
		} else {
			mOpened.delete(position);
		}
	}

	public void closeOpenedItems() {
		// Goes backwards because closeAnimate deletes entries from mOpened, which would shift
		// later indexes in a forward loop.
		for (int i = mOpened.size() - 1; i >= 0; i--) {
			closeAnimate(mOpened.keyAt(i));
		}
	}

	/** 行高收起到 0，然后 onDismiss(new int[]{position})，由监听者删除数据 */
	public void dismiss(final int position) {
		// The child index is the position minus the first visible position; a row scrolled out of
		// view has no child and is reported at once.
		final View row = getChildAt(position - getFirstVisiblePosition());
		if (row == null) {
			reportDismiss(position);
			return;
		}
		final ViewGroup.LayoutParams lp = row.getLayoutParams();
		// Kept so the reused row gets back its original value, including WRAP_CONTENT or
		// MATCH_PARENT.
		final int height = lp.height;
		// Starts from the measured pixel height, because lp.height may be a negative constant.
		ValueAnimator animator = ValueAnimator.ofInt(row.getHeight(), 0);
		animator.setDuration(mAnimationTime);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				lp.height = (Integer) animation.getAnimatedValue();
				row.setLayoutParams(lp);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// 还原这一行，留给复用
				lp.height = height;
				row.setLayoutParams(lp);
				View front = row.findViewById(mFrontViewId);
				if (front != null) {
					front.setTranslationX(0);
				}
				reportDismiss(position);
			}
		});
		animator.start();
	}

	private void reportDismiss(int position) {
		// Every position after the removed row shifts, so all open state is dropped rather than
		// remapped.
		mOpened.clear();
		if (mListener != null) {
			mListener.onDismiss(new int[] { position });
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (checkSwipe(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			// Also checked here because, when no child takes the DOWN, later MOVEs come straight
			// to onTouchEvent without passing through the intercept.
			checkSwipe(ev);
		}
		if (mSwiping) {
			// The press-time offset plus finger travel, clamped: a row open left at -300 dragged
			// 120 px right sits at -180.
			float x = clamp(mDownTranslation + ev.getX() - mDownX);
			if (action == MotionEvent.ACTION_MOVE) {
				mFront.setTranslationX(x);
				if (mListener != null) {
					mListener.onMove(mDownPosition, x);
				}
				return true;
			}
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				mSwiping = false;
				// 超过滑开距离的一半就滑开，否则弹回
				float limit = x < 0 ? leftLimit() : rightLimit();
				animateFront(mFront, mDownPosition, limit != 0 && Math.abs(x) > Math.abs(limit) / 2 ? limit : 0);
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** 按下：记下这一行的前景 View，并给它和背景 View 设点击 */
	private void touchDown(MotionEvent ev) {
		// State from the previous gesture is cleared first, so a press outside any row cannot move
		// an old front view.
		mSwiping = false;
		mFront = null;
		mDownX = ev.getX();
		mDownY = ev.getY();
		mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
		if (mDownPosition == INVALID_POSITION) {
			return;
		}
		View row = getChildAt(mDownPosition - getFirstVisiblePosition());
		mFront = row.findViewById(mFrontViewId);
		if (mFront == null) {
			return;
		}
		mDownTranslation = mFront.getTranslationX();
		// Listeners are set at press time so that they capture the row's current position, which
		// keeps reused views reporting the right one.
		final int position = mDownPosition;
		mFront.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickFrontView(position);
				}
			}
		});
		mFront.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press only opens a closed row; returning false leaves the long click
				// unconsumed.
				if (!mOpenOnLongPress || mOpened.indexOfKey(position) >= 0) {
					return false;
				}
				// Opens to the left when it can; in right-only mode leftLimit is 0, so it opens to
				// the right.
				animateFront(v, position, leftLimit() != 0 ? leftLimit() : rightLimit());
				return true;
			}
		});
		View back = row.findViewById(mBackViewId);
		if (back != null) {
			back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null && mOpened.indexOfKey(position) >= 0) {
						mListener.onClickBackView(position);
					}
				}
			});
		}
	}

	/** 横向拖动超过 touchSlop 且还能往这个方向滑时开始侧滑 */
	private boolean checkSwipe(MotionEvent ev) {
		if (mFront == null || mSwiping) {
			return mSwiping;
		}
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// A closed row dragged toward a disabled side clamps back to its start value, so no swipe
		// begins.
		if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && clamp(mDownTranslation + dx) != mDownTranslation) {
			mSwiping = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// 取消列表自己的按下/滚动
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			// Calls ListView's own handler, not this class's, so the cancel only ends the list's
			// press and scroll.
			super.onTouchEvent(cancel);
			cancel.recycle();
			if (mListener != null) {
				boolean right = dx > 0;
				// A row that starts at offset 0 is opening; any other row is closing, and
				// onStartClose gets its stored direction.
				if (mDownTranslation == 0) {
					mListener.onStartOpen(mDownPosition, right ? mSwipeActionRight : mSwipeActionLeft, right);
				} else {
					mListener.onStartClose(mDownPosition, mOpened.get(mDownPosition));
				}
			}
		}
		return mSwiping;
	}

	/** 向左滑开时前景 View 的位移（负数），不能向左滑时为 0 */
	private float leftLimit() {
		return mSwipeMode == SWIPE_MODE_BOTH || mSwipeMode == SWIPE_MODE_LEFT ? -(getWidth() - mOffsetLeft) : 0;
	}

	private float rightLimit() {
		return mSwipeMode == SWIPE_MODE_BOTH || mSwipeMode == SWIPE_MODE_RIGHT ? getWidth() - mOffsetRight : 0;
	}

	private float clamp(float x) {
		return Math.max(leftLimit(), Math.min(rightLimit(), x));
	}

	private float openedX(int position) {
		// An open row sits at the full limit of its stored direction; any other row sits at 0.
		int i = mOpened.indexOfKey(position);
		if (i < 0) {
			return 0;
		}
		return mOpened.valueAt(i) ? rightLimit() : leftLimit();
	}

	private View frontViewAt(int position) {
		View row = getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(mFrontViewId);
	}

	/** 前景 View 动画到 target（0 为合上），结束时回调 onOpened / onClosed */
	private void animateFront(View front, final int position, final float target) {
		// The old state is read before mOpened changes, so the end callback can tell a real change
		// from a re-settle.
		int i = mOpened.indexOfKey(position);
		final boolean wasOpen = i >= 0;
		final boolean wasRight = wasOpen && mOpened.valueAt(i);
		// mOpened is updated now rather than at animation end, so recycle and new touches already
		// see the target state.
		if (target == 0) {
			mOpened.delete(position);
		} else {
			mOpened.put(position, target > 0);
		}
		ObjectAnimator animator = ObjectAnimator.ofFloat(front, View.TRANSLATION_X, target);
		animator.setDuration(mAnimationTime);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (mListener == null) {
					return;
				}
				// Only real changes are reported: moving a row that is already open to a new
				// nonzero target fires nothing.
				if (target != 0 && !wasOpen) {
					mListener.onOpened(position, target > 0);
				} else if (target == 0 && wasOpen) {
					mListener.onClosed(position, wasRight);
				}
			}
		});
		animator.start();
	}
}
