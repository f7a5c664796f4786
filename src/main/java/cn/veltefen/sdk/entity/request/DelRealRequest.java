package cn.veltefen.sdk.entity.request;

/**
 * Request body that carries only the app and device.
 */
public class DelRealRequest extends DeviceRequest {

    private DelRealRequest(String appId) {
        super(appId);
    }

    public static DelRealRequest create(String appId) {
        return new DelRealRequest(appId);
    }
}
