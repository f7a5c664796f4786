package cn.veltefen.sdk.entity.response;

/**
 * Plain answer of the server: its own code (0 = done) and message.
 */
public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
