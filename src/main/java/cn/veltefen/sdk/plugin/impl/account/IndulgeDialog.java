/*
 * Shows the anti-addiction notice layout. Its close button asks DialogStack to close every open
 * IndulgeDialog of this Activity, which runs BaseDialog.dismiss and takes the dialog off the
 * stack.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.view.View;

import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.account.manger.BaseDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;

/**
 * The anti-addiction notice, with a button that closes it.
 */
public class IndulgeDialog extends BaseDialog {

    public IndulgeDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.veltefen_sdk_dialog_indulge;
    }

    @Override
    protected void initView() {
        findView(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by class rather than dismissing this instance also closes any other
                // IndulgeDialog open on mContext.
                DialogStack.exitDialog(mContext, IndulgeDialog.class);
            }
        });
    }
}
