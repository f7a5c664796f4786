/*
 * Called with the server's register answer: its code, message and account id.
 */
package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.entity.response.LoginResponse;

public interface IVeltefenRegisterListener {
    void register(LoginResponse response);
}
