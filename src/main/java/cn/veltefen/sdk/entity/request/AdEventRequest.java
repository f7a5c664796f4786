/*
 * Ad event report body with the slot id, event type, error code and error message, on top of the
 * device fields. Only create can build it, because the constructor is private.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Ad event report of the ad plug-in.
 */
public class AdEventRequest extends DeviceRequest {

    private String slotId;
    private String eventType;
    private int errorCode;
    private String errorMsg;

    private AdEventRequest(String appId) {
        super(appId);
    }

    public static AdEventRequest create(String appId, String slotId, String eventType,
            int errorCode, String errorMsg) {
        AdEventRequest request = new AdEventRequest(appId);
        request.slotId = slotId;
        request.eventType = eventType;
        request.errorCode = errorCode;
        request.errorMsg = errorMsg;
        return request;
    }
}
