// Stand-in for the AnyThink ad SDK's tracker b (plain stand-in, not the vendor's code).
package com.anythink.basead.h;

import android.util.Log;

import com.anythink.core.common.d.p;

public class b {
    private final int adType;
    private final p adData;
    private final String requestId;
    private String scenario;

    public b(int adType, p adData, String requestId) {
        this.adType = adType;
        this.adData = adData;
        this.requestId = requestId;
    }

    public void b(String scenario) {
        this.scenario = scenario;
    }

    /** Sends the tracking event (logged). */
    public void a(int event, Object extra) {
        Log.d("AnyThink", "track event " + event + " type " + adType + " ad " + adData.e()
                + " request " + requestId + " scenario " + scenario + " extra " + extra);
    }
}
