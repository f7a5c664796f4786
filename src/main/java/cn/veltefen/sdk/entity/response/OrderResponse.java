package cn.veltefen.sdk.entity.response;

/**
 * The order that order/create made.
 */
public class OrderResponse {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
