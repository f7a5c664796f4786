/*
 * Body that adds only the invite code the user typed to the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Invite code entered by the user.
 */
public class ShareRequest extends DeviceRequest {

    private String shareCode;

    private ShareRequest(String appId) {
        super(appId);
    }

    public static ShareRequest create(String appId, String shareCode) {
        ShareRequest request = new ShareRequest(appId);
        request.shareCode = shareCode;
        return request;
    }
}
