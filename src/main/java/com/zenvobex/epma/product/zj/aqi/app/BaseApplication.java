/*
 * Sets up app-wide state at start: onCreate runs the shared setup, then preParam, then registers
 * crash reporting and a connectivity-change receiver. preParam switches off debug logging, starts
 * the map SDK, builds the static User and CityInfoDto, lets IPPort and Constants assign inherited
 * statics, and lets stored config override both server addresses. It then copies profile fields
 * from config and the id, name and session from the common user, and reads per-user flags. Other
 * code reads these public statics directly, and clearUserConfig blanks five stored user keys.
 */
package com.zenvobex.epma.product.zj.aqi.app;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.baidu.mapapi.SDKInitializer;
import com.zenvobex.epma.product.common.app.CommonBaseApplication;
import com.zenvobex.epma.product.common.log.LoggerConfig;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.zj.aqi.bean.AdModel;
import com.zenvobex.epma.product.zj.aqi.bean.CityInfoDto;
import com.zenvobex.epma.product.zj.aqi.bean.User;
import com.zenvobex.epma.product.sh.aqi.receiver.NetStateBroadcastReceiver;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;

public class BaseApplication extends CommonBaseApplication {
    /**
     * Null until preParam replaces it with a filled User during onCreate.
     */
    public static User user = null;
    public static CityInfoDto cityInfoDto;

    /**
     * preParam sets this to true when the session id copied from the common user is not empty, and
     * never sets it back to false.
     */
    public static boolean isLogin = false;
    public static String rankFactor = Constants.RANK_FACTOR_AQI;
    public static String rankDate = Constants.RANK_DATE_HOUR;
    public static boolean isLocateCity = true;
    public static boolean isFirstRankMonth = true;

    public static boolean isShowAd = true;
    public static int indexAd = 0;
    public static ArrayList<AdModel> listAd = new ArrayList<AdModel>();
    public static String userId_Baidu;// 百度绑定需要的唯一标识
    public static String channelID_Baidu;// 百度绑定需要的唯一标识

    @Override
    public void onCreate() {
        super.onCreate();
        preParam();
        //注册蒲公英
        PgyCrashManager.register(this);
        // 网络变化监听（Android 7 起清单中注册的收不到此广播）
        registerReceiver(new NetStateBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 初始化参数
     */
    private void preParam() {
        LoggerConfig.DEBUG = false;
        SDKInitializer.initialize(getApplicationContext());

        // 初始化用户相关参数
        user = new User();
        cityInfoDto = new CityInfoDto();

        // 初始化ip地址及常量
        new IPPort();
        new  Constants();
        // 服务器地址可在配置中指定
        IPPort.BASE_SERVER = getCurrentConfig().getString("BASE_SERVER", IPPort.BASE_SERVER);
        IPPort.AD_SERVER = getCurrentConfig().getString("AD_SERVER", IPPort.AD_SERVER);

        // 获取用于自己存储的用户信息
        user.setNickName(getCurrentConfig().getString("nickname", ""));
        user.setPhone(getCurrentConfig().getString("phone", ""));
        user.setEmail(getCurrentConfig().getString("email", ""));
        user.setIconId(getCurrentConfig().getString("iconId", ""));
        // 获取公用的用户信息
        user.setId(mCommonUser.getId());
        user.setUserName(mCommonUser.getUserName());
        user.setSessionId(mCommonUser.getSessionId());
        // 是否登陆状态的判断
        if (!StringTool.isEmpty(user.getSessionId())) {
            isLogin = true;
        }

        // 是否定位
        isLocateCity = getApplication().getCurrentConfig().getBoolean(user.getId() + "isLocate", true);
        isFirstRankMonth = getApplication().getCurrentConfig().getBoolean(user.getId() + "isFirstRankMonth", true);

        // 是否显示广告
        isShowAd = getCurrentConfig().getBoolean(user.getId() + "ad", true);
    }

    /**
     * Writes empty strings to five stored keys. The static user object and isLogin keep their
     * current values, and preParam reads the profile keys again on the next start.
     */
    public static void clearUserConfig() {
        getApplication().getCurrentConfig().setString("nickname", "");
        getApplication().getCurrentConfig().setString("userid", "");
        getApplication().getCurrentConfig().setString("email", "");
        getApplication().getCurrentConfig().setString("phone", "");
        getApplication().getCurrentConfig().setString("sessionId", "");
    }
}
