/*
 * Login dialog that validates the account form, starts the login through the Veltefen singleton
 * and routes a successful result through a real-name check. initViewAfter registers
 * iVeltefenLoginListener and wires the buttons; onClick checks agreement, account and password
 * before calling login. The listener then clears the progress indicator and, on success, calls
 * checkReal, whose code decides between opening RealDialog, showing a message, or calling
 * notifyIVeltefenListener and closing every dialog. RegDialog and PrivateDialog are opened through
 * DialogStack.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.CheckResponse;
import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.listener.CheckRealListener;
import cn.veltefen.sdk.listener.IVeltefenLoginListener;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;
import cn.veltefen.sdk.plugin.impl.account.manger.BaseDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;

import java.util.Map;

public class LoginDialog extends BaseDialog implements View.OnClickListener {


    private TextView txtRegister;
    private TextView txtService;
    private TextView txtPrivate;
    private ImageView imgSelect;
    /**
     * Agreement checkbox state; it starts accepted, and login is refused while it is false.
     */
    private boolean isSelected = true;
    private EditText editUser;
    private EditText editPwd;
    private TextView txtLogin;

    public LoginDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.hg_sdk_dialog_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewAfter() {
        super.initViewAfter();
        // Listeners are only added, never removed, so the listener ignores login results once
        // this dialog is closed.
        Veltefen.getInstance().setLoginListener(iVeltefenLoginListener);
        // The root view is centred and 80 pixels narrower than getLayoutWidth, keeping the full
        // layout height.
        FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(getLayoutWidth()-80,getLayoutHeight());
        params.gravity = Gravity.CENTER;

        findView(R.id.layout_root).setLayoutParams(params);
        txtLogin = (TextView) findView(R.id.btn_login);
        txtLogin.setOnClickListener(this);
        editUser = (EditText) findView(R.id.edit_user);
        editPwd = (EditText) findView(R.id.edit_pwd);
        txtRegister  = (TextView) findView(R.id.txt_register);
        txtRegister.setOnClickListener(this);
        txtService = (TextView) findView(R.id.txt_service) ;
        txtService .setOnClickListener(this);
        txtPrivate = (TextView) findView(R.id.txt_private);
        txtPrivate.setOnClickListener(this);
        imgSelect = (ImageView) findView(R.id.img_select);
        imgSelect.setOnClickListener(this);


    }

    @Override
    public void initData(Map<String, Object> params) {
        super.initData(params);
    }


    @Override
    public void setContentView(View layoutResID) {
// 设置了布局处理
        setContentView(layoutResID, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

    }


    @Override
    public void onClick(View v) {
        if(v == txtLogin){
            // Checks run in the order agreement, account, password, each stopping at its own
            // toast; input is trimmed, so fields of only spaces count as empty.
            if (!isSelected){
                showToast("请同意用户服务协议");
                return;
            }
            String userName = editUser.getText().toString().trim();
            String pwd = editPwd.getText().toString().trim();
            if (TextUtils.isEmpty(userName)){
                showToast("请输入登录账号");
                return;
            }
            if (TextUtils.isEmpty(pwd)){
                showToast("请输入登录密码");
                return;
            }
            showProgress();
            // Nothing is returned here; responses are handled by the listener registered in
            // initViewAfter, which also closes the progress shown above.
            Veltefen.getInstance().login(userName,pwd);



        }else if (v == txtRegister){
            DialogStack.startDialog(mContext, RegDialog.class);
        }else if (v == txtPrivate){
            DialogStack.startDialog(mContext, PrivateDialog.class);

        }else if (v == txtService){
            // The service and privacy links both open PrivateDialog.
            DialogStack.startDialog(mContext, PrivateDialog.class);

        }else if (v == imgSelect){
            // Toggles the flag and swaps the icon: icon_selected when accepted, icon_select when
            // not.
            if (isSelected){
                isSelected = false;
                imgSelect.setImageResource(ResUtils.id(mContext,R.drawable.icon_select));


            }else {
                isSelected = true;
                imgSelect.setImageResource(ResUtils.id(mContext,R.drawable.icon_selected));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    IVeltefenLoginListener iVeltefenLoginListener = new IVeltefenLoginListener() {

        @Override
        public void login(final LoginResponse loginResponse) {
            // Progress is closed before the isShowing test so the indicator is cleared even when
            // the dialog is gone and the result is dropped.
            closeProgress();
            if (!isShowing()) {
                return;
            }
            if (loginResponse != null) {
                if (loginResponse.getCode() == 0) {

                    /**
                     * 检查实名
                     */
                    Veltefen.getInstance().startRetryOnlineTimeTask();

                    Veltefen.getInstance().checkReal(loginResponse.getAccountId(), new CheckRealListener() {
                        @Override
                        public void check(int code, CheckResponse response) {
                            // checkReal code 1 opens RealDialog with the accountId and closes the
                            // login and register dialogs; 30001 only shows the server message and
                            // keeps this dialog open; any other code reports the account through
                            // notifyIVeltefenListener and closes all dialogs.
                            if (code == 1) {
                                DialogStack.startDialog(mContext, RealDialog.class, DialogStack.createParams().putNew("accountId", loginResponse.getAccountId()));
                                DialogStack.exitDialog(mContext, LoginDialog.class);
                                DialogStack.exitDialog(mContext,RegDialog.class);

                            } else {
                                if (code == 30001) {
                                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();

                                } else {

                                    Veltefen.getInstance().notifyIVeltefenListener(loginResponse.getAccountId());
                                    DialogStack.exitAllDialog(mContext,false);

                                }
                            }

                        }
                    });

                } else {
                    // Non-zero login codes show the server message; a null response shows a
                    // generic retry message.
                    showToast(loginResponse.getMsg());
                }
            } else {
                showToast("登录失败，请重试！！！");
            }
        }
    };

}
