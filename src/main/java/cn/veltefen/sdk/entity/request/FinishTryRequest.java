/*
 * Body for the try-play finish and for recommend clicks; it adds only the recommend id to the
 * device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Try-play finish and recommend click.
 */
public class FinishTryRequest extends DeviceRequest {

    private String recommendId;

    private FinishTryRequest(String appId) {
        super(appId);
    }

    public static FinishTryRequest create(String appId, String recommendId) {
        FinishTryRequest request = new FinishTryRequest(appId);
        request.recommendId = recommendId;
        return request;
    }
}
