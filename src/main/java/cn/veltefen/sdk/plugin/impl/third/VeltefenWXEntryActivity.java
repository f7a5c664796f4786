/*
 * Receives WeChat SDK callbacks for login, passes each response to ThirdService and then closes
 * itself. The static onCreate and onNewIntent let an activity that does not extend this class
 * reuse the same handling. The static iWxapi carries the API instance from creation to later
 * intents.
 */
package cn.veltefen.sdk.plugin.impl.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调入口，需继承这个类。微信登录回调时会调用这个类。
 */
public abstract class VeltefenWXEntryActivity extends Activity {

    private static IWXAPI iWxapi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onCreate(this);
    }

    public static void onCreate(Activity activity) {
        try {
            // Cleared first, so a failure during creation leaves no stale instance for
            // onNewIntent.
            iWxapi = null;
            IWXAPI api = WXAPIFactory.createWXAPI(activity, ThirdService.APP_ID);
            iWxapi = api;
            api.handleIntent(activity.getIntent(), createIWXAPIEventHandler(activity));
        } catch (Throwable e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Intents that arrive before creation, or after onDestroy has cleared the instance, are
        // ignored.
        if (iWxapi != null) {
            try {
                iWxapi.handleIntent(intent, createIWXAPIEventHandler(activity));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iWxapi = null;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onNewIntent(this, intent);
    }

    public static void onWxResp(Activity activity, BaseResp baseResp) {
        ThirdService.onWxResp(activity, baseResp);
    }

    private static IWXAPIEventHandler createIWXAPIEventHandler(final Activity activity) {
        return new IWXAPIEventHandler() {

            // Requests from WeChat are not handled; the activity simply closes.
            public void onReq(BaseReq baseReq) {
                activity.finish();
            }

            public void onResp(BaseResp baseResp) {
                // ThirdService sorts the response into success, cancel or failure. The activity
                // closes either way.
                onWxResp(activity, baseResp);
                activity.finish();
            }
        };
    }
}
