// Stand-in for the AnyThink ad SDK's worker a (plain stand-in, not the vendor's code).
package com.anythink.core.common.g.a;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a {
    private static final a INSTANCE = new a();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "anythink-worker");
            t.setDaemon(true);
            return t;
        }
    });

    public static a a() {
        return INSTANCE;
    }

    /** Runs the task on the worker thread. */
    public void a(Runnable task) {
        Log.d("AnyThink", "run a task on the worker");
        worker.execute(task);
    }
}
