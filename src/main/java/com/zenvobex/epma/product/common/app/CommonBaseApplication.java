/*
 * Application subclass that holds process-wide static state: context, current user, network style,
 * database access, a thread pool and the active config. onCreate runs in a fixed order: store the
 * instance, read the network type, set the context and exception handler, create the user, start
 * LogService, fill the user from config, then set up ImageLoader. getConfig picks a config and
 * caches it in mCurrentConfig, and getCurrentConfig falls back to the preference config. The
 * static getters create database access and the thread pool on first use.
 */
package com.zenvobex.epma.product.common.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.zenvobex.epma.product.common.bean.CommonUser;
import com.zenvobex.epma.product.common.config.CommonFpiPreferenceConfig;
import com.zenvobex.epma.product.common.config.FpiIConfig;
import com.zenvobex.epma.product.common.config.FpiPropertiesConfig;
import com.zenvobex.epma.product.common.db.FpiSQLiteAccess;
import com.zenvobex.epma.product.common.exception.ExceptionHandler;
import com.zenvobex.epma.product.common.log.LogService;
import com.zenvobex.epma.product.common.tools.DeviceTool;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * 程序的入口，管理着批量的程序的初始化工作，启动服务，管理着全部的全局变量信息<br>
 * <p>
 * 
 */
public class CommonBaseApplication extends Application {

	/**
	 * Selector values for getConfig; any other number is treated the same as PROPERTIESCONFIG.
	 */
	public final static int PREFERENCECONFIG = 0;
	public final static int PROPERTIESCONFIG = 1;

	public static float density;
	public static Context mAppContext = null;
	public static CommonUser mCommonUser = null;
	public static String mVersionUrl = "";
	public static int DisplayHeight; // 高度
	public static int DisplayWidth; // 宽度

	private static ExceptionHandler mExceptionHandler = null;
	public static FpiSQLiteAccess mDBAccess = null;
	public static Object mShareObj;// 分享数据源
	public static HashMap<String, String> mShareObjMap = new HashMap<String, String>();// 对于分享data里URL的帮助
	public static String noteInfo;
	public static String newVersionName;
	public static String appName;
	public static String appUrl;

	/**
	 * 推荐使用static值了解网络状态变化 当前的网络状态 用文字表述
	 */
	public static String mNetStyle = null;
	/**
	 * 推荐使用static值了解网络状态变化 当前的网络状态 用常量表述, -1无网，0wifi，1低速 ，2高速
	 */
	public static int mNetStyleCode = -1;

	/**
	 * Default true, replaced in initValue from the per-user key built from the user id.
	 */
	public static boolean isTuisong = true;// 是否推送
	public static boolean isFirst = true;// 是否安装应用后第一次登陆
	public static boolean XHeaderViewAnim = true;// 是否启用下拉动画

	private static ExecutorService mExecutor;

	/**
	 * Assigned in onCreate, so getApplication returns null until then.
	 */
	private static CommonBaseApplication commonBaseApplication;

	@Override
	public void onCreate() {
		super.onCreate();
		commonBaseApplication = this;
		// Runs before mAppContext is assigned, so getNetStyle uses getApplicationContext; it also
		// sets mNetStyleCode as a side effect.
		mNetStyle = getNetStyle();
		mAppContext = this;
		mExceptionHandler = new ExceptionHandler(mAppContext);
		// The user must exist before initValue, which writes into it.
		mCommonUser = new CommonUser();

		// 启动日志服务
		startService(new Intent(this, LogService.class));

		//更新配置数据
		initValue();

		// ImageLoader的配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Uses a LIFO queue, so the newest requests load first, and a disk cache of 50 * 1024 *
		// 1024 = 52428800 bytes with MD5 file names.
		ImageLoader.getInstance().init(config);
	}

