/*
 * Red pack body: the numeric id of the reward set, on top of the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Prepares a red pack of a reward set.
 */
public class RedPackPriceRequest extends DeviceRequest {

    private int setId;

    private RedPackPriceRequest(String appId) {
        super(appId);
    }

    public static RedPackPriceRequest create(String appId, int setId) {
        RedPackPriceRequest request = new RedPackPriceRequest(appId);
        request.setId = setId;
        return request;
    }
}
