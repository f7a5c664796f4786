/*
 * Holds one eagerly created instance, returned by getInstance, and a private Dialog field.
 */
package cn.veltefen.sdk.plugin;

import android.app.Dialog;

public class VeltefenPay{
    private static final VeltefenPay instance = new VeltefenPay();

    private Dialog mBottomDialog;

    public static final VeltefenPay getInstance() {
        return instance;
    }

}
