// Stand-in for the WeChat OpenSDK's BaseReq (plain stand-in, not the vendor's code).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
