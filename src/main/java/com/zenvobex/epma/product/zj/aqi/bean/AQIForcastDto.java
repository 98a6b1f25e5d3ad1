/*
 * Adds nothing to AQIBase beyond its own serialVersionUID.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

/**
 * 空气质量预报：按天的空气质量类别（aqiType）
 */
public class AQIForcastDto extends AQIBase {

	private static final long serialVersionUID = 1L;
}
