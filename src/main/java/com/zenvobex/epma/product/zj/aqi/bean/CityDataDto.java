/*
 * Groups the data loaded for one city: current AQI, a warning, AQI and weather forecasts, AQI
 * history, current weather, and a refresh time string. Unlike CityDataBean it keeps no timestamps
 * or city info, and it holds history as one flat list.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CityDataDto implements Serializable {

	private static final long serialVersionUID = -7208786127660824743L;

	private AQICurrentDto aqiCurrentDto;

	/**
	 * Uses AQIWarningDto, not the AQIWarning type that CityDataBean stores.
	 */
	private AQIWarningDto aqiWarningDto;

	private ArrayList<AQIForcastDto> aqiForcastDtos;

	/**
	 * A flat list; CityDataBean keeps this element type in lists under string keys.
	 */
	private ArrayList<AQIHistoryData> aqiHistoryDatas;

	private WeatherCurrentDto weatherCurrentDto;

	private ArrayList<WeatherForcast> weatherForcasts;

	/**
	 * The only field here with a start value, an empty string; every other field is null until
	 * set.
	 */
	private String refreshDateTime = "";

	public AQIWarningDto getAqiWarningDto() {
		return aqiWarningDto;
	}

	public void setAqiWarningDto(AQIWarningDto aqiWarningDto) {
		this.aqiWarningDto = aqiWarningDto;
	}

	public String getRefreshDateTime() {
		return refreshDateTime;
	}

	public void setRefreshDateTime(String refreshDateTime) {
		this.refreshDateTime = refreshDateTime;
	}

	public AQICurrentDto getAqiCurrentDto() {
		return aqiCurrentDto;
	}

	public void setAqiCurrentDto(AQICurrentDto aqiCurrentDto) {
		this.aqiCurrentDto = aqiCurrentDto;
	}

	public ArrayList<AQIForcastDto> getAqiForcastDtos() {
		return aqiForcastDtos;
	}

	public void setAqiForcastDtos(ArrayList<AQIForcastDto> aqiForcastDtos) {
		this.aqiForcastDtos = aqiForcastDtos;
	}

	public ArrayList<AQIHistoryData> getAqiHistoryDatas() {
		return aqiHistoryDatas;
	}

	public void setAqiHistoryDatas(ArrayList<AQIHistoryData> aqiHistoryDatas) {
		this.aqiHistoryDatas = aqiHistoryDatas;
	}

	public WeatherCurrentDto getWeatherCurrentDto() {
		return weatherCurrentDto;
	}

	public void setWeatherCurrentDto(WeatherCurrentDto weatherCurrentDto) {
		this.weatherCurrentDto = weatherCurrentDto;
	}

	public ArrayList<WeatherForcast> getWeatherForcasts() {
		return weatherForcasts;
	}

	public void setWeatherForcasts(ArrayList<WeatherForcast> weatherForcasts) {
		this.weatherForcasts = weatherForcasts;
	}

}
