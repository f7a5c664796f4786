package cn.veltefen.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.impl.VeltefenBaseApplication;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Test helper: one stand-in server per test JVM, and a fresh Veltefen for each test. */
public final class Sdk {
    public static final String APP_ID = "test-app";
    public static final String APP_KEY = "test-app-key";
    public static StandInServer server;
    public static int port;

    private Sdk() {
    }

    /** Starts the stand-in server once and points the SDK's addresses at it. */
    public static synchronized void startServer() {
        if (server == null) {
            server = new StandInServer(Collections.singletonMap(APP_ID, APP_KEY));
            port = server.start(0);
            System.setProperty("veltefen.domain", "http://127.0.0.1:" + port + "/v2");
            System.setProperty("veltefen.wx", "http://127.0.0.1:" + port);
            System.setProperty("veltefen.douyin", "http://127.0.0.1:" + port);
        }
    }

    /** Drops the singleton kept from an earlier test and attaches the new Application. */
    public static Veltefen fresh() throws Exception {
        startServer();
        Field instance = Veltefen.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Veltefen.getInstance().attachBaseContext(RuntimeEnvironment.getApplication());
        return Veltefen.getInstance();
    }

    /** A game Activity with Veltefen initialised against the stand-in, after onInit arrived. */
    public static Activity init(IVeltefenListener listener) throws Exception {
        final Veltefen veltefen = fresh();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        veltefen.setListener(listener);
        veltefen.init(activity, APP_ID, APP_KEY, VeltefenBaseApplication.getOaid(), false); // as a game does
        await(() -> isInitialized(veltefen));
        return activity;
    }

    public static boolean isInitialized(Veltefen veltefen) {
        try {
            Field initialized = Veltefen.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            return initialized.getBoolean(veltefen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
