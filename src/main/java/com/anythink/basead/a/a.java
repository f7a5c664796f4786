/*
 * Holds static ad helpers. They hand an offer click to a registered external handler and run a
 * tracking task either inline or on a worker. They also test per-ad-type flags on an offer config
 * and check whether a package is present on the device. The int constants are fixed values from 1
 * to 34. The type checks in the methods use literal numbers rather than these names.
 */
package com.anythink.basead.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

public final class a {
    public static final int j = 10;
    public static final int k = 11;
    public static final int l = 12;
    public static final int m = 13;
    public static final int n = 14;
    public static final int o = 15;
    public static final int p = 16;
    public static final int q = 17;
    public static final int r = 18;
    public static final int s = 19;
    public static final int a = 1;
    public static final int t = 20;
    public static final int u = 21;
    public static final int v = 22;
    public static final int w = 23;
    public static final int x = 24;
    public static final int y = 25;
    public static final int z = 26;
    public static final int A = 27;
    public static final int B = 28;
    public static final int C = 29;
    public static final int b = 2;
    public static final int D = 30;
    public static final int E = 31;
    public static final int F = 32;
    public static final int G = 33;
    public static final int H = 34;
    public static final int c = 3;
    public static final int d = 4;
    public static final int e = 5;
    public static final int f_3 = 6;
    public static final int g_3 = 7;
    public static final int h_3 = 8;
    public static final int i = 9;

    /**
     * Returns true only when a handler is registered and handleOfferClick returns without
     * throwing. Any Throwable, or the absence of a handler, yields false. The click URL is
     * trackingInfo.c, or an empty string when trackingInfo is null or c is empty. The callback
     * does work only for u ads and runs whenever the handler invokes it.
     */
    public static boolean a(final Context context, i offer, final com.anythink.core.common.d.h adData, com.anythink.basead.c.e trackingInfo, String clickPosition) {
        try {
            IExHandler exHandler = com.anythink.core.common.b.g.a().b();
            String clickUrl = (trackingInfo == null || TextUtils.isEmpty(trackingInfo.c)) ? "" : trackingInfo.c;
            if (exHandler != null) {
                exHandler.handleOfferClick(context, offer, adData, clickPosition, clickUrl, new Runnable() {
                    public final void run() {
                        if (adData instanceof u) {
                            f.a(context.getApplicationContext()).a();
                            f.a(context.getApplicationContext()).a(adData.e(), adData);
                        }
                    }
                });
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * A p ad is tracked through h.b, and adType 8 also gets an h.c call first. Any other adData is
     * cast to u and passed to h.a, so a non-null value that is neither p nor u makes the cast
     * throw.
     */
    public static void a(final int adType, final com.anythink.core.common.d.h adData, @NonNull final com.anythink.basead.c.h trackingInfo) {
        Runnable notifyTask = new Runnable() {
            public void run() {
                if (adData instanceof p) {
                    p nativeAd = (p) adData;
                    if (adType == 8) {
                        new com.anythink.basead.h.c(nativeAd.z(), trackingInfo.a).a(0, null);
                    }
                    com.anythink.basead.h.b tracker = new com.anythink.basead.h.b(adType, nativeAd, trackingInfo.a);
                    tracker.b(trackingInfo.b);
                    tracker.a(0, null);
                    // Stops p ads from also reaching the u path below.
                    return;
                }
                h.a(adType, (u) adData, trackingInfo);
            }
        };
        // Off the main thread the task runs directly, on it the task is handed to a worker
        if (Looper.getMainLooper() != Looper.myLooper()) {
            notifyTask.run();
        } else {
            com.anythink.core.common.g.a.a.a().a(notifyTask);
        }
    }

    /**
     * For example, adType 3 with a v config whose v() returns 1 gives true. adType 9 reads w()
     * instead. Types 6, 7 and anything outside the listed cases, or a config that is not a v, give
     * false.
     */
    public static boolean a(int adType, j offerConfig) {
        boolean isEnabled = false;
        switch (adType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                if ((offerConfig instanceof v) && ((v) offerConfig).v() == 1) {
                    isEnabled = true;
                }
                return isEnabled;
            case 9:
                if ((offerConfig instanceof v) && ((v) offerConfig).w() == 1) {
                    isEnabled = true;
                }
                return isEnabled;
        }
        return isEnabled;
    }

    /**
     * An f ad checks the offer's u() flag. A p ad checks its own y() flag and ignores the offer.
     * Any other ad gives false.
     */
    private static boolean a(com.anythink.core.common.d.h adData, j offer) {
        boolean isEnabled = false;
        if (adData instanceof com.anythink.core.common.d.f) {
            if ((offer instanceof v) && ((v) offer).u() == 1) {
                isEnabled = true;
            }
            return isEnabled;
        } else if (adData instanceof p) {
            if (((p) adData).y() == 1) {
                isEnabled = true;
            }
            return isEnabled;
        } else {
            return isEnabled;
        }
    }

    /**
     * A null context or empty name gives false without a lookup. Any exception from the lookup
     * also gives false.
     */
    public static boolean a(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // MATCH_UNINSTALLED_PACKAGES also finds apps removed with their data kept, so those
            // count as present too.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
