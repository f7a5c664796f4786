package cn.veltefen.sdk.plugin.impl.third;

/**
 * Result of a third-party sign-in (WeChat or Douyin); platform is the channel name.
 */
public interface OnLoginListener {
    void onLoginSucceed(String platform, String code);

    void onLoginFailed(String platform, String errorMessage);

    void onLoginCancel(String platform);
}
