/*
 * Serializable marker class with a fixed serialVersionUID of 1 and no fields.
 */
package com.zenvobex.epma.product.common.cache;

import java.io.Serializable;

/**
 * 类:实现序列化<br>
 * <p>
 *
 */
public class Serial implements Serializable {

	private static final long serialVersionUID = 1L;

}
