/*
 * Exercises the overloaded static methods of a in this package: click handling, event tracking, a
 * per-type config flag and a package check. Outcomes are read from return values and from log
 * lines under the AnyThink tag. Clicked offers are logged by f, which writes the offer id and the
 * ad data's simple class name. A click lambda registered through g.a().a stays in place across
 * calls, so tearDown registers null after each test.
 */
package com.anythink.basead.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.veltefen.sdk.Sdk;

import com.anythink.basead.c.e;
import com.anythink.basead.c.h;
import com.anythink.core.common.b.g;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ATest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        g.a().a(null);
    }

    private static u ad(String id) {
        u ad = new u();
        ad.id = id;
        return ad;
    }

    private static long logged(String text) {
        return ShadowLog.getLogsForTag("AnyThink").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void clickGoesToTheExHandlerOnly() {
        String[] url = new String[1];
        // The lambda records the click url and runs done; the test expects true while done runs.
        g.a().a((c, offer, adData, pos, clickUrl, done) -> {
            url[0] = clickUrl;
            done.run();
        });
        e info = new e();
        info.c = "http://127.0.0.1/click";
        assertTrue(a.a(ctx, new i(), ad("ad1"), info, "pos"));
        assertEquals("http://127.0.0.1/click", url[0]);
        // f logs the id ad1 and the simple class name u, so this u offer was recorded exactly
        // once.
        assertEquals(1, logged("offer clicked ad1 u"));
        assertTrue(a.a(ctx, new i(), new p(), null, "pos")); // no tracking info: empty url; not a u: no work
        assertEquals("", url[0]);
        // Still one "offer clicked" line, because the p offer added none.
        assertEquals(1, logged("offer clicked"));
        g.a().a((c, offer, adData, pos, clickUrl, done) -> {
            throw new IllegalStateException();
        });
        // A throwing lambda here and a null one below both make the call return false.
        assertFalse(a.a(ctx, new i(), ad("ad2"), info, "pos"));
        g.a().a(null);
        assertFalse(a.a(ctx, new i(), ad("ad3"), info, "pos"));
    }

    @Test
    public void trackingOnTheWorkerForBothKinds() throws Exception {
        p nat = new p();
        nat.id = "p1";
        nat.trackUrl = "http://127.0.0.1/t";
        p plain = new p();
        plain.id = "p2";
        h info = new h();
        info.a = "req1";
        info.b = "scn";
        // Type 8 with a p that has trackUrl, type 2 with a p without one, and type 3 with a u: the
        // first two log track events and the u logs a notify.
        a.a(8, nat, info);
        a.a(2, plain, info);
        a.a(3, ad("u1"), info);
        // This work runs on a worker thread, so the test waits for the log lines instead of
        // checking at once.
        Sdk.await(() -> logged("track event 0 type 8 ad p1 request req1 scenario scn") == 1
                && logged("track event 0 type 2 ad p2") == 1 && logged("notify type 3 ad u1 request req1 scenario scn") == 1);
        assertEquals(1, logged("track url http://127.0.0.1/t event 0 request req1"));
        // Only the p with trackUrl produced a url line.
        assertEquals(1, logged("track url"));
        // When called off the main thread and joined, the notify is already logged when join
        // returns.
        Thread off = new Thread(() -> a.a(3, ad("u2"), info));
        off.start();
        off.join();
        assertEquals(1, logged("notify type 3 ad u2")); // off the main thread: run at once
    }

    @Test
    public void configFlagPerAdType() {
        v onV = new v();
        onV.v = 1;
        v onW = new v();
        onW.w = 1;
        v two = new v();
        two.v = 2;
        two.w = 2;
        // With v=1, types 1 to 5 and 8 are on. With w=1, only type 9 is on. The value 2 in both
        // fields, or a j object, leaves every type from 0 to 10 off.
        for (int t = 0; t <= 10; t++) {
            assertEquals("type " + t, t >= 1 && t <= 5 || t == 8, a.a(t, onV));
            assertEquals("type " + t, t == 9, a.a(t, onW));
            assertFalse(a.a(t, two));
            assertFalse(a.a(t, new j()));
        }
    }

    @Test
    public void installedAndMissingPackage() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.other";
        shadowOf(ctx.getPackageManager()).installPackage(pi);
        assertTrue(a.a(ctx, "com.example.other"));
        assertFalse(a.a(ctx, "com.example.missing"));
        // A null context and an empty package name both give false, as does a package that is not
        // installed.
        assertFalse(a.a((Context) null, "com.example.other"));
        assertFalse(a.a(ctx, ""));
    }
}
