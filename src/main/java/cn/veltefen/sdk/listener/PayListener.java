/*
 * Callback through which a payment outcome arrives as an int result and a message.
 */
package cn.veltefen.sdk.listener;

/**
 * 支付监听
 */
public interface PayListener {
    void payBack(int result,String msg);
}
