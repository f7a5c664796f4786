package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

/**
 * Request body that carries only the app and device (app init, share text).
 * Gson writes the fields; the device fields are filled like FinishTaskRequest's.
 */
public class InitRequest {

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

    private InitRequest() {
    }

    public static InitRequest create(String appId) {
        InitRequest request = new InitRequest();
        request.appId = appId;
        request.osVersion = Build.VERSION.SDK_INT + "";
        request.imei = DeviceUtils.getImei(Veltefen.getInstance().getApplication());
        request.androidId = DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication());
        request.deviceId = DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication());
        request.mac = DeviceUtils.getMac(Veltefen.getInstance().getApplication());
        request.packetName = Veltefen.getInstance().getSdkParams().getPackageName();
        request.packetID = Veltefen.getInstance().getSdkParams().getPacketId();
        request.oaid = Veltefen.getInstance().getSdkParams().getOaid();
        request.veltefenDeviceId = Veltefen.getInstance().getVeltefenDeviceId();
        return request;
    }
}
