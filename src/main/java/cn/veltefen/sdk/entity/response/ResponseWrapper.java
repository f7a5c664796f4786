package cn.veltefen.sdk.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer: code, msg and, under "data", the answer object. On the wire the object is
 * encrypted text; VeltefenApi.post() replaces it with the decrypted object, or, when it is given no
 * class, puts the decrypted JSON text in dataStr.
 */
public class ResponseWrapper<T> {

    private int code;
    private String msg;
    @SerializedName("data")
    private T object;
    private String dataStr;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }
}
