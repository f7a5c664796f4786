// Stand-in for the AnyThink ad SDK's notifier h (plain stand-in, not the vendor's code).
package com.anythink.basead.a;

import android.util.Log;

import com.anythink.core.common.d.u;

public class h {
    /** Sends the tracking for a u ad (logged). */
    public static void a(int adType, u adData, com.anythink.basead.c.h trackingInfo) {
        Log.d("AnyThink", "notify type " + adType + " ad " + adData.e() + " request " + trackingInfo.a
                + " scenario " + trackingInfo.b);
    }
}
