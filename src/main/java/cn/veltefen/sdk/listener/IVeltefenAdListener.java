package cn.veltefen.sdk.listener;

/**
 * Custom ads as the server's JSON text ("" when there are none).
 */
public interface IVeltefenAdListener {
    void onVeltefenAds(String ads);
}
