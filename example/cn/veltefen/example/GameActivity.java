package cn.veltefen.example;

import android.app.Activity;
import android.os.Bundle;

import cn.veltefen.sdk.AdConstants;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.VeltefenAccount;
import cn.veltefen.sdk.plugin.impl.VeltefenBaseApplication;

/**
 * The game's part, and no more: it registers a listener, starts the SDK and, once init succeeds,
 * opens the login screen.
 */
public class GameActivity extends Activity {

    public static final String APP_ID = "example-game";
    public static final String APP_KEY = "example-game-key";

    /** The last onInit result, or null while none has arrived. */
    public String initResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Veltefen.getInstance().setListener(new IVeltefenListener() {
            @Override
            public void onInit(int code, String msg, String versionCode, String updateUrl) {
                initResult = "onInit: code=" + code + " msg=" + msg + " version=" + versionCode
                        + " updateUrl=" + updateUrl;
                System.out.println(initResult);
                if (code == 0) {
                    VeltefenAccount.getInstance().startLogin(GameActivity.this);
                }
            }

            @Override
            public void onRewardAdLoadStateChanged(String slotId, AdConstants.RewardLoadState state) {
            }

            @Override
            public void onRewardAdPlayStateChanged(String slotId, AdConstants.RewardPlayState state,
                    boolean rewardVerify, int rewardAmount, String rewardName) {
            }

            @Override
            public void onAccountListener(String accountId) {
                System.out.println("logged in: " + accountId);
            }
        });
        // The OAID that VeltefenBaseApplication got at start (null if it has not arrived yet).
        Veltefen.getInstance().init(this, APP_ID, APP_KEY, VeltefenBaseApplication.getOaid(), false);
    }
}
