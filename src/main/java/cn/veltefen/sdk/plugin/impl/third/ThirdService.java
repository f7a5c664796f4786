/*
 * Drives WeChat login, web page sharing and payment through the WeChat open SDK. The app id,
 * secret, last activity, API instance and login listener are held in static fields that the entry
 * activities also read. login wraps the caller's listener in an internal one and sends an auth
 * request. The WeChat callback reaches onWxResp through VeltefenWXEntryActivity, which turns it
 * into a success with a code, a cancel, or a failure on that wrapper. On success the wrapper
 * chains three Veltefen calls: code to token and openid, then token to user info, then openid,
 * nickname and avatar to a server bind. Only the bind result reaches the caller. setWxParams must
 * run first, because createWXAPI refuses an empty app id.
 */
package cn.veltefen.sdk.plugin.impl.third;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.entity.response.BaseResponse;
import cn.veltefen.sdk.entity.response.WxResponse;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.ResUtils;
import cn.veltefen.sdk.plugin.impl.Utils.VeltefenUtils;
import cn.veltefen.sdk.utils.Logger;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdService {

    public static String appId;   //微信appId
    public static String secret; //微信secret
    private static Activity mContext;
    /**
     * Kept equal to appId by setWxParams. The entry activities and pay read this field when
     * building requests. It starts as an empty string rather than null.
     */
    public static String APP_ID = "";
    /**
     * Created once by createWXAPI and reused by every later login, share and pay.
     */
    private static IWXAPI iWxapi;
    /**
     * Holds the wrapper built in login, not the caller's listener. onWxLoginResp does nothing
     * while this field is null.
     */
    public static OnLoginListener onLoginListener;
    private static final String OAUTH2_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
    private static final String DEFAULT_SCOPE = "snsapi_userinfo";

     public static void setWxParams(String appId,String secret){
         ThirdService.appId=appId;
         ThirdService.APP_ID=appId;
         ThirdService.secret=secret;
     }


    /**
     * Stores the activity for toasts and API creation, then builds the wrapper listener before
     * sending the auth request. That order matters because an early failure is reported through
     * the wrapper.
     */
    public static void login(Activity activity,OnLoginListener loginListener){
        mContext=activity;
        onLoginListener=new OnLoginListener() {
            @Override
            public void onLoginSucceed(String platform, String code) {
               // A null caller listener skips the whole exchange, so nothing is requested from the
               // server.
               if(loginListener==null){
                   return;
               }
                //用授权码换取access_token和openid，再获取微信用户信息并绑定
                Veltefen.getInstance().getWxAcctoken(appId, code, secret, new IVeltefenBaseListener() {
                    @Override
                    public void baseCallBack(int errorCode, String msg, Object object) {
                        // This first callback ignores errorCode. It judges success only by whether
                        // the response object and its openid are present.
                        WxResponse response=(WxResponse)object;
                        if(response!=null){
                            String openId=response.getOpenid();
                            if(!TextUtils.isEmpty(openId)){
                                // The access token and openid from the first step are used
                                // together to fetch the profile. openId is captured here for the
                                // bind step.
                                Veltefen.getInstance().getWxUserInfo(response.getAccess_token(), openId, new IVeltefenBaseListener() {
                                    @Override
                                    public void baseCallBack(int errorCode, String msg, Object object) {
                                        if(object==null){
                                            Logger.d("获取微信用户信息失败");
                                            loginListener.onLoginFailed("WX", "获取微信用户信息失败");
                                            return;
                                        }

                                        WxResponse userInfo=(WxResponse)object;
                                        if(userInfo==null){
                                            Logger.d("获取微信用户信息失败");
                                            return;
                                        }

                                        // Binds the WeChat account on the server using the openid
                                        // plus the nickname and avatar URL from the profile.
                                        Veltefen.getInstance().bindWeChat(openId, userInfo.getNickname(), userInfo.getHeadimgurl(), new IVeltefenBaseListener() {
                                            @Override
                                            public void baseCallBack(int errorCode, String msg, Object object) {
                                                BaseResponse bindResponse = (BaseResponse) object;
                                                if (bindResponse == null) {
                                                    loginListener.onLoginFailed("WX", "绑定微信失败");
                                                    return;
                                                }
                                                // The server message is shown whatever the code.
                                                // Code 0 counts as success, and the message is
                                                // passed to the caller in the code slot.
                                                Toast.makeText(mContext, bindResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                                if (bindResponse.getCode() == 0) {
                                                    loginListener.onLoginSucceed("WX", bindResponse.getMsg());
                                                } else {
                                                    loginListener.onLoginFailed("WX", bindResponse.getMsg());
                                                }
                                            }
                                        });
                                    }
                                });

                                }else {
                                Logger.d("获取token失败");
                                loginListener.onLoginFailed("WX", "获取token失败");
                            }

                        } else {
                            loginListener.onLoginFailed("WX", "获取token失败");
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(String platform, String errorMessage) {
                if(loginListener!=null){
                    loginListener.onLoginFailed(platform, errorMessage);
                }
            }

            @Override
            public void onLoginCancel(String platform) {
                if(loginListener!=null){
                    loginListener.onLoginCancel(platform);
                }
            }
        };

        // Any exception while building the API or sending the request is reported to the wrapper
        // as a failure carrying the exception message. This includes the missing-instance case
        // thrown just below.
        try {
            IWXAPI api= createWXAPI(appId);
            if(api==null){
                throw new RuntimeException("IWXAPI is null");
            }
            //微信是否安装
            if (!api.isWXAppInstalled()) {
                onLoginListener.onLoginFailed("WX", "没有安装微信");
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope=DEFAULT_SCOPE;
            // The state is the current time in milliseconds, which keeps it distinct between
            // logins made at different moments.
            req.state = "" + System.currentTimeMillis();  //重要  需要唯一性
            api.sendReq(req);
        }catch (Throwable e){
            onLoginListener.onLoginFailed("WX", e.getMessage());
        }
    }



    /**
     * Returns the cached instance when one exists. Otherwise it needs a non-empty id and a set
     * mContext, then creates the instance, registers the app and caches it. An empty id shows a
     * toast and returns null, and callers then stop.
     */
    private static IWXAPI createWXAPI(String wxAppId){
        if(iWxapi!=null){
            return iWxapi;
        }

        if(TextUtils.isEmpty(wxAppId)){
            Toast.makeText(mContext, "未配置[ wxAppId ]", Toast.LENGTH_LONG).show();
            return null;
        }
        // The third argument turns on the SDK's signature check.
        IWXAPI iwxapi= WXAPIFactory.createWXAPI(mContext.getApplicationContext(),wxAppId,true);
        iwxapi.registerApp(wxAppId);
        iWxapi =iwxapi;
        return iwxapi;
    }

    /**
     * 微信登录返回转换
     * @param activity
     * @param resp
     */

    public static void onWxResp(Activity activity,BaseResp resp){
        onWxLoginResp(activity, resp);
    }
    /**
     * Stores the activity so later toasts use it, then maps the auth response. ERR_OK passes the
     * auth code into the wrapper's success path, which starts the token exchange. User cancel
     * becomes a cancel. Any other code, or a response that is not a SendAuth.Resp, becomes a
     * failure with a null message.
     */
    private static void onWxLoginResp(Activity activity, BaseResp resp) {
        mContext = activity;
        if (onLoginListener == null) {
            return;
        }
        try {
            if (!(resp instanceof SendAuth.Resp)) {
                throw new RuntimeException("resp not instanceof SendAuth.Resp");
            }
            SendAuth.Resp authResp = (SendAuth.Resp)resp;

            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK: //登录成功
                    if (onLoginListener != null) {
                        onLoginListener.onLoginSucceed("WX", authResp.code);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:  //取消
                    if(onLoginListener!=null){
                        onLoginListener.onLoginCancel("WX");
                    }
                    break;
                default:
                    if (onLoginListener != null) {
                        onLoginListener.onLoginFailed("WX", null);
                    }
                    break;
            }
        } catch (Throwable e) {
            if (onLoginListener != null) {
                onLoginListener.onLoginFailed("WX", null);
            }
        }
    }

    /**
     * Builds a web page message for a single chat. It uses a bundled default drawable as the
     * thumbnail, converted to bytes by VeltefenUtils.
     */
    public static void shareWebPageToWechat(Activity activity, String title, String description, String webpageUrl) {
        mContext=activity;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), ResUtils.id(mContext, R.drawable.veltefen_img_default_head));
        byte[] imgData = VeltefenUtils.Bitmap2Bytes(thumb);
        msg.thumbData = imgData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // An empty URL labels the transaction as a text share. Any other URL labels it as a
        // webpage share.
        req.transaction = TextUtils.isEmpty(webpageUrl) ? "text_share" : "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = createWXAPI(appId);
        if (api == null) {
            return;
        }
        // A false result from sendReq is treated as the app not being installed. It is only shown
        // as a toast; the caller gets no result.
        if(!api.sendReq(req)) {
            Toast.makeText(mContext, "微信客户端未安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a payment from parameters prepared by the order server. The result returns through
     * VeltefenWxPayEntryActivity, not through this method. mContext is set here only if no
     * activity was stored yet, because createWXAPI may need it.
     */
    public static void pay(Activity activity, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        if(mContext==null)
           mContext=activity;

        PayReq request = new PayReq();

        request.appId = APP_ID;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // Fixed package value that the payment request expects alongside the server-side sign.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        IWXAPI api = createWXAPI(appId);
        if (api == null) {
            return;
        }
        if(!api.sendReq(request)) {
            Toast.makeText(activity, "请安装微信客户端后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
