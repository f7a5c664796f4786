/*
 * Base of every request body. Its constructor copies the app id and fills the OS, device, package,
 * packet and OAID fields from the Veltefen singleton and DeviceUtils, so a request can be built
 * only once Veltefen holds its application and SDK params.
 */
package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

/**
 * The device fields that every request body carries, filled the way FinishTaskRequest fills them.
 * Gson writes them along with each request's own fields.
 */
abstract class DeviceRequest {

    private String appId;
    private String osVersion;
    private String deviceId;
    private String imei;
    private String androidId;
    private String mac;
    private String packetName;
    private int packetID;
    private String oaid;
    private String veltefenDeviceId;
    /**
     * os and sdkVersion are set where they are declared, so Gson writes them in every body without
     * help from the constructor.
     */
    private String os = "ANDROID";
    private String idfa;
    private String sdkVersion = VeltefenConstants.SDK_VERSION;

    DeviceRequest(String appId) {
        this.appId = appId;
        // The API level as decimal text, so level 30 is sent as "30".
        osVersion = Build.VERSION.SDK_INT + "";
        imei = DeviceUtils.getImei(Veltefen.getInstance().getApplication());
        androidId = DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication());
        deviceId = DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication());
        mac = DeviceUtils.getMac(Veltefen.getInstance().getApplication());
        packetName = Veltefen.getInstance().getSdkParams().getPackageName();
        packetID = Veltefen.getInstance().getSdkParams().getPacketId();
        oaid = Veltefen.getInstance().getSdkParams().getOaid();
        veltefenDeviceId = Veltefen.getInstance().getVeltefenDeviceId();
    }
}
