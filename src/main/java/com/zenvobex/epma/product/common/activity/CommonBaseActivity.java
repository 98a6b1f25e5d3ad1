/*
 * Base FragmentActivity that sends the action bar home item to back navigation and wraps
 * startActivity in helpers. These helpers can play a transition, finish the current screen, clear
 * the stack above the target, or wait for a result. The protected flag isSartAnimation, false by
 * default, gates the transition in most helpers, and each subclass must supply initActionBar.
 */
package com.zenvobex.epma.product.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.zenvobex.epma.product.common.tools.ComAnimationTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;

/**
 * 所有Activity都继承该类<br> 
 *
 *
 */
public abstract class CommonBaseActivity extends FragmentActivity {

	/**
	 * Read only by startAnimation; while it is false, the Context-taking gotoActivity variants,
	 * gotoActivityAndFinish and gotoActivityAndClearTop start the target with no ComAnimationTools
	 * call, while gotoActivity(Intent) ignores it.
	 */
	protected boolean isSartAnimation = false;

	/*
	 * 子类初始化ActionBar相关操作
	 */
	protected abstract void initActionBar();

	/**
	 * 子类填充内容部分方法
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击home切换Activity
	 * 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item returns true after onBackPressed so it counts as handled, and it leaves
		// the screen the same way as the back key; all other items go to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void gotoActivity(Context context, Class<? extends Activity> desActivity) {
		Intent intent = new Intent(context, desActivity);
		startActivity(intent);
		startAnimation(context);
	}

	public void gotoActivity(Intent intent) {
		startActivity(intent);
		// Unlike the other helpers, this one always applies transition style 2 on this activity,
		// whatever isSartAnimation holds.
		ComAnimationTools.doActivityChangeStyle(this, 2);
	}

	public void gotoActivity(Context context, Intent intent) {
		startActivity(intent);
		startAnimation(context);
	}

	public void gotoActivityAndFinish(Context context, Class<? extends Activity> desActivity) {
		Intent intent = new Intent(context, desActivity);
		startActivity(intent);
		startAnimation(context);
		// finish runs after startActivity and the transition, so the current screen leaves the
		// back stack and back from the target does not return to it.
		this.finish();
	}

	public void gotoActivityAndClearTop(Context context, Class<? extends Activity> desActivity) {
		Intent mIntent = new Intent(context, desActivity);
		// setFlags replaces any flags on the Intent; with FLAG_ACTIVITY_CLEAR_TOP, if desActivity
		// is already in the task, the activities above it are closed.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mIntent);
		startAnimation(context);
	}

	public void gotoActivityForResult(Context context, Class<? extends Activity> desActivity, int requestCode) {
		Intent intent = new Intent(context, desActivity);
		// No transition here; the result comes back through onActivityResult carrying the same
		// requestCode.
		startActivityForResult(intent, requestCode);
	}

	protected void showToastMsg(Context context, CharSequence tipsInfo) {
		// A null tipsInfo throws NullPointerException at toString before any toast is shown.
		ComToastTools.ShowMsg(context, tipsInfo.toString(), "short");
	}

	protected void showToastMsg(CharSequence tipsInfo) {
		ComToastTools.ShowMsg(this, tipsInfo.toString(), "s");
	}

	/**
	 * 更改Activity开始切换效果
	 * 
	 * @param context
	 */
	private void startAnimation(Context context) {
		// Only when the flag is set is style 2 applied, using the Context passed in rather than
		// this.
		if (isSartAnimation)
			ComAnimationTools.doActivityChangeStyle(context, 2);
	}

}
