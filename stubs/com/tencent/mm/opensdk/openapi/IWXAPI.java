// Stand-in for the WeChat OpenSDK's IWXAPI (plain stand-in, not the vendor's code).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Whether the WeChat app (com.tencent.mm) is installed on the device. */
    boolean isWXAppInstalled();

    /** Answers whether WeChat is installed; nothing is sent anywhere. */
    boolean sendReq(BaseReq req);

    /** Turns WeChat's answer intent into a response for the handler; true when it handled one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
