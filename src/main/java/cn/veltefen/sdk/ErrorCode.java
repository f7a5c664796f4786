package cn.veltefen.sdk;

/**
 * Result codes that the SDK hands to its listeners: Server for the outcome of a server call,
 * Sdk for local set-up failures.
 */
public class ErrorCode {

    public enum Server {
        SUCCESS(0, "success"),
        NETWORK_ERROR(-1, "network error"),
        SERVER_ERROR(-2, "server error"),
        RESOLVE_ERROR(-3, "resolve error"),
        ENCRYPT_ERROR(-4, "encrypt error");

        public final int code;
        public final String msg;

        Server(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    public enum Sdk {
        INIT_UNKNOWN_SDK_PARAMS(-101, "unknown sdk params"),
        INIT_UNKNOWN_PLUGIN(-102, "unknown plugin"),
        REGISTER_UNKNOWN_PLUGIN(-103, "register failed");

        public final int code;
        public final String msg;

        Sdk(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }
}
