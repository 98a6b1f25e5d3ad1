/*
 * Adds preference key names to those inherited from CommonFpiPreferenceConfig. Each constant is
 * only the string key; the stored value and its type are set by whichever code reads and writes
 * that key.
 */
package com.zenvobex.epma.product.zj.aqi.config;

import com.zenvobex.epma.product.common.config.CommonFpiPreferenceConfig;

public class FpiPreferenceConfig extends CommonFpiPreferenceConfig{

	public static final String ITEM_EMAIL = "email";
	
	public static final String ITEM_USERTUISONGSHIJIAN = "usertuisongshijian";
	
	public static final String ITEM_PUBLISHHINT = "publish_hint";
	

	public static final String ITEM_AD = "ad";
	
	public static final String ITEM_ISLOCATE = "isLocate"; 
	
	public static final String ITEM_ICONID = "iconId";
	
	 // 昵称
	public static final String ITEM_NICKNAME = "nickname";
		
	// 电话
	public static final String ITEM_PHONE = "phone";
	public static final String ITEM_USERLOGINTYPE = "userlogintype";
	public static final String ITEM_IS_FIRST_RANK_MONTH = "isFirstRankMonth";

	public static final String ITEM_USERPASSWORD = "userpassword";
	
}
