/*
 * Runs a process-wide Android SDK entry point that starts up the SDK, then sends its requests to a
 * backend and returns the results through callbacks. Setup takes three steps in order:
 * attachBaseContext, then init, which checks the network and builds SDKParams and PluginParams,
 * then initRemote, which fetches the remote config and sets up the Event, Ad and Account plugins
 * before setting the initialized flag. Most public methods share one shape: a VeltefenApi call
 * runs on the five-thread pool, runOnUIThread moves the ResponseWrapper to the main looper, and a
 * caller or registered listener receives it there. All requests read the appId from sdkParams, and
 * preference access goes through the stored Activity, so both depend on init having run. Listener
 * lists are guarded by synchronizing on the list itself and are notified in registration order.
 */
package cn.veltefen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.veltefen.sdk.entity.BannerConfig;
import cn.veltefen.sdk.entity.NativeConfig;
import cn.veltefen.sdk.entity.response.BaseResponse;
import cn.veltefen.sdk.entity.response.CheckResponse;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.entity.response.RealNameLisenter;
import cn.veltefen.sdk.entity.response.ResponseWrapper;
import cn.veltefen.sdk.entity.response.ShareResponse;
import cn.veltefen.sdk.entity.response.TAdsResponse;
import cn.veltefen.sdk.entity.response.UserInfo;
import cn.veltefen.sdk.listener.CheckRealListener;
import cn.veltefen.sdk.listener.IVeltefenAdListener;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;
import cn.veltefen.sdk.listener.IVeltefenDollarListener;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.listener.IVeltefenLoginListener;
import cn.veltefen.sdk.listener.IVeltefenRecommendListener;
import cn.veltefen.sdk.listener.IVeltefenRegisterListener;
import cn.veltefen.sdk.listener.PayListener;
import cn.veltefen.sdk.listener.SplashListener;
import cn.veltefen.sdk.plugin.VeltefenAccount;
import cn.veltefen.sdk.plugin.VeltefenAd;
import cn.veltefen.sdk.plugin.VeltefenEvent;
import cn.veltefen.sdk.policy.RetryPolicy;
import cn.veltefen.sdk.utils.DeviceUtils;
import cn.veltefen.sdk.utils.ForegroundWatcher;
import cn.veltefen.sdk.utils.Logger;
import cn.veltefen.sdk.utils.NetUtils;
import cn.veltefen.sdk.utils.RSAUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Final class with a private constructor, so getInstance is the only way to get an instance; all
 * state lives in instance fields of that one object.
 */
public final class Veltefen {

    /**
     * The static instance holds Activity and Application references, and the annotation silences
     * the lint warning about a static Context. initRemote sets it to null when plugin setup fails.
     */
    @SuppressLint("StaticFieldLeak")
    private static Veltefen instance;
    /**
     * Overwritten on every init call, including a repeat call made after a successful init.
     */
    private boolean hasLogin = false;
    private Application application;
    private Activity activity;
    private SplashListener splashListener;
    /**
     * Written in the main-thread runnable posted by initRemote and read by init, possibly on
     * another thread; volatile makes that write visible there.
     */
    private volatile boolean initialized;
    private BannerConfig bannerConfig;
    private NativeConfig nativeConfig;
    /**
     * Read once, when the remote init succeeds: if true, loadUserBalance runs and pushes the
     * balance to the dollar listeners.
     */
    private boolean isMakeOnline = false;
    //IVeltefenListener 原始list
    private final List<IVeltefenListener> veltefenListeners = new ArrayList<>();
    //金币变化 原始list
    private final List<IVeltefenDollarListener> iVeltefenDollarListeners = new ArrayList<>();
    //登录 原始list
    private final List<IVeltefenLoginListener> veltefenLoginListeners = new ArrayList<>();
    //注册 原始list
    private final List<IVeltefenRegisterListener> veltefenRegisterListeners = new ArrayList<>();
    //支付 原始list
    private final List<PayListener> payListeners = new ArrayList<>();
    /**
     * Seconds taken from InitResponse. startKeyBehaviorTask multiplies it by 1000 for the watcher,
     * so 30 becomes a 30000 ms wait, and the unscaled 30 is what gets reported.
     */
    private long keyBehaviorDuration;

    /**
     * Created once by init and reused on later init calls. Every request reads getAppId from it
     * when its task runs, so requests depend on init having got past SDKParams.create.
     */
    private SDKParams sdkParams;
    /**
     * Supplies the per-plugin configs passed to the Event, Ad and Account init calls; built only
     * on the first init that reaches this step.
     */
    private PluginParams pluginParams;

    /**
     * Used only through execute, so tasks start at once on one of five core threads rather than on
     * a schedule; every network call in this class runs here, off the main thread.
     */
    private ExecutorService pool = Executors.newScheduledThreadPool(5);

    /**
     * Supplies the delay before initRemote is tried again after a failed remote init.
     */
    private RetryPolicy retryPolicy = new RetryPolicy(10, 60);

    private boolean antiIndulgence = false;

