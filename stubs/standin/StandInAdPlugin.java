// Stand-in for the ad network behind IVeltefenAd (not rebuilt here): it logs each call; showRewardAd
// and showAd report a loaded, played and rewarded ad as the network's callbacks would.
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.veltefen.sdk.AdConstants;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.listener.IVeltefenAdListener;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAd;

import java.util.ArrayList;

/**
 * Every method only logs its call, except showRewardAd and showAd, which also run play on the
 * caller's thread, and loadVeltefenCustomAds, which hands a non-null listener an empty string;
 * getSplashUnitId answers an empty string.
 */
public class StandInAdPlugin implements IVeltefenAd {
    private static void log(String call) {
        Log.d("StandInAdPlugin", call);
    }

    /**
     * Calls the Veltefen singleton synchronously in this order: cached, play success, show-success
     * event, reward verify with true, 1 and "reward", then close.
     */
    private static void play(String placeId) {
        Veltefen v = Veltefen.getInstance();
        v.onRewardAdLoadStateChanged(placeId, AdConstants.RewardLoadState.CACHED);
        v.onRewardAdPlayStateChanged(placeId, AdConstants.RewardPlayState.PLAY_SUCCESS, false, 0, "");
        v.adEvent(placeId, AdConstants.AD_EVENT_AD_SHOW_SUCCESS, 0, "");
        v.onRewardAdPlayStateChanged(placeId, AdConstants.RewardPlayState.PLAY_REWARD_VERIFY, true, 1, "reward");
        v.onRewardAdPlayStateChanged(placeId, AdConstants.RewardPlayState.PLAY_CLOSE, false, 0, "");
    }

    @Override public void init(InitResponse r, Application app, Activity a, NativeConfig n, BannerConfig b) { log("init"); }
    @Override public void requestPermissionIfNecessary(Application application) { log("requestPermissionIfNecessary"); }
    @Override public void setNativeConfig(NativeConfig nativeConfig) { log("setNativeConfig"); }
    @Override public void setBannerConfig(BannerConfig bannerConfig) { log("setBannerConfig"); }

    @Override
    public PlayResult showRewardAd(String type, Activity activity) {
        log("showRewardAd " + type);
        play(type);
        return PlayResult.create(0);
    }

    @Override
    public void showAd(String type, Activity activity) {
        log("showAd " + type);
        play(type);
    }

    @Override public void showInterstalAd(String type, Activity activity) { log("showInterstalAd " + type); }
    @Override public void openApplication(Activity activity, String appName, String packageName, String downloadUrl) { log("openApplication " + appName + " " + packageName + " " + downloadUrl); }
    @Override public void showSplashAd(ViewGroup viewGroup) { log("showSplashAd"); }
    @Override public void showNativeAd(String type, Activity activity) { log("showNativeAd " + type); }
    @Override public void hideNativeAdView(String type, Activity activity) { log("hideNativeAdView " + type); }
    @Override public void showNativeBannerAd(String type, Activity activity) { log("showNativeBannerAd " + type); }
    @Override public void hideNativeBannerView(String type, Activity activity) { log("hideNativeBannerView " + type); }
    @Override public String getSplashUnitId() { log("getSplashUnitId"); return ""; }
    @Override public void splashDestroy() { log("splashDestroy"); }
    @Override public void shareImage(Activity activity) { log("shareImage"); }
    @Override public void hideBaseNativeAdView(Activity activity) { log("hideBaseNativeAdView"); }
    @Override public void showBaseNativeAds(LinearLayout contentView) { log("showBaseNativeAds"); }

    @Override
    public void loadVeltefenCustomAds(int adsType, String adsId, IVeltefenAdListener listener) {
        log("loadVeltefenCustomAds " + adsType + " " + adsId);
        if (listener != null) {
            listener.onVeltefenAds("");
        }
    }

    @Override public void startRecord(Activity activity) { log("startRecord"); }
    @Override public void stopRecord(Activity activity) { log("stopRecord"); }
    @Override public void pauseRecord() { log("pauseRecord"); }
    @Override public void resumeRecord() { log("resumeRecord"); }
    @Override public void shareToDouYin(String localVideo, ArrayList<String> sticker) { log("shareToDouYin " + localVideo); }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { log("onRequestPermissionsResult " + requestCode); }
    @Override public void onDestroy() { log("onDestroy"); }
    @Override public void onResume() { log("onResume"); }
    @Override public void onPause() { log("onPause"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
}
