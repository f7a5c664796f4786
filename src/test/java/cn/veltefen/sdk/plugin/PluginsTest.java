/*
 * Checks the plug-in side of the SDK after a full Sdk.init. It covers the OAID that the
 * application captures reaching the init request, and the ad and event plug-ins answering through
 * Veltefen. The listener records each reward play as "slot state verify amount" in a copy-on-write
 * list, so the list can be read while callbacks add to it.
 */
package cn.veltefen.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import cn.veltefen.sdk.AdConstants;
import cn.veltefen.sdk.Sdk;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.impl.VeltefenBaseApplication;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private final List<String> plays = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Sdk.init(new IVeltefenListener() {
            public void onInit(int code, String msg, String versionCode, String updateUrl) { }
            public void onRewardAdLoadStateChanged(String slot, AdConstants.RewardLoadState state) { }
            public void onRewardAdPlayStateChanged(String slot, AdConstants.RewardPlayState state,
                    boolean verify, int amount, String name) {
                plays.add(slot + " " + state + " " + verify + " " + amount);
            }
            public void onAccountListener(String notify) { }
        });
    }

    @Test
    public void applicationStartGetsOaidThatInitCarriesAndSetOaidFillsOnlyAnEmptyOne() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VeltefenBaseApplication);
        String oaid = VeltefenBaseApplication.getOaid();
        assertFalse(TextUtils.isEmpty(oaid));
        // The newest app-init request is the one from this setUp, since earlier tests share the
        // server.
        List<JsonObject> inits = Sdk.server.requests("/v2/app-init");
        assertEquals(oaid, inits.get(inits.size() - 1).get("oaid").getAsString());
        Veltefen veltefen = Veltefen.getInstance();
        // A non-empty OAID is kept, so setOaid("another") changes nothing; after the value is
        // cleared to null, setOaid fills it.
        veltefen.setOaid("another");
        assertEquals(oaid, veltefen.getSdkParams().getOaid());
        veltefen.getSdkParams().setOaid(null); // as after an init that had no OAID yet
        veltefen.setOaid(oaid);
        assertEquals(oaid, veltefen.getSdkParams().getOaid());
    }

    @Test
    public void rewardAdReachesPluginListenerAndServer() throws Exception {
        // A unique slot lets the ad-event search below ignore events that other tests left on the
        // shared server.
        String slot = "slot" + System.nanoTime();
        // Result 0 and a verified reward of amount 1 are expected by the time showRewardAd
        // returns; the AD_SHOW_SUCCESS report reaches the server later, so it is awaited.
        assertEquals(0, VeltefenAd.getInstance().showRewardAd(slot, activity).getResult());
        assertTrue(plays.contains(slot + " PLAY_REWARD_VERIFY true 1"));
        Sdk.await(() -> Sdk.server.requests("/v2/ad-event").stream().anyMatch(r ->
                slot.equals(r.get("slotId").getAsString()) && "AD_SHOW_SUCCESS".equals(r.get("eventType").getAsString())));
    }

    @Test
    public void eventPluginAnswersAfterInit() throws Exception {
        assertTrue(VeltefenEvent.getInstance().sendEvent("level_up", Collections.singletonMap("level", "3")));
        JSONObject def = new JSONObject().put("speed", 1);
        // assertSame requires the very default object back, meaning no config value replaced it.
        assertSame(def, VeltefenEvent.getInstance().getAbconfig("speed_test", def));
    }
}
