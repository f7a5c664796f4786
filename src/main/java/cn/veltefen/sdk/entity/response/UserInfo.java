package cn.veltefen.sdk.entity.response;

/**
 * Answer of app-user/info: the coin balance.
 */
public class UserInfo {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
