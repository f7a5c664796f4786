// Stand-in for the Douyin OpenSDK's BaseResp (plain stand-in, not the vendor's code).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    /** 2 = authorisation, 4 = share, 6 = share to contacts. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isCancel() {
        return errorCode == -2;
    }
}
