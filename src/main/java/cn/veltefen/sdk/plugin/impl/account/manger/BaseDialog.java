package cn.veltefen.sdk.plugin.impl.account.manger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;
import cn.veltefen.sdk.plugin.impl.Utils.VeltefenUtils;

import java.util.Map;

/**
 * A dialog that DialogStack opens on an Activity. The view is made in onCreate (the first show()),
 * after the subclass's fields are set: getContentViewId() is inflated and handed to
 * setContentView(View), then initView() and initViewAfter() run.
 */
public abstract class BaseDialog extends Dialog {

    protected Activity mContext;
    private LoadingDialog loadingDialog;

    public BaseDialog(Activity context) {
        super(context, ResUtils.id(context, R.style.ActionSheetDialogStyle));
        this.mContext = context;
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void initViewAfter() {
    }

    /**
     * Called by DialogStack before the dialog is shown, with the params given to startDialog
     * (an empty map when none were given).
     */
    public void initData(Map<String, Object> params) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(ResUtils.id(mContext, getContentViewId()), null, false);
        setContentView(view);
        initView();
        initViewAfter();
    }

    public View findView(int id) {
        return findViewById(ResUtils.id(mContext, id));
    }

    protected int getLayoutWidth() {
        return VeltefenUtils.getDefaultDisplayWidth(mContext);
    }

    protected int getLayoutHeight() {
        return VeltefenUtils.getDefaultDisplayHight(mContext);
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    public void closeProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called by DialogStack when this dialog is the top one again after the one above it closed.
     */
    public void onResume() {
    }

    /**
     * Every way of closing (back, exitDialog, exitAllDialog) ends here and leaves the stack.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        DialogStack.onDismiss(mContext, this);
    }
}
