/*
 * Pairs one current AQI reading with one current weather reading; both start null and change only
 * through the setters.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;

public class CityCurrentDataDto implements Serializable {

	private static final long serialVersionUID = 6901694823147012630L;



	/**
	 * The same AQICurrentDto type that CityDataBean and CityDataDto hold.
	 */
	private AQICurrentDto aqiCurrentDto;
	private WeatherCurrentDto weatherCurrentDto;


	public AQICurrentDto getAqiCurrentDto() {
		return aqiCurrentDto;
	}

	public void setAqiCurrentDto(AQICurrentDto aqiCurrentDto) {
		this.aqiCurrentDto = aqiCurrentDto;
	}

	public WeatherCurrentDto getWeatherCurrentDto() {
		return weatherCurrentDto;
	}

	public void setWeatherCurrentDto(WeatherCurrentDto weatherCurrentDto) {
		this.weatherCurrentDto = weatherCurrentDto;
	}


}
