package cn.veltefen.sdk.listener;

/**
 * Generic result of a server call: code, message and the answer object (may be null).
 */
public interface IVeltefenBaseListener {
    void baseCallBack(int code, String msg, Object object);
}
