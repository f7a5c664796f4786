/*
 * Response listing payment platforms: an int status code, unlike the string code in
 * CreateOrderResponse, plus a list that stays null until set.
 */
package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * 支付平台结构
 */

public class PlatFormList {
    public int code;
    public List<PayPlatform> platformList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<PayPlatform> getPlatformList() {
        return platformList;
    }

    public void setPlatformList(List<PayPlatform> platformList) {
        this.platformList = platformList;
    }
}
