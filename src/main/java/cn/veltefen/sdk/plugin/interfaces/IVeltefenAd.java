/*
 * Declares what an ad plugin offers on top of IVeltefenPlugin. Callers ask for reward,
 * interstitial, splash, native and banner ads by a type string and an activity. They also record
 * and share screen video, open or download other apps, and load custom ads that report back
 * through an IVeltefenAdListener. The host forwards activity lifecycle and result callbacks
 * through the trailing methods so the plugin can track the screen it draws on. Native and banner
 * configs are passed in through setters rather than with each show call.
 */
package cn.veltefen.sdk.plugin.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.PlayResult;
import cn.veltefen.sdk.listener.IVeltefenAdListener;

import java.util.ArrayList;

public interface IVeltefenAd extends IVeltefenPlugin {
    void requestPermissionIfNecessary(Application application);

    void setNativeConfig(NativeConfig nativeConfig);

    void setBannerConfig(BannerConfig bannerConfig);

    /**
     * The only show call that hands a result back to the caller; all the other ad calls return
     * nothing and report through other channels.
     */
    PlayResult showRewardAd(String type, Activity activity);
    void showInterstalAd(String type, Activity activity);
    void openApplication(Activity activity,String appName,String packageName,String downloadUrl);
    void showSplashAd(ViewGroup viewGroup);
    void showNativeAd(String type,Activity activity);
    void hideNativeAdView(String type,Activity activity);
    void showNativeBannerAd(String type,Activity activity);
    void hideNativeBannerView(String type, Activity activity);

    String getSplashUnitId();

    void showAd(String type,Activity activity);

    void splashDestroy();

    void shareImage(final Activity activity);

    void hideBaseNativeAdView(Activity activity);

    void showBaseNativeAds(final LinearLayout contentView);

    /**
     * Results for this custom load come back through the given listener, not through a return
     * value.
     */
    void loadVeltefenCustomAds(int adsType, String adsId, IVeltefenAdListener iCustomAdsListener);
    void startRecord(final Activity activity);
    void stopRecord(final Activity activity);
    void pauseRecord();
    void resumeRecord();
    void shareToDouYin(final String localVideo, final ArrayList<String> sticker);

    // activity 生命周期
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    /**
     * The host calls these from the matching methods of its own activity.
     */
    void onDestroy();
    void onResume();
    void onPause();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
