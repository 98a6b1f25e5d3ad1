/*
 * Callback that receives an array of results, such as a picked date's parts.
 */
package com.zenvobex.epma.product.common.tools;

public interface DialogTools_Expand<T> {

	
	void result(T[] params);

	
}
