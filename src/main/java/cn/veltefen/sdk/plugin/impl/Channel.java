/*
 * Holds the string keys for the WeChat and Douyin channels.
 */
package cn.veltefen.sdk.plugin.impl;

public class Channel {
    /**
     * 微信
     */
    public static final String WECHAT = "WX";
    /**
     * 抖音
     */
    public static final String DOUYIN = "douyin";
}
