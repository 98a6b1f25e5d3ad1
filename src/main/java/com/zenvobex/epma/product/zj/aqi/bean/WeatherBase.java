/*
 * Carries one forecast entry (place name, weather text, city code, high and low temperatures, all
 * strings) and is Serializable so Java object streams can write it. getWeatherThemePictureName
 * turns the weather text into an Android drawable resource id. It checks for particular characters
 * in a fixed priority order, and the caller's type argument picks the icon family.
 */
package com.zenvobex.epma.product.zj.aqi.bean;

import com.zenvobex.epma.product.zj.aqi.R;

import java.io.Serializable;
import java.util.Calendar;

public class WeatherBase implements Serializable {
	private static final long serialVersionUID = 7908775736724828204L;
	private String highTemp;
	private String lowerTemp;
	 
	String name;// 预报位置名

	String weather;// 天气

	String id;// 对应城市代码

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getLowerTemp() {
		return lowerTemp;
	}

	public void setLowerTemp(String lowerTemp) {
		this.lowerTemp = lowerTemp;
	}

	public String getHighTemp() {
		return highTemp;
	}

	public void setHighTemp(String highTemp) {
		this.highTemp = highTemp;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 通过天气状态获取图片名称
	 */
	public int getWeatherThemePictureName(int WeatherType) {

		// Default result, kept for type 1 when no character matches and for any WeatherType other
		// than 0, 1 or 2.
		int imgId = R.drawable.aqidetail_forcast_weather_fine;
		// A null description skips all matching and returns the type-1 fine icon whatever
		// WeatherType is.
		if (weather == null) {
			return imgId;
		}
		// 判断是否包含这些字
		int rainIndex = weather.indexOf("雨");
		int snowIndex = weather.indexOf("雪");
		int thunderIndex = weather.indexOf("雷");
		int cloudIndex = weather.indexOf("阴");
		int cloudyIndex = weather.indexOf("云");
		int fogIndex = weather.indexOf("雾");
		// Only presence matters (index >= 0), and the if-chain order sets priority: rain, snow,
		// thunder, overcast, cloudy, fog. Text containing both the rain and the thunder character
		// therefore gives the rain icon.
		if (WeatherType == 1) {
			if (rainIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_rain;
			} else if (snowIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_snow;
			} else if (thunderIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_thounder;
			} else if (cloudIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_overcast;
			} else if (cloudyIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_cloudy;
			} else if (fogIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_forg;
			}
		} else if (WeatherType == 0) {
			// Type 0 uses the _selected variants in the same priority and sets the selected fine
			// icon itself when nothing matches.
			if (rainIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_rain_selected;
			} else if (snowIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_snow_selected;
			} else if (thunderIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_thounder_selected;
			} else if (cloudIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_overcast_selected;
			} else if (cloudyIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_cloudy_selected;
			} else if (fogIndex >= 0) {
				imgId = R.drawable.aqidetail_forcast_weather_forg_selected;
			} else {
				imgId = R.drawable.aqidetail_forcast_weather_fine_selected;
			}
		} else if (WeatherType == 2) {
			// Type 2 uses current-weather icons, and only its cloudy and fine outcomes depend on
			// the local hour.
			if (rainIndex >= 0) {
				imgId = R.drawable.aqidetail_current_weather_rain;
			} else if (snowIndex >= 0) {
				imgId = R.drawable.aqidetail_current_weather_snow;
			} else if (thunderIndex >= 0) {
				imgId = R.drawable.aqidetail_current_weather_thounder;
			} else if (cloudIndex >= 0) {
				imgId = R.drawable.aqidetail_current_weather_overcast;
			} else if (cloudyIndex >= 0) {
				Calendar ca = Calendar.getInstance();
				// Both bounds are strict, so day means hours 7 to 17. At 06:59 (hour 6) or at
				// 18:00 the night variant is chosen.
				if (ca.get(Calendar.HOUR_OF_DAY) > 6
						&& ca.get(Calendar.HOUR_OF_DAY) < 18) {
					imgId = R.drawable.aqidetail_current_weather_cloudy;
				} else {
					imgId = R.drawable.aqidetail_current_weather_cloudy_night;
				}
			} else if (fogIndex >= 0) {
				imgId = R.drawable.aqidetail_current_weather_forg;
			} else {
				// Same day window as the cloudy branch, used when no character matched.
				Calendar ca = Calendar.getInstance();
				if (ca.get(Calendar.HOUR_OF_DAY) > 6
						&& ca.get(Calendar.HOUR_OF_DAY) < 18) {
					imgId = R.drawable.aqidetail_current_weather_fine;
				} else {
					imgId = R.drawable.aqidetail_current_weather_fine_night;
				}

			}
		}

		return imgId;
	}
}
