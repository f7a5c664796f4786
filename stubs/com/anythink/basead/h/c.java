// Stand-in for the AnyThink ad SDK's url tracker c (plain stand-in, not the vendor's code).
package com.anythink.basead.h;

import android.util.Log;

public class c {
    private final String url;
    private final String requestId;

    public c(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    /** Calls the tracking address (logged). */
    public void a(int event, Object extra) {
        Log.d("AnyThink", "track url " + url + " event " + event + " request " + requestId + " extra " + extra);
    }
}
