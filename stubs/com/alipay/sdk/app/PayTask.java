// Stand-in for the Alipay SDK's PayTask (plain stand-in, not the vendor's code). Billing: no
// Alipay payment can be made in this build, so payV2 answers unpaid (resultStatus 4000) unless a
// test has called setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** TEST ONLY: the status (e.g. "9000" or "6001") that the next payV2 call answers, once. */
    public static void setNextResult(String status) {
        nextStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d("PayTask", "payV2 from " + activity + ": " + orderInfo);
        String status = nextStatus;
        nextStatus = null;
        Map<String, String> result = new HashMap<>();
        if (status == null) {
            result.put("resultStatus", "4000");
            result.put("memo", "no Alipay payment can be made here");
        } else {
            result.put("resultStatus", status);
            result.put("memo", "set by a test");
        }
        result.put("result", "");
        return result;
    }
}
