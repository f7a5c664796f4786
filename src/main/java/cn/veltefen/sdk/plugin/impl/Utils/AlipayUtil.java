/*
 * Runs an Alipay payment off the main thread and turns its outcome into a pay-listener call on the
 * Veltefen singleton. payFromALipay starts a worker thread that waits in PayTask.payV2, then hands
 * the returned map to the activity's UI thread, where alipayResult maps resultStatus to code 0, -2
 * or -3. One shared instance is created on the first getInstance call and reused afterwards.
 */
package cn.veltefen.sdk.plugin.impl.Utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.veltefen.sdk.Veltefen;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Singleton that runs an Alipay payment and reports the outcome to the Veltefen pay listener as a
 * numeric code.
 */
public class AlipayUtil {

    private static AlipayUtil instance;

    private AlipayUtil() {
    }

    public static AlipayUtil getInstance() {
        if (instance == null) {
            instance = new AlipayUtil();
        }
        return instance;
    }

    /**
     * A null activity returns at once, so no pay listener is called at all in that case.
     */
    public void payFromALipay(final Activity activity, final String payInfo) {
        if (activity == null) {
            return;
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                final Map<String, String> result = alipay.payV2(payInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alipayResult(result);
                    }
                });
            }
        };
        // payV2 blocks until the payment flow ends, hence the separate thread; the result is
        // posted back with runOnUiThread so alipayResult and the listener run on the UI thread.
        new Thread(payRunnable).start();
    }

    private void alipayResult(Map<String, String> map) {
        // A null map ends without notifying anyone. Missing keys keep their empty default, so a
        // map without resultStatus, or with a status such as 4000, falls through to code -3, while
        // a map holding resultStatus 6001 gives -2.
        if (map == null) {
            return;
        }
        String resultStatus = "";
        String result = "";
        String memo = "";
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = map.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = map.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = map.get(key);
            }
        }

        /**
         * 9000          订单支付成功
         * 6001          用户中途取消
         * 其它          支付失败
         */
        if (TextUtils.equals(resultStatus, "9000")) {
            Veltefen.getInstance().notifyPayListener(0, "支付成功");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            Veltefen.getInstance().notifyPayListener(-2, "支付取消");
        } else {
            Veltefen.getInstance().notifyPayListener(-3, "支付失败");
        }
    }
}
