/*
 * Declares the account operations of the plugin: starting login, paying for goods, and showing the
 * real-name and induction dialogs against an activity.
 */
package cn.veltefen.sdk.plugin.interfaces;

import android.app.Activity;

public interface IVeltefenAccount {
    void startLogin(Activity activity);

    void pay(Activity activity, String accountId, String goodsCode, String goodsDesc,
             String goodsNum, String goodsTitle, String price, String orderAmount);

    void showRealName(Activity activity);
    void showInduDialog(Activity activity);
}
