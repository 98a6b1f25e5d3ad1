package com.zenvobex.epma.product.common.app;

import android.os.Environment;

/**
 * <p>
 * Description:基本配置信息<br>
 * <p>
 *
 */
public class CommonConfiguration {

	/**
	 * 调试模式是否打开开关 默认true调试
	 */
	public static final boolean IS_DEBUG_ENABLE = true;

	/**
	 * 日志Tag
	 */
	public static final String DEBUG_TAG = "EPMA_PRODUCT";

	/**
	 * 线程池中最大线程个数
	 */
	public static final int MAX_THREAD_POOL_SIZE = 5;

	/**
	 * 文件缓存存放的目录
	 */
	public static String FILE_CATCHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/epmaMobile/";
	/**
	 * 日志文件存放的目录
	 */
	public static String LOG_SAVE_PATH = Environment.getExternalStorageDirectory().getPath() + "/epmaMobile/Log/";

	/**
	 * 文件下载存放的目录
	 */
	public static String FILE_DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/epmaMobile/download/";
	/*
	 * 配置文件名称
	 */
	public static final String CONFIG_FILENAME = "config";

	/**
	 * 用户名
	 */
	public static String USERNAME = "";

	/**
	 * 默认语音文件的后缀
	 */
	public static final String DEFAULT_VOICE_EXTENSION = ".3gpp";

	/**
	 * 默认图像文件的后缀
	 */
	public static final String DEFAULT_IMAGE_EXTENSION = ".png";
	
	/**
	 * 默认视频文件的后缀
	 */
	public static final String DEFAULT_VIDEO_EXTENSION = ".3gp";

}
