// Stand-in for the Douyin OpenSDK's DouYinOpenApiFactory (plain stand-in, not the vendor's code).
// The Douyin app is not part of this build: the api's calls only look for the package
// com.ss.android.ugc.aweme; answers reach the app through ThirdDouYin.onDouYinRes.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(final Activity activity) {
        return new DouYinOpenApi() {
            private boolean send(String what) {
                Log.d("DouYinOpenApi", what + " (client key " + (config == null ? null : config.clientKey) + ")");
                try {
                    activity.getPackageManager().getPackageInfo("com.ss.android.ugc.aweme", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                return send("authorize scope=" + request.scope);
            }

            @Override
            public boolean share(Share.Request request) {
                return send("share state=" + request.mState);
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                return send("shareToContacts state=" + request.mState);
            }
        };
    }
}
