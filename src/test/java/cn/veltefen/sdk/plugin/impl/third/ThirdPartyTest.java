/*
 * Tests the WeChat, Douyin and Alipay paths by feeding them answers directly. WeChat answers
 * arrive as intents to entry activities built with Robolectric, Douyin answers as response objects
 * passed to onDouYinRes, and Alipay answers through PayTask.setNextResult. One Rec serves as
 * login, share and pay listener and turns each callback into a string in got, so a single list
 * comparison checks outcome, order and message. setUp nulls static fields of ThirdService and
 * AlipayUtil so listeners and the AlipayUtil instance from an earlier test are not reused.
 */
package cn.veltefen.sdk.plugin.impl.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.veltefen.sdk.Sdk;
import cn.veltefen.sdk.listener.PayListener;
import cn.veltefen.sdk.plugin.VeltefenAccount;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.Utils.AlipayUtil;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {
    /**
     * Adds nothing; tests build it with an answer intent to deliver a WeChat login answer.
     */
    public static class WxEntry extends VeltefenWXEntryActivity {
    }

    /**
     * Copy-on-write, so callbacks may append from another thread while Sdk.await polls the list.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    private final Rec rec = new Rec();
    private Activity activity;

    /**
     * Each string is a word for the callback, then the platform and message, e.g.
     * onLoginFailed("WX", "x") gives "fail WX x".
     */
    private class Rec implements OnLoginListener, OnShareListener, PayListener {
        public void onLoginSucceed(String p, String c) { got.add("ok " + p + " " + c); }
        public void onLoginFailed(String p, String m) { got.add("fail " + p + " " + m); }
        public void onLoginCancel(String p) { got.add("cancel " + p); }
        public void onShareSucceed(String p, String m) { got.add("shared " + p + " " + m); }
        public void onShareCancel(String p) { got.add("share-cancel " + p); }
        public void onShareFailed(String p, String m) { got.add("share-fail " + p + " " + m); }
        public void payBack(int r, String m) { got.add("pay " + r + " " + m); }
    }

    @Before
    public void setUp() throws Exception {
        for (String name : new String[] {"iWxapi", "mContext", "onLoginListener"}) {
            reset(ThirdService.class, name);
        }
        reset(AlipayUtil.class, "instance");
        // Default WeChat params for every test; wxPayChosenWithoutAppIdOnlyToasts overrides them
        // with empty values.
        ThirdService.setWxParams("wx-app", "wx-secret");
        // A plain activity, not Sdk.init; tests that reach the server call Sdk.init themselves.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void reset(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    private void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(pi);
    }

    /**
     * The entry activities read errCode. These tests use 0 for success, -2 for cancel and -1 for
     * error.
     */
    private static Intent answer(int errCode) {
        return new Intent().putExtra("errCode", errCode);
    }

    @Test
    public void wxLoginWithoutWeChatFails() {
        // With no WeChat package installed, the failure is reported at once, so no wait is needed.
        ThirdService.login(activity, rec);
        assertEquals(Arrays.asList("fail WX 没有安装微信"), got);
    }

    @Test
    public void wxLoginAnswerTokenUserInfoAndBindEndInSuccess() throws Exception {
        activity = Sdk.init(null);
        install("com.tencent.mm");
        ThirdService.login(activity, rec);
        // Login only sends the request; nothing reaches rec until an answer arrives.
        assertTrue(got.isEmpty());
        String code = "c" + System.nanoTime();
        // errCode 0 with a code leads to token, user info and binding requests on the server.
        Robolectric.buildActivity(WxEntry.class, answer(0).putExtra("code", code)).setup();
        Sdk.await(() -> !got.isEmpty());
        assertEquals(Arrays.asList("ok WX 绑定成功"), got);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        List<String> bound = new ArrayList<>();
        for (JsonObject r : Sdk.server.requests("/v2/app-user/wx-binding")) {
            bound.add(r.get("openId").getAsString() + " " + r.get("nickName").getAsString());
        }
        // The server derives both values from the code, e.g. code "c42" gives "openid-c42" and
        // "微信用户-c42".
        assertTrue(bound.contains("openid-" + code + " 微信用户-" + code));
    }

    @Test
    public void wxAndDouyinLoginFailuresAfterTheAnswerReachListener() throws Exception {
        activity = Sdk.init(null);
        install("com.tencent.mm");
        try {
            Sdk.server.corruptAnswers(true); // the bind answer can't be read
            ThirdService.login(activity, rec);
            Robolectric.buildActivity(WxEntry.class, answer(0).putExtra("code", "b" + System.nanoTime())).setup();
            // Each wait ends at one more entry, so each failure is tied to its step before the
            // server setting changes.
            Sdk.await(() -> got.size() == 1);
            Sdk.server.corruptAnswers(false);
            Sdk.server.failWith(500); // the token exchanges fail
            ThirdService.login(activity, rec);
            Robolectric.buildActivity(WxEntry.class, answer(0).putExtra("code", "t1")).setup();
            Sdk.await(() -> got.size() == 2);
            // The Douyin token exchange meets the same 500 answers and fails in the same way.
            ThirdDouYin.login(activity, rec);
            Authorization.Response resp = new Authorization.Response();
            resp.authCode = "a1";
            ThirdDouYin.onDouYinRes(resp);
            Sdk.await(() -> got.size() == 3);
        } finally {
            // Restores normal answers even if a wait fails, so later tests are not affected.
            Sdk.server.failWith(0);
            Sdk.server.corruptAnswers(false);
        }
        assertEquals(Arrays.asList("fail WX 绑定微信失败", "fail WX 获取token失败", "fail douyin 获取token失败"), got);
    }

    @Test
    public void wxLoginAnswerCancelAndErrorReachListener() {
        ThirdService.login(activity, rec);
        // Without WeChat, login has already added a failure entry; clearing it leaves only the
        // answers below in the list.
        got.clear();
        Robolectric.buildActivity(WxEntry.class, answer(-2).putExtra("code", "x")).setup();
        Robolectric.buildActivity(WxEntry.class, answer(-1).putExtra("code", "x")).setup();
        Robolectric.buildActivity(WxEntry.class, answer(0)).setup(); // not an auth answer
        // Both the -1 answer and the 0 answer without a code end as failures with a null message.
        assertEquals(Arrays.asList("cancel WX", "fail WX null", "fail WX null"), got);
    }

    @Test
    public void wxPayAnswerReachesPayListener() throws Exception {
        // The answer's errCode and errStr reach payBack unchanged.
        Sdk.fresh().setPayListener(rec);
        Robolectric.buildActivity(VeltefenWxPayEntryActivity.class,
                answer(-2).putExtra("errStr", "用户取消")).setup();
        assertEquals(Arrays.asList("pay -2 用户取消"), got);
    }

    @Test
    public void wxPayChosenWithoutAppIdOnlyToasts() throws Exception {
        activity = Sdk.init(null);
        // Empty params make the WeChat choice stop at a toast naming the missing wxAppId, and the
        // pay dialog stays open.
        ThirdService.setWxParams("", "");
        VeltefenAccount.getInstance().pay(activity, "a1", "g1", "金币", "1", "金币", "1.00", "1.00");
        Sdk.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.wechat_layout).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        Sdk.await(() -> "未配置[ wxAppId ]".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isShowing());
    }

    @Test
    public void shareWebPageToastsOnlyWithoutWeChat() {
        install("com.tencent.mm");
        ThirdService.shareWebPageToWechat(activity, "t", "d", "http://127.0.0.1/page");
        // With WeChat installed the share shows no toast; only the uninstalled case toasts.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).deletePackage("com.tencent.mm");
        ThirdService.shareWebPageToWechat(activity, "t", "d", "http://127.0.0.1/page");
        assertEquals("微信客户端未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void douyinLoginEndsInOpenId() throws Exception {
        Sdk.fresh();
        install("com.ss.android.ugc.aweme");
        ThirdDouYin.setDouYinParams("dy-key", "dy-secret");
        assertTrue(ThirdDouYin.login(activity, rec));
        Authorization.Response resp = new Authorization.Response();
        resp.authCode = "a1";
        // The server derives the open id from the auth code: "a1" gives "dy-openid-a1".
        ThirdDouYin.onDouYinRes(resp);
        Sdk.await(() -> !got.isEmpty());
        assertEquals(Arrays.asList("ok douyin dy-openid-a1"), got);
    }

    @Test
    public void douyinAnswersMapToListeners() {
        // Share and login are both called first, so rec receives both kinds of answers.
        ThirdDouYin.share(activity, "/sdcard/v.mp4", new ArrayList<>(), rec);
        ThirdDouYin.login(activity, rec);
        // Each pair is {kind, errorCode}: 4 builds a Share.Response and 2 an
        // Authorization.Response. 0 means success, -2 cancel and -1 failure.
        int[][] answers = {{4, 0}, {4, -2}, {4, -1}, {2, -2}, {2, -1}};
        for (int[] a : answers) {
            BaseResp resp = a[0] == 4 ? new Share.Response() : new Authorization.Response();
            resp.errorCode = a[1];
            resp.errorMsg = "denied";
            // A share failure reports subErrorCode rather than errorMsg, so the {4, -1} row ends
            // in "分享失败：20005", while the login failure carries "denied".
            if (resp instanceof Share.Response) {
                ((Share.Response) resp).subErrorCode = 20005;
            }
            ThirdDouYin.onDouYinRes(resp);
        }
        assertEquals(Arrays.asList("shared douyin 分享成功", "share-cancel douyin", "share-fail douyin 分享失败：20005",
                "cancel douyin", "fail douyin denied"), got);
    }

    @Test
    public void alipayStatusesMapToPayCodes() throws Exception {
        Sdk.fresh().setPayListener(rec);
        // 9000 maps to 0 and 6001 to -2. With null no result is set, so payV2 answers 4000, which
        // maps to -3.
        for (String status : new String[] {"9000", "6001", null}) {
            // The wait counts from this size because each pay result reaches rec asynchronously.
            int before = got.size();
            PayTask.setNextResult(status);
            AlipayUtil.getInstance().payFromALipay(activity, "order=1");
            Sdk.await(() -> got.size() > before);
        }
        assertEquals(Arrays.asList("pay 0 支付成功", "pay -2 支付取消", "pay -3 支付失败"), got);
    }
}
