/*
 * Extends WeatherBase with a single time string.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

public class WeatherForcast extends WeatherBase {

	private static final long serialVersionUID = 1L;
	String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
