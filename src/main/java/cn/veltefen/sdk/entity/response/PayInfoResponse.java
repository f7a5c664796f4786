/*
 * Pay/create answer in one shape for both platforms: the WeChat fields partnerid through sign, or
 * orderString for Alipay. The fields of the other platform stay null or 0.
 */
package cn.veltefen.sdk.entity.response;

/**
 * Answer of pay/create: WeChat's pay fields, or Alipay's order string.
 */
public class PayInfoResponse {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private long timestamp;
    private String sign;
    private String orderString;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderString() {
        return orderString;
    }
}
