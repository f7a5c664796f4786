/*
 * Exercises each server-backed Veltefen call end to end against the local server started by Sdk.
 * Results are checked through listener callbacks and through the decrypted request bodies the
 * server recorded. setUp shortens the key-behavior duration to 2, initialises a new SDK instance
 * and waits until init's real-info delete is sent and the share response has arrived, so each test
 * starts with a device id and share code in place. tearDown puts the duration back to 120. The
 * static helpers call, await, json and sent are also used by VeltefenInitTest.
 */
package cn.veltefen.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.veltefen.sdk.entity.response.LoginResponse;
import cn.veltefen.sdk.listener.IVeltefenBaseListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VeltefenServerCallsTest {
    /**
     * Only its onInit list is read here, to check the version and update URL that init delivered.
     */
    private final VeltefenInitTest.Rec rec = new VeltefenInitTest.Rec();
    /**
     * Filled by the dollar listener with balance strings in arrival order, such as 25 and then 45
     * in the coins test.
     */
    private final List<String> dollars = new ArrayList<>();
    private Veltefen v;

    @Before
    public void setUp() throws Exception {
        Sdk.startServer();
        Sdk.server.setKeyBehaviorDuration(2);
        Sdk.init(rec);
        v = Veltefen.getInstance();
        v.setDollarListener(dollars::add);
        Sdk.await(() -> !sent("/real-info/delete").isEmpty() && v.getShareResponse() != null);
    }

    @After
    public void tearDown() {
        Sdk.server.setKeyBehaviorDuration(120);
    }

    /**
     * Runs the main looper through Sdk.await until a callback has filled ref, and fails on timeout
     * if none does.
     */
    static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        Sdk.await(() -> ref.get() != null);
        return ref.get();
    }

    /** Runs a call with a base listener; returns {code, msg, object}. */
    static Object[] call(Consumer<IVeltefenBaseListener> c) throws InterruptedException {
        AtomicReference<Object[]> r = new AtomicReference<>();
        // This lambda is the base listener; its three arguments are stored in order, so r[0] is
        // the Integer code, r[1] the msg and r[2] the payload object.
        c.accept((code, msg, o) -> r.set(new Object[]{code, msg, o}));
        return await(r);
    }

    /**
     * Strings are parsed as JSON text and any other object is converted by Gson; either way the
     * result must be a JSON object, or getAsJsonObject throws.
     */
    static JsonObject json(Object o) {
        return o instanceof String ? JsonParser.parseString((String) o).getAsJsonObject()
                : new Gson().toJsonTree(o).getAsJsonObject();
    }

    /** Decrypted request bodies this device sent to a path. */
    static List<JsonObject> sent(String path) {
        // Filters by this instance's device id because the shared server keeps requests from
        // earlier instances; the /v2 prefix matches the domain Sdk set.
        String dev = Veltefen.getInstance().getVeltefenDeviceId();
        return Sdk.server.requests("/v2" + path).stream()
                .filter(r -> dev.equals(r.get("veltefenDeviceId").getAsString())).collect(Collectors.toList());
    }

    @Test
    public void initReachesOnInitWithVersionAndUpdateUrl() {
        // Code 0 arrives as the string "0", with version 1 and an update URL built on the server's
        // own base URL.
        assertArrayEquals(new String[]{"0", "success", "1", Sdk.server.baseUrl() + "/apk/update.apk"},
                rec.inits.get(rec.inits.size() - 1));
    }

    // register, login (right and wrong password), checkReal, realName, checkReal again
    @Test
    public void accountAndRealName() throws Exception {
        // nanoTime keeps the user name unique on the shared server, which still holds accounts
        // from earlier tests.
        String name = "u" + System.nanoTime();
        AtomicReference<LoginResponse> reg = new AtomicReference<>();
        List<LoginResponse> logins = Collections.synchronizedList(new ArrayList<>());
        v.setRegisterListener(reg::set);
        v.setLoginListener(logins::add);
        v.register(name, "pw");
        String id = await(reg).getAccountId();
        assertTrue(id.startsWith("acc"));
        v.login(name, "pw");
        Sdk.await(() -> logins.size() == 1);
        assertEquals(id, logins.get(0).getAccountId());
        // A wrong password still reaches the login listener, with code 1001 and no account id.
        v.login(name, "bad");
        Sdk.await(() -> logins.size() == 2);
        assertEquals(1001, logins.get(1).getCode());
        assertEquals("密码错误", logins.get(1).getMsg());
        assertNull(logins.get(1).getAccountId());

        AtomicReference<Integer> status = new AtomicReference<>();
        // Status is 1 before realName and 0 after it; status is reset to null so the second await
        // waits for the new callback instead of returning the old value.
        v.checkReal(id, (s, r) -> status.set(s));
        assertEquals(1, (int) await(status));
        AtomicReference<LoginResponse> real = new AtomicReference<>();
        v.realName(id, "张三", "110101199001011234", (r, a, n, num) -> real.set(r));
        assertEquals(0, await(real).getCode());
        status.set(null);
        v.checkReal(id, (s, r) -> status.set(s));
        assertEquals(0, (int) await(status));
    }

    // rewardCash, loadUserBalance, timeRedPrepare + timeRewardCash, loadUserInfo, cachOut
    @Test
    public void coinsRewardsAndCashOut() throws Exception {
        // Worked balance: a reward of 25, then the timed reward brings it to 45; cashing out 100
        // is refused, 40 succeeds, and 45 - 40 = 5 is what loadUserInfo reports.
        Object[] r = call(l -> v.rewardCash(1, "25", l));
        assertEquals(0, json(r[2]).get("code").getAsInt());
        v.loadUserBalance();
        Sdk.await(() -> dollars.contains("25"));
        // timeRedPrepare carries its JSON in msg (index 1), not in the payload; its prepareId must
        // appear as cashId in the second reward-cash request, the first being rewardCash.
        String prepareId = json(call(l -> v.timeRedPrepare(2, l))[1]).get("prepareId").getAsString();
        v.timeRewardCash(2, prepareId);
        Sdk.await(() -> dollars.contains("45"));
        assertEquals(prepareId, sent("/capital/reward-cash").get(1).get("cashId").getAsString());

        r = call(l -> v.cachOut("100", "acc", "game", l));
        assertEquals("余额不足", json(r[2]).get("msg").getAsString());
        r = call(l -> v.cachOut("40", "acc", "game", l));
        assertEquals(0, json(r[2]).get("code").getAsInt());
        assertEquals("5", json(call(v::loadUserInfo)[2]).get("balance").getAsString());
    }

    // getUserTask, finishTask, takeSign, getShareTask, getShareContent/getShareResponse, submitShareNum
    @Test
    public void tasksAndShareCode() throws Exception {
        // The first task's status goes from 0 to 1 after finishTask("video"); takeSign answers
        // with a seven-entry task list whose first entry is done.
        JsonObject tasks = json(call(v::getUserTask)[2]);
        assertEquals(0, tasks.getAsJsonArray("tasks").get(0).getAsJsonObject().get("status").getAsInt());
        Object[] r = call(l -> v.finishTask("video", l));
        assertEquals(0, r[0]);
        assertEquals("任务完成", json(r[2]).get("msg").getAsString());
        tasks = json(call(v::getUserTask)[2]);
        assertEquals(1, tasks.getAsJsonArray("tasks").get(0).getAsJsonObject().get("status").getAsInt());
        tasks = json(call(v::takeSign)[2]);
        assertEquals(7, tasks.getAsJsonArray("tasks").size());
        assertEquals(1, tasks.getAsJsonArray("tasks").get(0).getAsJsonObject().get("status").getAsInt());

        // The share response saved during setUp must hold the same code that getShareTask returns;
        // submitting that code for oneself is refused with 3002.
        String code = json(v.getShareResponse()).get("shareCode").getAsString();
        assertEquals(code, json(call(v::getShareTask)[2]).get("shareCode").getAsString());
        r = call(l -> v.submitShareNum(code, l));
        assertArrayEquals(new Object[]{3002, "不能填写自己的邀请码"}, new Object[]{r[0], r[1]});
    }

    // loadCustomAds, loadRecommendGames, getRecommendCaseOne, loadRankList, veltefenConfig
    @Test
    public void listCalls() throws Exception {
        AtomicReference<String> ads = new AtomicReference<>();
        // These listeners take a single value, so an AtomicReference setter is passed directly
        // instead of going through call.
        v.loadCustomAds("banner", 3, ads::set);
        assertEquals(3, json(await(ads)).getAsJsonArray("list").size());
        AtomicReference<Object> games = new AtomicReference<>();
        v.loadRecommendGames("reward", 2, games::set);
        JsonObject game = json(await(games)).getAsJsonArray("list").get(1).getAsJsonObject();
        assertEquals("rec2", game.get("recommendId").getAsString());
        JsonObject caseOne = json(call(v::getRecommendCaseOne)[2]).getAsJsonObject("data");
        assertEquals(3, caseOne.getAsJsonArray("bannerList").size());
        assertEquals(5, caseOne.getAsJsonArray("rewardList").size());
        // loadRankList and veltefenConfig carry their JSON in msg, hence index 1.
        assertTrue(json(call(v::loadRankList)[1]).has("list"));
        assertEquals(30, json(call(v::veltefenConfig)[1]).get("minBalance").getAsInt());
    }

    // finishTryPlay, appearRecommendClick, redPackCount, loadPostTranSet
    @Test
    public void tryPlayRedPackAndTransferSettings() throws Exception {
        // finishTryPlay on rec1 must raise this instance's balance to 50.
        assertEquals(0, json(call(l -> v.finishTryPlay("rec1", l))[2]).get("code").getAsInt());
        assertEquals("50", json(call(v::loadUserInfo)[2]).get("balance").getAsString());
        // appearRecommendClick takes no callback, so the test waits for the request the server
        // recorded.
        v.appearRecommendClick("rec2");
        Sdk.await(() -> sent("/app-recommend/click").size() == 1);
        assertEquals("rec2", sent("/app-recommend/click").get(0).get("recommendId").getAsString());
        assertEquals("10", json(call(v::redPackCount)[2]).get("msg").getAsString());
        assertTrue(json(call(v::loadPostTranSet)[2]).getAsJsonArray("amounts").size() > 0);
    }

    // playPlatForm, createOrder, createPay for Alipay and WeChat
    @Test
    public void payment() throws Exception {
        JsonElement platforms = json(call(v::playPlatForm)[2]).get("platformList");
        assertEquals("alipayApp", platforms.getAsJsonArray().get(0).getAsJsonObject().get("platformCode").getAsString());
        // The order id from createOrder feeds both createPay calls; Alipay's orderString must
        // contain it and a sign field, and WeChat's prepay id is built from it.
        Object[] r = call(l -> v.createOrder("acc1", "g1", "金币", "1", "金币包", "6", "6", l));
        String orderId = json(r[2]).getAsJsonObject("orderInfo").get("orderId").getAsString();
        assertTrue(orderId.startsWith("ord"));
        String alipay = json(call(l -> v.createPay(orderId, "alipayApp", l))[2]).get("orderString").getAsString();
        assertTrue(alipay.contains(orderId) && alipay.contains("&sign="));
        JsonObject wx = json(call(l -> v.createPay(orderId, "wxpayApp", l))[2]);
        assertEquals("prepay-" + orderId, wx.get("prepayid").getAsString());
    }

    // adEvent, adCustomEvent, key-behavior report once the foreground time is reached
    @Test
    public void eventReports() throws Exception {
        // Neither event call takes a listener, so both are checked through the recorded bodies;
        // the custom event's map arrives as a JSON string in params.
        v.adEvent("slot1", "show", 7, "err");
        v.adCustomEvent("level_up", Collections.singletonMap("level", "3"));
        Sdk.await(() -> sent("/ad-event").size() == 1 && sent("/app-custom-event").size() == 1);
        JsonObject ad = sent("/ad-event").get(0);
        assertEquals("slot1", ad.get("slotId").getAsString());
        assertEquals(7, ad.get("errorCode").getAsInt());
        assertEquals("{\"level\":\"3\"}", sent("/app-custom-event").get(0).get("params").getAsString());

        // With the duration set to 2 in setUp, 1.5 s of looper time sends no key-behavior event;
        // another 0.6 s passes 2 s and sends exactly one, reporting duration 2. The sleep gives a
        // background send time to land before the empty check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(200);
        assertTrue(sent("/key-behavior-event").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Sdk.await(() -> sent("/key-behavior-event").size() == 1);
        assertEquals(2, sent("/key-behavior-event").get(0).get("duration").getAsLong());
    }

    // getWxAcctoken, getWxUserInfo, getDouyinAcctoken, bindWeChat
    @Test
    public void weChatAndDouyin() throws Exception {
        // Each third-party answer is built from the code passed: c1 yields token-c1 and openid-c1,
        // which feed the user-info and binding calls, and c2 yields the Douyin open id.
        JsonObject token = json(call(l -> v.getWxAcctoken("wxapp", "c1", "secret", l))[2]);
        assertEquals("token-c1", token.get("access_token").getAsString());
        assertEquals("openid-c1", token.get("openid").getAsString());
        JsonObject user = json(call(l -> v.getWxUserInfo("token-c1", "openid-c1", l))[2]);
        assertEquals("微信用户-c1", user.get("nickname").getAsString());
        JsonObject dy = json(call(l -> v.getDouyinAcctoken("dykey", "c2", "secret", l))[2]);
        assertEquals("dy-openid-c2", dy.getAsJsonObject("data").get("open_id").getAsString());
        Object[] r = call(l -> v.bindWeChat("openid-c1", "微信用户-c1", "http://127.0.0.1/h.png", l));
        assertEquals("绑定成功", json(r[2]).get("msg").getAsString());
        assertEquals("openid-c1", sent("/app-user/wx-binding").get(0).get("openId").getAsString());
    }
}
