package cn.veltefen.sdk.listener;

/**
 * Held by Veltefen for the splash ad; the SDK calls none of it.
 */
public interface SplashListener {
}