	private void initValue() {
		mCommonUser.setUserName(getCurrentConfig().getString("username", ""));
		mCommonUser.setId(getCurrentConfig().getString("userid", ""));
		mCommonUser.setSessionId(getCurrentConfig().getString("sessionId", ""));
		// The key is built from the id set two lines up, e.g. id "42" gives "42useristuisong", and
		// an empty id gives "useristuisong".
		isTuisong = getCurrentConfig().getBoolean(mCommonUser.getId() + "useristuisong", true);
		isFirst = getCurrentConfig().getBoolean("isfirst", true);
		// The current static path is the default, so an unset key keeps the built-in directory.
		CommonConfiguration.FILE_CATCHE_PATH = getCurrentConfig().getString("FILE_CATCHE_PATH", CommonConfiguration.FILE_CATCHE_PATH);
	}

	public static CommonBaseApplication getApplication() {
		return commonBaseApplication;
	}

	private String getNetStyle() {
		String netStyle = null;
		// A code that matches none of the four cases leaves the returned text null.
		mNetStyleCode = DeviceTool.checkNetWorkType(this.getApplicationContext());
		switch (mNetStyleCode) {
		case CommonConstants.NETWORK_TYPE_NONE:
			netStyle = CommonConstants.NETWORK_TYPE_NONE_MSG;
			break;
		case CommonConstants.NETWORK_TYPE_WIFI:
			netStyle = CommonConstants.NETWORK_TYPE_WIFI_MSG;
			break;
		case CommonConstants.NETWORK_TYPE_LOW:
			netStyle = CommonConstants.NETWORK_TYPE_LOW_MSG;
			break;
		case CommonConstants.NETWORK_TYPE_HIGH:
			netStyle = CommonConstants.NETWORK_TYPE_HIGH_MSG;
			break;
		}
		return netStyle;
	}

	/**
	 * Each getConfig call overwrites this field, so getCurrentConfig returns whichever type was
	 * fetched last.
	 */
	private FpiIConfig mCurrentConfig;

	public FpiIConfig getConfig(int configType) {

		if (configType == PREFERENCECONFIG) {
			mCurrentConfig = CommonFpiPreferenceConfig.getPreferenceConfig(this);

		} else if (configType == PROPERTIESCONFIG) {
			mCurrentConfig = FpiPropertiesConfig.getPropertiesConfig(this);

		} else {
			mCurrentConfig = FpiPropertiesConfig.getPropertiesConfig(this);

		}

		// A config is loaded only if it reports that it has not been loaded yet.
		if (!mCurrentConfig.isLoadConfig()) {
			mCurrentConfig.loadConfig();
		}

		return mCurrentConfig;
	}

	public FpiIConfig getPreferenceConfig() {
		return getConfig(PREFERENCECONFIG);
	}

	public FpiIConfig getPropertiesConfig() {
		return getConfig(PROPERTIESCONFIG);
	}

	public FpiIConfig getCurrentConfig() {
		// With no config chosen yet, the preference config becomes the current one.
		if (mCurrentConfig == null) {
			getPreferenceConfig();
		}
		return mCurrentConfig;
	}

	public static FpiSQLiteAccess getFpiSQLiteAccess() {
		// Created on first call from mAppContext, which is null before onCreate.
		if (mDBAccess == null) {
			mDBAccess = FpiSQLiteAccess.getInstance(mAppContext);
		}
		return mDBAccess;
	}

	public static void handlerException(final Exception e) {
		// mExceptionHandler is set in onCreate; a call before that throws NullPointerException.
		mExceptionHandler.handle(e);
	}

	/**
	 * 获取线程池
	 * 
	 * @return
	 * 
	 */
	public static ExecutorService getExecutorService() {
		if (mExecutor == null) {
			// Fixed pool of MAX_THREAD_POOL_SIZE (5) threads, built on first request and then
			// reused.
			mExecutor = Executors.newFixedThreadPool(CommonConfiguration.MAX_THREAD_POOL_SIZE);
		}
		return mExecutor;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
}
