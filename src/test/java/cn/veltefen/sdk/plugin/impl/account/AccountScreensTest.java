/*
 * Drives the account dialogs under Robolectric the way a player would: typing into fields and
 * clicking views by id, then waiting for the next dialog, toast or listener call, because screens
 * and server replies arrive asynchronously. Each test starts from setUp, which clears static
 * dialog and WeChat state and runs Sdk.init with a listener that records every account
 * notification. The number of records shows how many times the game was told of a login. Usernames
 * include System.nanoTime, so each test registers a fresh account on Sdk.server, and some tests
 * inspect the requests that server recorded.
 */
package cn.veltefen.sdk.plugin.impl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.veltefen.sdk.AdConstants;
import cn.veltefen.sdk.Sdk;
import cn.veltefen.sdk.Veltefen;
import cn.veltefen.sdk.listener.IVeltefenListener;
import cn.veltefen.sdk.plugin.VeltefenAccount;
import cn.veltefen.sdk.plugin.impl.R;
import cn.veltefen.sdk.plugin.impl.account.manger.DialogStack;
import cn.veltefen.sdk.plugin.impl.third.ThirdService;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Every string passed to onAccountListener, in arrival order. Tests compare its size and
     * entries to count logins and match them.
     */
    private final List<String> accounts = new ArrayList<>();
    private Activity activity;
    /**
     * Only onAccountListener does anything; the other callbacks stay empty so the tests see
     * account notifications alone.
     */
    private final IVeltefenListener listener = new IVeltefenListener() {
        @Override public void onInit(int code, String msg, String versionCode, String updateUrl) { }
        @Override public void onRewardAdLoadStateChanged(String id, AdConstants.RewardLoadState s) { }
        @Override public void onRewardAdPlayStateChanged(String id, AdConstants.RewardPlayState s, boolean v, int a, String n) { }
        @Override public void onAccountListener(String notify) { accounts.add(notify); }
    };

    @Before
    public void setUp() throws Exception {
        ((Map<?, ?>) field(DialogStack.class, "STACKS").get(null)).clear();
        // Nulling both static ThirdService fields keeps WeChat state set by one test from carrying
        // into the next.
        field(ThirdService.class, "iWxapi").set(null, null);
        field(ThirdService.class, "mContext").set(null, null);
        activity = Sdk.init(listener);
    }

    /**
     * Reflection helper for the private static fields; setAccessible is needed because none of
     * them is public.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Polls until the most recently created dialog is of type c and is showing, then returns it.
     * Only the latest dialog is looked at, so a wanted dialog with a newer one created after it is
     * never found.
     */
    private static <T extends Dialog> T top(Class<T> c) throws Exception {
        Sdk.await(() -> c.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return c.cast(ShadowDialog.getLatestDialog());
    }

    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Waits until the latest toast equals text exactly; an earlier toast with the same text that
     * was already replaced does not count.
     */
    private static void toast(String text) throws Exception {
        Sdk.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * True only when no dialog that was ever shown is still showing, e.g. once login has finished
     * and every screen has closed.
     */
    private static boolean noDialogShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) return false;
        }
        return true;
    }

    /** Login screen -> register -> logged in without a real name -> RealDialog. */
    private RealDialog register(String user) throws Exception {
        // The password is always "pw", which later logins in the same test reuse.
        VeltefenAccount.getInstance().startLogin(activity);
        click(top(LoginDialog.class), R.id.txt_register);
        RegDialog reg = top(RegDialog.class);
        type(reg, R.id.edit_user, user);
        type(reg, R.id.edit_pwd, "pw");
        click(reg, R.id.btn_register);
        return top(RealDialog.class);
    }

    /**
     * Taps login without waiting for the outcome, so callers wait for a toast or a listener call
     * themselves.
     */
    private LoginDialog login(String user, String pwd) throws Exception {
        VeltefenAccount.getInstance().startLogin(activity);
        LoginDialog login = top(LoginDialog.class);
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_pwd, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * The real name is fixed; the tests vary only the id number.
     */
    private void enterReal(RealDialog real, String idNumber) {
        type(real, R.id.edit_real_name, "张三");
        type(real, R.id.edit_id_number, idNumber);
        click(real, R.id.btn_real);
    }

    @Test
    public void loginScreenRefusesEmptyFieldAndUntickedAgreementAndShowsPrivacy() throws Exception {
        VeltefenAccount.getInstance().startLogin(activity);
        LoginDialog login = top(LoginDialog.class);
        // Only the username is filled, so the first login tap is refused for the empty password.
        type(login, R.id.edit_user, "someone");
        click(login, R.id.btn_login);
        toast("请输入登录密码");
        // After one click on img_select the agreement counts as unticked, so a full username and
        // password are still refused with the agreement toast.
        click(login, R.id.img_select);
        type(login, R.id.edit_pwd, "pw");
        click(login, R.id.btn_login);
        toast("请同意用户服务协议");
        // Shows the refusals happen before any request: no login request for this username reached
        // the server.
        assertTrue(Sdk.server.requests("/v2/auth/login").stream().noneMatch(r -> r.get("userName").getAsString().equals("someone")));
        click(login, R.id.txt_private);
        PrivateDialog privacy = top(PrivateDialog.class);
        assertEquals(activity.getString(R.string.veltefen_private_content), ((TextView) privacy.findViewById(R.id.txt_content)).getText().toString());
        click(privacy, R.id.btn_close);
        assertFalse(privacy.isShowing());
        assertTrue(login.isShowing());
    }

    @Test
    public void registerThenRealNameThenLoginWithRealNameOnRecord() throws Exception {
        String user = "u" + System.nanoTime();
        RealDialog real = register(user);
        // Registration alone sends no account notification; the game hears of the login only after
        // the real-name step.
        assertTrue(accounts.isEmpty());
        // A ten-digit id number is refused with the format toast and the real-name dialog stays
        // open; the eighteen-digit one below is accepted.
        enterReal(real, "1101011990");
        toast("身份证号码格式错误");
        assertTrue(real.isShowing());
        enterReal(real, "110101199001011234");
        Sdk.await(() -> accounts.size() == 1);
        // The accepted id number is written under idNumber in the veltefenSDK preferences.
        assertEquals("110101199001011234", activity.getSharedPreferences("veltefenSDK", 0).getString("idNumber", ""));
        assertTrue(noDialogShown());

        activity = Sdk.init(listener); // the game starts again: the kept idNumber spares the real name
        // A wrong password shows the password error toast and leaves the login dialog open for
        // another try.
        LoginDialog login = login(user, "wrong");
        toast("密码错误");
        assertTrue(login.isShowing());
        type(login, R.id.edit_pwd, "pw");
        click(login, R.id.btn_login);
        Sdk.await(() -> accounts.size() == 2);
        // Both notifications carry the same string, since both logins are for the same account.
        assertEquals(accounts.get(0), accounts.get(1));
        assertTrue(noDialogShown());
    }

    @Test
    public void realNameScreenOpenedByTheGameActsForTheLoggedInAccount() throws Exception {
        String user = "g" + System.nanoTime();
        List<String> logins = new ArrayList<>();
        // The register listener logs in at once and the login listener records the account id, so
        // the game-side API alone produces a logged-in account.
        Veltefen.getInstance().setRegisterListener(r -> Veltefen.getInstance().login(user, "pw"));
        Veltefen.getInstance().setLoginListener(r -> logins.add(r.getAccountId()));
        Veltefen.getInstance().register(user, "pw");
        Sdk.await(() -> logins.size() == 1);
        VeltefenAccount.getInstance().showRealName(activity);
        enterReal(top(RealDialog.class), "110101199001011234");
        Sdk.await(() -> accounts.size() == 1);
        // The notification after the real-name step equals the account id from the login listener,
        // so the dialog acted for that account.
        assertEquals(logins.get(0), accounts.get(0));
        int[] status = {-1};
        // The one-element array lets the lambda write the code back; the test then waits until
        // checkReal answers 0.
        Veltefen.getInstance().checkReal(logins.get(0), (code, r) -> status[0] = code);
        Sdk.await(() -> status[0] == 0);
    }

    @Test
    public void loginScreenClosedAndOpenedAgainTellsTheGameOnce() throws Exception {
        String user = "o" + System.nanoTime();
        enterReal(register(user), "110101199001011234");
        Sdk.await(() -> accounts.size() == 1);
        VeltefenAccount.getInstance().startLogin(activity);
        // This login dialog is closed with back before any login; a second one is opened and used
        // below.
        top(LoginDialog.class).onBackPressed();
        VeltefenAccount.getInstance().startLogin(activity);
        LoginDialog login = top(LoginDialog.class);
        type(login, R.id.edit_user, user);
        type(login, R.id.edit_pwd, "pw");
        click(login, R.id.btn_login);
        Sdk.await(() -> accounts.size() >= 2);
        // Twenty rounds of idling the main looper with 20 ms sleeps, about 400 ms, let any late or
        // repeated notification land. Exactly two must remain: one from registration and one from
        // this login.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, accounts.size());
    }

    @Test
    public void onlineTickForMinorOpensIndulgeDialogAndLoginIsRefused() throws Exception {
        String user = "m" + System.nanoTime();
        // This id number belongs to a minor, unlike the one used in the other tests; registration
        // and the real-name step still succeed and notify once.
        enterReal(register(user), "110101201501011234");
        Sdk.await(() -> accounts.size() == 1);
        // Advancing the main looper by 61 seconds lets the pending online tick run, which for this
        // minor opens the indulge dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        IndulgeDialog indulge = top(IndulgeDialog.class);
        click(indulge, R.id.btn_close);
        assertFalse(indulge.isShowing());

        // Logging in again is refused with the toast for used-up play time, so there is no second
        // notification and the login dialog stays.
        LoginDialog login = login(user, "pw");
        toast("未成年人今日游戏时间已用完");
        assertEquals(1, accounts.size());
        assertTrue(login.isShowing());
    }

    @Test
    public void payWithAlipayThenWechat() throws Exception {
        String account = "pay" + System.nanoTime();
        VeltefenAccount.getInstance().pay(activity, account, "g1", "金币", "2", "金币礼包", "3.00", "6.00");
        PayDialog pay = top(PayDialog.class);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.alipay_layout).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.wechat_layout).getVisibility());
        // The total comes from the last pay argument, "6.00", with 元 appended.
        assertEquals("6.00元", ((TextView) pay.findViewById(R.id.txt_total_price)).getText().toString());

        click(pay, R.id.alipay_layout);
        click(pay, R.id.btn_pay);
        // PayTask.payV2 answers resultStatus 4000 when no test result is set, so the Alipay
        // attempt ends in the payment error toast; the order and pay requests were still sent.
        Sdk.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付出错"));
        List<JsonObject> orders = Sdk.server.requests("/v2/order/create");
        assertEquals(account, orders.get(orders.size() - 1).get("accountId").getAsString());
        assertEquals("alipayApp", last("/v2/pay/create").get("platformCode").getAsString());

        // With app params set but no WeChat installed, the pay request is still created with
        // wxpayApp before the install toast.
        ThirdService.setWxParams("wx-app", "wx-secret");
        click(pay, R.id.wechat_layout);
        click(pay, R.id.btn_pay);
        toast("请安装微信客户端后重试");
        assertEquals("wxpayApp", last("/v2/pay/create").get("platformCode").getAsString());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(wx);
        // The toast count is taken before the tap, so the check below proves the installed-WeChat
        // path shows no toast.
        int toasts = ShadowToast.shownToastCount();
        click(pay, R.id.btn_pay);
        Sdk.await(() -> ShadowLog.getLogsForTag("WXAPI").stream().filter(l -> l.msg.equals("sendReq PayReq for wx-app")).count() == 2);
        assertEquals(toasts, ShadowToast.shownToastCount());

        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get(); // the game's screen is made anew
        VeltefenAccount.getInstance().pay(recreated, account, "g1", "金币", "2", "金币礼包", "3.00", "6.00");
        // The wait passes only when the dialog now shown belongs to the new activity rather than
        // the old one.
        Sdk.await(() -> ShadowDialog.getLatestDialog().getOwnerActivity() == recreated);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Body of the most recent request to path; throws if none was made.
     */
    private static JsonObject last(String path) {
        List<JsonObject> list = Sdk.server.requests(path);
        return list.get(list.size() - 1);
    }
}
