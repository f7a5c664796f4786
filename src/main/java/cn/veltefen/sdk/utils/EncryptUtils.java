package cn.veltefen.sdk.utils;

import cn.veltefen.sdk.SDKParams;
import cn.veltefen.sdk.Veltefen;

import com.google.gson.JsonObject;

public class EncryptUtils {

    /**
     * The request body: {"appId": the app id in clear, "data": the json encrypted with the app key}.
     */
    public static String encryptRequest(String json) throws Exception {
        SDKParams params = Veltefen.getInstance().getSdkParams();
        JsonObject body = new JsonObject();
        body.addProperty("appId", params.getAppId());
        body.addProperty("data", AESUtil.encrypt(json, params.getAppKey()));
        return body.toString();
    }
}
