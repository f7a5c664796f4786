/*
 * Holds the shared codes the ad SDK passes around: integer kinds of reward packs, string names for
 * ad events and ad types, and two enums for how a rewarded ad played and where its loading stands.
 * Only constant values and enum members live here, with no behaviour attached.
 */
package cn.veltefen.sdk;

public class AdConstants {

    /* Ad luckyBonus*/
    public static final int RED_PACK_RANDOM = 1;

    /**
     * The reward-pack codes run from 1 to 6 with no gaps or repeats, so each kind can be told
     * apart by its int alone.
     */
    public static final int RED_PACK_LEVEL = 2;

    public static final int RED_PACK_LOTTERY_SMALL = 3;

    public static final int RED_PACK_LOTTERY_BIG = 4;

    public static final int RED_PACK_TIME = 5;

    public static final int RED_PACK_TRY = 6;

    /* Ad Event*/

    public static final String AD_EVENT_AD_REQ_FAIL = "AD_REQ_FAIL";

    /**
     * Each event value is its constant name without the AD_EVENT_ prefix; for example,
     * AD_EVENT_AD_SHOW_END holds "AD_SHOW_END".
     */
    public static final String AD_EVENT_AD_SHOW_END = "AD_SHOW_END";

    public static final String AD_EVENT_AD_SHOW_SUCCESS = "AD_SHOW_SUCCESS";

    public static final String AD_EVENT_AD_SHOW_FAIL = "AD_SHOW_FAIL";

    public static final String AD_EVENT_AD_CLICK = "AD_CLICK";

    public static final String AD_EVENT_AD_CLOSE = "AD_CLOSE";

    /* Ad Type*/

    public static final String AD_LIKE = "LIKE";

    public static final String AD_REWARD = "REWARD";

    public static final String AD_NORMAL = "NORMAL";


    public enum RewardPlayState {
        PLAY_FAILED,
        PLAY_SUCCESS,
        PLAY_END,
        PLAY_CLICK,
        PLAY_CLOSE,
        PLAY_REWARD_VERIFY,
        TRY_PLAY_GAME_VERIFY,
        SHARE_VIDEO_SUCCESS,
        SHARE_IMAGE_SUCCESS,
        PLAY_SPLASH_OVER
    }

    public enum RewardLoadState {
        UNKNOWN_ID,
        INIT,
        LOADING,
        LOAD_FAILED,
        CACHED,
        PLAYING
    }

}
