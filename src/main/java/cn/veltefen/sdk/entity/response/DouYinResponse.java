package cn.veltefen.sdk.entity.response;

/**
 * Douyin's access-token answer, with Douyin's own JSON names.
 */
public class DouYinResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String open_id;
        private String access_token;

        public String getOpen_id() {
            return open_id;
        }
    }
}
