/*
 * Adds an age limit to string entries in the shared CommonCacheCenter, reached through a lazily
 * created singleton. Each put also stores the write time under key + "_Date". getStringForKey
 * compares that stamp with the current time to return either the value or an empty string.
 */
package com.zenvobex.epma.product.zj.aqi.cache;

import com.zenvobex.epma.product.common.cache.CommonCacheCenter;
import com.zenvobex.epma.product.common.tools.StringTool;

public class CacheCenter {

	static CacheCenter mInstance = null;

	static CommonCacheCenter commonCacheCenter = null;

	private CacheCenter() {
		commonCacheCenter = CommonCacheCenter.getInstance();
	}

	/**
	 * getInstance 获取单例
	 */
	public static CacheCenter getInstance() {
		if (mInstance == null) {
			mInstance = new CacheCenter();
		}
		return mInstance;
	}

	public String getStringForKey(String key, int hour) {
		long cacheTime = commonCacheCenter.getLongForKey(key + "_Date");
		// Whole hours elapsed, truncated by integer division: an entry written 90 minutes ago
		// gives 1.
		long distime = (System.currentTimeMillis() - cacheTime) / (1000 * 60 * 60);
		// An hour of 0 or less turns expiry off. With hour 2, an entry aged 2 hours or more comes
		// back as "".
		if (hour > 0 && distime >= hour) {
			return "";
		}
		return commonCacheCenter.getStringForKey(key);
	}

	public boolean putStringForKey(String key, String value) {
		boolean result = false;
		if (StringTool.isEmpty(key)) {
			return result;
		}
		long currentTime = System.currentTimeMillis();
		// The stamp is written before the value under the derived key, so each successful put
		// refreshes the entry's age.
		commonCacheCenter.putLongForKey(key + "_Date", currentTime);
		commonCacheCenter.putStringForKey(key, value);
		result = true;
		return result;
	}
}
