package cn.veltefen.sdk.utils;

public class RSAUtil {

    /**
     * MD5 hex of the text, as SignUtil.crypt makes it.
     */
    public static String stringToMD5(String text) {
        return SignUtil.crypt(text);
    }
}
