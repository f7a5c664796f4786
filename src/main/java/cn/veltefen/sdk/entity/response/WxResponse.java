package cn.veltefen.sdk.entity.response;

/**
 * WeChat's access-token and user-info answers, with WeChat's own JSON names.
 */
public class WxResponse {

    private String openid;
    private String access_token;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
