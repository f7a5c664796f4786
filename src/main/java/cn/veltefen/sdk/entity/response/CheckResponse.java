package cn.veltefen.sdk.entity.response;

/**
 * Answer of real-info/check: status 1 = the account still needs a real name, 0 = it has one.
 */
public class CheckResponse {

    private int status;

    public int getStatus() {
        return status;
    }
}
