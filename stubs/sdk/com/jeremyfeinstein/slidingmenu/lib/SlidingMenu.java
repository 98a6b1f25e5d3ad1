/*
 * Stand-in for the SlidingMenu library: a menu view behind a content view. showMenu() slides
 * the content aside (right for LEFT mode, left for RIGHT mode) so that the menu, as wide as the
 * view less the behind offset, shows; showContent() puts it back and hides the menu. There is
 * no dragging: the touch mode is kept only.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * showMenu, showContent and toggle move the content in one step by setting its translation, where
 * the library scrolls it into place with an animation; here the menu stays fixed instead of
 * scrolling along with the content.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        behind = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the view above, in place of the previous content. */
    public void setContent(View view) {
        replace(above, view);
    }

    /** Puts the view behind, in place of the previous menu. */
    public void setMenu(View view) {
        replace(behind, view);
    }

    private static void replace(FrameLayout frame, View view) {
        frame.removeAllViews();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        frame.addView(view, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Any int is kept as the mode, and every value other than RIGHT lays the menu out on the left;
     * the library's LEFT_RIGHT mode, with menus on both sides, does not exist here.
     */
    public void setMode(int mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffset(int pixels) {
        behindOffset = pixels;
        requestLayout();
    }

    public void setBehindOffsetRes(int dimenId) {
        setBehindOffset(getResources().getDimensionPixelSize(dimenId));
    }

    public void setShadowWidthRes(int dimenId) {
        shadowWidth = getResources().getDimensionPixelSize(dimenId);
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void setShadowDrawable(int drawableId) {
        shadow = getResources().getDrawable(drawableId);
        invalidate();
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(VISIBLE);
        slideContent();
    }

    public void showContent() {
        menuShowing = false;
        behind.setVisibility(INVISIBLE);
        slideContent();
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    private void slideContent() {
        int shift = menuShowing ? Math.max(0, getWidth() - behindOffset) : 0;
        above.setTranslationX(mode == RIGHT ? -shift : shift);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int menuWidth = Math.max(0, getMeasuredWidth() - behindOffset);
        behind.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int menuLeft = mode == RIGHT ? getWidth() - behind.getMeasuredWidth() : 0;
        behind.layout(menuLeft, 0, menuLeft + behind.getMeasuredWidth(), getHeight());
        slideContent();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadow != null && shadowWidth > 0) {
            // along the content's edge next to the menu
            int edge = (int) (mode == RIGHT ? above.getRight() + above.getTranslationX()
                    : above.getLeft() + above.getTranslationX());
            int from = mode == RIGHT ? edge : edge - shadowWidth;
            shadow.setBounds(from, 0, from + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
