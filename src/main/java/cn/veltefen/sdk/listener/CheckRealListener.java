package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.entity.response.CheckResponse;

/**
 * Result of Veltefen.checkReal: the status (1 = real name still needed) and the answer.
 */
public interface CheckRealListener {
    void check(int status, CheckResponse response);
}
