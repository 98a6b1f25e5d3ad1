/*
 * Null check only; any non-null object, even an empty string, counts as present.
 */
package com.zenvobex.epma.product.common.tools;

public class DataVerify {

	public static boolean isEmpty(Object object) {

		if (object == null) {
			return true;
		} else {
			return false;
		}

	}

}
