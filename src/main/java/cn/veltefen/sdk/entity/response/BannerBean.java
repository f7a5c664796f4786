package cn.veltefen.sdk.entity.response;

/**
 * A banner image of a recommended app; TryPlayActivity copies the app's download url, name and
 * package into it.
 */
public class BannerBean {

    private String url;
    private String downloadUrl;
    private String appName;
    private String packName;

    public String getUrl() {
        return url;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }
}
