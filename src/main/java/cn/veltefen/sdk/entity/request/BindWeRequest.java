/*
 * Body that binds a WeChat user's open id, nickname and avatar url to the device; create sets all
 * three on top of the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Binds a WeChat user to the device.
 */
public class BindWeRequest extends DeviceRequest {

    private String openId;
    private String nickName;
    private String headImgUrl;

    private BindWeRequest(String appId) {
        super(appId);
    }

    public static BindWeRequest create(String appId, String openId, String nickName, String headImgUrl) {
        BindWeRequest request = new BindWeRequest(appId);
        request.openId = openId;
        request.nickName = nickName;
        request.headImgUrl = headImgUrl;
        return request;
    }
}
