/*
 * Reuses the parent's preference storage in a separate file named "properties", so its keys stay
 * apart from the main config.
 */
package com.zenvobex.epma.product.common.config;

import android.content.Context;

/**
 * 功  能: 单独保存在 "properties" 文件中的配置信息，存取方式与偏好配置相同
 */
public class FpiPropertiesConfig extends CommonFpiPreferenceConfig {

	public static FpiIConfig getPropertiesConfig(Context context) {
		FpiPropertiesConfig config = new FpiPropertiesConfig();
		config.init(context, "properties");
		return config;
	}
}
