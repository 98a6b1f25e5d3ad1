/*
 * Builds an AQIBase when instantiated and keeps its runtime Class in a second field.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

public class test {
	AQIBase aqiBase = new AQIBase();
	/**
	 * Field initializers run in declaration order, so aqiBase is already set here.
	 */
	Class clazz = aqiBase.getClass();
}
