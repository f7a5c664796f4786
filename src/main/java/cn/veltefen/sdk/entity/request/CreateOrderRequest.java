/*
 * Order creation body: the account, the goods code, title, description and count, the price and
 * the order amount, on top of the device fields. All of them are text and nothing is parsed or
 * checked here, so numbers reach the server exactly as the caller formatted them.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Creates a payment order.
 */
public class CreateOrderRequest extends DeviceRequest {

    private String accountId;
    private String goodsCode;
    private String goodsDesc;
    private String goodsNum;
    private String goodsTitle;
    private String price;
    private String orderAmount;

    private CreateOrderRequest(String appId) {
        super(appId);
    }

    public static CreateOrderRequest create(String appId, String accountId, String goodsCode, String goodsDesc,
            String goodsNum, String goodsTitle, String price, String orderAmount) {
        CreateOrderRequest request = new CreateOrderRequest(appId);
        request.accountId = accountId;
        request.goodsCode = goodsCode;
        request.goodsDesc = goodsDesc;
        request.goodsNum = goodsNum;
        request.goodsTitle = goodsTitle;
        request.price = price;
        request.orderAmount = orderAmount;
        return request;
    }
}
