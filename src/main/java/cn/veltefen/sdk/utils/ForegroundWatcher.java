/*
 * Tracks foreground time through activity lifecycle callbacks. It counts resumed activities, so
 * moving between two of the app's activities is not a pause. foregroundMs holds the closed spans
 * and resumedAt marks the open one, and foregroundTime adds the two. The check runnable runs the
 * callback once the total reaches watchMs; otherwise it reposts itself for the time left while an
 * activity is resumed. init has to run before any time counts.
 */
package cn.veltefen.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts the time the app has an activity resumed, from init() on, and calls a watch's callback
 * once, on the main thread, when that time reaches the watched length.
 */
public class ForegroundWatcher {

    public interface Callback {
        void callback();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is the number of activities resumed now, and 0 means background. Going from 0 to 1
     * opens a span, and going from 1 to 0 closes it.
     */
    private int resumedCount;
    private long foregroundMs;
    private long resumedAt;
    private long watchMs;
    private Callback callback;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            long elapsed = foregroundTime();
            if (elapsed >= watchMs) {
                // The callback is cleared before it runs, so it fires once even if it calls watch
                // or the check gets posted again.
                Callback done = callback;
                callback = null;
                done.callback();
            } else if (resumedCount > 0) {
                // This posts for exactly the time left. With watchMs at 60000 and 45000 already
                // counted, it checks again after 15000 ms. In the background nothing is posted,
                // and the next resume posts again.
                handler.postDelayed(this, watchMs - elapsed);
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycle =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (resumedCount++ == 0) {
                        // uptimeMillis stops during deep sleep, so time while the device sleeps is
                        // not counted.
                        resumedAt = SystemClock.uptimeMillis();
                        handler.removeCallbacks(check);
                        handler.post(check);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // The count guard ignores a pause that has no matching resume, such as one for
                    // an activity resumed before init.
                    if (resumedCount > 0 && --resumedCount == 0) {
                        foregroundMs += SystemClock.uptimeMillis() - resumedAt;
                        handler.removeCallbacks(check);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycle);
    }

    /**
     * Replaces an earlier watch that has not fired yet.
     */
    public void watch(long ms, Callback callback) {
        // Time already counted is kept. A 60000 ms watch set after 30 s in the foreground fires
        // after 30 more seconds in the foreground.
        this.watchMs = ms;
        this.callback = callback;
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void destroy(Application application) {
        application.unregisterActivityLifecycleCallbacks(lifecycle);
        handler.removeCallbacks(check);
        callback = null;
    }

    private long foregroundTime() {
        long time = foregroundMs;
        if (resumedCount > 0) {
            time += SystemClock.uptimeMillis() - resumedAt;
        }
        return time;
    }
}
