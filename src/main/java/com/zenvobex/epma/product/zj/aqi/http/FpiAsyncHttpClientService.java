/*
 * Wraps the app's server calls. The methods copy their arguments into a RequestParams under fixed
 * field names and post it through the static FpiAsyncHttpClient.post to a fixed path beginning
 * /mobile/mobile/. Nothing is returned; the outcome reaches the caller only through the
 * AsyncHttpResponseHandler passed in. The class holds no fields, so any instance behaves like any
 * other. Apart from uploadFile's file, argument values are sent as the strings given, with no
 * checks or conversion here.
 */
package com.zenvobex.epma.product.zj.aqi.http;

import com.zenvobex.epma.product.common.http.FpiAsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class FpiAsyncHttpClientService {
	public  FpiAsyncHttpClientService(){
	}
	/**
	 * Sends the position as the longitude and latitude strings given, plus the city name under the
	 * key name rather than cityName.
	 */
	public void aqiGetCityIdByLocation(String longitude,String latitude,String cityName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityIdByLocation.do";
		RequestParams params = new RequestParams();
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("name", cityName);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	
	/**
	 * Same shape as the next three methods: a single cityId field, with only the path differing
	 * between them.
	 */
	public void aqiGetCurrentAQIDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCurrentAQIDataByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetCurrentWeatherDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCurrentWeatherDataByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetForcastAQIDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetForcastAQIDataByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetForcastWeatherDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetForcastWeatherDataByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetAQIWarningById(String id,AsyncHttpResponseHandler hanlder){

	}
	/**
	 * factorType and dateType are not checked here, so any string the caller passes reaches the
	 * server unchanged.
	 */
	public void aqiGetHistoryDataByCityId(String cityId,String factorType,String dateType,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetHistoryDataByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("factorType", factorType);
		params.put("dateType", dateType);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Posts only cityId.
	 */
	public void aqiGetChildMonitorsByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetChildMonitorsByCityId.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Takes an area string rather than a city id, unlike the city methods above.
	 */
	public void aqiGetAQI_GIS_Data(String area,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetAQI_GIS_Data.do";
		RequestParams params = new RequestParams();
		params.put("area", area);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Seven fields, all strings, so paging values such as beginIndex "0" and length "20" arrive as
	 * those exact strings.
	 */
	public void aqiGetRankingData(String factor,String dateType,String area,String order,String district,String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetRankingData.do";
		RequestParams params = new RequestParams();
		params.put("factor", factor);
		params.put("dateType", dateType);
		params.put("area", area);
		params.put("order", order);
		params.put("district", district);
		params.put("beginIndex", beginIndex);
		params.put("length",length);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Uses the same beginIndex and length pair as the ranking call, plus cityName.
	 */
	public void aqiSearchCityInfosByCityName(String cityName,String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSearchCityInfosByCityName.do";
		RequestParams params = new RequestParams();
		params.put("cityName", cityName);
		params.put("beginIndex", beginIndex);
		params.put("length", length);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetHotCityInfos(String startIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetHotCity.do";
		RequestParams params = new RequestParams();
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * cityIds goes as a single string; aqiGetCityData below posts the same key to a different
	 * path.
	 */
	public void aqiGetCityCurrentData(String cityIds,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityCurrentDataDtos.do";
		RequestParams params = new RequestParams();
		params.put("cityIds", cityIds);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	public void aqiGetCityData(String cityIds,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityDataDto.do";
		RequestParams params = new RequestParams();
		params.put("cityIds", cityIds);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Sends paging fields only, with no filter fields.
	 */
	public void aqiGetActivityCheck(String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetActivityCheck.do";
		RequestParams params = new RequestParams();
		params.put("beginIndex", beginIndex);
		params.put("length", length);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Adds a constant phoneType of "1" to every login; the password is sent as passed, with no
	 * hashing in this method.
	 */
	public void userLogin(String userName,String password,String code,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiUserLogin1.do";
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		params.put("password", password);
		params.put("code", code);
		params.put("phoneType", "1");
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Uses the lowercase key username, whereas userLogin and the other user calls use userName.
	 */
	public void userLoginCode(String userName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetIdCode.do";
		RequestParams params = new RequestParams();
		params.put("username", userName);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Sends six fields; iconId goes as a string id, not as image data.
	 */
	public void registerUser(String userName,String nickName,String email,String phone,String iconId,String password,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiRegisterUser.do";
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		params.put("nickName", nickName);
		params.put("email", email);
		params.put("phone", phone);
		params.put("iconId", iconId);
		params.put("password", password);
		FpiAsyncHttpClient.post(url, params, hanlder);		
	}
	/**
	 * Sends only content; no user id is added here.
	 */
	public void addFeedBack(String content,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiAddFeedBack.do";
		RequestParams params = new RequestParams();
		params.put("content", content);
		FpiAsyncHttpClient.post(url, params, hanlder);		
	}
	/**
	 * Unlike registerUser, identifies the account by an explicit userId field and sends no
	 * userName or password.
	 */
	public void modifyUserInfo(String nickName,String iconId,String phone,String email,String userId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiModifyUserInfo.do";
		RequestParams params = new RequestParams();
		params.put("nickName", nickName);
		params.put("iconId",  iconId);
		params.put("phone", phone);
		params.put("email", email);
		params.put("userId", userId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * Pages with startIndex, while the other paged calls use beginIndex.
	 */
	public void searchPushed(String startIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSearchPushed.do";
		RequestParams params = new RequestParams();
		params.put("startIndex", startIndex);
		params.put("length", length);
		FpiAsyncHttpClient.post(url, params, hanlder);	
	}
	/**
	 * Fetches one message by a single id field.
	 */
	public void serachMessageDetail(String id,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSerachMessageDetail.do";
		RequestParams params = new RequestParams();
		params.put("id", id);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	//发送邮件找回密码
	public void findPasswordBySendMail(String userName,AsyncHttpResponseHandler hanlder){
		// Sends just userName to aqiGetPass.do.
		String url = "/mobile/mobile/service/aqiGetPass.do";
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		FpiAsyncHttpClient.post(url, params, hanlder);		
	}
	//判断注册的用户名是否重复
	public void judgeUserNameIsRepeat(String userName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/judgeUserNameIsRepeat.do";
		RequestParams params = new RequestParams();
		params.put("userName", userName);
		FpiAsyncHttpClient.post(url, params, hanlder);		
	}
	//上传图片
	public void uploadFile(String path,AsyncHttpResponseHandler hanlder) throws FileNotFoundException{
		// Posts to /mobile/mobile/upload.do, outside the service folder the other paths use.
		// RequestParams.put with a File throws FileNotFoundException when the path names no
		// existing file, which is why the method declares it; the file goes under the field
		// Filedata.
		String url = "/mobile/mobile/upload.do";
		RequestParams params = new RequestParams();
		File file = new File(path);
		params.put("Filedata", file);
		FpiAsyncHttpClient.post(url, params, hanlder);	
		
	}
	//修改密码
	public  void userChangePassword(String oldPassword,String newPassword,AsyncHttpResponseHandler hanlder) throws FileNotFoundException{
		// Nothing here throws FileNotFoundException, yet the throws clause still forces callers to
		// catch or declare it.
		String url = "/mobile/mobile/service/userChangePassword.do";
		RequestParams params = new RequestParams();
		params.put("oldPassword", oldPassword);
		params.put("newPassword", newPassword);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * @param channelID_Baidu 百度返回的渠道ID
	 * @param userId_Baidu 百度服务返回的用户ID
	 * @param isPush 启动后台推送的标识
	 * @param userId 登陆用户返回的ID
	 */
	public void saveAndroidDevice(String channelID_Baidu,String userId_Baidu,String isPush,String userId,AsyncHttpResponseHandler hanlder){
		// The first argument is sent as channalId, the second as pushId, isPush as pushFlag, and
		// userId under its own name.
		String url = "/mobile/mobile/service/aqiSaveAndroidDevice.do";
		RequestParams params = new RequestParams();
		params.put("channalId", channelID_Baidu);
		params.put("pushId", userId_Baidu);
		params.put("pushFlag", isPush);
		params.put("userId", userId);
		FpiAsyncHttpClient.post(url, params, hanlder);

	}
	/**
	 * 获取指定空气质量预报图
	 */
	public void aqiGetForeCastImagePath(String type,AsyncHttpResponseHandler hanlder){
		// The path is aqiGetImageMapInfo.do; only type is sent.
		String url = "/mobile/mobile/service/aqiGetImageMapInfo.do";
		RequestParams params = new RequestParams();
		params.put("type", type);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 根据城市id查询下级城市
	 * @param cityId  城市id
	 */
	public void aqiGetNextChildCityInfos(String cityId , AsyncHttpResponseHandler hanlder){
		// Sends cityId to aqiGetNextChildCityInfos.do; aqiGetChildMonitorsByCityId uses the same
		// key on another path.
		String url = "/mobile/mobile/service/aqiGetNextChildCityInfos.do";
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 获取广告信息
	 */
	public void  GetAdInfos(String type,AsyncHttpResponseHandler hanlder){
		// Only type is sent.
		String url = "/mobile/mobile/service/aqiGetAdInfos.do";
		RequestParams params = new RequestParams();
		params.put("type", type);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 获取全省空气质量之最 数据
	 * @param sort 排序方式
	 * @param factorCode 因子代码
	 * @param cityId 地级市ID
	 */
	public void aqiGetClearAirSortData(String sort,String factorCode,String cityId,AsyncHttpResponseHandler hanlder){
		// getFreshAirList below posts the same three fields to this same path, so the two calls
		// are interchangeable.
		String url = "/mobile/mobile/service/aqiGetClearAirSortData.do";
		RequestParams params = new RequestParams();
		params.put("sort", sort);
		params.put("factorCode", factorCode);
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 呼吸全省 城市列表
	 */
	public void aqiGetClearAirCityData(AsyncHttpResponseHandler hanlder){
		// Posts an empty RequestParams; this call takes no arguments beyond the handler.
		String url = "/mobile/mobile/service/aqiGetClearAirCityData.do";
		RequestParams params = new RequestParams();
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 呼吸全省  之最列表
	 * @param sort 排序方式
	 * @param factorCode 因子代码
	 * @param cityId 地级市ID
	 */
	public void getFreshAirList(String sort,String factorCode,String cityId,AsyncHttpResponseHandler hanlder){
		// Same path and fields as aqiGetClearAirSortData above.
		String url = "/mobile/mobile/service/aqiGetClearAirSortData.do";
		RequestParams params = new RequestParams();
		params.put("sort", sort);
		params.put("factorCode", factorCode);
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
	/**
	 * 呼吸全省 获取指定监测站的数据
	 */
	public void getFreshData(String id ,AsyncHttpResponseHandler hanlder){
		// Posts id to aqiGetClearAirMonitorData.do.
		String url = "/mobile/mobile/service/aqiGetClearAirMonitorData.do";
		RequestParams params = new RequestParams();
		params.put("id", id);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
}
