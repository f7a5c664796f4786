/*
 * Builds request signatures. The parameters are sorted by key and joined as key=value pairs with
 * no separator, the secret is appended, and the whole string is hashed to a lowercase MD5 hex
 * string.
 */
package cn.veltefen.sdk.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 根据请求参数实现签名算法，用于请求接口验证
 */
public class SignUtil {
    /**
     * For example, params {b=2, a=1} with secret "s" become "a=1b=2s", and the result is the MD5
     * hex of that string. An empty map signs the secret alone.
     */
    public static String signParams(Map<String, String> params, String secret) {
        String paramsEncoded = sortByKey(params);
        return crypt(paramsEncoded+secret);
    }

    /**
     * MD5 加密
     */
    public static String crypt(String str) {
        //加密后的字符串
        if (str == null || str.length() == 0) {
            // An empty map together with an empty secret ends up here and throws.
            throw new IllegalArgumentException("String to encript cannot be null or zero length");
        }
        StringBuffer hexString = new StringBuffer();
        try {
            // If MD5 is unavailable, the trace is printed and an empty string is returned instead
            // of a signature.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The bytes use the platform default charset, so non-ASCII values hash according to
            // that encoding.
            digest.update(str.getBytes());
            byte[] hash = digest.digest();
            for (int i = 0; i < hash.length; i++) {
                // Pads single-digit bytes so each byte gives two hex characters, e.g. 0x0a gives
                // "0a" rather than "a", keeping the result at 32 characters.
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString.toString();
    }

    /**
     * 给原请求参数按照key排序并拼接
     */
    private static String sortByKey(Map<String, String> paramsMap) {
        //返回拼接后的字符串
        String temp = "";
        //把map集合按照key从小到大排序
        //LinkedHashMap:保存了记录的插入顺序
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        Object[] keys = paramsMap.keySet().toArray();
        // The keys are String objects, so they sort in natural, case-sensitive order, with
        // uppercase keys coming before lowercase ones.
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            linkedHashMap.put(keys[i].toString(), paramsMap.get(keys[i]));
        }
        //遍历为字符串
        Set<Map.Entry<String, String>> entries = linkedHashMap.entrySet();
        for (Iterator<Map.Entry<String, String>> it = entries.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (!TextUtils.isEmpty(temp)) {
                // A null value is written as the text "null" by string concatenation.
                temp += item.getKey() + "=" + item.getValue();
            } else {
                temp = item.getKey() + "=" + item.getValue();
            }
        }
        return temp;
    }
}
