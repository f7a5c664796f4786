package cn.veltefen.sdk.exception;

/**
 * An answer of the server could not be decrypted with the app key.
 */
public class AesDecryptException extends Exception {

    public AesDecryptException(Throwable cause) {
        super(cause);
    }
}
