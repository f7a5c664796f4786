/*
 * Recommended-apps body: how many apps to ask for and the type text, on top of the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Recommended apps: how many and of which type.
 */
public class TadsRequest extends DeviceRequest {

    private int size;
    private String type;

    private TadsRequest(String appId) {
        super(appId);
    }

    public static TadsRequest create(String appId, int size, String type) {
        TadsRequest request = new TadsRequest(appId);
        request.size = size;
        request.type = type;
        return request;
    }
}
