/*
 * One static list shared across the process; its contents remain until some code clears it.
 */
package com.zenvobex.epma.product.zj.aqi.graph;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的路径，ImageGridActivity 写入，调用方读取
 */
public class Bimp {
	public static List<String> selectedPaths = new ArrayList<String>();
}
