/*
 * In onCreate, before any Activity starts, initializes the vivo union SDK with APP_ID and debug
 * off, then the vivo ad SDK with MEDIA_ID. It then enables hot splash with the splash placement
 * and turns off SDK logging.
 */
package com.brabeno.gamesdk.vivoads;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameApplication extends Application {

    private static final String TAG = GameApplication.class.getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i(TAG, "attachBaseContext()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate()");

        //初始化验证登录和支付SDK 参数1：主上下文；参数2：APPID；参数3：是否是调式模式
        VivoUnionSDK.initSdk(this, AdsConfig.APP_ID, false);

        //初始化广告SDK
        VivoAdManager.getInstance().init(this, AdsConfig.MEDIA_ID);
        VivoAdManager.getInstance().enableHotSplash(this, AdsConfig.SPLASH_ID, 2);
        VOpenLog.setEnableLog(false); //是否打印日志
    }

}
