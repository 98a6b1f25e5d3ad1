/*
 * A lazily created singleton over the private "config" SharedPreferences file. It offers string
 * and int reads with defaults, and writes that are committed synchronously. The ITEM_ constants
 * are the key names for login, session, company, server and cache-path settings.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigurationTools {

	// 保存在手机里面的文件名
	public static final String CONFIG_FILENAME = "config"; 

	public static final String ITEM_USERNAME = "username";

	public static final String ITEM_USERID = "userid"; 

	public static final String ITEM_USERPASSWORD = "userpassword";


	public static final String ITEM_USERLOGINTYPE = "userlogintype";


	public static final String ITEM_SESSIONID = "sessionId";

	public static final String ITEM_COMPANYID = "companyId";

	public static final String ITEM_COMPANYNAME = "companyName";


	public static final String ITEM_GESPASSWORD = "gespassword";


	public static final String ITEM_BASESERVER = "BASE_SERVER";


	public static final String ITEM_FILEPATH = "FILE_CATCHE_PATH";


	/**
	 * Built from the first context passed; contexts given later are ignored.
	 */
	static ConfigurationTools mInstance = null;

	SharedPreferences mSharePreference = null;

	private ConfigurationTools(Context context){

		// MODE_PRIVATE keeps the file readable only by this app.
		mSharePreference = context.getSharedPreferences(CONFIG_FILENAME,
				Context.MODE_PRIVATE);
	}

	public static ConfigurationTools getInstance(Context context)
	{
		if(mInstance == null)
		{
			mInstance = new ConfigurationTools(context);
		}

		return mInstance;
	}

	// get
	public String getString(String itemName)
	{
		return mSharePreference.getString(itemName, "");
	}

	public String getString(String itemName, String defultValue)
	{
		return mSharePreference.getString(itemName, defultValue);
	}

	// add
	public boolean putString(String itemName, String value)
	{
		SharedPreferences.Editor editor = mSharePreference.edit();
		editor.putString(itemName, value);

		// commit writes before returning and reports whether the value was stored.
		return editor.commit();
	}

	// get
	public int getInt(String itemName)
	{
		// Missing keys read as -1, so a stored -1 cannot be told apart from an absent value.
		return mSharePreference.getInt(itemName, -1);
	}

	public boolean putInt(String itemName, int value)
	{
		SharedPreferences.Editor editor = mSharePreference.edit();
		editor.putInt(itemName, value);

		return editor.commit();
	}


}
