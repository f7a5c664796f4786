/*
 * Login and register body: the user name and password as given, on top of the device fields.
 */
package cn.veltefen.sdk.entity.request;

/**
 * Login and register.
 */
public class LoginRequest extends DeviceRequest {

    private String userName;
    private String password;

    private LoginRequest(String appId) {
        super(appId);
    }

    public static LoginRequest create(String appId, String userName, String password) {
        LoginRequest request = new LoginRequest(appId);
        request.userName = userName;
        request.password = password;
        return request;
    }
}
