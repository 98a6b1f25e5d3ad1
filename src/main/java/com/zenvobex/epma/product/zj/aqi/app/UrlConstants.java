/*
 * Lists the relative request paths for the server endpoints the app calls, grouped by feature. The
 * groups cover city lookup and switching, login, registration and password recovery, file upload
 * and pictures, and current, historical and forecast AQI and weather data. They also cover child
 * monitor sites, ranking, feedback, GIS, version check, ads, image and clean-air maps, and push
 * messages. No path carries a host, so each has to be joined to a server base address before use.
 * Most sit under /mobile/mobile/service/ and end in .do; the upload, picture and download paths
 * use other prefixes.
 */
package com.zenvobex.epma.product.zj.aqi.app;

import com.zenvobex.epma.product.common.app.CommonUrlConstants;

/**
 * Every field is a public static final String, so the values are compile-time constants read
 * without creating an instance. Paths declared in CommonUrlConstants are reachable through this
 * class as well.
 */
public class UrlConstants extends CommonUrlConstants {
    /**
     * 切换当前城市
     */
    public static final String aqiGetCityData = "/mobile/mobile/service/aqiGetCityDataDto.do";

    /**
     * 城市列表接口
     */
    public static final String aqiGetHotCityInfos = "/mobile/mobile/service/aqiGetHotCity.do";
    /**
     * The three city-list paths share the /mobile/mobile/service/ prefix and differ only in their
     * last segment.
     */
    public static final String aqiGetNextChildCityInfos = "/mobile/mobile/service/aqiGetNextChildCityInfos.do";
    public static final String aqiSearchCityInfosByCityName = "/mobile/mobile/service/aqiSearchCityInfosByCityName.do";

    /**
     * 获取当前城市
     */
    public final static String aqiGetCityIdByLocation = "/mobile/mobile/service/aqiGetCityIdByLocation.do";

    /**
     * 1.用户登录 Post
     */
    public final static String userLogin = "/mobile/mobile/service/aqiUserLogin1.do";


    /**
     * 当前AQI空气环境数据接口(有子站点)
     */
    public static final String aqiGetCityCurrentData = "/mobile/mobile/service/aqiGetCityCurrentDataDtos.do";


    /**
     * 2.登陆密码修改 Post
     */
    public final static String userChangePassword = "/mobile/mobile/service/userChangePassword.do";


    /**
     * 3. 上传文件（头像）
     */
    public final static String uploadFile = "/mobile/mobile/upload.do";

    /**
     * 4. 根据后台返回的字符串，去获取图片
     */
    public final static String getPicResource = "/aqps/file/getPic.do";
    /**
     * Sits under the same /aqps/file/ prefix as getPicResource, not the mobile service prefix, so
     * it depends on that part of the server as well.
     */
    public final static String getPicThumb = "/aqps/file/snapshot1.do";

    /**
     * 4.修改用户信息   (涉及到返回用户信息，并登陆)
     */
    public final static String modifyUserInfo = "/mobile/mobile/service/aqiModifyUserInfo.do";


    /**
     * 5.注册用户信息
     */
    public final static String registerUser = "/mobile/mobile/service/aqiRegisterUser.do";

    /**
     * 6.判断用户名是否重复
     */
    public final static String judgeUserNameIsRepeat = "/mobile/mobile/service/judgeUserNameIsRepeat.do";

    /**
     * 8.获得验证码
     */
    public final static String mLoginCode = "/mobile/mobile/service/aqiGetIdCode.do";

    /**
     * 9.找回密码通过邮件
     */
    public final static String findPasswordBySendMail = "/mobile/mobile/service/aqiGetPass.do";

    /**
     * 1.当前AQI空气值接口(无子站点)
     */
    public static final String aqiGetCurrentAQIDataByCityId = "/mobile/mobile/service/aqiGetCurrentAQIDataByCityId.do";

    /**
     * 2.当前空气气象数据接口
     */
    public static final String aqiGetCurrentWeatherDataByCityId = "/mobile/mobile/service/aqiGetCurrentWeatherDataByCityId.do";

    /**
     * 3.当前AQI历史数据接口
     */
    public static final String aqiGetHistoryDataByCityId = "/mobile/mobile/service/aqiGetHistoryDataByCityId.do";


    /**
     * 4.未来AQI预报接口
     */
    public static final String aqiGetForcastAQIDataByCityId = "/mobile/mobile/service/aqiGetForcastAQIDataByCityId.do";

    /**
     * 5.未来气象预报接口
     */
    public static final String aqiGetForcastWeatherDataByCityId = "/mobile/mobile/service/aqiGetForcastWeatherDataByCityId.do";


    /**
     * 6.子站点数据接口
     */
    public static final String aqiGetChildMonitorsByCityId = "/mobile/mobile/service/aqiGetChildMonitorsByCityId.do";


    /**
     * 7.排名接口
     */
    public static final String aqiGetRankingData = "/mobile/mobile/service/aqiGetRankingData.do";

    /**
     * 8.提交问题反馈
     */

    public static final String addFeedBack = "/mobile/mobile/service/aqiAddFeedBack.do";

    /**
     * 9.获取GIS服务接口
     */

    public static final String aqiGetAQI_GIS_Data = "/mobile/mobile/service/aqiGetAQI_GIS_Data.do";

    /**
     * 检查版本是否需要更新
     */
    public static final String aqiGetActivityCheck = "/mobile/mobile/service/aqiGetActivityCheck.do";

    /**
     * 获取对应的广告 信息
     */

    public static final String GetAdInfos = "/mobile/mobile/service/aqiGetAdInfos.do";

    /**
     * 图片地图信息
     */
    public static final String aqiGetImageMapInfo = "/mobile/mobile/service/aqiGetImageMapInfo.do";

    /**
     * 清洁地图
     */
    public static final String GetCleanMapInfos = "/mobile/mobile/service/aqiGetClearAirSortData.do";





    /**
     * 贴士、问答部分
     */
    // 1.获得  空气清新列表数据
    public static final String getAirFresh = "/mobile/mobile/service/aqiGetClearAirMonitorData.do";

    // 2.获得清洁空气报告数据
    public static final String GetClearAirCityData = "/mobile/mobile/service/aqiGetClearAirCityData.do";

    /**
     * Sits under /aqps/activity/, outside every numbered group, and like the picture paths does
     * not use the mobile service prefix.
     */
    public static final String appDownloadSite = "/aqps/activity/load/html5/download.do";


    // 推送相关
    // 1.保存手机用户信息
    public static final String saveAndroidDevice = "/mobile/mobile/service/aqiSaveAndroidDevice.do";
    // 2.保存设备Token
    public static final String saveDeviceToken = "/mobile/mobile/service/epesSaveDeviceToken.do";
    // 3.查询推送消息
    public static final String searchPushed = "/mobile/mobile/service/aqiSearchPushed.do";
    // 4.根据消息id获取详细内容
    public static final String serachMessageDetail = "/mobile/mobile/service/aqiSerachMessageDetail.do";




}
