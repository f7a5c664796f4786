package cn.veltefen.sdk.plugin;

import android.app.Activity;
import android.app.Application;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.plugin.interfaces.IVeltefenAccount;

/**
 * Singleton wrapper around the account plugin. Every method does nothing while account is null, which
 * is the case until init loads a plugin.
 */
public class VeltefenAccount extends VeltefenBase {
    private IVeltefenAccount account;
    private static final VeltefenAccount instance = new VeltefenAccount();

    public static VeltefenAccount getInstance() {
        return instance;
    }
    @Override
    public boolean init(InitResponse initResponse,String plugin, Application application, Activity mActivity, NativeConfig nativeConfig, BannerConfig bannerConfig) {
        try {
            // plugin must name a class with a public no-argument constructor that implements
            // IVeltefenAccount. On any failure the stack trace is printed, init returns false and account
            // keeps its previous value.
            account = (IVeltefenAccount) Class.forName(plugin).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    public void startLogin(Activity mActivity) {
        if (account != null) {
            account.startLogin(mActivity);
        }
    }

    public void showRealName(Activity mActivity) {
        if (account != null) {
            account.showRealName(mActivity);
        }
    }

    public void showIndulgeDialog(Activity mActivity) {
        if (account != null) {
            account.showInduDialog(mActivity);
        }
    }

    public void pay(Activity activity, final String accountId, final String goodsCode, final String goodsDesc,
                    final String goodsNum, final String goodsTitle, final String price, final String orderAmount) {
        if (account != null) {
            account.pay(activity, accountId,goodsCode,goodsDesc,goodsNum,goodsTitle,price,orderAmount);
        }
    }

}
