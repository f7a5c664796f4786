/*
 * encrypt and decrypt undo each other: text is encoded as UTF-8, encrypted, then turned into
 * Base64, and decrypt reverses each step. Each call makes its own Cipher and key, so the class
 * keeps no state.
 */
package cn.veltefen.sdk.utils;

import android.util.Base64;

import cn.veltefen.sdk.exception.AesDecryptException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding under the 16 bytes of MD5(appKey); the cipher text travels as Base64
 * without line breaks.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String appKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(appKey));
        // PKCS5 padding rounds up to 16-byte blocks. A 5-byte text gives 16 bytes, and a 16-byte
        // text gives 32.
        byte[] bytes = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String text, String appKey) throws AesDecryptException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(appKey));
            byte[] bytes = cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure here, such as bad Base64, a wrong key or bad padding, reaches callers as
            // AesDecryptException.
            throw new AesDecryptException(e);
        }
    }

    private static SecretKeySpec key(String appKey) throws Exception {
        // MD5 always gives 16 bytes, so the result is a 128-bit AES key whatever the length of the
        // app key.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(md5, "AES");
    }
}
