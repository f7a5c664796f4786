/*
 * Custom event body: the event name, and params as JSON text that is sent as one string, not as
 * nested JSON.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Custom event report; params is a JSON text.
 */
public class CustomEventRequest extends DeviceRequest {

    private String eventName;
    private String params;

    private CustomEventRequest(String appId) {
        super(appId);
    }

    public static CustomEventRequest create(String appId, String eventName, String params) {
        CustomEventRequest request = new CustomEventRequest(appId);
        request.eventName = eventName;
        request.params = params;
        return request;
    }
}
