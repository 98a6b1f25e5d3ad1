package com.zenvobex.epma.product.common.app;

import android.os.Environment;

/**
 * 
 * <p>
 * Description:常量类<br>
 * <p>
 * 
 */
public class CommonConstants {

	/**
	 * 成功
	 */
	public final static String MESSAGE_SUCCESS = "成功";
	/**
	 * 失败
	 */
	public final static String MESSAGE_FAIL = "失败";

	/**
	 * 当前应用名称
	 */
	public static String APP_NAME = "";

	// The network type codes below match DeviceTool.checkNetWorkType results consumed by
	// CommonBaseApplication; mNetStyleCode starts at -1, i.e. no network.
	/**
	 * 无网路类型
	 */
	public final static int NETWORK_TYPE_NONE = -1;

	/**
	 * WIFI 网络类型
	 */
	public final static int NETWORK_TYPE_WIFI = 0;

	/**
	 * 低速网络类型
	 */
	public final static int NETWORK_TYPE_LOW = 1;

	/**
	 * 高速网络类型
	 */
	public final static int NETWORK_TYPE_HIGH = 2;

	/**
	 * 无网路消息
	 */
	public final static String NETWORK_TYPE_NONE_MSG = "无网络";

	/**
	 * WIFI网络消息
	 */
	public final static String NETWORK_TYPE_WIFI_MSG = "WIFI网络";

	/**
	 * 低速网络消息
	 */
	public final static String NETWORK_TYPE_LOW_MSG = "低速网络";

	/**
	 * 高速网络消息
	 */
	public final static String NETWORK_TYPE_HIGH_MSG = "高速网络";

	/**
	 * 系统会话过期信息
	 */
	public final static String SYS_SESSION_TIMEOUT = "会话过期";

	/**
	 * HTTP 响应异常
	 */
	public final static String HTTP_RESPONSE_EXCEPTION = "响应异常";

	/**
	 * 数据库版本
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * Evaluated once at class load, so the database directory is fixed for the process lifetime.
	 */
	public static final String DB_DIR = Environment.getExternalStorageDirectory().getPath() + "/TianJinDB/";
	public static final String DATABASE_NAME = "tianjin.db";// 数据库名称
}
