/*
 * Builds the request body for a real-name submission. Callers must use create, because the
 * constructor is private. create fills the same OS, device and package fields as the finished-task
 * request, taking them from DeviceUtils and the Veltefen singleton. It then adds the caller's app
 * id, account id, real name and number id. os defaults to "ANDROID" and sdkVersion to the
 * constant, and idfa is left null by create.
 */
package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

public class RealNameRequest {

    private String appId;
    private String osVersion;
    private String deviceId;
    private String imei;
    //安卓
    private String androidId;
    private String mac;
    private String packetName;
    /**
     * 0 until create copies the sdk params' packet id.
     */
    private int packetID;
    private String oaid;
    /**
     * accountId, realName and numberId are kept exactly as given; create does no trimming or
     * validation, so null or empty values pass through.
     */
    private String accountId;
    private String realName;
    private String numberId;
    private String veltefenDeviceId;
    private String os="ANDROID";
    /**
     * Never set by create, so null unless setIdfa is called.
     */
    private String idfa;
    /**
     * sdkVersion is copied from VeltefenConstants.SDK_VERSION at construction.
     */
    private String sdkVersion= VeltefenConstants.SDK_VERSION;

    public String getVeltefenDeviceId() {
        return veltefenDeviceId;
    }

    public void setVeltefenDeviceId(String veltefenDeviceId) {
        this.veltefenDeviceId = veltefenDeviceId;
    }


    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }



    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }



    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public int getPacketID() {
        return packetID;
    }

    public void setPacketID(int packetID) {
        this.packetID = packetID;
    }

    /**
     * Private, so instances come only from create.
     */
    private RealNameRequest() {
    }

    /**
     * Collects the same device and package fields as the other request types from the Veltefen
     * singleton. Veltefen must be initialised first, because a null getSdkParams() throws
     * NullPointerException.
     */
    public static RealNameRequest create(String appId,String accountId,String realName,String numberId) {
        RealNameRequest request = new RealNameRequest();
        request.setAppId(appId);
        // The API level as a string, for example SDK_INT 30 gives "30".
        request.setOsVersion(Build.VERSION.SDK_INT + "");
        request.setImei(DeviceUtils.getImei(Veltefen.getInstance().getApplication()));
        request.setAndroidId(DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication()));
        request.setDeviceId(DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication()));
        request.setMac(DeviceUtils.getMac(Veltefen.getInstance().getApplication()));
        request.setPacketName(Veltefen.getInstance().getSdkParams().getPackageName());
        request.setPacketID(Veltefen.getInstance().getSdkParams().getPacketId());
        request.setOaid(Veltefen.getInstance().getSdkParams().getOaid());
        // The caller-supplied identity fields are copied last, and each setter only assigns its
        // own field.
        request.setAccountId(accountId);
        request.setRealName(realName);
        request.setNumberId(numberId);
        // The SDK's own device id from Veltefen, separate from deviceId above.
        request.setVeltefenDeviceId(Veltefen.getInstance().getVeltefenDeviceId());
        return request;
    }

}