    /**
     * Bound to the main looper, so runOnUIThread, init retries and the online-time loop all
     * deliver work on the main thread, whatever thread posted it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String videoPath;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Created in the constructor, bound to the Application in attachBaseContext, and armed by
     * startKeyBehaviorTask after a successful remote init.
     */
    private ForegroundWatcher foregroundWatcher;

    /**
     * Filled in asynchronously by getShareContent, which init queues; getShareResponse returns
     * null until that request comes back with an object.
     */
    private ShareResponse shareResponse;

    public ShareResponse getShareResponse() {
        return shareResponse;
    }

    /**
     * Starts toActivity with an explicit Intent from the given Activity; no SDK state is read or
     * changed.
     */
    public void startModule(Activity activity, Class toActivity) {
        Intent intent = new Intent(activity, toActivity);
        activity.startActivity(intent);
    }

    /**
     * Only getInstance calls this; the watcher exists from the start, but is not bound to anything
     * until attachBaseContext.
     */
    private Veltefen() {
        foregroundWatcher = new ForegroundWatcher();
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public SplashListener getSplashListener() {
        return splashListener;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public void setBannerConfig(BannerConfig bannerConfig) {
        this.bannerConfig = bannerConfig;
    }

    public NativeConfig getNativeConfig() {
        return nativeConfig;
    }

    public void setNativeConfig(NativeConfig nativeConfig) {
        this.nativeConfig = nativeConfig;
    }

    /**
     * Only forwards the flag to Logger; nothing in this class keeps it.
     */
    public void setDebug(boolean debug) {
        Logger.setDebug(debug);
    }


    /**
     * Lazy creation under the class lock. After a plugin init failure has cleared instance, the
     * next call returns a new object with empty listener lists.
     */
    public static synchronized Veltefen getInstance() {
        if (instance == null) {
            instance = new Veltefen();
        }
        return instance;
    }

    public void setAntIndulgence(boolean indulgence) {
        this.antiIndulgence = indulgence;
    }

    /**
     * Must run before init, because init passes application to the network check and to the
     * creation of SDKParams and PluginParams; it also hands the Application to the foreground
     * watcher.
     */
    public void attachBaseContext(Application app) {
        this.application = app;
        foregroundWatcher.init(app);
    }

    /**
     * Does nothing before init has created sdkParams, and only fills an empty oaid, so the first
     * non-empty value stays. A later init call still overwrites oaid unconditionally.
     */
    public void setOaid(String oaid) {
        if (sdkParams == null) return;
        if (TextUtils.isEmpty(sdkParams.getOaid())) {
            sdkParams.setOaid(oaid);
        }
    }

    /**
     * Only affects a remote init that has not yet finished successfully, since the flag is read
     * just at that point.
     */
    public void setMakeOnline(boolean makeOnline) {
        isMakeOnline = makeOnline;
    }

    /**
     * In-memory copy of the persisted id; stays null until init calls buildVeltefenDeviceId.
     */
    private String veltefenDeviceId;
    private static final String VELTEFEN_DEVICE_ID = "veltefen_device_id";

    /**
     * Once a value is stored under veltefen_device_id, it is reused across launches until app data
     * is cleared. Because the current time is part of the hashed input, a new id differs on every
     * generation rather than being reproducible from device data. This runs on every init call,
     * including repeats.
     */
    private String buildVeltefenDeviceId() {
        veltefenDeviceId = getData(VELTEFEN_DEVICE_ID);
        if (TextUtils.isEmpty(veltefenDeviceId)) {
            veltefenDeviceId = RSAUtil.stringToMD5("ANDROID" + System.currentTimeMillis() + DeviceUtils.getMac(activity) + DeviceUtils.getAndroidId(activity));
            saveData(VELTEFEN_DEVICE_ID, veltefenDeviceId);
        }
        return veltefenDeviceId;
    }

    /**
     * Returns the cached field only, with no preference read, so it is null before the first init.
     */
    public String getVeltefenDeviceId() {
        return veltefenDeviceId;
    }

    /**
     * The Activity and hasLogin are stored before the initialized check, so a repeat call still
     * replaces them. buildVeltefenDeviceId needs the Activity to be set, because it reads
     * preferences through it. The network check and SDKParams/PluginParams creation use
     * application, so attachBaseContext must run first. Every early failure notifies only the
     * listeners registered so far and returns without setting initialized, so init can be called
     * again.
     */
    public void init(Activity activity, String appId, String appKey, String oaid, boolean hasLogin) {
        // Serializes concurrent init calls on this object; the network work is queued on the pool,
        // so the lock covers only local setup.
        synchronized (this) {
            // A null Activity returns before any state changes, and no listener is called.
            if (activity == null) {
                Logger.d("上下文不能为空");
                return;
            }
            this.hasLogin = hasLogin;
            this.activity = activity;
            //创建tangroDeviceId
            buildVeltefenDeviceId();
            // A repeat call after success gets this far, so the Activity, hasLogin and the device
            // id are refreshed, and then it stops.
            if (initialized) {
                Logger.w("Veltefen init should be called only once");
                return;
            }
            // Uses application, not the Activity, so attachBaseContext must already have run. On
            // failure, listeners receive NETWORK_ERROR with empty version and update-URL strings.
            boolean isNetConnected = NetUtils.isNetworkConnected(application);
            if (!isNetConnected) {
                //Tangro初始化回调
                synchronized (veltefenListeners) {
                    for (int i = 0; i < veltefenListeners.size(); i++) {
                        veltefenListeners.get(i).onInit(ErrorCode.Server.NETWORK_ERROR.code, ErrorCode.Server.NETWORK_ERROR.msg, "", "");
                    }
                }
                return;
            }

            // On the first call the params are built from the arguments; if creation returns null,
            // listeners get INIT_UNKNOWN_SDK_PARAMS and a later init tries creation again.
            if (sdkParams == null) {
                sdkParams = SDKParams.create(application, appId, appKey, oaid);
                if (sdkParams == null) {
                    //Tangro初始化回调
                    synchronized (veltefenListeners) {
                        for (int i = 0; i < veltefenListeners.size(); i++) {
                            veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_SDK_PARAMS.code, ErrorCode.Sdk.INIT_UNKNOWN_SDK_PARAMS.msg, "", "");
                        }
                    }
                    return;
                } else {
                    Logger.d(sdkParams.toString());
                }
            } else {
                // On a retry after an earlier failure, the existing params object is updated in
                // place instead of being rebuilt.
                sdkParams.setAppId(appId);
                sdkParams.setAppKey(appKey);
                sdkParams.setOaid(oaid);
            }

            // Built once; if it already exists from an earlier call, this step is skipped.
            if (pluginParams == null) {
                pluginParams = PluginParams.create(application);
                if (pluginParams == null) {
                    //Tangro初始化回调
                    synchronized (veltefenListeners) {
                        for (int i = 0; i < veltefenListeners.size(); i++) {
                            // The gt_init_info failure event is sent inside the listener loop, so
                            // with three listeners it is sent three times, and with none it is not
                            // sent.
                            Map<String, String> eventParams = new HashMap<>();
                            eventParams.put("result","失败");
                            VeltefenEvent.getInstance().sendEvent("gt_init_info", eventParams);
                            veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.code, ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.msg, "", "");
                        }
                    }
                    return;
                } else {
                    Logger.d(pluginParams.toString());
                }
            }

            // getData returns an empty string for a missing key, so this is true on a fresh
            // install or after app data is cleared.
            if (TextUtils.isEmpty(getData("idNumber"))) {
                Logger.d("本地实名认证信息为空");
                // Runs on the pool with the appId argument of this call and ignores the result; it
                // does not wait for getShareContent or initRemote, which init queues next.
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        VeltefenApi.deleteIdNumber(appId);
                    }
                });
            }

            //获取分享内容
            getShareContent();
            //远程初始化
            initRemote();
        }
    }

    /**
     * Queues the appInit request on the pool and handles its result on the main thread. Three
     * outcomes are possible: success with a body sets up the plugins, success without a body
     * reports SERVER_ERROR and schedules a retry, and any other code is forwarded to listeners and
     * also schedules a retry. Retries repeat through startRetryInitialization until one attempt
     * succeeds or plugin setup fails.
     */
    private void initRemote() {
        //远程初始化服务
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.appInit(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A retry queued earlier can land after another attempt has already
                        // succeeded; this check drops it without notifying anyone.
                        if (initialized) {
                            return;
                        }

                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() == null) {
                                Logger.i("初始化失败！！！！");
                                synchronized (veltefenListeners) {
                                    for (int i = 0; i < veltefenListeners.size(); i++) {
                                        veltefenListeners.get(i).onInit(ErrorCode.Server.SERVER_ERROR.code, ErrorCode.Server.SERVER_ERROR.msg, "", "");
                                    }
                                }
                                startRetryInitialization();
                                return;
                            }
                            // Must be set before startKeyBehaviorTask, which reads this field to
                            // size the watch.
                            keyBehaviorDuration = ((InitResponse) responseWrapper.getObject()).getKeyBehaviorDuration();
                            //插件初始化, 其中一个不能加载需要反馈给开发者, 前一个失败则不再初始化后面的
                            //Event
                            boolean initEvent = VeltefenEvent.getInstance().init((InitResponse) responseWrapper.getObject(), pluginParams.getEvent(), application, activity, null, null);
                            //Ad
                            boolean initAd = initEvent && VeltefenAd.getInstance().init((InitResponse) responseWrapper.getObject(), pluginParams.getAd(), application, activity, nativeConfig, bannerConfig);
                            //Account
                            boolean initAccount = initAd && VeltefenAccount.getInstance().init((InitResponse) responseWrapper.getObject(), pluginParams.getAccountPlugin(), application, activity, null, null);
                            // If any plugin fails to initialize, listeners are told, and then both
                            // application and the static instance are cleared. No retry is
                            // scheduled. The next getInstance() builds a fresh Veltefen with empty
                            // listener lists and no sdkParams, so attachBaseContext, listeners and
                            // init must all be set up again.
                            if (!initEvent || !initAd || !initAccount) {
                                //Tangro初始化回调
                                synchronized (veltefenListeners) {
                                    for (int i = 0; i < veltefenListeners.size(); i++) {
                                        veltefenListeners.get(i).onInit(ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.code, ErrorCode.Sdk.INIT_UNKNOWN_PLUGIN.msg, "", "");
                                        // As in init, the failure event is sent once per listener,
                                        // each time after that listener's onInit.
                                        Map<String, String> eventParams = new HashMap<>();
                                        eventParams.put("result","失败");
                                        VeltefenEvent.getInstance().sendEvent("gt_init_info", eventParams);

                                    }
                                }
                                application = null;
                                instance = null;
                                return;
                            } else {
                                // On this path all three plugins have returned true.
                                if (isMakeOnline) {
                                    loadUserBalance();
                                }
                                // Arms the foreground watcher once per successful init, since the
                                // initialized guard stops later responses from reaching here.
                                startKeyBehaviorTask();
                            }

                            //初始化成功!!!!
                            initialized = true;
                            //Tangro初始化回调
                            synchronized (veltefenListeners) {
                                // initialized is already true when these callbacks run, so a
                                // listener that calls init again only refreshes the Activity and
                                // device id. Listeners receive the server code and message plus
                                // the version code and update URL from InitResponse.
                                for (int i = 0; i < veltefenListeners.size(); i++) {
                                    veltefenListeners.get(i).onInit(responseWrapper.getCode(), responseWrapper.getMsg(), ((InitResponse) responseWrapper.getObject()).getVersionCode(), ((InitResponse) responseWrapper.getObject()).getUpdateUrl());
                                }
                            }

                        } else {
                            //初始化失败
                            //Tangro初始化回调
                            synchronized (veltefenListeners) {
                                // A failing response can still carry an InitResponse; when it
                                // does, its version code and update URL are forwarded, and
                                // otherwise empty strings are sent.
                                for (int i = 0; i < veltefenListeners.size(); i++) {
                                    if (responseWrapper.getObject() != null) {
                                        veltefenListeners.get(i).onInit(responseWrapper.getCode(), responseWrapper.getMsg(), ((InitResponse) responseWrapper.getObject()).getVersionCode(), ((InitResponse) responseWrapper.getObject()).getUpdateUrl());
                                    } else {
                                        veltefenListeners.get(i).onInit(responseWrapper.getCode(), responseWrapper.getMsg(), "", "");
                                    }
                                }
                            }
                            //开启重试
                            startRetryInitialization();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches user info and passes the balance to every dollar listener; the result code is
     * ignored, and a null body means no notification.
     */
    public void loadUserBalance() {
        loadUserInfo(new IVeltefenBaseListener() {
            @Override
            public void baseCallBack(final int code, String msg, Object response) {
                UserInfo userInfo = (UserInfo) response;
                if (userInfo != null) {
                    notifyDollarChange(userInfo.getBalance());
                }
            }
        });
    }

    /**
     * The interval is read when the retry is scheduled and treated as seconds, as the log and the
     * factor 1000 show, so a value of 15 posts the retry 15000 ms later. Each failed attempt
     * schedules exactly one retry.
     */
    private void startRetryInitialization() {
        final int interval = retryPolicy.getInterval();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i("retry initPluginParams remote, after " + interval + " seconds");
                initRemote();
            }
        }, interval * 1000);
    }

    //每分钟检查一次在线时长
    public void startRetryOnlineTimeTask() {
        // The runnable re-posts itself before doing any work, giving a fixed 60 s cadence, with
        // the first check 60 s after the call. Nothing in this class cancels it, so each extra
        // call adds another parallel chain. veltefenAccountId is read on every tick, so it follows
        // the latest login or register and is null until one of them succeeds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(this, 60 * 1000);
                onlineTimeTask(veltefenAccountId);
            }
        }, 60 * 1000);
    }

    //前台停留达到时长后上报关键行为
    private void startKeyBehaviorTask() {
        // The watch length is keyBehaviorDuration in milliseconds, for example 30 seconds becomes
        // 30000. Inside the callback the watcher is released from the application before the
        // report is queued.
        foregroundWatcher.watch(keyBehaviorDuration * 1000, new ForegroundWatcher.Callback() {
            @Override
            public void callback() {
                foregroundWatcher.destroy(application);
                //关键行为上报
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // getSdkParams is read when the task runs, and the duration is reported in
                        // the same seconds unit it arrived in.
                        VeltefenApi.keyBehaviorEvent(getSdkParams().getAppId(), keyBehaviorDuration);
                    }
                });

            }
        });
    }

    /**
     * Null before attachBaseContext, and null again after a plugin init failure clears it.
     */
    public Context getApplication() {
        return application;
    }

    public SDKParams getSdkParams() {
        return sdkParams;
    }

    /**
     * 监听tangro功能变化
     *
     * @param iVeltefenListener
     */
    public void setListener(IVeltefenListener iVeltefenListener) {
        // Null and duplicates are ignored, and this class has no remove method, so listeners stay
        // for the life of this instance. A listener added after an init outcome has been delivered
        // does not hear that outcome again.
        synchronized (veltefenListeners) {
            if (iVeltefenListener != null && !veltefenListeners.contains(iVeltefenListener)) {
                veltefenListeners.add(iVeltefenListener);
            }
        }
    }

    /**
     * 金币监听器
     */
    public void setDollarListener(IVeltefenDollarListener iVeltefenDollarListener) {
        // Same null and duplicate filtering as setListener; these listeners are fed by
        // notifyDollarChange.
        synchronized (iVeltefenDollarListeners) {
            if (iVeltefenDollarListener != null && !iVeltefenDollarListeners.contains(iVeltefenDollarListener)) {
                iVeltefenDollarListeners.add(iVeltefenDollarListener);
            }
        }
    }

    /**
     * 更新金币使用
     *
     * @param dollar
     */
    public void notifyDollarChange(String dollar) {
        // Runs on the caller's thread; when reached through loadUserBalance, that is the main
        // thread. The string is passed through exactly as received.
        for (int i = 0; i < iVeltefenDollarListeners.size(); i++) {
            iVeltefenDollarListeners.get(i).onChange(dollar);
        }
    }

    /**
     * 登录添加回调
     *
     * @param iVeltefenLoginListener
     */
    public void setLoginListener(IVeltefenLoginListener iVeltefenLoginListener) {
        // Login listeners are called only from login, and only when the server returns success
        // with a body.
        synchronized (veltefenLoginListeners) {
            if (iVeltefenLoginListener != null && !veltefenLoginListeners.contains(iVeltefenLoginListener)) {
                veltefenLoginListeners.add(iVeltefenLoginListener);
            }
        }
    }

    /**
     * 注册添加回调
     *
     * @param iVeltefenRegisterListener
     */
    public void setRegisterListener(IVeltefenRegisterListener iVeltefenRegisterListener) {
        // Register listeners are called from register on any successful response, even one without
        // a body.
        synchronized (veltefenRegisterListeners) {
            if (iVeltefenRegisterListener != null && !veltefenRegisterListeners.contains(iVeltefenRegisterListener)) {
                veltefenRegisterListeners.add(iVeltefenRegisterListener);
            }
        }
    }

    /**
     * 支付添加回调
     *
     * @param payListener
     */
    public void setPayListener(PayListener payListener) {
        // Pay listeners are fed only by notifyPayListener, which outside code calls.
        synchronized (payListeners) {
            if (payListener != null && !payListeners.contains(payListener)) {
                payListeners.add(payListener);
            }
        }
    }

    /**
     * 支付更新
     *
     * @param code
     * @param payCallBack
     */
    public void notifyPayListener(int code, String payCallBack) {
        // Forwards the code and payload unchanged, in registration order, on the caller's thread.
        for (int i = 0; i < payListeners.size(); i++) {
            payListeners.get(i).payBack(code, payCallBack);
        }
    }

    /**
     * 保存数据
     */
    public void saveData(String key, String data) {
        // Requires init to have stored an Activity first. commit() writes synchronously and blocks
        // the calling thread until the write finishes.
        SharedPreferences sp = activity.getSharedPreferences("veltefenSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * 读取数据
     */
    private String getData(String key) {
        // Reads the same "veltefenSDK" file that saveData writes, and also needs an Activity to be
        // set.
        SharedPreferences sp = activity.getSharedPreferences("veltefenSDK", Context.MODE_PRIVATE);
        // Missing keys read as an empty string, which is why callers test the result with
        // TextUtils.isEmpty rather than against null.
        return sp.getString(key, "");
    }

    public void runOnUIThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after messages already
        // queued, never inline.
        mHandler.post(runnable);
    }


    /**==============================================================
     * Advertisement
     */

    public void adEvent(final String pangolinSlotId, final String adEventType, final int failErrorCode, final String failErrorMsg) {

        // Fire-and-forget report: no callback, and the result of the API call is discarded.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                VeltefenApi.adEvent(
                        sdkParams.getAppId(),
                        pangolinSlotId,
                        adEventType,
                        failErrorCode,
                        failErrorMsg
                );
            }
        });
    }

    /**
     * Also fire-and-forget; the event map is handed to the background task and then sent with the
     * appId read at run time.
     */
    public void adCustomEvent(final String eventType, final Map<String, String> eventParams) {

        pool.execute(new Runnable() {
            @Override
            public void run() {
                VeltefenApi.customEvent(sdkParams.getAppId(), eventType, eventParams);
            }
        });
    }

    //激励视频加载状态更改
    public void onRewardAdLoadStateChanged(final String gameSlotId, final AdConstants.RewardLoadState state) {
        // Called directly on the caller's thread with no hop to the main looper; null entries are
        // skipped.
        Logger.i("onRewardAdLoadStateChanged: gameSlotId=" + gameSlotId + ", state=" + state);
        synchronized (veltefenListeners) {
            for (int i = 0; i < veltefenListeners.size(); i++) {
                if (veltefenListeners.get(i) != null) {
                    veltefenListeners.get(i).onRewardAdLoadStateChanged(gameSlotId, state);
                }
            }
        }
    }

    /**
     * 激励视频播放状态更改, 通知所有监听器
     */
    public void onRewardAdPlayStateChanged(final String gameSlotId, AdConstants.RewardPlayState state, boolean rewardVerify, int rewardAmount, String rewardName) {

        // Every registered listener receives the same verify flag, amount and reward name for the
        // slot.
        Logger.i("onRewardAdPlayStateChanged: gameSlotId=" + gameSlotId + ", state=" + state + ",rewardVerify=" + rewardVerify + ",rewardAmount=" + rewardAmount + ",rewardName" + rewardName);

        synchronized (veltefenListeners) {
            for (int i = 0; i < veltefenListeners.size(); i++) {
                if (veltefenListeners.get(i) != null) {
                    veltefenListeners.get(i).onRewardAdPlayStateChanged(gameSlotId, state, rewardVerify, rewardAmount, rewardName);
                }
            }
        }
    }

    //Account回调通知
    public void notifyIVeltefenListener(final String notifyCallBack) {
        // Passes the account payload string to each listener's onAccountListener on the caller's
        // thread.
        synchronized (veltefenListeners) {
            for (int i = 0; i < veltefenListeners.size(); i++) {
                if (veltefenListeners.get(i) != null) {
                    veltefenListeners.get(i).onAccountListener(notifyCallBack);
                }
            }
        }
    }

    /**
     * ===========================================================
     * Account======================================================
     */
    private String veltefenAccountId;

    /**
     * The account of the last successful login or register, null before one.
     */
    public String getAccountId() {
        // The value is updated on the main thread by the login and register callbacks.
        return veltefenAccountId;
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    public void login(final String username, final String password) {

        // Only a success code with a non-null body changes state: it sets veltefenAccountId and
        // notifies login listeners. Success without a body only logs, and any other code produces
        // no callback at all.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.login(sdkParams.getAppId(), username, password);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() == null) {
                                Logger.i("登录失败！！！！");
                            } else {
                                LoginResponse loginResponse = (LoginResponse) responseWrapper.getObject();
                                if (loginResponse != null) {
                                    veltefenAccountId = loginResponse.getAccountId();
                                }
                                synchronized (veltefenLoginListeners) {
                                    for (int i = 0; i < veltefenLoginListeners.size(); i++) {
                                        veltefenLoginListeners.get(i).login(loginResponse);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 注册
     *
     * @param username
     * @param password
     */
    public void register(final String username, final String password) {

        // Success with a body stores the account id, just as login does. Success without a body
        // still calls register listeners, while any other code calls nothing.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.register(sdkParams.getAppId(), username, password);

                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() == null) {
                                Logger.i("注册失败！！！！");
                                ResponseWrapper errorResponse = new ResponseWrapper();
                                responseWrapper.setCode(ErrorCode.Sdk.REGISTER_UNKNOWN_PLUGIN.code);
                                responseWrapper.setMsg(ErrorCode.Sdk.REGISTER_UNKNOWN_PLUGIN.msg);
                                synchronized (veltefenRegisterListeners) {
                                    for (int i = 0; i < veltefenRegisterListeners.size(); i++) {
                                        // The body is null on this branch, so each listener's
                                        // register receives null.
                                        veltefenRegisterListeners.get(i).register((LoginResponse) responseWrapper.getObject());
                                    }
                                }
                            } else {
                                LoginResponse loginResponse = (LoginResponse) responseWrapper.getObject();
                                if (loginResponse != null) {
                                    veltefenAccountId = loginResponse.getAccountId();
                                }
                                synchronized (veltefenRegisterListeners) {
                                    for (int i = 0; i < veltefenRegisterListeners.size(); i++) {
                                        veltefenRegisterListeners.get(i).register(loginResponse);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * ======================================
     * load广告
     * =======================================
     */
    public void loadCustomAds(final String type, final int adsNum, final IVeltefenAdListener iVeltefenAdListener) {
        // A non-null listener always gets a string: the data on success, and an empty string for
        // empty data or an error code. The result code itself is not passed on.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.loadCustomAds(sdkParams.getAppId(), adsNum, type);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (TextUtils.isEmpty(responseWrapper.getDataStr())) {
                                if (iVeltefenAdListener != null) {
                                    iVeltefenAdListener.onVeltefenAds("");
                                }
                            } else if (iVeltefenAdListener != null) {
                                iVeltefenAdListener.onVeltefenAds(responseWrapper.getDataStr());
                            }
                        } else if (iVeltefenAdListener != null) {
                            iVeltefenAdListener.onVeltefenAds("");
                        }
                    }
                });
            }
        });
    }

    /**
     * accountId can be null if no login or register has succeeded yet. When the body is a response
     * whose own code is 30001, the indulge dialog is shown on the Activity stored by init.
     */
    private void onlineTimeTask(String accountId) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.authOnline(sdkParams.getAppId(), accountId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null && ((BaseResponse) responseWrapper.getObject()).getCode() == 30001) {
                            VeltefenAccount.getInstance().showIndulgeDialog(activity);
                        }
                    }
                });
            }
        });
    }

    /**
     * 排行榜
     */
    public void loadRankList(final IVeltefenBaseListener iVeltefenBaseListener) {
        // The ranking data comes back in the message argument of baseCallBack, with the response
        // object always null. Failure gives the error code and an empty string.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getRankList(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (TextUtils.isEmpty(responseWrapper.getDataStr())) {
                                if (iVeltefenBaseListener != null) {
                                    iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                                }
                            } else if (iVeltefenBaseListener != null) {
                                iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getDataStr(), null);
                            }
                        } else if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                        }

                    }
                });
            }
        });
    }

    /**
     * 红包准备请求
     *
     * @param rewardType
     * @param iVeltefenBaseListener
     */
    public void timeRedPrepare(final int rewardType, final IVeltefenBaseListener iVeltefenBaseListener) {
        // Same result mapping as loadRankList: the prepare data travels in the message argument,
        // and an empty string means no data or an error.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.redPrepare(sdkParams.getAppId(), rewardType);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (TextUtils.isEmpty(responseWrapper.getDataStr())) {
                                if (iVeltefenBaseListener != null) {
                                    iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                                }
                            } else if (iVeltefenBaseListener != null) {
                                iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getDataStr(), null);
                            }
                        } else if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 定时领金币
     *
     * @param rewardType
     * @param redPrepareId
     */
    public void timeRewardCash(final int rewardType, final String redPrepareId) {
        // Sends an empty coins value along with the prepare id. On success the balance is
        // reloaded, which in turn notifies dollar listeners. Failures produce no callback.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.rewardCash(sdkParams.getAppId(), rewardType, "", redPrepareId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            loadUserBalance();
                        }
                    }
                });
            }
        });
    }

    /**
     * tangro配置
     *
     * @param iVeltefenBaseListener
     */
    public void veltefenConfig(final IVeltefenBaseListener iVeltefenBaseListener) {
        // Same mapping as loadRankList; the config data is in the message argument.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.veltefenConfigInfo(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (TextUtils.isEmpty(responseWrapper.getDataStr())) {
                                if (iVeltefenBaseListener != null) {
                                    iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                                }
                            } else if (iVeltefenBaseListener != null) {
                                iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getDataStr(), null);
                            }
                        } else if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), "", null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取推荐游戏
     */
    public void loadRecommendGames(final String type, final int adsNum, final IVeltefenRecommendListener iVeltefenRecommendListener) {

        // The listener is called only when a body came back, so errors produce no callback; the
        // body is cast to TAdsResponse.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.loadRecommendGames(sdkParams.getAppId(), adsNum, type);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenRecommendListener != null && responseWrapper.getObject() != null) {
                            iVeltefenRecommendListener.recommendGames((TAdsResponse) responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * 上报分享数量
     *
     * @param shareCode
     * @param iVeltefenBaseListener
     */
    public void submitShareNum(final String shareCode, final IVeltefenBaseListener iVeltefenBaseListener) {
        // The code and message come from the body's own BaseResponse fields, not from the wrapper.
        // No callback happens when the body is null.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.submitShareNum(sdkParams.getAppId(), shareCode);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null && responseWrapper.getObject() != null) {
                            iVeltefenBaseListener.baseCallBack(((BaseResponse) responseWrapper.getObject()).getCode(), ((BaseResponse) responseWrapper.getObject()).getMsg(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param iVeltefenBaseListener
     */
    public void loadUserInfo(final IVeltefenBaseListener iVeltefenBaseListener) {
        // A non-null listener is always called, with the wrapper's code and message and a body
        // that may be null; loadUserBalance depends on that null case.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getUserInfo(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null){
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * 实名认证状态
     */
    public void checkReal(final String accountId, final CheckRealListener checkRealListener
    ) {

        // On success without a body the listener gets status 0 and null. With a body it gets the
        // status from CheckResponse and the body, and any other code gives no callback.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.checkAuth(sdkParams.getAppId(), accountId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() == null) {
                                Logger.d("验证失败");
                                if (checkRealListener != null) {
                                    checkRealListener.check(0, null);
                                }
                            } else {
                                if (checkRealListener != null) {
                                    checkRealListener.check(((CheckResponse) responseWrapper.getObject()).getStatus(), (CheckResponse) responseWrapper.getObject());
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取微信access_token
     */
    public void getWxAcctoken(String appId, String code, String appSecret, final IVeltefenBaseListener iVeltefenBaseListener) {
        // Uses the appId argument instead of sdkParams. The code passed is always 0, so the caller
        // has to inspect the object to tell success from failure.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getWxToken(appId, code, appSecret);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取抖音access_token
     */
    public void getDouyinAcctoken(String clientKey, String code, String clientSecret, final IVeltefenBaseListener iVeltefenBaseListener) {
        // Same pattern as getWxAcctoken: it reads no sdkParams, and the code passed is always 0.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getDouYinToken(clientKey, code, clientSecret);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取微信用户信息
     */
    public void getWxUserInfo(String access_token, String openId, final IVeltefenBaseListener iVeltefenBaseListener) {
        // The access token and openId are passed through as given; the code is always 0, and the
        // body may be null.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getWxUserInfo(access_token, openId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * 实名认证
     */
    public void realName(final String accountId, final String authName, final String authIdCard, final RealNameLisenter realNameLisenter
    ) {

        // On success without a body the listener gets null and three empty strings. With a body it
        // gets the body and the same inputs back. Any other code gives no callback.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.certification(sdkParams.getAppId(), accountId, authName, authIdCard);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                            if (responseWrapper.getObject() == null) {
                                Logger.d("验证失败");
                                if (realNameLisenter != null) {
                                    realNameLisenter.realName((LoginResponse) responseWrapper.getObject(), "", "", "");
                                }
                            } else {
                                if (realNameLisenter != null) {
                                    realNameLisenter.realName((LoginResponse) responseWrapper.getObject(), accountId, authName, authIdCard);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 绑定微信
     */

    public void bindWeChat(final String openId, final String nickName, final String userImage, final IVeltefenBaseListener iVeltefenBaseListener) {

        // The openId, nickname and image are passed to the bind request; the code is always 0 and
        // the body may be null.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.bindWechat(sdkParams.getAppId(), openId, nickName, userImage);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });

    }

    /**
     * 获取转换设置
     *
     * @param iVeltefenBaseListener
     */
    public void loadPostTranSet(final IVeltefenBaseListener iVeltefenBaseListener) {
        // Result mapping matches bindWeChat: a fixed code 0, with the body passed through as
        // returned.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.loadTransferSet(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });

    }

    /**
     * 提现
     *
     * @param price
     * @param userId
     * @param iVeltefenBaseListener
     */

    public void cachOut(final String price, final String userId, final String gameId, final IVeltefenBaseListener iVeltefenBaseListener) {
        // Price, userId and gameId are forwarded as strings together with the appId. The code is
        // always 0, so any outcome can only be judged from the body.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.cashOut(sdkParams.getAppId(), price, userId, gameId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }



    /**
     * Code fixed at 0, and the body is passed through as returned.
     */
    public void getShareTask(final IVeltefenBaseListener iVeltefenBaseListener){
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getShareTask(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(0, "", responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike the code-0 methods above, this one passes the wrapper's real code and message, and
     * the body may be null.
     */
    public void finishTask(final String taskType, final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.finishTask(sdkParams.getAppId(),taskType);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * The reverse of timeRewardCash: the coin amount is sent and the prepare id is empty. The
     * balance is not reloaded here, so dollar listeners are not notified.
     */
    public void rewardCash(final int incomeType, final String coins, final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.rewardCash(sdkParams.getAppId(),incomeType,coins,"");
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Always calls a non-null listener with the real code, the message and a possibly null body.
     */
    public void getUserTask(final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getUserTask(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null ) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(),responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * The callback runs only when a body came back; failures with no body are dropped silently.
     */
    public void getRecommendCaseOne(final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getReCommendCaseOne(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null && responseWrapper.getObject() != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports the finished trial for recommendId, with the same rule that a null body means no
     * callback.
     */
    public void finishTryPlay(final String recommendId, final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.finishTryPlayTask(sdkParams.getAppId(),recommendId);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null && responseWrapper.getObject() != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget click report; nothing comes back to the caller.
     */
    public void appearRecommendClick(final String recommendId) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                VeltefenApi.appearRecommendClick(sdkParams.getAppId(),recommendId);
            }
        });
    }

    /**
     * The callback runs only with a non-null body, passing the wrapper's code and message.
     */
    public void takeSign(final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.takeSign(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iVeltefenBaseListener != null && responseWrapper.getObject() != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same non-null-body rule as takeSign.
     */
    public void redPackCount(final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.redPackCount(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null && iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(),responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Queries the payment platforms via loadPayPlatForm and applies the same non-null-body rule.
     */
    public void playPlatForm(final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.loadPayPlatForm(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null &&iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(),responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * All order fields are forwarded as strings in the order shown, after the appId; the callback
     * runs only with a non-null body.
     */
    public void createOrder(final String accountId, final String goodsCode, final String goodsDesc, final String goodsNum, final String goodsTitle, final String price, final String orderAmount, final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.createOrder(sdkParams.getAppId(), accountId, goodsCode, goodsDesc, goodsNum, goodsTitle, price, orderAmount);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null &&iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts payment for an existing order code through the given pay party, with the same
     * non-null-body rule.
     */
    public void createPay(final String orderCode, final String payParty, final IVeltefenBaseListener iVeltefenBaseListener) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.createPay(sdkParams.getAppId(), orderCode,payParty);
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null &&iVeltefenBaseListener != null) {
                            iVeltefenBaseListener.baseCallBack(responseWrapper.getCode(), responseWrapper.getMsg(), responseWrapper.getObject());
                        }
                    }
                });
            }
        });
    }

    /**
     * init queues this call alongside initRemote. A response without a body leaves any earlier
     * shareResponse in place, and a body replaces it on the main thread.
     */
    public void getShareContent() {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper responseWrapper = VeltefenApi.getShareContent(sdkParams.getAppId());
                runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (responseWrapper.getObject() != null) {
                            shareResponse = (ShareResponse) responseWrapper.getObject();
                        }
                    }
                });
            }
        });
    }
}
