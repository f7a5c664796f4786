package cn.veltefen.sdk.entity.response;

/**
 * Answer of app-share/get: the text the game shares and the device's share code.
 */
public class ShareResponse {

    private String title;
    private String description;
    private String url;
    private String shareCode;
}
