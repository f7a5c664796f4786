/*
 * A progress dialog whose view is built entirely in its constructor, so setTitle works before
 * show. It extends Dialog directly and is not tracked by DialogStack.
 */
package cn.veltefen.sdk.plugin.impl.account.manger;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;

/**
 * A small dialog with a progress bar; setTitle shows its text beside it.
 */
public class LoadingDialog extends Dialog {

    private TextView txtTitle;

    public LoadingDialog(Context context) {
        super(context, ResUtils.id(context, R.style.ActionSheetDialogStyle));
        // The layout id is passed through ResUtils before it is set, as the other dialogs here do.
        setContentView(ResUtils.id(context, R.layout.veltefen_loading_dialog));
        txtTitle = (TextView) findViewById(ResUtils.id(context, R.id.txt_loading_title));
    }

    @Override
    public void setTitle(CharSequence title) {
        txtTitle.setText(title);
    }
}
