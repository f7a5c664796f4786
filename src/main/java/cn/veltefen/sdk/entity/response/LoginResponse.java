package cn.veltefen.sdk.entity.response;

/**
 * Answer of login, register and real-name entry: code 0 with the account id, or the server's
 * code and message.
 */
public class LoginResponse {

    private int code;
    private String msg;
    private String accountId;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccountId() {
        return accountId;
    }
}
