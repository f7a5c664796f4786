package cn.veltefen.sdk.plugin;

import android.app.Activity;
import android.app.Application;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.InitResponse;

/**
 * A plug-in wrapper: init loads the plug-in class named by plugin and reports whether it could.
 */
public abstract class VeltefenBase {
    public abstract boolean init(InitResponse initResponse, String plugin, Application application,
                                 Activity activity, NativeConfig nativeConfig, BannerConfig bannerConfig);
}
