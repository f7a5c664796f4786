/*
 * Runs VeltefenDownloadManager against Robolectric's shadow DownloadManager. The manager should
 * enqueue one request, report onPrepare, and then react to completion broadcasts for its own
 * download id. setUp enqueues an unrelated job first so the SDK's request gets id 1, which finish
 * uses when it sets a status and broadcasts completion. Events are recorded in order as "prepare",
 * the success path, or "failed" plus the message.
 */
package cn.veltefen.sdk.plugin.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private ShadowDownloadManager dm;
    private String dir;

    @Before
    public void setUp() {
        DownloadManager real = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        dm = shadowOf(real);
        real.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other"))); // id 0: another app's job
        // Quoted because the path is used as a regex prefix and can contain dots or other special
        // characters.
        dir = Pattern.quote(app.getExternalFilesDir(null) + "/shareData/");
    }

    private void download(VeltefenDownloadManager m, boolean apk) {
        m.setListener(new VeltefenDownloadManagerListener() {
            @Override
            public void onPrepare() {
                events.add("prepare");
            }

            @Override
            public void onSuccess(String path) {
                events.add(path);
            }

            @Override
            public void onFailed(Exception e) {
                events.add("failed " + e.getMessage());
            }
        }).download(apk, false);
    }

    private void finish(int status) {
        // Sets the status the manager will read for id 1, sends the completion broadcast, and
        // idles the main looper so the receiver runs before the asserts.
        shadowOf(dm.getRequest(1)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String fileName(long id) {
        return shadowOf(dm.getRequest(id)).getDestination().getLastPathSegment();
    }

    @Test
    public void enqueuesThenReportsSuccessOnceWithShareDataPath() {
        download(new VeltefenDownloadManager(app, "http://127.0.0.1/g.apk", "game"), true);
        // Two requests: the job from setUp plus this download.
        assertEquals(2, dm.getRequestCount());
        assertEquals("[prepare]", events.toString());
        finish(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(2, events.size());
        // The reported path must lie under shareData and be named from the given name plus digits
        // and .apk; it must also equal the destination that was enqueued.
        assertTrue(events.get(1), events.get(1).matches(dir + "game_\\d+\\.apk"));
        assertEquals(shadowOf(dm.getRequest(1)).getDestination().getPath(), events.get(1));
        finish(DownloadManager.STATUS_SUCCESSFUL); // receiver is gone after reporting
        assertEquals(2, events.size());
    }

    @Test
    public void runningIsIgnoredThenFailureReported() {
        download(new VeltefenDownloadManager(app, "http://127.0.0.1/g.apk", "game"), true);
        // A running status produces no event; only the failed status yields onFailed with its
        // message.
        finish(DownloadManager.STATUS_RUNNING);
        assertEquals("[prepare]", events.toString());
        finish(DownloadManager.STATUS_FAILED);
        assertEquals("[prepare, failed 下载失败]", events.toString());
    }

    @Test
    public void fileNameFromUrlWithAndWithoutQuery() {
        // With no name given, the file name comes from the URL's last path segment without its
        // query, then digits and .apk or .png by the apk flag; the first download is id 1 and the
        // second is id 2.
        download(new VeltefenDownloadManager(app, "http://127.0.0.1/dl/game.apk?v=2"), true);
        download(new VeltefenDownloadManager(app, "http://127.0.0.1/dl/pic"), false);
        assertTrue(fileName(1), fileName(1).matches("game\\.apk_\\d+\\.apk"));
        assertTrue(fileName(2), fileName(2).matches("pic_\\d+\\.png"));
    }
}
