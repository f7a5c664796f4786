/*
 * Collects a name and an ID number and sends them to Veltefen.realName for one account, then
 * handles the answer in a listener. DialogStack calls initData before show, so accountId is fixed
 * before onCreate builds the views. A click checks the input, shows progress and starts the
 * request, and the listener closes the progress. On success the ID number is saved, Veltefen's
 * listener is told about the account, and every dialog of the Activity closes while the Activity
 * stays.
 */
package cn.veltefen.sdk.plugin.impl.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.entity.response.RealNameLisenter;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.account.manger.BaseDialog;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;

import java.util.Map;

/**
 * Real-name check for the account in the "accountId" param, or for the account that Veltefen
 * holds when opened without one.
 */
public class RealDialog extends BaseDialog implements View.OnClickListener {

    private EditText editName;
    private EditText editIdNumber;
    private View btnReal;
    private String accountId;

    public RealDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.veltefen_sdk_dialog_real;
    }

    @Override
    protected void initView() {
        editName = (EditText) findView(R.id.edit_real_name);
        editIdNumber = (EditText) findView(R.id.edit_id_number);
        btnReal = findView(R.id.btn_real);
        btnReal.setOnClickListener(this);
    }

    @Override
    public void initData(Map<String, Object> params) {
        super.initData(params);
        // A missing key, or a value stored as null, falls back to the account Veltefen holds.
        accountId = (String) params.get("accountId");
        if (accountId == null) {
            accountId = Veltefen.getInstance().getAccountId();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnReal) {
            String name = editName.getText().toString().trim();
            String idNumber = editIdNumber.getText().toString().trim();
            // Both fields are trimmed first, so input of only spaces counts as empty and stops
            // here with a toast before any request is sent.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(idNumber)) {
                showToast("请输入身份证号码");
                return;
            }
            // The progress dialog stays up until realNameLisenter runs, and the listener closes it
            // first in every branch.
            showProgress();
            Veltefen.getInstance().realName(accountId, name, idNumber, realNameLisenter);
        }
    }

    RealNameLisenter realNameLisenter = new RealNameLisenter() {
        @Override
        public void realName(LoginResponse loginResponse, String accountId, String name, String idNumber) {
            closeProgress();
            // A null response counts as a failed request. Code 0 is success, and any other code
            // shows the server's message while this dialog stays open for another try.
            if (loginResponse == null) {
                showToast("实名认证失败，请重试！！！");
            } else if (loginResponse.getCode() == 0) {
                Veltefen.getInstance().saveData("idNumber", idNumber);
                Veltefen.getInstance().notifyIVeltefenListener(accountId);
                // Passing false dismisses every dialog of mContext, this one included, but leaves
                // the Activity running.
                DialogStack.exitAllDialog(mContext, false);
            } else {
                showToast(loginResponse.getMsg());
            }
        }
    };
}
