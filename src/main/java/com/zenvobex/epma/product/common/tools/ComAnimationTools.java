/*
 * Applies an Activity transition: only style 2 together with an Activity context calls
 * overridePendingTransition; every other case does nothing.
 */
package com.zenvobex.epma.product.common.tools;

import android.app.Activity;
import android.content.Context;

import com.example.fpi_mobile_library_commont.R;

/**
 * Activity 切换动画
 */
public class ComAnimationTools {

	/**
	 * style 2：新界面从右侧推入，旧界面向左退出
	 */
	public static void doActivityChangeStyle(Context context, int style) {
		if (style == 2 && context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.push_fromright_in, R.anim.push_toleft_out);
		}
	}
}
