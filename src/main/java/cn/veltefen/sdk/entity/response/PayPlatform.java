package cn.veltefen.sdk.entity.response;

/**
 * One pay platform of pay/get-platform, e.g. "alipayApp" or "wxpayApp".
 */
public class PayPlatform {

    private String platformCode;
    private String platformName;

    public String getPlatformCode() {
        return platformCode;
    }
}
