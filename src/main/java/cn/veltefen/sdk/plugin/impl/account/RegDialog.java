/*
 * Takes a user name and a password and asks Veltefen to register them. On success it logs in with
 * the same pair and closes itself. The register listener is handed to Veltefen in initViewAfter,
 * which runs on the first show, before the button can be pressed. The name and password are kept
 * in fields so that the listener can reuse them for the login.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.listener.IVeltefenRegisterListener;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.account.manger.BaseDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;

/**
 * Registers an account, then logs in with it so LoginDialog's login listener carries on.
 */
public class RegDialog extends BaseDialog implements View.OnClickListener {

    private EditText editUser;
    private EditText editPwd;
    private View btnRegister;
    private String userName;
    private String pwd;

    public RegDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.veltefen_sdk_dialog_reg;
    }

    @Override
    protected void initView() {
        editUser = (EditText) findView(R.id.edit_user);
        editPwd = (EditText) findView(R.id.edit_pwd);
        btnRegister = findView(R.id.btn_register);
        btnRegister.setOnClickListener(this);
    }

    @Override
    protected void initViewAfter() {
        super.initViewAfter();
        // This runs from onCreate, so the listener is in place once the dialog is first shown and
        // before register can be called.
        Veltefen.getInstance().setRegisterListener(iVeltefenRegisterListener);
    }

    @Override
    public void onClick(View v) {
        if (v == btnRegister) {
            // These are fields, not locals, because the asynchronous listener reads them to log in
            // after registration succeeds.
            userName = editUser.getText().toString().trim();
            pwd = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                showToast("请输入注册账号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                showToast("请输入注册密码");
                return;
            }
            showProgress();
            Veltefen.getInstance().register(userName, pwd);
        }
    }

    IVeltefenRegisterListener iVeltefenRegisterListener = new IVeltefenRegisterListener() {
        @Override
        public void register(LoginResponse loginResponse) {
            closeProgress();
            // Listeners are never unregistered, so a RegDialog that has been closed ignores
            // later registrations.
            if (!isShowing()) {
                return;
            }
            if (loginResponse == null) {
                showToast("注册失败，请重试！！！");
            } else if (loginResponse.getCode() == 0) {
                // Login starts before this dialog closes. Its result goes to the login listener
                // Veltefen already holds, not to this dialog.
                Veltefen.getInstance().login(userName, pwd);
                DialogStack.exitDialog(mContext, RegDialog.class);
            } else {
                showToast(loginResponse.getMsg());
            }
        }
    };
}
