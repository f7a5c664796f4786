package cn.veltefen.sdk.entity.request;

/**
 * Key behaviour report: seconds the app stayed in the foreground.
 */
public class KeyBehaviorEventRequest extends DeviceRequest {

    private long duration;

    private KeyBehaviorEventRequest(String appId) {
        super(appId);
    }

    public static KeyBehaviorEventRequest create(String appId, long duration) {
        KeyBehaviorEventRequest request = new KeyBehaviorEventRequest(appId);
        request.duration = duration;
        return request;
    }
}
