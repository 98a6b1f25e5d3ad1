/*
 * Shows messages in one reused, custom-styled Toast that a Handler cancels after a chosen delay.
 * Each call removes the pending cancel, updates the text, reposts the cancel and shows the toast,
 * so a new message restarts the timer. ShowMsg and showNoNetTip use 1500 ms.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fpi_mobile_library_commont.R;
import com.zenvobex.epma.product.common.log.LoggerConfig;

public class ComToastTools {

	/**
	 * Created with the first toast and reused, so the first caller's context stays attached.
	 */
	static TextView mTextView;
	private static Toast mToast;

	/**
	 * Created when the class loads, bound to that thread's Looper, where the cancel then runs.
	 */
	private static Handler mHandler = new Handler();

	private static Runnable cancelToast = new Runnable() {
		public void run() {
			mToast.cancel();
		}
	};

	public static void ShowMsg(Context context, String msg, String timeTag) {
		if (timeTag != null) {
			if ("long".equals(timeTag)) {
			}
		}
		showToast(context, msg, 1500);
	}

	/**
	 * Shows a toast that is cancelled after the given duration in milliseconds.
	 * 
	 * @param msg
	 */
	public static void showToast(Context mContext, String msg, int duration) {
		mHandler.removeCallbacks(cancelToast);

		if (mToast == null) {

			// One toast reused for every message, with its own view: since Android 11 a text toast
			// from makeText has no view to restyle.
			mToast = new Toast(mContext);
			mToast.setDuration(Toast.LENGTH_SHORT);
			LinearLayout layout = new LinearLayout(mContext);
			mToast.setView(layout);
			layout.setBackgroundColor(Color.parseColor("#00000000"));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			mTextView = new TextView(mContext);
			mTextView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mTextView.setTextColor(mContext.getResources().getColor(
					R.color.com_white_color));
			mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mTextView.setGravity(Gravity.CENTER);
			// Text is parsed as HTML, so tags in msg format it and a literal '<' must be escaped.
			mTextView.setText(Html.fromHtml(msg));
			mTextView.setBackgroundResource(R.drawable.com_toast);

			layout.addView(mTextView);

		} else {
			mTextView.setText(Html.fromHtml(msg));
		}

		mHandler.postDelayed(cancelToast, duration);

		// Outside debug mode the no-data message is not shown, though its cancel is still
		// scheduled.
		if (LoggerConfig.DEBUG) {

			mToast.show();

		} else {

			if (!"当前没有获取到数据。".equals(msg)) {
				mToast.show();
			}

		}

	}

	public static void showNoNetTip(Context context) {

		ShowMsg(context, "网络连接不可用，请检查后重试。", "s");

	}

}
