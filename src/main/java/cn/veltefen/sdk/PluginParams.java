/*
 * Reads the event, ad and account plug-in class names from the manifest and hands them out only as
 * a full set. create returns an instance only when all three are non-empty, and the private
 * constructor leaves create as the one way to build one.
 */
package cn.veltefen.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Class names of the event, ad and account plug-ins, read from the manifest meta-data
 * veltefen_event_plugin, veltefen_ad_plugin and veltefen_account_plugin.
 */
public class PluginParams {

    private String event;
    private String ad;
    private String accountPlugin;

    private PluginParams() {
    }

    /**
     * Returns null when one of the three names is missing from the manifest.
     */
    public static PluginParams create(Application application) {
        Bundle metaData;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package that cannot look itself up gives null, just as missing names do.
            return null;
        }
        // An app with no meta-data block at all also gives null.
        if (metaData == null) {
            return null;
        }
        PluginParams params = new PluginParams();
        params.event = metaData.getString("veltefen_event_plugin");
        params.ad = metaData.getString("veltefen_ad_plugin");
        params.accountPlugin = metaData.getString("veltefen_account_plugin");
        // All three names are read before the check; an empty string counts as missing, so one
        // absent key rejects the whole set.
        if (TextUtils.isEmpty(params.event) || TextUtils.isEmpty(params.ad)
                || TextUtils.isEmpty(params.accountPlugin)) {
            return null;
        }
        return params;
    }

    public String getEvent() {
        return event;
    }

    public String getAd() {
        return ad;
    }

    public String getAccountPlugin() {
        return accountPlugin;
    }

    @Override
    public String toString() {
        return "PluginParams{event=" + event + ", ad=" + ad + ", accountPlugin=" + accountPlugin + "}";
    }
}
