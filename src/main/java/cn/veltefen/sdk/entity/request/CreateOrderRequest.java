package cn.veltefen.sdk.entity.request;

import android.os.Build;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.utils.DeviceUtils;

/**
 * Creates a payment order.
 * Gson writes the fields; the device fields are filled like FinishTaskRequest's.
 */
public class CreateOrderRequest {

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
    private String accountId;
    private String goodsCode;
    private String goodsDesc;
    private String goodsNum;
    private String goodsTitle;
    private String price;
    private String orderAmount;

    private CreateOrderRequest() {
    }

    public static CreateOrderRequest create(String appId, String accountId, String goodsCode, String goodsDesc,
            String goodsNum, String goodsTitle, String price, String orderAmount) {
        CreateOrderRequest request = new CreateOrderRequest();
        request.appId = appId;
        request.osVersion = Build.VERSION.SDK_INT + "";
        request.imei = DeviceUtils.getImei(Veltefen.getInstance().getApplication());
        request.androidId = DeviceUtils.getAndroidId(Veltefen.getInstance().getApplication());
        request.deviceId = DeviceUtils.getDeviceId(Veltefen.getInstance().getApplication());
        request.mac = DeviceUtils.getMac(Veltefen.getInstance().getApplication());
        request.packetName = Veltefen.getInstance().getSdkParams().getPackageName();
        request.packetID = Veltefen.getInstance().getSdkParams().getPacketId();
        request.oaid = Veltefen.getInstance().getSdkParams().getOaid();
        request.accountId = accountId;
        request.goodsCode = goodsCode;
        request.goodsDesc = goodsDesc;
        request.goodsNum = goodsNum;
        request.goodsTitle = goodsTitle;
        request.price = price;
        request.orderAmount = orderAmount;
        request.veltefenDeviceId = Veltefen.getInstance().getVeltefenDeviceId();
        return request;
    }
}
