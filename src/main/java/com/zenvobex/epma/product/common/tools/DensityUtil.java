/*
 * Converts between dp and px, rounding by adding 0.5 before truncating; the density is read from
 * the display metrics once and cached while CommonBaseApplication.density is 0.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.app.CommonBaseApplication;

/**
 * dp 与 px 换算，使用 CommonBaseApplication.density（未设置时取系统的屏幕密度）
 */
public class DensityUtil {

	public static int dip2px(int dp) {
		// Example: 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15 px.
		return (int) (dp * getDensity() + 0.5f);
	}

	public static int px2dip(int px) {
		return (int) (px / getDensity() + 0.5f);
	}

	private static float getDensity() {
		if (CommonBaseApplication.density == 0) {
			CommonBaseApplication.density = CommonBaseApplication.mAppContext.getResources().getDisplayMetrics().density;
		}
		return CommonBaseApplication.density;
	}
}
