/*
 * Pay-info body that names the order id and the pay platform code to pay it with, on top of the
 * device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Pay info of an order for one pay platform.
 */
public class CreatePayRequest extends DeviceRequest {

    private String orderId;
    private String platformCode;

    private CreatePayRequest(String appId) {
        super(appId);
    }

    public static CreatePayRequest create(String appId, String orderId, String platformCode) {
        CreatePayRequest request = new CreatePayRequest(appId);
        request.orderId = orderId;
        request.platformCode = platformCode;
        return request;
    }
}
