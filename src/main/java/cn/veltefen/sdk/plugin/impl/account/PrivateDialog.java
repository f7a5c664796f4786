/*
 * Shows the user agreement and privacy policy layout. Its close button asks DialogStack to close
 * every open PrivateDialog of this Activity, which goes through BaseDialog.dismiss and removes it
 * from the stack.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.view.View;

import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.account.manger.BaseDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;

/**
 * The user agreement and privacy policy, with a button that closes it.
 */
public class PrivateDialog extends BaseDialog {

    public PrivateDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.veltefen_sdk_dialog_private;
    }

    @Override
    protected void initView() {
        findView(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing by class also closes any second PrivateDialog open on the same Activity.
                DialogStack.exitDialog(mContext, PrivateDialog.class);
            }
        });
    }
}
