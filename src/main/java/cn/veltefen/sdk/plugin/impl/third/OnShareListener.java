package cn.veltefen.sdk.plugin.impl.third;

/**
 * Result of a third-party share; platform is the channel name.
 */
public interface OnShareListener {
    void onShareSucceed(String platform, String msg);

    void onShareCancel(String platform);

    void onShareFailed(String platform, String errorMessage);
}
