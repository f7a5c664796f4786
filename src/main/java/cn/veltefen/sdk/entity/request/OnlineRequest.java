/*
 * Online-time tick body that adds only the account id to the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Online-time tick of an account.
 */
public class OnlineRequest extends DeviceRequest {

    private String accountId;

    private OnlineRequest(String appId) {
        super(appId);
    }

    public static OnlineRequest create(String appId, String accountId) {
        OnlineRequest request = new OnlineRequest(appId);
        request.accountId = accountId;
        return request;
    }
}
