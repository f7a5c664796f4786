/*
 * Cash-out body: the price as text, plus the user id and game id, set by create on top of the
 * device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Cash-out of coins.
 */
public class CashRequest extends DeviceRequest {

    private String price;
    private String userId;
    private String gameId;

    private CashRequest(String appId) {
        super(appId);
    }

    public static CashRequest create(String appId, String price, String userId, String gameId) {
        CashRequest request = new CashRequest(appId);
        request.price = price;
        request.userId = userId;
        request.gameId = gameId;
        return request;
    }
}
