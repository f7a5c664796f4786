/*
 * Turns each SDK backend call into a static method that builds a request object and passes it to
 * one generic POST helper; three GET calls cover the WeChat and Douyin OAuth endpoints. The POST
 * path turns the request into JSON, encrypts it and sends it synchronously over OkHttp. It then
 * decrypts the response's object field with the app key and parses it into the requested class, or
 * keeps it as text when no class is given. Every outcome, including network and parsing failures,
 * comes back as a ResponseWrapper carrying an ErrorCode.Server code and message instead of an
 * exception.
 */
package cn.veltefen.sdk;

import android.text.TextUtils;

import cn.veltefen.sdk.entity.request.AdEventRequest;
import cn.veltefen.sdk.entity.request.BindWeRequest;
import cn.veltefen.sdk.entity.request.CashRequest;
import cn.veltefen.sdk.entity.request.CheckRequest;
import cn.veltefen.sdk.entity.request.CreateOrderRequest;
import cn.veltefen.sdk.entity.request.CreatePayRequest;
import cn.veltefen.sdk.entity.request.CustomEventRequest;
import cn.veltefen.sdk.entity.request.DelRealRequest;
import cn.veltefen.sdk.entity.request.FinishTaskRequest;
import cn.veltefen.sdk.entity.request.FinishTryRequest;
import cn.veltefen.sdk.entity.request.InitRequest;
import cn.veltefen.sdk.entity.request.KeyBehaviorEventRequest;
import cn.veltefen.sdk.entity.request.LoginRequest;
import cn.veltefen.sdk.entity.request.OnlineRequest;
import cn.veltefen.sdk.entity.request.RealNameRequest;
import cn.veltefen.sdk.entity.request.RedPackPriceRequest;
import cn.veltefen.sdk.entity.request.ShareRequest;
import cn.veltefen.sdk.entity.request.TadsRequest;
import cn.veltefen.sdk.entity.response.BaseResponse;
import cn.veltefen.sdk.entity.response.CheckResponse;
import cn.veltefen.sdk.entity.response.CreateOrderResponse;
import cn.veltefen.sdk.entity.response.DouYinResponse;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.entity.response.KeyBehaviorEventResponse;
import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.entity.response.PayInfoResponse;
import cn.veltefen.sdk.entity.response.PlatFormList;
import cn.veltefen.sdk.entity.response.PostResponse;
import cn.veltefen.sdk.entity.response.RecommendResponse;
import cn.veltefen.sdk.entity.response.ResponseWrapper;
import cn.veltefen.sdk.entity.response.ShareResponse;
import cn.veltefen.sdk.entity.response.ShareTask;
import cn.veltefen.sdk.entity.response.TAdsResponse;
import cn.veltefen.sdk.entity.response.UserInfo;
import cn.veltefen.sdk.entity.response.UserTask;
import cn.veltefen.sdk.entity.response.WxResponse;
import cn.veltefen.sdk.exception.AesDecryptException;
import cn.veltefen.sdk.utils.AESUtil;
import cn.veltefen.sdk.utils.EncryptUtils;
import cn.veltefen.sdk.utils.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/* Api 接口请求 */
class VeltefenApi {

    /**
     * Base URL for every POST endpoint, read from the veltefen.domain system property when the
     * class loads; each endpoint method appends its own path, for example "/app-init".
     */
    private static String DOMAIN = System.getProperty("veltefen.domain", "https://click.adsdk.example/v2");

