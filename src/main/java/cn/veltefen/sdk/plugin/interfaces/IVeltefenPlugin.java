/*
 * The base plug-in contract, which IVeltefenEvent extends. init receives the init response, the
 * Application, an Activity and the native and banner configs.
 */
package cn.veltefen.sdk.plugin.interfaces;

import android.app.Activity;
import android.app.Application;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.InitResponse;

public interface IVeltefenPlugin {
    void init(InitResponse initResponse, Application application, Activity activity,
              NativeConfig nativeConfig, BannerConfig bannerConfig);
}
