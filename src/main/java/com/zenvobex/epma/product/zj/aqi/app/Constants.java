/*
 * Holds the app's constant values: photo request codes, input-type codes, display dimension codes,
 * file names for serialized caches, and the strings that pick ranking and history-chart factors
 * and periods. Creating an instance also sets the inherited APP_NAME, which BaseApplication does
 * in preParam.
 */
package com.zenvobex.epma.product.zj.aqi.app;

import com.zenvobex.epma.product.common.app.CommonConstants;

/**
 * Description: 静态字段常量信息
 */
public class Constants extends CommonConstants {
    public static final String AQI_DETAIL_HANDLER = "aqiDetailHandler";
    public final static int TAKE_PHOTO = 0;// 拍照
    public final static int SELECT_PHOTO = 1;// 从相册选择
    public final static int PHOTO_REQUEST_CUT = 2;//结果
    /**
     * Each file name ends in .ser, like the Serializable bean classes such as CityDataBean. The
     * names must stay stable, or files written under an old name will no longer be found.
     */
    public final static String HOT_CITY_INFO_LIST = "HotCityInfoList.ser";
    public static final String ZHAJIANG_CITY_INFO_LIST = "ZhejiangCityInfoList.ser";
    /**
     * Not final, unlike the other values here, and starts as an empty string.
     */
    public static String PhotoPath = "";

    /**
     * 输入判断相关参数
     */
    public static final int InputTypeNickName = 3;
    public static final int InputTypePhoneNum = 4;
    public static final int InputTypeEmail = 5;

    /**
     * 系统消息相关参数
     */
    public static final int SystemInfoDescriptionNum = 17;
    public static final int SystemInfoDescriptionGetNum = 20;

    public static final int PicWidthNotSingle = 200;
    public static final int PicHeightNotSingle = 200;

    /**
     * 环境数据维度相关
     */
    public static final int CURRENT_WEATHER = 0;
    public static final int FORCAST_WEATHER = 1;
    public static final int CURRENT_WEATHER_DETAIL = 2;
    public static final int CityAddMaxNum = 16;

    /**
     * 文件名称变量
     */
    public static final String CITY_INFO_LIST = "CityInfoList.ser";
    public static final String CITY_INFO_LIST_FRESH = "CityInfoListFresh.ser";
    public static final String RANK_DATA_LIST = "RankDataList.ser";
    public static final String GIS_DTO = "gisDto.ser";
    public static final String CITY_DATA_BEAN = "CityDataBean.ser";
    public static final String ENV_RESEARCH_LIST = "EnvResearchList.ser";

    /**
     * 排行榜相关参数
     */
    public static final String RANK_FACTOR_AQI = "aqi";
    /**
     * The history-chart constants below reuse these same strings, so a value taken from one group
     * compares equal to the matching value in the other.
     */
    public static final String RANK_FACTOR_O3 = "o3";
    public static final String RANK_FACTOR_PM25 = "pm25";
    public static final String RANK_FACTOR_MONTH = "month";
    public static final String RANK_FACTOR_YEAR = "year";

    public static final String RANK_DATE_MONTH = "month";
    public static final String RANK_DATE_DAY = "day";
    public static final String RANK_DATE_HOUR = "hour";


    /**
     * 近期空气 类型选择
     */
    public static final String HISTORYLINE_FACTOR_AQI = "aqi";
    public static final String HISTORYLINE_FACTOR_PM25 = "pm25";
    public static final String HISTORYLINE_FACTOR_O3 = "o3";
    public static final String HISTORYLINE_DATE_DAY = "day";
    public static final String HISTORYLINE_DATE_HOUR = "hour";

    /**
     * Instance constructor that writes the inherited static APP_NAME; every new Constants()
     * rewrites it.
     */
    public Constants() {
        // 应用名称
        APP_NAME = "浙江空气质量";
    }

}
