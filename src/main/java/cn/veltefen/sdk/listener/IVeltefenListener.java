package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.AdConstants;

/**
 * The game's main listener: init result, reward ad states and account notices.
 */
public interface IVeltefenListener {
    void onInit(int code, String msg, String versionCode, String updateUrl);

    void onRewardAdLoadStateChanged(String gameSlotId, AdConstants.RewardLoadState state);

    void onRewardAdPlayStateChanged(String gameSlotId, AdConstants.RewardPlayState state,
                                    boolean rewardVerify, int rewardAmount, String rewardName);

    void onAccountListener(String notify);
}
