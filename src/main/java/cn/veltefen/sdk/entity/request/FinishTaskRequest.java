/*
 * Builds the request body that reports a finished task. The private constructor leaves create as
 * the only way to get an instance. create reads the OS level, four device identifiers through
 * DeviceUtils, and package data from the Veltefen singleton's sdk params, then copies in the
 * caller's app id, task id, reward type, level and cash id. os starts as "ANDROID" and sdkVersion
 * as the constant. create never sets inveteCode or idfa, so they stay null unless a setter is
 * called.
 */
package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

public class FinishTaskRequest {

    private String appId;
    private String osVersion;
    private String deviceId;
    private String imei;
    //安卓
    private String androidId;
    private String mac;
    private String packetName;
    /**
     * Holds 0 until create copies getPacketId() from the sdk params.
     */
    private int packetID;

    //任务id
    private String taskId;
    /**
     * Stored as passed to create, with no range check; 0 when never set.
     */
    private int rewardType;

    /**
     * create leaves this null; only setInveteCode fills it.
     */
    private String inveteCode;

    public String getCashId() {
        return cashId;
    }

    public void setCashId(String cashId) {
        this.cashId = cashId;
    }

    //现金id
    private String cashId;
    private String level;

    private String veltefenDeviceId;
    /**
     * Every instance starts with "ANDROID"; setOs can replace it per request.
     */
    private String os="ANDROID";


    /**
     * create never sets this, so requests built there carry null here.
     */
    private String idfa;
    /**
     * sdkVersion is copied from VeltefenConstants.SDK_VERSION at construction, so changing that
     * constant affects every new request.
     */
    private String sdkVersion= VeltefenConstants.SDK_VERSION;
    private String oaid;
    public int getRewardType() {
        return rewardType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public String getVeltefenDeviceId() {
        return veltefenDeviceId;
    }

    public void setVeltefenDeviceId(String veltefenDeviceId) {
        this.veltefenDeviceId = veltefenDeviceId;
    }





    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }



    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }







    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getInveteCode() {
        return inveteCode;
    }

    public void setInveteCode(String inveteCode) {
        this.inveteCode = inveteCode;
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
     * Private, so code outside this class can only obtain an instance through create.
     */
    private FinishTaskRequest() {
    }

    /**
     * Device and package fields come from the Veltefen singleton, so Veltefen must already hold an
     * application and sdk params. getSdkParams() is dereferenced three times, and a null result
     * throws NullPointerException.
     */
    public static FinishTaskRequest create(String appId,String taskId,int rewardType,String level,String cashId) {
        FinishTaskRequest request = new FinishTaskRequest();
        request.setAppId(appId);
        // osVersion is the API level as a decimal string, for example SDK_INT 29 becomes "29".
        request.setOsVersion(Build.VERSION.SDK_INT + "");
        // Each identifier makes its own call to getApplication(); what a missing Application
        // yields is decided inside DeviceUtils.
        request.setImei(DeviceUtils.getImei(Veltefen.getInstance().getApplication()));
        request.setAndroidId(DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication()));
        request.setDeviceId(DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication()));
        request.setMac(DeviceUtils.getMac(Veltefen.getInstance().getApplication()));
        // Package name, packet id and oaid come from the configured sdk params, not from the
        // device.
        request.setPacketName(Veltefen.getInstance().getSdkParams().getPackageName());
        request.setPacketID(Veltefen.getInstance().getSdkParams().getPacketId());
        request.setOaid(Veltefen.getInstance().getSdkParams().getOaid());
        // The caller's values are copied after the device fields; the setters are independent, so
        // this order has no effect on the result.
        request.setTaskId(taskId);
        request.setRewardType(rewardType);
        request.setLevel(level);
        request.setCashId(cashId);
        // This is the SDK's own device id held by Veltefen, kept separate from the deviceId read
        // through DeviceUtils above.
        request.setVeltefenDeviceId(Veltefen.getInstance().getVeltefenDeviceId());
        return request;
    }

}
