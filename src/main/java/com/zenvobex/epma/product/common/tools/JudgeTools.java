package com.zenvobex.epma.product.common.tools;

import java.util.List;

/**
 * 判断
 *
 */
public class JudgeTools {
	/**
	 * Returns true when the string is NOT blank, despite the name; false for null.
	 */
	public static Boolean isStringNull(String mString)
	{
		String string = mString==null?null:mString.trim();
		if(string!=null&&string.length()!=0&&!string.equals(""))
		{
			return true;
		}
		return false;
	}
	/**
	 * Returns true when the list is non-empty; false for null.
	 */
	public static <T> Boolean isListNull(List<T> mList)
	{
		if(mList!=null&&mList.size()!=0)
		{
			return true;
		}
		return false;
	}
}
