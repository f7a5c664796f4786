/*
 * Application base class that starts the SDK. attachBaseContext hands the app to Veltefen and
 * initialises JLibrary. onCreate then requests permissions, starts the MiitHelper device-ID lookup
 * and sets up the Douyin open API with clientkey. The OAID arrives later through appIdsUpdater and
 * is kept in static state, next to a support flag and error code that the static setters write.
 */
package cn.veltefen.sdk.plugin.impl;

import android.app.Application;
import android.content.Context;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.impl.Utils.MiitHelper;

import com.bun.miitmdid.core.JLibrary;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

public class VeltefenBaseApplication extends Application{

    private static String oaid;

    public static String getOaid() {
        return oaid;
    }

    /**
     * 开发者在douyinopen后台申请的client_key
     */
    private String clientkey = "";

    public VeltefenBaseApplication() {
    }


    /**
     * This only takes effect if it is called before onCreate builds the Douyin config. Without it,
     * the config gets the empty default.
     */
    public void setClientkey(String clientkey) {
        this.clientkey = clientkey;
    }


    /**
     * Reads true until a setter stores false.
     */
    private static  boolean isSupportOaid = true;
    private static  int errorCode;

    /**
     * Returned as text, so it reads "0" until the two-argument setter stores a code.
     */
    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        VeltefenBaseApplication.isSupportOaid = isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid , int errorCode) {
        VeltefenBaseApplication.isSupportOaid = isSupportOaid;
        VeltefenBaseApplication.errorCode = errorCode;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Veltefen.getInstance().attachBaseContext(this);
        JLibrary.InitEntry(base);

    }
    @Override
    public void onCreate() {
        super.onCreate();
        VeltefenAd.getInstance().requestPermissionIfNecessary(this);
        // The lookup reports through appIdsUpdater, so getOaid returns null until OnIdsAvalid has
        // run.
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(getApplicationContext());
        final DouYinOpenConfig config = new DouYinOpenConfig(clientkey);
        DouYinOpenApiFactory.init(config);

    }

    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String oaid) {
            // Kept statically for getOaid and also forwarded to Veltefen.
            VeltefenBaseApplication.oaid = oaid;
            Veltefen.getInstance().setOaid(VeltefenBaseApplication.oaid);
        }
    };


}
