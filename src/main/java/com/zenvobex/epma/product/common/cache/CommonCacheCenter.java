/*
 * Lazy singleton over the application's current config: it reads long and string values, which
 * default to 0 and "", and writes them only when the input passes a guard.
 */
package com.zenvobex.epma.product.common.cache;

import com.zenvobex.epma.product.common.app.CommonBaseApplication;
import com.zenvobex.epma.product.common.config.FpiIConfig;
import com.zenvobex.epma.product.common.tools.StringTool;

/**
 * 类:数据缓存器<br>
 * 〈一句话功能简述〉配置文件和内存配置，做静态配置，先取内存的文件，如果没有取配置文件数据<br>
 * <p>
 *
 */
public class CommonCacheCenter {

	static CommonCacheCenter mInstance = null;
	FpiIConfig config = null;

	// 私有构造函数.使用单例模式,内存静态存储
	private CommonCacheCenter() {
		// The field is assigned only here, so it keeps the object getCurrentConfig returned at the
		// first getInstance call.
		config = CommonBaseApplication.getApplication().getCurrentConfig();
	}

	/**
	 * @description 获取实例
	 * @return 实例
	 *
	 */
	public static CommonCacheCenter getInstance() {
		if (mInstance == null) {
			mInstance = new CommonCacheCenter();
		}
		return mInstance;
	}

	/**
	 * 获取Long值
	 *
	 * @param key
	 */
	public long getLongForKey(String key) {
		return config.getLong(key, 0l);
	}

	/**
	 * 获取String值
	 *
	 * @param key
	 */
	public String getStringForKey(String key) {
		return config.getString(key, "");
	}

	/**
	 * putString
	 *
	 * @param key
	 * @param value
	 */
	public boolean putStringForKey(String key, String value) {
		boolean flag = false;
		// An empty key returns false and writes nothing.
		if (StringTool.isEmpty(key)) {
			return flag;
		}
		config.setString(key, value);
		flag = true;
		return flag;
	}

	/**
	 * putLong
	 *
	 * @param key
	 * @param value
	 */
	public boolean putLongForKey(String key, long value) {
		boolean flag = false;
		// Zero is never stored and returns false, so this method cannot set a key to 0; a missing
		// key already reads as 0.
		if (value == 0l)
			return flag;
		config.setLong(key, value);
		flag = true;
		return flag;
	}

}
