package cn.veltefen.sdk.plugin.impl.account.manger;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The open BaseDialogs of each Activity, the last one on top.
 */
public class DialogStack {

    private static final Map<Activity, LinkedList<BaseDialog>> STACKS = new HashMap<Activity, LinkedList<BaseDialog>>();

    public static Params createParams() {
        return new Params();
    }

    public static void startDialog(Activity activity, Class<? extends BaseDialog> cls) {
        startDialog(activity, cls, createParams());
    }

    /**
     * Makes the dialog through its (Activity) constructor, hands it the params and shows it on top.
     */
    public static void startDialog(Activity activity, Class<? extends BaseDialog> cls, Map<String, Object> params) {
        BaseDialog dialog;
        try {
            dialog = cls.getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new RuntimeException("cannot open " + cls.getName(), e);
        }
        dialog.initData(params);
        LinkedList<BaseDialog> stack = STACKS.get(activity);
        if (stack == null) {
            stack = new LinkedList<BaseDialog>();
            STACKS.put(activity, stack);
        }
        stack.add(dialog);
        dialog.show();
    }

    /**
     * Closes the open dialogs of that class; nothing happens when there is none.
     */
    public static void exitDialog(Activity activity, Class<? extends BaseDialog> cls) {
        LinkedList<BaseDialog> stack = STACKS.get(activity);
        if (stack == null) {
            return;
        }
        for (BaseDialog dialog : new ArrayList<BaseDialog>(stack)) {
            if (dialog.getClass() == cls) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Closes every dialog of the activity, and finishes the activity too when finishActivity is
     * true.
     */
    public static void exitAllDialog(Activity activity, boolean finishActivity) {
        LinkedList<BaseDialog> stack = STACKS.remove(activity);
        if (stack != null) {
            for (BaseDialog dialog : stack) {
                dialog.dismiss();
            }
        }
        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * BaseDialog.dismiss() reports here. When the closed dialog was on top, the one below gets
     * onResume().
     */
    static void onDismiss(Activity activity, BaseDialog dialog) {
        LinkedList<BaseDialog> stack = STACKS.get(activity);
        if (stack == null || !stack.contains(dialog)) {
            return;
        }
        boolean wasTop = stack.getLast() == dialog;
        stack.remove(dialog);
        if (stack.isEmpty()) {
            STACKS.remove(activity);
        } else if (wasTop) {
            stack.getLast().onResume();
        }
    }

    public static class Params extends HashMap<String, Object> {

        public Params putNew(String key, Object value) {
            put(key, value);
            return this;
        }
    }
}
