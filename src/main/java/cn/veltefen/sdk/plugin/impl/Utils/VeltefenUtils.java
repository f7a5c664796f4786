/*
 * Static helpers for the SDK's UI and device work: clipboard copy, JPEG encoding of bitmaps,
 * default display size, an activity-destroyed check, an OAID request through MiitHelper, a
 * blocking wait for a file to stop growing, and one shared loading dialog. showLoadingDialog and
 * disLoadDialog share the static loadingDialog field, so a dismiss only affects the dialog shown
 * most recently.
 */
package cn.veltefen.sdk.plugin.impl.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.plugin.impl.account.manger.LoadingDialog;
import cn.veltefen.sdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class VeltefenUtils {

    /**
     * Holds only the latest dialog from showLoadingDialog; an earlier one that is still showing is
     * no longer reachable from here.
     */
    private static LoadingDialog loadingDialog;
    /**
     * copy相应的文本到剪贴版
     */
    public static boolean copy(Context context, String strCont) {

        // Any failure, such as a null context or a missing clipboard service, is caught and
        // reported as false.
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, strCont);
            cmb.setPrimaryClip(clipData);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 图片转byte数组
     */
    public  static byte[] Bitmap2Bytes(Bitmap bm) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes as JPEG at quality 100, so transparency is lost; a null bitmap or an
            // encoding error yields null.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        } catch (Throwable t) {
            t.printStackTrace();
            return  null;
        }
    }

    /**
     * 获取当前设备宽度
     */
    public static int getDefaultDisplayWidth(Activity ctx){

        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }
    /**
     * 返回当前屏幕呢高度
     */
    public static int getDefaultDisplayHight(Activity ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getHeight();
    }


    /**
     * activity 是否销毁
     */
    public static boolean isDestory(Activity activity) {
        // isDestroyed only exists from API 17, so older devices always get false; a null activity
        // fails the instanceof test and also gets false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity instanceof Activity) {
                return activity.isDestroyed();
            }
        }
        return false;
    }

    /**
     * The OAID arrives asynchronously and is stored through Veltefen.setOaid. Only the application
     * context is passed to the helper.
     */
    public void getOaid(final Activity ctx) {
        MiitHelper helper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                Veltefen.getInstance().setOaid(ids);
            }
        });
        helper.getDeviceIds(ctx.getApplicationContext());
    }

    /**
     * Blocks the calling thread, sampling the length every 30 seconds until two samples match, so
     * it belongs off the UI thread. Example: lengths 100, 250, 250 stop after the second sleep. A
     * missing file returns with no callback; an interrupt is logged and the loop continues.
     */
    public static void waitForWirtenCompleted(File file, final IVeltefenBaseListener listener){
        if (!file.exists()){
            return;
        }
        long old_length ;
        do {
            old_length = file.length();
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.d("waitForWirtenCompleted: "+old_length+" "+file.length());
        }while (old_length != file.length());

        if (listener!=null){
            // Code 1002 with an empty message tells the listener that the file size has settled.
            listener.baseCallBack(1002,"",null);
        }
    }


    public static void showLoadingDialog(Context ctx) {
        loadingDialog = new LoadingDialog(ctx);
        loadingDialog.setTitle("正在处理视频文件，请耐性等待...");
        loadingDialog.show();
    }

    public static void  disLoadDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
