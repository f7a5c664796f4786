package cn.veltefen.sdk.entity.response;

/**
 * Answer of real-info/check: status 1 = the account still needs a real name, 0 = it has one,
 * 30001 = it may not play now (msg says why).
 */
public class CheckResponse {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
