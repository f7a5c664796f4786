/*
 * Singleton facade over an ad plugin chosen by class name. init instantiates the named IVeltefenAd
 * and passes it the init response, application, activity and native and banner configs. Nearly
 * every other method checks ad for null and forwards its arguments. Before a successful init,
 * calls do nothing, getSplashUnitId returns "" and showRewardAd returns PlayResult.create(-1). The
 * lifecycle, activity-result, permission, recording and share methods are plain pass-throughs to
 * the loaded plugin.
 */
package cn.veltefen.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.listener.IVeltefenAdListener;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAd;

import java.util.ArrayList;

public class VeltefenAd extends VeltefenBase {
    /**
     * Null until init succeeds; a failed later init leaves any earlier plugin in place, because
     * the assignment never happens.
     */
    private IVeltefenAd ad;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final VeltefenAd instance = new VeltefenAd();

    public static VeltefenAd getInstance() {
        return instance;
    }

    @Override
    public boolean init(InitResponse initResponse, String plugin, Application application, Activity mActivity, NativeConfig nativeConfig, BannerConfig bannerConfig) {
        // A bad class name, a missing no-argument constructor or a class that is not an
        // IVeltefenAd all land in this catch.
        try {
            // plugin must name a class with a public no-argument constructor that implements
            // IVeltefenAd. On failure init returns false before ad.init is reached.
            ad = (IVeltefenAd) Class.forName(plugin).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Runs only after a successful load; exceptions thrown by the plugin's init are not caught
        // here and reach the caller of init.
        ad.init(initResponse, application, mActivity, nativeConfig, bannerConfig);
        return true;
    }



    @Deprecated
    public PlayResult showRewardAd(String placeId,Activity activity) {
        // The log happens before the null check, so every call is logged even when no plugin is
        // loaded.
        Log.d("VeltefenAd","观看的广告id为："+placeId);
        if (ad != null) {
            return ad.showRewardAd(placeId,activity);
        }
        // With no plugin loaded, callers get a result built with -1.
        return PlayResult.create(-1);

    }
    @Deprecated
    public PlayResult showFullAd(String placeId,Activity activity) {
        Log.d("VeltefenAd","观看的广告id为："+placeId);
        return PlayResult.create(-1);
    }

    public String getSplashUnitId() {
        if (ad != null) {
            return ad.getSplashUnitId();
        }
        // Returns "" rather than null when no plugin is loaded.
        return "";
    }
    public void showAd(String placeId,Activity activity) {
        if (ad != null) {
            ad.showAd(placeId,activity);
        }
    }
    public void showBaseNativeAds(LinearLayout linearLayout) {
        if (ad != null) {
            ad.showBaseNativeAds(linearLayout);
        }
    }

    public void showNativeBannerAd(String placeId,Activity context) {
        if (ad != null) {
            ad.showNativeBannerAd(placeId,context);
        }
    }

    public void showInterstalAd(String placeId,Activity activity) {
        if (ad != null) {
            ad.showInterstalAd(placeId,activity);
        }
    }


    public void hideBaseNativeAdView(Activity activity) {
        if (ad != null) {
            ad.hideBaseNativeAdView(activity);
        }
    }


        @Deprecated
        public void showFullScreenVideoAd(String placeId,Activity activity ){
        }



    public void setNativeConfig(NativeConfig nativeConfig) {
        if (ad != null) {
            ad.setNativeConfig(nativeConfig);
        }
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        if (ad != null) {
            ad.setBannerConfig(bannerConfig);
        }
    }

    public void showNativeAd(String placeId, Activity activity){
        if (ad != null) {
            ad.showNativeAd(placeId,activity);
        }
    }


    public void hideNativeAdView(String  placeId, Activity activity){
        if (ad != null) {
            ad.hideNativeAdView(placeId,activity);
        }
    }
    public void openApplication(String appName, String packageName, Activity activity,String  downloadUrl){
        if (ad != null) {
           // The argument order changes here: activity moves to the front for the plugin's
           // openApplication.
           ad.openApplication(activity,appName,packageName,downloadUrl);
        }
    }

    public void loadVeltefenAds(int adtype,String advertiseId, IVeltefenAdListener iVeltefenAdListener){
        if (ad != null) {
           // When no plugin is loaded, the listener is dropped and never called, so callers
           // waiting on it get no callback.
           ad.loadVeltefenCustomAds(adtype,advertiseId,iVeltefenAdListener);
        }
    }

    public void hideNativeBannerView(String  placeId, Activity activity){
        if (ad != null) {
           ad.hideNativeBannerView(placeId,activity);
        }
    }


    /**
     * The Application is passed straight through; with no plugin loaded, nothing is requested.
     */
    public void requestPermissionIfNecessary(final Application application) {
        if (ad != null) {
            ad.requestPermissionIfNecessary(application);
        }
    }

    /**
     * Does not clear ad, so the same plugin stays loaded and keeps receiving calls after
     * onDestroy.
     */
    public void onDestroy() {
        if (ad != null) {
            ad.onDestroy();
        }
    }

    public void onResume() {
        if (ad != null) {
            ad.onResume();
        }
    }

    public void onPause() {
        if (ad != null) {
            ad.onPause();
        }
    }

    public void showSplashAd(ViewGroup viewGroup) {
        if (ad != null) {
            ad.showSplashAd(viewGroup);
        }
    }

    /**
     * Forwards to the plugin separately from showSplashAd, which takes the container view.
     */
    public void splashDestroy() {
        if (ad != null) {
            ad.splashDestroy();
        }
    }

    public void startRecord(Activity activity) {
        if (ad != null) {
            ad.startRecord(activity);
        }
    }

    public void stopRecord(Activity activity) {
        if (ad != null) {
            ad.stopRecord(activity);
        }
    }

    public void pauseRecord() {
        if (ad != null) {
            ad.pauseRecord();
        }
    }

    public void resumeRecord() {
        if (ad != null) {
            ad.resumeRecord();
        }
    }

    /**
     * Request and result codes are forwarded unchanged.
     */
    public void onActivityResult(int requestcode, int resultcode, Intent data) {
        if (ad != null) {
            ad.onActivityResult(requestcode, resultcode, data);
        }
    }

    public void share(String msg, ArrayList<String> paths) {
        if (ad != null) {
            // Forwards to the plugin's shareToDouYin with the message and the path list unchanged.
            ad.shareToDouYin(msg, paths);
        }
    }

    /**
     * Permission arrays are passed as received, without copying or checking.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (ad != null) {
            ad.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    public void shareImage(Activity activity){
        if (ad != null) {
            ad.shareImage(activity);
        }
    }
}
