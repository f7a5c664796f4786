/*
 * Drives Veltefen.init through its failure paths and checks each outcome by the codes the
 * recording listener gets through onInit. Every test shares the one server that Sdk starts for the
 * JVM, and the tests flip its failure and corruption switches. Each test starts from a new
 * singleton from Sdk.fresh and a new Activity. tearDown resets both switches so a forced failure
 * or corrupted answers cannot carry into the next test.
 */
package cn.veltefen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import cn.veltefen.sdk.listener.IVeltefenListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VeltefenInitTest {
    /** Records onInit calls as {code, msg, versionCode, updateUrl}. */
    static class Rec implements IVeltefenListener {
        /**
         * Synchronized because onInit may arrive off the test thread while the test reads the
         * list; entries keep arrival order, so the final entry is the newest result.
         */
        final List<String[]> inits = Collections.synchronizedList(new ArrayList<>());

        public void onInit(int code, String msg, String versionCode, String updateUrl) {
            inits.add(new String[]{String.valueOf(code), msg, versionCode, updateUrl});
        }

        public void onRewardAdLoadStateChanged(String slot, AdConstants.RewardLoadState state) {
        }

        public void onRewardAdPlayStateChanged(String slot, AdConstants.RewardPlayState state, boolean verify, int amount, String name) {
        }

        public void onAccountListener(String notify) {
        }

        /**
         * Parses the code of the newest onInit call; it throws if none has arrived, so callers
         * must already know one was reported.
         */
        int last() {
            return Integer.parseInt(inits.get(inits.size() - 1)[0]);
        }
    }

    private final Rec rec = new Rec();
    private Veltefen v;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        v = Sdk.fresh();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        v.setListener(rec);
    }

    @After
    public void tearDown() {
        // Status 0 is the value these tests use to switch the forced failure off, as the retry
        // test also does before letting the retry run.
        Sdk.server.failWith(0);
        Sdk.server.corruptAnswers(false);
    }

    private void init(String appKey) {
        v.init(activity, Sdk.APP_ID, appKey, "", false);
    }

    // no network, an empty app key, a missing plug-in name: each reported, and a later init still succeeds
    @Test
    public void earlyFailuresReportAndLeaveInitCallable() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, init fails before any request is made; the saved info is put
        // back afterwards so the later inits in this test can reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        init(Sdk.APP_KEY);
        // The first three results are asserted right after init with no wait, so these failures
        // must be reported before init returns.
        assertEquals(ErrorCode.Server.NETWORK_ERROR.code, rec.last());
        shadowOf(cm).setActiveNetworkInfo(network);
        init("");
        assertEquals(ErrorCode.Sdk.INIT_UNKNOWN_SDK_PARAMS.code, rec.last());
        // This is the app's manifest meta-data as the package manager holds it; removing the
        // plug-in key gives INIT_UNKNOWN_PLUGIN, and restoring the class name lets the fourth init
        // finish.
        Bundle meta = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        meta.remove("veltefen_ad_plugin");
        init(Sdk.APP_KEY);
        assertEquals(ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.code, rec.last());
        meta.putString("veltefen_ad_plugin", "standin.StandInAdPlugin");
        init(Sdk.APP_KEY);
        Sdk.await(() -> Sdk.isInitialized(v));
        // One onInit per init call: three failures, then the success code 0.
        assertEquals(4, rec.inits.size());
        assertEquals(0, rec.last());
    }

    // SERVER_ERROR is reported, and init is retried after RetryPolicy's first 10 s
    @Test
    public void failingServerThenRetryAfterTenSeconds() throws Exception {
        Sdk.server.failWith(500);
        init(Sdk.APP_KEY);
        Sdk.await(() -> !rec.inits.isEmpty());
        assertEquals(ErrorCode.Server.SERVER_ERROR.code, rec.last());
        Sdk.server.failWith(0);
        // Nine seconds of looper time stays under the retry delay, the sleep gives any background
        // request time to land, and a count still at 1 shows no retry has fired; one more second
        // crosses the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rec.inits.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Sdk.await(() -> Sdk.isInitialized(v));
        assertEquals(0, rec.last());
    }

    @Test
    public void undecryptableAnswerGivesEncryptError() throws Exception {
        init(Sdk.APP_KEY);
        Sdk.await(() -> Sdk.isInitialized(v));
        // Corruption is switched on only after a clean init, so only the later call gets answers
        // the SDK cannot decrypt; r[2], the payload, must then be null.
        Sdk.server.corruptAnswers(true);
        Object[] r = VeltefenServerCallsTest.call(v::loadUserInfo);
        assertEquals(ErrorCode.Server.ENCRYPT_ERROR.code, r[0]);
        assertNull(r[2]);
    }

    // the next launch's init keeps the saved device id, and a saved idNumber stops the real-info delete
    @Test
    public void secondInitReadsBackDeviceIdAndIdNumber() throws Exception {
        init(Sdk.APP_KEY);
        // Waits for the first launch's single real-info delete, so the count below can show that
        // the second init sends none once idNumber is saved.
        Sdk.await(() -> Sdk.isInitialized(v) && VeltefenServerCallsTest.sent("/real-info/delete").size() == 1);
        String id = v.getVeltefenDeviceId();
        v.saveData("idNumber", "110101199001011234");
        // Sdk.init clears the singleton and initialises again with the same listener, acting as
        // the next launch; the device id must come back from saved data.
        Sdk.init(rec);
        assertEquals(id, Veltefen.getInstance().getVeltefenDeviceId());
        Sdk.await(() -> Veltefen.getInstance().getShareResponse() != null);
        assertEquals(1, VeltefenServerCallsTest.sent("/real-info/delete").size());
    }
}
