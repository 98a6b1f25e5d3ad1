/*
 * Extends WeatherBase with the current temperature and the wd and ws strings.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

public class WeatherCurrentDto extends WeatherBase {

	/**
	 * A fixed version id keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 1L;
	String tempCurrent;
	String wd;
	String ws;

	public String getTempCurrent() {
		return tempCurrent;
	}

	public void setTempCurrent(String tempCurrent) {
		this.tempCurrent = tempCurrent;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getWs() {
		return ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}
}
