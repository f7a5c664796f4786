package cn.veltefen.sdk.entity;

/**
 * Banner settings that the game hands to the ad plug-in; the SDK only passes it on.
 */
public class BannerConfig {
}
