package cn.veltefen.sdk.plugin.interfaces;

import android.app.Activity;

public interface IVeltefenAccount {
    void startLogin(Activity activity);

    /**
     * Every argument, price included, is a String; the interface enforces no numeric format.
     */
    void pay(Activity activity, String transactionId, String transactionName, String transactionDesc,
             String accountType, String price, String extra1, String extra2);

    void showRealName(Activity activity);
    void showInduDialog(Activity activity);
}
