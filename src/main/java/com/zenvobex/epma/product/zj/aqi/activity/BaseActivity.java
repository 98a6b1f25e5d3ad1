/*
 * Base activity for these screens. It makes the HTTP service in onCreate. Each setContentView(int)
 * call also inflates a custom action bar and stores its widgets in protected fields, so subclasses
 * must call setContentView before they touch them. It also offers navigation and toast helpers and
 * copies the current user's fields into the application config. Resume and pause are reported to
 * Baidu StatService.
 */
package com.zenvobex.epma.product.zj.aqi.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenvobex.epma.product.common.activity.CommonBaseActivity;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.R;
import com.zenvobex.epma.product.zj.aqi.app.BaseApplication;
import com.zenvobex.epma.product.zj.aqi.http.FpiAsyncHttpClientService;

public class BaseActivity extends CommonBaseActivity{
	

	/**
	 * Set in onCreate right after super.onCreate, so a subclass can use it once its own
	 * super.onCreate call returns.
	 */
	protected FpiAsyncHttpClientService fpiAsyncHttpClientService;
	/**
	 * These widget fields stay null until setContentView(int) runs initActionBar. A later call
	 * inflates a new bar and replaces them all.
	 */
	protected ImageButton btnLeft, btnRight,btnShare,btnOrder,btnRankShare;
	protected TextView tvTitle,tvZheJiang,tvQuanGuo;
	protected LinearLayout layout_normal,layout_rank;
	protected View view;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fpiAsyncHttpClientService = getFpiAsyncHttpClientService();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The bar is built after the content layout is set, so the widget fields are ready as soon
		// as a subclass's setContentView call returns.
		initActionBar();
	}
	
	/**
	 * Creates the service only while the field is null. Since onCreate is its only caller, each
	 * activity instance gets one service.
	 */
	private FpiAsyncHttpClientService getFpiAsyncHttpClientService(){
		if (fpiAsyncHttpClientService == null) {
			fpiAsyncHttpClientService = new FpiAsyncHttpClientService();
		}
		return fpiAsyncHttpClientService;
	}
	
	
	/**
	 * 自定义布局控件
	 */
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getActionBar();
		ActionBar.LayoutParams layoutparams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);  
		// The bar is inflated with a null parent, so the size comes from the MATCH_PARENT params
		// passed to setCustomView.
		view = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);  
		actionBar.setCustomView(view, layoutparams);  
		actionBar.setDisplayShowCustomEnabled(true);  
		// Hides the home icon, title and up arrow so only the custom view is shown.
		actionBar.setDisplayShowHomeEnabled(false);  
		actionBar.setDisplayShowTitleEnabled(false);  
		actionBar.setDisplayHomeAsUpEnabled(false);  
		btnLeft = (ImageButton) view.findViewById(R.id.btn_actionbar_left);
		btnRight =(ImageButton) view.findViewById(R.id.btn_actionbar_right);
		btnShare =(ImageButton) view.findViewById(R.id.btn_actionbar_share);
		btnOrder =(ImageButton) view.findViewById(R.id.btn_order_rank_actionbar);	
		btnRankShare =(ImageButton) view.findViewById(R.id.btn_share_rank_actionbar);
		tvTitle =(TextView)view.findViewById(R.id.tv_title_actionbar);
		tvZheJiang = (TextView)view.findViewById(R.id.tv_zj_rank_actionbar);
		tvQuanGuo = (TextView)view.findViewById(R.id.tv_qg_rank_actionbar);
		layout_normal =(LinearLayout)view.findViewById(R.id.layout_noraml_action_bar);
		layout_rank =(LinearLayout)view.findViewById(R.id.layout_rank_action_bar);
		
		// By default the left button only finishes the screen. Subclasses such as CityCountyAdd
		// and CityCountySelected replace this listener.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	/**
	 * 设置layout的显示
	 * @param flag  0:正常显示
	 * 				1:显示排行榜
	 */
	public void setLayoutVisiblity(int flag){
		// Flag 0 shows the normal bar and hides the rank bar, and flag 1 does the reverse. Any
		// other value leaves both as they were.
		switch (flag) {
		case 0:
			layout_normal.setVisibility(View.VISIBLE);
			layout_rank.setVisibility(View.GONE);
			break;
		case 1:
			layout_normal.setVisibility(View.GONE);
			layout_rank.setVisibility(View.VISIBLE);
			break;
		}
	}
	

	/**
	 * 显示提示
	 * 
	 * @param mContext
	 * @param tipsInfo
	 */
	protected void showToastMsg(Context mContext, String tipsInfo) {
		// tipsInfo must not be null, because toString is called on it before it is passed to the
		// toast helper.
		ComToastTools.ShowMsg(mContext, tipsInfo.toString(), "short");
	}

	@Override
	public void gotoActivity(Context mContext, Class<? extends Activity> intentClass) {
		// The activity is started from the given context, and the caller stays open.
		mContext.startActivity(new Intent(mContext, intentClass));
	}

	/**
	 * 跳转到指定activty
	 * 
	 * @param mContext
	 * @param intentClass
	 */
	public void gotoActivityAndFinsh(Context mContext, Class<? extends Activity> intentClass) {
		// mContext must be an Activity because of the cast. The activity that is finished is
		// mContext, which need not be this one.
		mContext.startActivity(new Intent(mContext, intentClass));
		((Activity) mContext).finish();
	}
	/**
	 * 保存用户信息
	 * 
	 */
	protected void svaeUserConfig() {
		// BaseApplication.user must already be set. Each of its seven fields is written under a
		// fixed key in the current config.
		BaseApplication.getApplication().getCurrentConfig().setString("username", BaseApplication.user.getUserName());
		BaseApplication.getApplication().getCurrentConfig().setString("nickname", BaseApplication.user.getNickName());
		BaseApplication.getApplication().getCurrentConfig().setString("userid", BaseApplication.user.getId());
		BaseApplication.getApplication().getCurrentConfig().setString("iconId", BaseApplication.user.getIconId());
		BaseApplication.getApplication().getCurrentConfig().setString("email", BaseApplication.user.getEmail());
		BaseApplication.getApplication().getCurrentConfig().setString("phone", BaseApplication.user.getPhone());
		BaseApplication.getApplication().getCurrentConfig().setString("sessionId", BaseApplication.user.getSessionId());
	}		

	@Override
	protected void onResume() {
		//百度数据统计
					StatService.onResume(this);
		// StatService.onResume and onPause are paired here, so subclasses that override these
		// methods must still call super to keep the pairs balanced.
		super.onResume();
	}
	@Override
	protected void onPause() {
		//百度数据统计
					StatService.onPause(this);
		
		super.onPause();
	}

}
