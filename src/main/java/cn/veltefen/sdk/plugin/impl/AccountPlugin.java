/*
 * Implements the account interface by opening dialogs. Login, real-name and indulge requests each
 * pass their dialog class and the caller's activity to DialogStack. Pay first asks Veltefen for
 * the platform list and only then fills and shows a PayDialog.
 */
package cn.veltefen.sdk.plugin.impl;

import android.app.Activity;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.PlatFormList;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.plugin.impl.account.IndulgeDialog;
import cn.veltefen.sdk.plugin.impl.account.LoginDialog;
import cn.veltefen.sdk.plugin.impl.account.PayDialog;
import cn.veltefen.sdk.plugin.impl.account.RealDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAccount;

public class AccountPlugin implements IVeltefenAccount {


    public AccountPlugin() {

    }

    @Override
    public void startLogin(Activity activity) {

        DialogStack.startDialog(activity, LoginDialog.class);

    }

    @Override
    public void showRealName(Activity activity) {
        DialogStack.startDialog(activity, RealDialog.class);
    }

    @Override
    public void showInduDialog(Activity activity) {
        DialogStack.startDialog(activity, IndulgeDialog.class);
    }

    /**
     * Created on the first pay call that gets a platform list, using that call's activity. Later
     * pay calls from the same activity reuse it; one from another activity gets a new one.
     */
    PayDialog payDialog;

    @Override
    public void pay(Activity activity,
                     String accountId,
                     String goodsCode,
                     String goodsDesc,
                     String goodsNum,
                     String goodsTitle,
                     String price,
                     String orderAmount) {
        // The dialog is built inside the callback, so nothing appears until playPlatForm answers;
        // code and msg are not read.
        Veltefen.getInstance().playPlatForm(new IVeltefenBaseListener() {
            @Override
            public void baseCallBack(int code, String msg, Object data) {
                // The cast expects data to be a PlatFormList. Null data skips the whole block, so
                // that pay call shows nothing.
                PlatFormList list = (PlatFormList)data;
                if (list != null) {
                    if (payDialog == null || payDialog.getOwnerActivity() != activity) {
                        payDialog = new PayDialog(activity);
                        payDialog.setOwnerActivity(activity);
                    }
                    // Order info and list are set on every call, even when the dialog is reused,
                    // so a later pay call overwrites the earlier values in the same dialog.
                    payDialog.setOrderInfo(accountId,goodsCode,goodsDesc,goodsNum,goodsTitle,price,orderAmount);
                    payDialog.setPlatFormList(list);
                    // The guard keeps show from being called again when a dialog that is already
                    // visible is only being refilled.
                    if (!payDialog.isShowing()) {
                        payDialog.show();
                    }

                }
            }
        });
    }
}
