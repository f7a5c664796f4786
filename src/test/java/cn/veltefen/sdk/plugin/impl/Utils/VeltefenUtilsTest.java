/*
 * Tests the VeltefenUtils helpers one by one on a Robolectric Activity. It covers clipboard copy,
 * bitmap encoding, display size, the destroyed state, the OAID fill after init, waiting for a file
 * write, and the loading dialog. The controller is kept in a field so a test can drive the
 * Activity through to destroy.
 */
package cn.veltefen.sdk.plugin.impl.Utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.TextView;

import cn.veltefen.sdk.Sdk;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.VeltefenBaseApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VeltefenUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();

    @Test
    public void copyPutsTextOnClipboard() {
        assertTrue(VeltefenUtils.copy(activity, "邀请码 42"));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 42", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bitmapToJpegBytesAndNullForNull() {
        byte[] b = VeltefenUtils.Bitmap2Bytes(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // 0xFF 0xD8 are the first two bytes of every JPEG, so this shows JPEG encoding without
        // decoding the image.
        assertEquals((byte) 0xFF, b[0]);
        assertEquals((byte) 0xD8, b[1]);
        assertNull(VeltefenUtils.Bitmap2Bytes(null));
    }

    @Test
    public void displaySizeAndDestroyed() {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        assertEquals(m.widthPixels, VeltefenUtils.getDefaultDisplayWidth(activity));
        assertEquals(m.heightPixels, VeltefenUtils.getDefaultDisplayHight(activity));
        assertFalse(VeltefenUtils.isDestory(activity));
        // isDestory turns true only after destroy, and a null Activity gives false rather than an
        // exception.
        controller.pause().stop().destroy();
        assertTrue(VeltefenUtils.isDestory(activity));
        assertFalse(VeltefenUtils.isDestory(null));
    }

    @Test
    public void getOaidFillsEmptyOaidAfterInit() throws Exception {
        // A null listener is passed because only the initialised state matters here; with the OAID
        // cleared, getOaid must copy the application's OAID into the SDK params.
        Activity game = Sdk.init(null);
        Veltefen.getInstance().getSdkParams().setOaid(""); // a game that had no OAID to hand to init
        new VeltefenUtils().getOaid(game);
        assertNotNull(VeltefenBaseApplication.getOaid());
        assertEquals(VeltefenBaseApplication.getOaid(), Veltefen.getInstance().getSdkParams().getOaid());
    }

    @Test
    public void waitForWrittenReportsOnlyForExistingFile() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        final IVeltefenBaseListener l = new IVeltefenBaseListener() {
            @Override
            public void baseCallBack(int code, String msg, Object object) {
                codes.add(code);
            }
        };
        // A file that does not exist gets no callback at all.
        VeltefenUtils.waitForWirtenCompleted(new File(tmp.getRoot(), "none.mp4"), l);
        assertTrue(codes.isEmpty());
        final File f = tmp.newFile("v.mp4");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        // Runs on its own thread so interrupt can end the wait; the bounded join keeps a stuck
        // wait from hanging the test, and the one expected code is 1002.
        Thread t = new Thread(() -> VeltefenUtils.waitForWirtenCompleted(f, l));
        t.start();
        t.interrupt(); // cuts the 30 s sample wait short; the length is then unchanged
        t.join(10000);
        assertEquals("[1002]", codes.toString());
    }

    @Test
    public void loadingDialogShownThenDismissed() {
        // The dialog is found as ShadowDialog's latest dialog, and disLoadDialog must hide that
        // same instance.
        VeltefenUtils.showLoadingDialog(activity);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("正在处理视频文件，请耐性等待...", ((TextView) d.findViewById(R.id.txt_loading_title)).getText().toString());
        VeltefenUtils.disLoadDialog();
        assertFalse(d.isShowing());
    }
}
