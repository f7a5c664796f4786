package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

/**
 * Prepares a red pack of a reward set.
 * Gson writes the fields; the device fields are filled like FinishTaskRequest's.
 */
public class RedPackPriceRequest {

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
    private String os = "ANDROID";
    private String idfa;
    private String sdkVersion = VeltefenConstants.SDK_VERSION;
    private int setId;

    private RedPackPriceRequest() {
    }

    public static RedPackPriceRequest create(String appId, int setId) {
        RedPackPriceRequest request = new RedPackPriceRequest();
        request.appId = appId;
        request.osVersion = Build.VERSION.SDK_INT + "";
        request.imei = DeviceUtils.getImei(Veltefen.getInstance().getApplication());
        request.androidId = DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication());
        request.deviceId = DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication());
        request.mac = DeviceUtils.getMac(Veltefen.getInstance().getApplication());
        request.packetName = Veltefen.getInstance().getSdkParams().getPackageName();
        request.packetID = Veltefen.getInstance().getSdkParams().getPacketId();
        request.oaid = Veltefen.getInstance().getSdkParams().getOaid();
        request.setId = setId;
        request.veltefenDeviceId = Veltefen.getInstance().getVeltefenDeviceId();
        return request;
    }
}
