/*
 * One recommended app as Gson fills it. It holds the recommend id, name, package, icon and
 * download url, plus its banner images, whose own download url, name and package are copied in
 * from the app later.
 */
package cn.veltefen.sdk.entity.response;

import java.util.List;

/**
 * A recommended app.
 */
public class TAdBean {

    private String recommendId;
    private String appName;
    private String packetName;
    private String iconUrl;
    private String downloadUrl;
    private List<BannerBean> bannerList;

    public String getRecommendId() {
        return recommendId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }
}
