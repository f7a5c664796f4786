/*
 * Receives the WeChat payment result, forwards its error code and message to the Veltefen pay
 * listener, and closes. It builds its own API instance from ThirdService.APP_ID, so setWxParams
 * must have run in this process before the payment returns.
 */
package cn.veltefen.sdk.plugin.impl.third;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.Logger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class VeltefenWxPayEntryActivity extends Activity {

    IWXAPI iWxapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An exception during creation or handling closes the activity without notifying the
            // pay listener.
            iWxapi = null;
            IWXAPI api = WXAPIFactory.createWXAPI(this, ThirdService.APP_ID);
            iWxapi = api;
            api.handleIntent(getIntent(), createIWXAPIEventHandler(this));
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    private static IWXAPIEventHandler createIWXAPIEventHandler(final Activity activity){
        return new IWXAPIEventHandler() {

            // Requests from WeChat carry no payment result, so they are only logged before
            // closing.
            public void onReq(BaseReq baseReq) {
                Logger.d("onReq");
                activity.finish();
            }

            /**
             * 微信支付回调在这里，将微信返回的错误码和错误信息直接转交给支付监听
             * @param baseResp 微信支付结果
             */
            @Override
            public void onResp(BaseResp baseResp) {
                Logger.d("onResp");
                // errCode is passed as received, using the values defined by BaseResp.ErrCode: 0
                // for ERR_OK and -2 for ERR_USER_CANCEL. Interpreting the code is left to the pay
                // listener.
                Veltefen.getInstance().notifyPayListener(baseResp.errCode, baseResp.errStr);
                activity.finish();
            }
        };
    }
}
