/*
 * Response holder for order creation: a string status code and the order details, exposed both as
 * public fields and through accessors.
 */
package cn.veltefen.sdk.entity.response;

/**
 * 创建订单响应
 */
public class CreateOrderResponse {
    public String code;

    public OrderResponse orderInfo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderResponse getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderResponse orderInfo) {
        this.orderInfo = orderInfo;
    }
}
