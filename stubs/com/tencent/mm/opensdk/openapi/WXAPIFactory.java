// Stand-in for the WeChat OpenSDK's WXAPIFactory (plain stand-in, not the vendor's code).
// The WeChat app is not part of this build: isWXAppInstalled/sendReq only look for the package
// com.tencent.mm; handleIntent reads the answer from the intent extras "errCode" (int, required),
// "errStr", and for a sign-in answer "code" (or "type" == 1, SendAuth's type).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    private static final String WX_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.d("WXAPI", "registerApp " + id);
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.d("WXAPI", "sendReq " + req.getClass().getSimpleName() + " for " + appId);
                return isWXAppInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || handler == null || !extras.containsKey("errCode")) {
                    return false;
                }
                BaseResp resp;
                if (extras.containsKey("code") || extras.getInt("type") == 1) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = extras.getString("code");
                    resp = auth;
                } else {
                    resp = new BaseResp();
                }
                resp.errCode = extras.getInt("errCode");
                resp.errStr = extras.getString("errStr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
