package com.zenvobex.epma.product.common.app;

/**
 * ClassName: CommonIPPort <br/>
 * Function: (IP和端口号配置类). <br/>
 * 
 */
public class CommonIPPort {
	/**
	 * Null until assigned elsewhere; callers concatenating it must set it first.
	 */
	public static String BASE_SERVER;
}
