package com.zenvobex.epma.product.common.tools;

import java.util.List;

/**
 * 判断
 *
 */
public class JudgeTools {
	/**
	 * Returns true when the string is NOT blank, despite the name. A null argument throws before
	 * the null check runs.
	 */
	public static Boolean isStringNull(String mString)
	{
		String string = mString.trim();
		if(string.length()!=0&&string!=null&&!string.equals(""))
		{
			return true;
		}
		return false;
	}
	/**
	 * Returns true when the list is non-empty; a null list throws at size().
	 */
	public static <T> Boolean isListNull(List<T> mList)
	{
		if(mList.size()!=0&&mList!=null)
		{
			return true;
		}
		return false;
	}
}
