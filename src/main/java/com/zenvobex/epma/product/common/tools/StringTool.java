package com.zenvobex.epma.product.common.tools;

/**
 * 字符串工具
 */
public class StringTool {

	/**
	 * null 或 "" 为空；"0"、"--" 不算空
	 */
	public static boolean isEmpty(String str) {
		// A string of only spaces is not empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 本地图片资源转换为 ImageLoader 可加载的地址
	 */
	public static String generalURLDrawable(int drawableResId) {
		return "drawable://" + drawableResId;
	}
}
