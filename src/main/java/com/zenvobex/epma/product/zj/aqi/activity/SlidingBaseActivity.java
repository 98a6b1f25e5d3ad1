/*
 * Base for sliding-menu screens. onCreate installs actionbar_layout as the action bar's custom
 * view and binds its buttons and texts for subclasses. It also sets the menu's behind offset and
 * makes the left button toggle the menu. Subclasses must call super.onCreate before touching these
 * fields, which are null until then.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.zenvobex.epma.product.zj.aqi.R;

/**
 * 带侧滑菜单的主界面基类：创建标题栏（actionbar_layout），左侧按钮打开或关闭菜单。
 * 标题、定位图标及页面指示点是静态的，供 NavActivity 的静态 Handler 更新。
 */
public class SlidingBaseActivity extends SlidingFragmentActivity {

	/**
	 * Static, so each onCreate overwrites them with the newest instance's views; anything reading
	 * them reaches that latest bar.
	 */
	public static TextView tvTitle;
	public static ImageView ivIslocate;
	public static ViewGroup viewgroup;

	protected ImageButton btnLeft, btnRight, btnShare, btnOrder;
	protected TextView tvZheJiang, tvQuanGuo;
	protected LinearLayout layout_normal, layout_rank;
	protected View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		// Inflated without a parent; setCustomView supplies match-parent params so the bar fills
		// the width and height.
		view = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
		actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		// Hides the home icon and default title, leaving only the custom view.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		btnLeft = (ImageButton) view.findViewById(R.id.btn_actionbar_left);
		btnRight = (ImageButton) view.findViewById(R.id.btn_actionbar_right);
		btnShare = (ImageButton) view.findViewById(R.id.btn_actionbar_share);
		btnOrder = (ImageButton) view.findViewById(R.id.btn_order_rank_actionbar);
		tvTitle = (TextView) view.findViewById(R.id.tv_title_actionbar);
		tvZheJiang = (TextView) view.findViewById(R.id.tv_zj_rank_actionbar);
		tvQuanGuo = (TextView) view.findViewById(R.id.tv_qg_rank_actionbar);
		layout_normal = (LinearLayout) view.findViewById(R.id.layout_noraml_action_bar);
		layout_rank = (LinearLayout) view.findViewById(R.id.layout_rank_action_bar);
		ivIslocate = (ImageView) view.findViewById(R.id.iv_title_islocate_actionbar);
		viewgroup = (ViewGroup) view.findViewById(R.id.viewgroup_actionbar);

		// The menu's behind offset is taken from the slidingmenu_offset dimension.
		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		btnLeft.setBackgroundResource(R.drawable.btn_nav_menu);
		btnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the menu when closed and closes it when open.
				toggle();
			}
		});
	}
}
