package cn.veltefen.sdk.listener;

/**
 * The coin balance changed.
 */
public interface IVeltefenDollarListener {
    void onChange(String balance);
}
