package com.zenvobex.epma.product.zj.aqi.http;

import com.zenvobex.epma.product.common.http.FpiAsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Thin wrappers that POST form parameters to relative paths through FpiAsyncHttpClient. Each
 * response goes to the handler passed in.
 */
public class FpiAsyncHttpClientService {
	public  FpiAsyncHttpClientService(){
	}
	/**
	 * The city name goes under the parameter "name", not "cityName".
	 */
	public void aqiGetCityIdByLocation(String longitude,String latitude,String cityName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityIdByLocation.do";
		RequestParams instance = new RequestParams();
		instance.put("longitude", longitude);
		instance.put("latitude", latitude);
		instance.put("name", cityName);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	
	public void aqiGetCurrentAQIDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCurrentAQIDataByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetCurrentWeatherDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCurrentWeatherDataByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetForcastAQIDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetForcastAQIDataByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetForcastWeatherDataByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetForcastWeatherDataByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * Sends no request, so the handler is never called.
	 */
	public void aqiGetAQIWarningById(String id,AsyncHttpResponseHandler hanlder){

	}
	public void aqiGetHistoryDataByCityId(String cityId,String factorType,String dateType,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetHistoryDataByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		instance.put("factorType", factorType);
		instance.put("dateType", dateType);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetChildMonitorsByCityId(String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetChildMonitorsByCityId.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetAQI_GIS_Data(String area,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetAQI_GIS_Data.do";
		RequestParams instance = new RequestParams();
		instance.put("area", area);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * Paging values go as strings: beginIndex is the first row, length the row count.
	 */
	public void aqiGetRankingData(String factor,String dateType,String area,String order,String district,String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetRankingData.do";
		RequestParams instance = new RequestParams();
		instance.put("factor", factor);
		instance.put("dateType", dateType);
		instance.put("area", area);
		instance.put("order", order);
		instance.put("district", district);
		instance.put("beginIndex", beginIndex);
		instance.put("length",length);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiSearchCityInfosByCityName(String cityName,String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSearchCityInfosByCityName.do";
		RequestParams instance = new RequestParams();
		instance.put("cityName", cityName);
		instance.put("beginIndex", beginIndex);
		instance.put("length", length);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * startIndex and length are accepted but not sent; the request has no parameters.
	 */
	public void aqiGetHotCityInfos(String startIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetHotCity.do";
		RequestParams instance = new RequestParams();
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetCityCurrentData(String cityIds,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityCurrentDataDtos.do";
		RequestParams instance = new RequestParams();
		instance.put("cityIds", cityIds);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetCityData(String cityIds,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetCityDataDto.do";
		RequestParams instance = new RequestParams();
		instance.put("cityIds", cityIds);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void aqiGetActivityCheck(String beginIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetActivityCheck.do";
		RequestParams instance = new RequestParams();
		instance.put("beginIndex", beginIndex);
		instance.put("length", length);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void userLogin(String userName,String password,String code,AsyncHttpResponseHandler hanlder){
		// phoneType "1" is sent with every login from this client.
		String url = "/mobile/mobile/service/aqiUserLogin1.do";
		RequestParams instance = new RequestParams();
		instance.put("userName", userName);
		instance.put("password", password);
		instance.put("code", code);
		instance.put("phoneType", "1");
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void userLoginCode(String userName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetIdCode.do";
		RequestParams instance = new RequestParams();
		// This endpoint takes the key "username" in lower case, unlike login's "userName".
		instance.put("username", userName);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	public void registerUser(String userName,String nickName,String email,String phone,String iconId,String password,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiRegisterUser.do";
		RequestParams instance = new RequestParams();
		instance.put("userName", userName);
		instance.put("nickName", nickName);
		instance.put("email", email);
		instance.put("phone", phone);
		instance.put("iconId", iconId);
		instance.put("password", password);
		FpiAsyncHttpClient.post(url, instance, hanlder);		
	}
	public void addFeedBack(String content,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiAddFeedBack.do";
		RequestParams instance = new RequestParams();
		instance.put("content", content);
		FpiAsyncHttpClient.post(url, instance, hanlder);		
	}
	public void modifyUserInfo(String nickName,String iconId,String phone,String email,String userId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiModifyUserInfo.do";
		RequestParams instance = new RequestParams();
		instance.put("nickName", nickName);
		instance.put("iconId",  iconId);
		instance.put("phone", phone);
		instance.put("email", email);
		instance.put("userId", userId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * Uses the key "startIndex" where other list calls use "beginIndex".
	 */
	public void searchPushed(String startIndex,String length,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSearchPushed.do";
		RequestParams instance = new RequestParams();
		instance.put("startIndex", startIndex);
		instance.put("length", length);
		FpiAsyncHttpClient.post(url, instance, hanlder);	
	}
	public void serachMessageDetail(String id,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSerachMessageDetail.do";
		RequestParams instance = new RequestParams();
		instance.put("id", id);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	//发送邮件找回密码
	public void findPasswordBySendMail(String userName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetPass.do";
		RequestParams instance = new RequestParams();
		instance.put("userName", userName);
		FpiAsyncHttpClient.post(url, instance, hanlder);		
	}
	//判断注册的用户名是否重复
	public void judgeUserNameIsRepeat(String userName,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/judgeUserNameIsRepeat.do";
		RequestParams instance = new RequestParams();
		instance.put("userName", userName);
		FpiAsyncHttpClient.post(url, instance, hanlder);		
	}
	//上传图片
	public void uploadFile(String path,AsyncHttpResponseHandler hanlder) throws FileNotFoundException{
		String url = "/mobile/mobile/upload.do";
		RequestParams instance = new RequestParams();
		File file = new File(path);
		instance.put("Filedata", file);
		FpiAsyncHttpClient.post(url, instance, hanlder);	
		
	}
	//修改密码
	public  void userChangePassword(String oldPassword,String newPassword,AsyncHttpResponseHandler hanlder) throws FileNotFoundException{
		String url = "/mobile/mobile/service/userChangePassword.do";
		RequestParams instance = new RequestParams();
		instance.put("oldPassword", oldPassword);
		instance.put("newPassword", newPassword);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * @param channelID_Baidu 百度返回的渠道ID
	 * @param userId_Baidu 百度服务返回的用户ID
	 * @param isPush 启动后台推送的标识
	 * @param userId 登陆用户返回的ID
	 */
	public void saveAndroidDevice(String channelID_Baidu,String userId_Baidu,String isPush,String userId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiSaveAndroidDevice.do";
		RequestParams instance = new RequestParams();
		// The server keys are "channalId", "pushId" and "pushFlag"; renaming them here changes
		// what the server receives.
		instance.put("channalId", channelID_Baidu);
		instance.put("pushId", userId_Baidu);
		instance.put("pushFlag", isPush);
		instance.put("userId", userId);
		FpiAsyncHttpClient.post(url, instance, hanlder);

	}
	/**
	 * 获取指定空气质量预报图
	 */
	public void aqiGetForeCastImagePath(String type,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetImageMapInfo.do";
		RequestParams instance = new RequestParams();
		instance.put("type", type);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 根据城市id查询下级城市
	 * @param cityId  城市id
	 */
	public void aqiGetNextChildCityInfos(String cityId , AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetNextChildCityInfos.do";
		RequestParams instance = new RequestParams();
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 获取广告信息
	 */
	public void  GetAdInfos(String type,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetAdInfos.do";
		RequestParams instance = new RequestParams();
		instance.put("type", type);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 获取全省空气质量之最 数据
	 * @param sort 排序方式
	 * @param factorCode 因子代码
	 * @param cityId 地级市ID
	 */
	public void aqiGetClearAirSortData(String sort,String factorCode,String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetClearAirSortData.do";
		RequestParams instance = new RequestParams();
		instance.put("sort", sort);
		instance.put("factorCode", factorCode);
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 呼吸全省 城市列表
	 */
	public void aqiGetClearAirCityData(AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetClearAirCityData.do";
		RequestParams instance = new RequestParams();
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 呼吸全省  之最列表
	 * @param sort 排序方式
	 * @param factorCode 因子代码
	 * @param cityId 地级市ID
	 */
	public void getFreshAirList(String sort,String factorCode,String cityId,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetClearAirSortData.do";
		RequestParams instance = new RequestParams();
		instance.put("sort", sort);
		instance.put("factorCode", factorCode);
		instance.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
	/**
	 * 呼吸全省 获取指定监测站的数据
	 */
	public void getFreshData(String id ,AsyncHttpResponseHandler hanlder){
		String url = "/mobile/mobile/service/aqiGetClearAirMonitorData.do";
		RequestParams instance = new RequestParams();
		instance.put("id", id);
		FpiAsyncHttpClient.post(url, instance, hanlder);
	}
}
