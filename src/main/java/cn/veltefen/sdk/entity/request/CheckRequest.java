/*
 * Real-name check body that adds only the account id to the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Real-name check of an account.
 */
public class CheckRequest extends DeviceRequest {

    private String accountId;

    private CheckRequest(String appId) {
        super(appId);
    }

    public static CheckRequest create(String appId, String accountId) {
        CheckRequest request = new CheckRequest(appId);
        request.accountId = accountId;
        return request;
    }
}
