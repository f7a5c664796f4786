// Stand-in for the AnyThink ad SDK's offer store f (plain stand-in, not the vendor's code).
package com.anythink.basead.a;

import android.content.Context;
import android.util.Log;

public class f {
    private static f instance;

    public static synchronized f a(Context context) {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    /** Refreshes the store (logged). */
    public void a() {
        Log.d("AnyThink", "refresh offers");
    }

    /** Records a clicked offer (logged). */
    public void a(String id, com.anythink.core.common.d.h adData) {
        Log.d("AnyThink", "offer clicked " + id + " " + adData.getClass().getSimpleName());
    }
}
