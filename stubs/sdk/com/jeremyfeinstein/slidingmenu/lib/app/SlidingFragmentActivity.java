/*
 * Stand-in for the SlidingMenu library: a FragmentActivity whose window content is a
 * SlidingMenu, with what setContentView gives above and what setBehindContentView gives behind.
 * Both stay in the window, so findViewById and fragment transactions reach views in either.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false);
        setContentView(view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, matchParent());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        getSlidingMenu().setContent(view);
        install();
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
    }

    public void setBehindContentView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(matchParent());
        }
        getSlidingMenu().setMenu(view);
        install();
    }

    public void toggle() {
        getSlidingMenu().toggle();
    }

    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    public void showContent() {
        getSlidingMenu().showContent();
    }

    /** Makes the sliding menu the window content, once. */
    private void install() {
        // Works with either view alone. The library's activity throws IllegalStateException after
        // onCreate unless both views were set.
        if (getSlidingMenu().getParent() == null) {
            super.setContentView(getSlidingMenu(), matchParent());
        }
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
