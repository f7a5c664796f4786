package cn.veltefen.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The app's identity towards the server: app id and key as the game passes them, its package
 * name and the packet id from the manifest meta-data veltefen_packet_id.
 */
public class SDKParams {

    private String appId;
    private String appKey;
    private String oaid;
    private String packageName;
    private int packetId;

    private SDKParams() {
    }

    /**
     * Returns null when appId or appKey is empty. A missing veltefen_packet_id gives packet id 0.
     */
    public static SDKParams create(Application application, String appId, String appKey, String oaid) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return null;
        }
        SDKParams params = new SDKParams();
        params.appId = appId;
        params.appKey = appKey;
        params.oaid = oaid;
        params.packageName = application.getPackageName();
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(params.packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                params.packetId = info.metaData.getInt("veltefen_packet_id", 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return params;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPacketId() {
        return packetId;
    }

    @Override
    public String toString() {
        return "SDKParams{appId=" + appId + ", packageName=" + packageName
                + ", packetId=" + packetId + ", oaid=" + oaid + "}";
    }
}
