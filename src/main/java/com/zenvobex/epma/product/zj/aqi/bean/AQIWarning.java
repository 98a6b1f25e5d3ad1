/*
 * Serializable class with no fields of its own besides serialVersionUID.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

/**
 * 城市缓存中保存的预警
 */
public class AQIWarning implements Serializable {

	private static final long serialVersionUID = 1L;
}
