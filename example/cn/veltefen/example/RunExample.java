/*
 * Runs GameActivity under Robolectric against a local server that accepts only the example's app
 * id and key, then checks that init answered and a dialog opened. The server's port goes into
 * system properties before the activity is built. The loop then drives the main looper until
 * onInit stores a result, and the recorded app-init body and the latest dialog are printed before
 * the server stops.
 */
package cn.veltefen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Starts the stand-in server on 127.0.0.1, points the SDK at it and runs GameActivity under
 * Robolectric, printing what the game sees. Run it with: mvn -q test -Dtest=RunExample
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StandInServer server = new StandInServer(
                Collections.singletonMap(GameActivity.APP_ID, GameActivity.APP_KEY));
        int port = server.start(0);
        System.setProperty("veltefen.domain", "http://127.0.0.1:" + port + "/v2");
        System.setProperty("veltefen.wx", "http://127.0.0.1:" + port);
        System.setProperty("veltefen.douyin", "http://127.0.0.1:" + port);
        System.out.println("stand-in server on port " + port);

        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Waits at most 200 rounds of 50 ms, about ten seconds, and leaves as soon as onInit has
        // set initResult.
        for (int i = 0; i < 200 && game.initResult == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<JsonObject> inits = server.requests("/v2/app-init");
        System.out.println("app-init oaid: " + (inits.isEmpty() ? "none" : inits.get(0).get("oaid")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("login screen shows: " + (dialog != null && dialog.isShowing()
                ? dialog.getClass().getSimpleName() : "no"));
        server.stop();
        // A dialog that was shown and then closed still passes; only a missing result or no dialog
        // at all fails.
        if (game.initResult == null || dialog == null) {
            throw new AssertionError("the example did not reach the login screen");
        }
    }
}
