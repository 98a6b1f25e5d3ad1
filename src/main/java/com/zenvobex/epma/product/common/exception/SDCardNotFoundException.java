/*
 * Checked exception type that carries only what Exception provides.
 */
package com.zenvobex.epma.product.common.exception;

public class SDCardNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
