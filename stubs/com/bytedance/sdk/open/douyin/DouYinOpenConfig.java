// Stand-in for the Douyin OpenSDK's DouYinOpenConfig (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
