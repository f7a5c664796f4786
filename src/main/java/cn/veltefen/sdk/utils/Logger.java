package cn.veltefen.sdk.utils;

import android.util.Log;

/**
 * The SDK's log. d() writes only after setDebug(true); i() and w() always write.
 */
public class Logger {

    private static final String TAG = "Veltefen";
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
