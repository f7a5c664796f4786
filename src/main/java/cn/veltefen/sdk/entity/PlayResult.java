package cn.veltefen.sdk.entity;

/**
 * Result of a show-ad call; -1 when no ad plug-in is loaded.
 */
public class PlayResult {

    private final int result;

    private PlayResult(int result) {
        this.result = result;
    }

    public static PlayResult create(int result) {
        return new PlayResult(result);
    }

    public int getResult() {
        return result;
    }
}
