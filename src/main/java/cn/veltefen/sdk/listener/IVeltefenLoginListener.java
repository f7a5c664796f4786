/*
 * Called with the server's login answer: its code, message and account id.
 */
package cn.veltefen.sdk.listener;

import cn.veltefen.sdk.entity.response.LoginResponse;

public interface IVeltefenLoginListener {
    void login(LoginResponse response);
}
