/*
 * Holds what app-init returns as Gson fills it; any field the server leaves out keeps its default,
 * 0 or null.
 */
package cn.veltefen.sdk.entity.response;

/**
 * Answer of app-init. keyBehaviorDuration is in seconds.
 */
public class InitResponse {

    private long keyBehaviorDuration;
    private String versionCode;
    private String updateUrl;

    public long getKeyBehaviorDuration() {
        return keyBehaviorDuration;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
