package cn.veltefen.sdk.entity.request;

/**
 * Request body that carries only the app and device (app init, share text).
 */
public class InitRequest extends DeviceRequest {

    private InitRequest(String appId) {
        super(appId);
    }

    public static InitRequest create(String appId) {
        return new InitRequest(appId);
    }
}
