/*
 * Runs a background thread that, every ten minutes, reads the saved city list and loads or creates
 * the cached record for the first city. It then requests that city's current data through the HTTP
 * client service. The list handler broadcasts the first returned entry to this app with the
 * update-all action, then merges its AQI and weather parts into that city's cache file, named from
 * the id plus "CityDataBean.ser". The update thread and both handlers share the cityInfoDtos and
 * cityDataBean fields without any locking. A second handler turns a single AQI result into a
 * broadcast carrying name, type, value and pollutant extras, and caches it the same way.
 */
package com.zenvobex.epma.product.zj.aqi.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zenvobex.epma.product.common.http.handler.ArrayListHttpResponseHandler;
import com.zenvobex.epma.product.common.http.handler.SimpleObjectHttpResponseHandler;
import com.zenvobex.epma.product.common.tools.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.zj.aqi.bean.AQICurrentDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityCurrentDataDto;
import com.zenvobex.epma.product.zj.aqi.bean.CityDataBean;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.cache.Serial;
import com.zenvobex.epma.product.zj.aqi.http.FpiAsyncHttpClientService;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class AqiAppWidgetService extends Service {
	private Context mContext;
	private static final String TAG = "AppWidgetService";
	/**
	 * 1000 × 60 × 10 = 600,000 ms, so each pass of the update loop is followed by a ten-minute
	 * sleep.
	 */
	private static final int UPDATE_TIME = 1000 * 60 * 10;
	private UpdateThread mUpdateThread;
	private final String ACTION_UPDATE_ALL = "com.zenvobex.zi.aqi.widget.action.UPDATE_ALL";

	FpiAsyncHttpClientService service = new FpiAsyncHttpClientService();
	ArrayList<CityInfoDto> cityInfoDtos;
	private int count = 0;
	CityDataBean cityDataBean;

	@Override
	public void onCreate() {
		mContext = this.getApplicationContext();
		// The thread is created only here, so each service instance runs one loop, and repeated
		// start commands do not add threads.
		mUpdateThread = new UpdateThread();
		mUpdateThread.start();
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		if (mUpdateThread != null) {
			// Interrupting wakes the thread from its sleep with InterruptedException, which the
			// outer catch in run turns into the end of the loop.
			mUpdateThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onStartCommand");
		super.onStartCommand(intent, flags, startId);
		// START_STICKY lets the system recreate the service after it is killed, which passes
		// through onCreate again and starts a fresh loop.
		return START_STICKY;
	}

	private class UpdateThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				count = 0;
				while (true) {
					count++;
					// 获取城市信息
					try {
						// If reading fails, the catches below leave cityDataBean as it was on the
						// previous pass, so the loop keeps requesting the last known city.
						cityInfoDtos = Serial.readCityInfoList(mContext, "CityInfoList.ser");
						if (cityInfoDtos != null) {
							// Only the first saved city is used; an empty list throws here and is
							// swallowed by the generic catch.
							cityDataBean = getCityDataBeanByCity(cityInfoDtos.get(0));
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 默认请求第一个城市
					if (cityDataBean != null && cityDataBean.getCityInfoDto() != null) {
						service.aqiGetCityCurrentData(cityDataBean.getCityInfoDto().getCityId(), aqiGetCityCurrentDataHanlder);
					}
					Thread.sleep(UPDATE_TIME);

				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * A missing cache file yields a new record holding only the city info, saved at once so later
	 * passes read it back. Any other failure returns an empty record with no city info, which
	 * makes the loop skip its request.
	 */
	private CityDataBean getCityDataBeanByCity(CityInfoDto cityInfoDto) {
		CityDataBean cityDataBean = new CityDataBean();
		try {
			cityDataBean = Serial.readCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser");
		} catch (FileNotFoundException e) {
			cityDataBean.setCityInfoDto(cityInfoDto);
			Serial.saveCityDataBean(mContext, cityInfoDto.getCityId() + "CityDataBean.ser", cityDataBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityDataBean;
	}

	/**
	 * 获取城市当前数据接口
	 */
	ArrayListHttpResponseHandler<CityCurrentDataDto> aqiGetCityCurrentDataHanlder = new ArrayListHttpResponseHandler<CityCurrentDataDto>(CityCurrentDataDto.class) {

		@Override
		protected void OnResult(com.zenvobex.epma.product.common.task.TaskResult<List<CityCurrentDataDto>> result) {
			try {
				// 解析数据包
				if (result.getCode() == 1) {
					// 最新天气接收
					ArrayList<CityCurrentDataDto> mList;
					// The cast requires the handler to deliver an ArrayList; any other List type
					// throws, and the catch below swallows it.
					mList = (ArrayList<CityCurrentDataDto>) result.getData();

					// Only the first entry is broadcast and cached; an empty list throws before
					// any broadcast is sent.
					CityCurrentDataDto mCityCurrentDataDto = mList.get(0);
					Intent updateIntent = new Intent(ACTION_UPDATE_ALL);
					// Android 8+ 不把隐式广播发给清单里的接收者，指明本应用
					updateIntent.setPackage(mContext.getPackageName());
					updateIntent.putExtra("mCityCurrentDataDto", mCityCurrentDataDto);
					mContext.sendBroadcast(updateIntent);
					// The cache file is keyed by the id inside the AQI part of the response, and
					// the result replaces the shared field the loop reads.
					cityDataBean = Serial.readCityDataBean(mContext,
							mCityCurrentDataDto.getAqiCurrentDto().getId() + "CityDataBean.ser");
					if (cityDataBean != null) {// 判断当前的是否缓存数据
						cityDataBean.setAqiCurrentDto(mCityCurrentDataDto.getAqiCurrentDto());
						cityDataBean.setWeatherCurrentDto(mCityCurrentDataDto.getWeatherCurrentDto());
						Serial.saveCityDataBean(mContext, mCityCurrentDataDto.getAqiCurrentDto().getId() + "CityDataBean.ser",
								cityDataBean);
					} else {
						// A record created here has no city info, so requests depend on the loop
						// re-reading a cache that has it.
						cityDataBean = new CityDataBean();
						cityDataBean.setAqiCurrentDto(mCityCurrentDataDto.getAqiCurrentDto());
						cityDataBean.setWeatherCurrentDto(mCityCurrentDataDto.getWeatherCurrentDto());
						Serial.saveCityDataBean(mContext, mCityCurrentDataDto.getAqiCurrentDto().getId() + "CityDataBean.ser",
								cityDataBean);
					}

				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The waiting dialog is closed on every outcome, including failed parsing.
				ComDialogTools.closeWaittingDialog();
			}
		};
	};

	// 获取当前AQI数据
	SimpleObjectHttpResponseHandler<AQICurrentDto> aqiGetCurrentAQIDataByCityIdHandler = new SimpleObjectHttpResponseHandler<AQICurrentDto>(
			AQICurrentDto.class) {

		@Override
		protected void OnResult(com.zenvobex.epma.product.common.task.TaskResult<AQICurrentDto> result) {
			try {
				if (result.getCode() == 1) {
					AQICurrentDto mAqiCurrentDto = result.getData();
					// The id from the result, not the requested city, names the cache file.
					String cityId = mAqiCurrentDto.getId();
					// 更新
					Intent updateIntent = new Intent(ACTION_UPDATE_ALL);
					if (cityDataBean != null) {
						updateIntent.putExtra("CityName", cityDataBean.getCityInfoDto().getCityName());
					} else {
						updateIntent.putExtra("CityName", mAqiCurrentDto.getName());
					}

					updateIntent.putExtra("AqiType", mAqiCurrentDto.getAqiType());
					// The AQI value is appended to an empty string so the extra is sent as a
					// String.
					updateIntent.putExtra("AqiValue", mAqiCurrentDto.getAqiValue() + "");
					updateIntent.putExtra("ChiefPollutants", mAqiCurrentDto.getChiefPollutants());
					mContext.sendBroadcast(updateIntent);
					cityDataBean = Serial.readCityDataBean(mContext, cityId + "CityDataBean.ser");
					if (cityDataBean != null) {// 判断当前的是否缓存数据
						cityDataBean.setAqiCurrentDto(mAqiCurrentDto);
						Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser", cityDataBean);
					} else {
						cityDataBean = new CityDataBean();
						cityDataBean.setAqiCurrentDto(mAqiCurrentDto);
						Serial.saveCityDataBean(mContext, cityId + "CityDataBean.ser", cityDataBean);
					}

				} else {
					ComToastTools.ShowMsg(mContext, "当前没有获取到数据。", "s");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
			} finally {
				ComDialogTools.closeWaittingDialog();
			}

		};
	};
}
