/*
 * Checked exception that adds no fields or messages of its own.
 */
package com.zenvobex.epma.product.common.exception;

public class NetworkNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