    /**
     * The placeholders run appid, secret, code, and getWxToken reorders its arguments to match;
     * the veltefen.wx property replaces the host for both WeChat templates.
     */
    private static final String WX_OAUTH2_TOKEN =
            System.getProperty("veltefen.wx", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=%s&secret=%s" +
                    "&code=%s&grant_type=authorization_code";

    private static final String WX_USER_INFO =
            System.getProperty("veltefen.wx", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=%s&openid=%s";

    /**
     * Content type sent with every POST, although the body is the encrypted string produced by
     * EncryptUtils rather than the plain request JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Douyin token template; the placeholders run client_key, client_secret, code, and the
     * veltefen.douyin property replaces the host.
     */
    private static final String DOUYIN_URL =
            System.getProperty("veltefen.douyin", "https://open.douyin.com") + "/oauth/access_token?client_key=%s&client_secret=%s" +
                    "&code=%s&grant_type=authorization_code";

    //init
    static ResponseWrapper<InitResponse> appInit(String appId) {
        return post(DOMAIN + "/app-init", InitRequest.create(appId), InitResponse.class);
    }

    //映射键行为事件
    static ResponseWrapper<KeyBehaviorEventResponse> keyBehaviorEvent(String appId,
                                                                      long duration) {
        return post(DOMAIN + "/key-behavior-event", KeyBehaviorEventRequest.create(appId,
                duration), KeyBehaviorEventResponse.class);
    }

    //广告事件
    static ResponseWrapper<Void> adEvent(String appId, String slotId, String eventType,
                                         int errorCode, String errorMsg) {
        return post(DOMAIN + "/ad-event", AdEventRequest.create(appId, slotId, eventType,
                errorCode, errorMsg), Void.class);
    }

    //登录
    static ResponseWrapper<LoginResponse> login(String appId, String userName,
                                                String password) {
        // Login and register build the same LoginRequest from app id, user name and password and
        // differ only in the endpoint path.
        return post(DOMAIN + "/auth/login", LoginRequest.create(appId, userName, password),
                LoginResponse.class);
    }

    //删除实名认证
    static ResponseWrapper<String> deleteIdNumber(String appId) {
        // DelRealRequest carries only the app id and serves as the body for every endpoint here
        // that needs nothing else, such as the pay platform, user info, task list and sign-in
        // calls.
        return post(DOMAIN + "/real-info/delete", DelRealRequest.create(appId),
                String.class);
    }

    //注册
    static ResponseWrapper<LoginResponse> register(String appId, String userName,
                                                   String password) {
        return post(DOMAIN + "/auth/register", LoginRequest.create(appId, userName,
                password), LoginResponse.class);
    }

    //检查实名认证
    static ResponseWrapper<CheckResponse> checkAuth(String appId, String accountId) {
        return post(DOMAIN + "/real-info/check", CheckRequest.create(appId, accountId),
                CheckResponse.class);
    }

    //获取支付方式
    static ResponseWrapper<PlatFormList> loadPayPlatForm(String appId) {
        return post(DOMAIN + "/pay/get-platform", DelRealRequest.create(appId),
                PlatFormList.class);
    }

    //实名认证
    static ResponseWrapper<LoginResponse> certification(String appId, String accountId,
                                                        String realName, String idNumber) {
        return post(DOMAIN + "/real-info/enter", RealNameRequest.create(appId, accountId, realName,
                idNumber), LoginResponse.class);
    }

    //信息流广告
    static ResponseWrapper<TAdsResponse> loadCustomAds(String appId, int size, String type) {
        // Passing null as the class makes post keep the decrypted JSON as text through setDataStr
        // without replacing the object, so callers read the raw string; loadRecommendGames hits
        // the same path but gets a parsed TAdsResponse.
        return post(DOMAIN + "/app-recommend", TadsRequest.create(appId, size, type),
                null);
    }

    //推荐位游戏列表
    static ResponseWrapper<TAdsResponse> loadRecommendGames(String appId, int size, String type) {
        return post(DOMAIN + "/app-recommend", TadsRequest.create(appId, size, type),
                TAdsResponse.class);
    }

    //提交分享码
    static ResponseWrapper<BaseResponse> submitShareNum(String appId, String shareCode) {
        return post(DOMAIN + "/app-user/enter-invite-code",
                ShareRequest.create(appId, shareCode), BaseResponse.class);
    }

    //获取用户信息
    static ResponseWrapper<UserInfo> getUserInfo(String appId) {
        return post(DOMAIN + "/app-user/info", DelRealRequest.create(appId),
                UserInfo.class);
    }

    //绑定微信
    static ResponseWrapper<BaseResponse> bindWechat(String appId, String openId,
                                                    String nickName, String headImgUrl) {
        return post(DOMAIN + "/app-user/wx-binding", BindWeRequest.create(
                appId, openId, nickName, headImgUrl), BaseResponse.class);
    }

    //获取提现设置
    static ResponseWrapper<PostResponse> loadTransferSet(String appId) {
        return post(DOMAIN + "/capital/transfer-setting",
                DelRealRequest.create(appId), PostResponse.class);
    }

    //创建订单
    static ResponseWrapper<CreateOrderResponse> createOrder(String appId, String accountId,
                                                            String goodsCode,
                                                            String goodsDesc,
                                                            String goodsNum,
                                                            String goodsTitle,
                                                            String price,
                                                            String orderAmount) {
        return post(DOMAIN + "/order/create", CreateOrderRequest.create(appId, accountId,
                goodsCode, goodsDesc, goodsNum, goodsTitle, price, orderAmount),
                CreateOrderResponse.class);
    }

    //创建支付
    static ResponseWrapper<PayInfoResponse> createPay(String appId, String orderId,
                                                      String platformCode) {
        return post(DOMAIN + "/pay/create",
                CreatePayRequest.create(appId, orderId, platformCode),
                PayInfoResponse.class);
    }

    //提现
    static ResponseWrapper<BaseResponse> cashOut(String appId, String price,
                                                 String userId, String gameId) {
        return post(DOMAIN + "/capital/transfer", CashRequest.create(appId,
                price, userId, gameId), BaseResponse.class);
    }

    //获取分享任务
    static ResponseWrapper<ShareTask> getShareTask(String appId) {
        return post(DOMAIN + "/app-user/invite-task",
                DelRealRequest.create(appId), ShareTask.class);
    }

    //任务完成
    static ResponseWrapper<BaseResponse> finishTask(String appId, String taskId) {
        // finishTask and rewardCash share FinishTaskRequest; this call fills only the task id and
        // sends 0 and empty strings for the reward type, coins and prepare id.
        return post(DOMAIN + "/app-user/task-finish",
                FinishTaskRequest.create(appId, taskId, 0, "", ""), BaseResponse.class);
    }

    //奖励任务
    static ResponseWrapper<BaseResponse> rewardCash(String appId, int rewardType,
                                                    String coins, String redPrepareId) {
        // Here the task id is empty, and the reward type, coin string and prepare id are the
        // fields that carry data.
        return post(DOMAIN + "/capital/reward-cash",
                FinishTaskRequest.create(appId, "", rewardType, coins, redPrepareId),
                BaseResponse.class);
    }

    //获取任务列表
    static ResponseWrapper<UserTask> getUserTask(String appId) {
        return post(DOMAIN + "/app-user/task-list",
                DelRealRequest.create(appId), UserTask.class);
    }

    //完成试玩任务
    static ResponseWrapper<BaseResponse> finishTryPlayTask(String appId, String recommendId) {
        return post(DOMAIN + "/app-recommend/finish",
                FinishTryRequest.create(appId, recommendId),
                BaseResponse.class);
    }

    //游戏插屏广告
    static ResponseWrapper<RecommendResponse> getReCommendCaseOne(String appId) {
        return post(DOMAIN + "/app-recommend/case-one",
                DelRealRequest.create(appId),
                RecommendResponse.class);
    }

    //获取排行榜
    static ResponseWrapper<TAdsResponse> getRankList(String appId) {
        // The target class is null, so the ranking payload is returned only as decrypted text in
        // dataStr, despite the TAdsResponse type in the signature.
        return post(DOMAIN + "/app-user/ranking",
                DelRealRequest.create(appId), null);
    }

    //获取配置信息
    static ResponseWrapper<TAdsResponse> veltefenConfigInfo(String appId) {
        // The configuration is likewise returned only as decrypted text, because the target class
        // is null.
        return post(DOMAIN + "/app-setting/get",
                DelRealRequest.create(appId), null);
    }

    //获取签到任务
    static ResponseWrapper<UserTask> takeSign(String appId) {
        return post(DOMAIN + "/app-user/task-sign",
                DelRealRequest.create(appId), UserTask.class);
    }

    //点击强推位
    static ResponseWrapper<BaseResponse> appearRecommendClick(String appId, String recommendId) {
        return post(DOMAIN + "/app-recommend/click", FinishTryRequest.create(appId, recommendId),
                BaseResponse.class);
    }

    //在线时间
    static ResponseWrapper<BaseResponse> authOnline(String appId, String accountId) {
        return post(DOMAIN + "/auth/online-time", OnlineRequest.create(appId, accountId),
                BaseResponse.class);
    }

    //获取分享文案
    static ResponseWrapper<ShareResponse> getShareContent(String appId) {
        return post(DOMAIN + "/app-share/get", InitRequest.create(appId),
                ShareResponse.class);
    }

    //红包额度
    static ResponseWrapper<BaseResponse> redPackCount(String appId) {
        return post(DOMAIN + "/app-recommend/cash-reward-count",
                DelRealRequest.create(appId), BaseResponse.class);
    }

    //预热set_id
    static ResponseWrapper<TAdsResponse> redPrepare(String appId, int setId) {
        // The set id is sent as an int, and with a null class the prepare result arrives only as a
        // string in dataStr.
        return post(DOMAIN + "/capital/reward-cash-prepare",
                RedPackPriceRequest.create(appId, setId), null);
    }

    //自定义事件上报
    static ResponseWrapper<BaseResponse> customEvent(String appId, String eventName,
                                                     Map<String, String> params) {
        // The map is turned into a JSON string first and sent as a single string field, so
        // {level=3} becomes the text {"level":"3"} nested inside the outer body; a null class
        // again leaves the reply in dataStr.
        return post(DOMAIN + "/app-custom-event", CustomEventRequest.create(appId, eventName,
                new Gson().toJson(params)), null);
    }


    /**
     * 拼接 url 获取微信 access_token 与 openId
     *
     * @param appId  微信 appId
     * @param code   登录 微信 返回的 code
     * @param secret 微信 appSecret
     * @return ResponseWrapper<WxResponse>
     */
    static ResponseWrapper<WxResponse> getWxToken(String appId, String code, String secret) {
        // For example, getWxToken("wxA", "C1", "S1") yields the path
        // /sns/oauth2/access_token?appid=wxA&secret=S1&code=C1&grant_type=authorization_code on
        // the configured host.
        return get(String.format(WX_OAUTH2_TOKEN, appId, secret, code), WxResponse.class,
                true);
    }

    static ResponseWrapper<DouYinResponse> getDouYinToken(String clientKey, String code,
                                                          String clientSecret) {
        // With "K", "C", "S" the query becomes client_key=K&client_secret=S&code=C, so the secret
        // is placed before the code, just as in the WeChat call.
        return get(String.format(DOUYIN_URL, clientKey, clientSecret, code),
                DouYinResponse.class, false);
    }

    /**
     * 拼接 url 获取微信用户信息
     *
     * @param accessToken 微信 token
     * @param openId      登录 微信 返回的 openId
     * @return ResponseWrapper<WxResponse>
     */
    static ResponseWrapper<WxResponse> getWxUserInfo(String accessToken, String openId) {
        // The access token fills the first placeholder and the open id the second, the same order
        // as the arguments.
        return get(String.format(WX_USER_INFO, accessToken, openId),
                WxResponse.class, true);
    }

    /**
     * Generic encrypted POST shared by every backend call; it maps every failure to an
     * ErrorCode.Server value instead of throwing, so callers must check the code before they use
     * the object or dataStr.
     */
    private static <T> ResponseWrapper<T> post(String url, Object postData, Class<T> clazz) {
        // The log shows the request object as pretty-printed JSON before encryption, while the
        // encrypted body comes from a separate compact serialization of the same object.
        Logger.i("request: url:" + url + ", body:" +
                new GsonBuilder().setPrettyPrinting().create().toJson(postData));
        String data;
        try {
            // If encryption throws, the method returns ENCRYPT_ERROR at once and makes no network
            // call.
            data = EncryptUtils.encryptRequest(new Gson().toJson(postData));
        } catch (Exception e) {
            e.printStackTrace();
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.ENCRYPT_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.ENCRYPT_ERROR.msg);
            return wrapper;
        }
        RequestBody body = RequestBody.create(data, JSON);
        Request request = new Request.Builder().url(url).post(body).build();
        // Each call builds its own client with 15-second connect, read and write timeouts and
        // retry on connection failure, so no client state carries over between calls.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        try {
            // execute() blocks the calling thread until a response or a timeout, so on Android
            // these methods have to run off the main thread.
            Response response = client.newCall(request).execute();
            // Only status 200 counts as success; any other status, such as 201 or 500, closes the
            // response and returns SERVER_ERROR.
            if (response.code() == 200) {
                // string() reads the whole body and closes it, which is why this branch needs no
                // explicit close.
                String responseData = response.body().string();
                if (!TextUtils.isEmpty(responseData)) {
                    // T is erased at runtime, so this token yields a wrapper whose object Gson
                    // fills with a generic value; the real type is applied only after decryption.
                    ResponseWrapper<T> wrapper = new Gson().fromJson(responseData,
                            new TypeToken<ResponseWrapper<T>>() {
                            }.getType());
                    // Any code or msg read from the body is overwritten with SUCCESS, so the code
                    // reflects only transport and parsing, not what the server decided.
                    wrapper.setCode(ErrorCode.Server.SUCCESS.code);
                    wrapper.setMsg(ErrorCode.Server.SUCCESS.msg);
                    if (wrapper.getObject() != null) {
                        // The object's toString() is decrypted with the app key from the Veltefen
                        // singleton's SDK params, so those params must be set before any response
                        // that carries a payload; a decryption failure leaves through
                        // AesDecryptException.
                        String object = AESUtil.decrypt(wrapper.getObject().toString(),
                                Veltefen.getInstance().getSdkParams().getAppKey());
                        // With a class, the decrypted JSON replaces the object as a typed value;
                        // with null, the object keeps the value Gson read and the text goes to
                        // dataStr.
                        if (clazz != null) {
                            wrapper.setObject(new Gson().fromJson(object, clazz));
                        } else {
                            wrapper.setDataStr(object);
                        }
                    }
                    // The response is logged after decryption, so the log shows the readable
                    // payload rather than the encrypted field.
                    Logger.i("response: url:" + url + ", body:" +
                            new GsonBuilder().setPrettyPrinting().create().toJson(wrapper));
                    return wrapper;
                } else {
                    // A 200 reply with an empty body gets the same SERVER_ERROR as a non-200
                    // status.
                    ResponseWrapper<T> wrapper = new ResponseWrapper<>();
                    wrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                    wrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                    return wrapper;
                }
            } else {
                response.close();
                ResponseWrapper<T> wrapper = new ResponseWrapper<>();
                wrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                wrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                return wrapper;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.RESOLVE_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.RESOLVE_ERROR.msg);
            return wrapper;
        } catch (IOException e) {
            e.printStackTrace();
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return wrapper;
        } catch (AesDecryptException e) {
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.ENCRYPT_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.ENCRYPT_ERROR.msg);
            return wrapper;
        }
    }

    /**
     * Plain GET used only for the third-party OAuth endpoints: nothing is encrypted or decrypted,
     * and it uses a default OkHttpClient instead of the 15-second client that post builds.
     */
    private static <T> ResponseWrapper<T> get(String url, Class<T> clazz, boolean codeKey) {
        // the query carries app secrets and access tokens, so only the path is logged
        String logUrl = url.split("\\?")[0];
        Logger.i("request: url:" + logUrl);
        Request request = new Request.Builder().url(url).get().build();
        // A default client uses OkHttp's standard timeouts and is built again on each call.
        OkHttpClient client = new OkHttpClient();
        try {
            Response response = client.newCall(request).execute();
            if (response.code() == 200) {
                String responseData = response.body().string();
                if (!TextUtils.isEmpty(responseData)) {
                    // The body is plain JSON here; it is first read as a wrapper so that code and
                    // msg can be set, and then read again whole into clazz.
                    ResponseWrapper<T> wrapper = new Gson().fromJson(responseData,
                            new TypeToken<ResponseWrapper<T>>() {
                            }.getType());
                    wrapper.setCode(ErrorCode.Server.SUCCESS.code);
                    wrapper.setMsg(ErrorCode.Server.SUCCESS.msg);
                    if (codeKey) {
                        if (!TextUtils.isEmpty(responseData)) {
                            if (clazz != null) {
                                // The whole response body, not a nested field, is parsed into
                                // clazz, so the provider's top-level fields become the object.
                                wrapper.setObject(new Gson().fromJson(responseData, clazz));
                            }
                        }
                    } else {
                        if (clazz != null) {
                            wrapper.setObject(new Gson().fromJson(responseData, clazz));
                        }
                    }
                    // Only the path is logged, never the response body.
                    Logger.i("response: url:" + logUrl);
                    return wrapper;
                } else {
                    ResponseWrapper<T> wrapper = new ResponseWrapper<>();
                    wrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                    wrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                    return wrapper;
                }
            } else {
                // A non-200 reply closes the response and returns SERVER_ERROR; the 200 branch
                // relies on string() to close the body.
                response.close();
                ResponseWrapper<T> wrapper = new ResponseWrapper<>();
                wrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                wrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                return wrapper;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.RESOLVE_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.RESOLVE_ERROR.msg);
            return wrapper;
        } catch (IOException e) {
            e.printStackTrace();
            ResponseWrapper<T> wrapper = new ResponseWrapper<>();
            wrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            wrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return wrapper;
        }
    }

}
