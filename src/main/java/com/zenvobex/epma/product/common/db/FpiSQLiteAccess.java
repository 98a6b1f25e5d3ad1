/*
 * Lazily creates one process-wide holder of an FpiSLiteOpenHelper built from the application
 * context; getInstance is synchronized, so concurrent first calls still create only one instance.
 */
package com.zenvobex.epma.product.common.db;

import android.content.Context;

/**
 * 功  能: 数据库访问入口，持有 FpiSLiteOpenHelper
 */
public class FpiSQLiteAccess {

	private static FpiSQLiteAccess mInstance;

	private final FpiSLiteOpenHelper mHelper;

	private FpiSQLiteAccess(Context context) {
		mHelper = new FpiSLiteOpenHelper(context);
	}

	public static synchronized FpiSQLiteAccess getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new FpiSQLiteAccess(context.getApplicationContext());
		}
		return mInstance;
	}
}
