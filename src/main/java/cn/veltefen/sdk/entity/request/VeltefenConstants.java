/*
 * Holds the SDK version string that the request classes copy into sdkVersion.
 */
package cn.veltefen.sdk.entity.request;

public class VeltefenConstants {
    public static final String SDK_VERSION="1.0.8";
}
