/*
 * Stand-in for the SDK's own server (game, ad, billing and sign-in in one), plus the OAuth HTTP
 * APIs of WeChat (/sns/oauth2/access_token, /sns/userinfo) and Douyin (/oauth/access_token).
 * Not rebuilt from any of them: a plain in-memory server on 127.0.0.1, written from what
 * VeltefenApi sends and reads. It speaks the SDK's wire protocol for the app id/key pairs it is
 * started with: POST {"appId","data"} where data is Base64 of AES/ECB/PKCS5Padding under the 16
 * bytes of MD5(app key); answer {"code":0,"msg":"success","data":<same encryption of the answer>}.
 * Point the SDK at it with -Dveltefen.domain=http://127.0.0.1:PORT/v2
 * -Dveltefen.wx=http://127.0.0.1:PORT -Dveltefen.douyin=http://127.0.0.1:PORT
 * The update and game download links it hands out (/apk/*.apk) answer a placeholder: a few bytes
 * made from the path, not an installable package.
 * Run: java -cp gson.jar:. standin.StandInServer PORT appId:appKey [appId:appKey ...]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {

    /** Answers one decrypted request; null means "no answer object" (no "data" on the wire). */
    private interface Route { JsonObject answer(String appId, JsonObject r); }

    private static final String[] GAMES = {"消消乐", "跑酷大师", "钓鱼达人", "象棋", "合成大西瓜"};
    private static final String[][] TASKS = {{"video", "观看视频", "20"}, {"share", "分享游戏", "30"},
            {"invite", "邀请好友", "100"}};
    private static final int RED_PACK_LIMIT = 10;
    private static final BigDecimal TRY_PLAY_REWARD = new BigDecimal(50);

    private final Map<String, String> appKeys;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, List<JsonObject>> received = new HashMap<String, List<JsonObject>>();
    private final JsonObject settings = new JsonObject();
    private final Map<String, String[]> accounts = new HashMap<String, String[]>(); // name -> {password, id}
    private final Set<String> accountIds = new HashSet<String>();
    private final Map<String, String[]> realInfo = new HashMap<String, String[]>(); // id -> {name, number, device}
    private final Map<String, BigDecimal> balances = new LinkedHashMap<String, BigDecimal>();
    private final Map<String, String[]> prepared = new HashMap<String, String[]>(); // id -> {device, amount, used}
    private final Map<String, Integer> redPacksUsed = new HashMap<String, Integer>();
    private final Map<String, JsonObject> orders = new HashMap<String, JsonObject>();
    private final Map<String, String> shareCodes = new LinkedHashMap<String, String>(); // device -> code
    private final Map<String, String> invitedBy = new HashMap<String, String>(); // device -> code entered
    private final Map<String, Set<String>> finishedTasks = new HashMap<String, Set<String>>();
    private final Map<String, Integer> signDays = new HashMap<String, Integer>();
    private final Map<String, LocalDate> lastSign = new HashMap<String, LocalDate>();
    private final Map<String, JsonObject> wxBindings = new HashMap<String, JsonObject>();
    private HttpServer server;
    private ExecutorService executor;
    private String base = "http://127.0.0.1";
    private volatile int failStatus;
    private volatile boolean corrupt;

    public StandInServer(Map<String, String> appKeys) {
        this.appKeys = new HashMap<String, String>(appKeys);
        settings.addProperty("keyBehaviorDuration", 120);
        settings.addProperty("versionCode", "1");
        settings.addProperty("minBalance", 30);
        settings.add("amounts", JsonParser.parseString("[30,50,100]"));
        settings.addProperty("tryPlayReward", TRY_PLAY_REWARD);
        settings.addProperty("redPackLimit", RED_PACK_LIMIT);
        routes();
    }

    /** Binds 127.0.0.1:port (0 = any free port) and returns the port. */
    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4, StandInServer::daemon);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        settings.addProperty("updateUrl", base + "/apk/update.apk"); // before serving starts
        // the dispatcher thread inherits daemon status from the thread that starts the server
        Thread starter = daemon(server::start);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return server.getAddress().getPort();
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "standin-http");
        t.setDaemon(true);
        return t;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    /** "http://127.0.0.1:PORT" once started. */
    public String baseUrl() { return base; }

    /** The decrypted bodies received so far on a path such as "/v2/ad-event", oldest first. */
    public synchronized List<JsonObject> requests(String path) {
        List<JsonObject> list = received.get(path);
        return list == null ? new ArrayList<JsonObject>() : new ArrayList<JsonObject>(list);
    }

    /** Fault for tests: answer every request with this HTTP status (0 = serve normally). */
    public void failWith(int httpStatus) { failStatus = httpStatus; }

    /** Fault for tests: send answer objects as text that can't be decrypted. */
    public void corruptAnswers(boolean on) { corrupt = on; }

    /** Seconds app-init hands out as keyBehaviorDuration (default 120). */
    public synchronized void setKeyBehaviorDuration(long seconds) {
        settings.addProperty("keyBehaviorDuration", seconds);
    }

    private void routes() {
        routes.put("/v2/app-init", (app, r) -> pick(settings, "keyBehaviorDuration", "versionCode", "updateUrl"));
        routes.put("/v2/key-behavior-event", (app, r) -> num(s(r, "duration")) != null
                && num(s(r, "duration")).longValue() >= settings.get("keyBehaviorDuration").getAsLong()
                ? reply(0, "success") : reply(1, "前台时长不足"));
        routes.put("/v2/ad-event", (app, r) -> null);
        routes.put("/v2/app-custom-event", (app, r) -> {
            if (s(r, "eventName").isEmpty()) return reply(1, "事件名不能为空");
            JsonElement params = JsonParser.parseString(s(r, "params").isEmpty() ? "{}" : s(r, "params"));
            if (!params.isJsonObject()) return reply(2, "事件参数格式错误");
            return obj("code", 0, "msg", "事件已记录", "eventName", s(r, "eventName"), "paramCount", params.getAsJsonObject().size());
        });
        routes.put("/v2/auth/register", (app, r) -> {
            String name = s(r, "userName");
            if (name.isEmpty() || s(r, "password").isEmpty()) return reply(1004, "账号或密码不能为空");
            if (accounts.containsKey(name)) return reply(1003, "账号已存在");
            String id = "acc" + (accounts.size() + 1);
            accounts.put(name, new String[]{s(r, "password"), id});
            accountIds.add(id);
            return obj("code", 0, "msg", "注册成功", "accountId", id);
        });
        routes.put("/v2/auth/login", (app, r) -> {
            String[] account = accounts.get(s(r, "userName"));
            if (account == null) return reply(1002, "账号不存在");
            if (!account[0].equals(s(r, "password"))) return reply(1001, "密码错误");
            return obj("code", 0, "msg", "登录成功", "accountId", account[1]);
        });
        routes.put("/v2/real-info/check", (app, r) -> {
            String[] info = realInfo.get(s(r, "accountId"));
            if (info == null) return obj("status", 1);
            return minor(info[1]) ? obj("status", 30001, "msg", "未成年人今日游戏时间已用完") : obj("status", 0);
        });
        routes.put("/v2/real-info/enter", (app, r) -> {
            if (s(r, "numberId").length() != 18) return reply(2001, "身份证号码格式错误");
            if (s(r, "realName").isEmpty()) return reply(2002, "姓名不能为空");
            if (!accountIds.contains(s(r, "accountId"))) return reply(2003, "账号不存在");
            realInfo.put(s(r, "accountId"), new String[]{s(r, "realName"), s(r, "numberId"), dev(r)});
            return obj("code", 0, "msg", "实名认证成功", "accountId", s(r, "accountId"));
        });
        routes.put("/v2/real-info/delete", (app, r) -> {
            realInfo.values().removeIf(info -> info[2].equals(dev(r)));
            return null;
        });
        routes.put("/v2/auth/online-time", (app, r) -> {
            String[] info = realInfo.get(s(r, "accountId"));
            return info != null && minor(info[1]) ? reply(30001, "未成年人今日游戏时间已用完") : reply(0, "success");
        });
        routes.put("/v2/app-user/info", (app, r) -> obj("balance", text(balance(dev(r)))));
        routes.put("/v2/capital/reward-cash-prepare", (app, r) -> {
            int setId = r.has("setId") ? r.get("setId").getAsInt() : 0;
            String id = "prep" + (prepared.size() + 1);
            int amount = 10 * Math.max(1, setId);
            prepared.put(id, new String[]{dev(r), String.valueOf(amount), null});
            return obj("prepareId", id, "amount", amount, "setId", setId);
        });
        routes.put("/v2/app-recommend/cash-reward-count", (app, r) -> {
            int left = RED_PACK_LIMIT - redPacksUsed.getOrDefault(dev(r), 0);
            return obj("code", 0, "msg", String.valueOf(left), "count", left);
        });
        routes.put("/v2/capital/reward-cash", (app, r) -> {
            BigDecimal amount = num(s(r, "level"));
            if (amount == null) {
                String[] p = prepared.get(s(r, "cashId"));
                if (p == null || !p[0].equals(dev(r))) return reply(1, "红包不存在");
                if (p[2] != null) return reply(2, "红包已领取");
                if (redPacksUsed.getOrDefault(dev(r), 0) >= RED_PACK_LIMIT) return reply(3, "红包次数已用完");
                p[2] = "used";
                redPacksUsed.merge(dev(r), 1, Integer::sum);
                amount = new BigDecimal(p[1]);
            } else if (amount.signum() <= 0) {
                return reply(4, "奖励金额错误");
            }
            balances.put(dev(r), balance(dev(r)).add(amount));
            return reply(0, "领取成功");
        });
        routes.put("/v2/app-recommend/finish", (app, r) -> {
            if (!isGame(s(r, "recommendId"))) return reply(1, "试玩游戏不存在");
            balances.put(dev(r), balance(dev(r)).add(TRY_PLAY_REWARD));
            return reply(0, "试玩奖励 +" + TRY_PLAY_REWARD);
        });
        routes.put("/v2/capital/transfer", (app, r) -> {
            BigDecimal price = num(s(r, "price"));
            if (price == null || price.signum() <= 0) return reply(5001, "提现金额错误");
            if (price.compareTo(balance(dev(r))) > 0) return reply(5002, "余额不足");
            balances.put(dev(r), balance(dev(r)).subtract(price));
            return reply(0, "提现成功");
        });
        routes.put("/v2/capital/transfer-setting", (app, r) -> pick(settings, "amounts", "minBalance"));
        routes.put("/v2/pay/get-platform", (app, r) -> obj("code", 0, "platformList", JsonParser.parseString(
                "[{\"platformCode\":\"alipayApp\",\"platformName\":\"支付宝\"},"
                        + "{\"platformCode\":\"wxpayApp\",\"platformName\":\"微信支付\"}]")));
        routes.put("/v2/order/create", (app, r) -> {
            String id = "ord" + (orders.size() + 1);
            orders.put(id, r.deepCopy());
            return obj("code", "0", "msg", "success", "orderInfo", obj("orderId", id));
        });
        routes.put("/v2/pay/create", this::pay);
        routes.put("/v2/app-recommend", (app, r) -> {
            JsonArray list = new JsonArray();
            int size = r.has("size") ? r.get("size").getAsInt() : 0;
            for (int i = 0; i < size; i++) {
                JsonObject game = game(i % GAMES.length);
                game.addProperty("type", s(r, "type"));
                list.add(game);
            }
            return obj("list", list);
        });
        routes.put("/v2/app-recommend/case-one", (app, r) -> {
            JsonArray banners = new JsonArray();
            JsonArray rewards = new JsonArray();
            for (int i = 0; i < GAMES.length; i++) {
                if (i < 3) banners.add(game(i));
                rewards.add(game(i));
            }
            return obj("data", obj("bannerList", banners, "rewardList", rewards));
        });
        routes.put("/v2/app-recommend/click", (app, r) ->
                !isGame(s(r, "recommendId")) ? reply(1, "游戏不存在") : reply(0, "success"));
        routes.put("/v2/app-user/ranking", (app, r) -> {
            List<Map.Entry<String, BigDecimal>> entries = new ArrayList<Map.Entry<String, BigDecimal>>(balances.entrySet());
            entries.sort((a, b) -> b.getValue().compareTo(a.getValue()));
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(10, entries.size()); i++) {
                String device = entries.get(i).getKey();
                String name = wxBindings.containsKey(device) ? s(wxBindings.get(device), "nickName")
                        : "玩家" + device.substring(0, Math.min(6, device.length()));
                list.add(obj("rank", i + 1, "name", name, "balance", text(entries.get(i).getValue())));
            }
            return obj("list", list);
        });
        routes.put("/v2/app-setting/get", (app, r) -> settings.deepCopy());
        routes.put("/v2/app-user/task-list", (app, r) -> {
            JsonArray tasks = new JsonArray();
            for (String[] t : TASKS) {
                tasks.add(obj("taskId", t[0], "name", t[1], "reward", Integer.parseInt(t[2]),
                        "status", finishedTasks.computeIfAbsent(dev(r), d -> new HashSet<String>()).contains(t[0]) ? 1 : 0));
            }
            return obj("tasks", tasks);
        });
        routes.put("/v2/app-user/task-finish", (app, r) -> {
            boolean known = false;
            for (String[] t : TASKS) known |= t[0].equals(s(r, "taskId"));
            if (!known) return reply(1, "任务不存在");
            if (!finishedTasks.computeIfAbsent(dev(r), d -> new HashSet<String>()).add(s(r, "taskId"))) return reply(2, "任务已完成");
            return reply(0, "任务完成");
        });
        routes.put("/v2/app-user/task-sign", (app, r) -> {
            LocalDate today = LocalDate.now();
            if (!today.equals(lastSign.get(dev(r)))) {
                signDays.put(dev(r), signDays.getOrDefault(dev(r), 0) % 7 + 1);
                lastSign.put(dev(r), today);
            }
            JsonArray tasks = new JsonArray();
            for (int d = 1; d <= 7; d++) {
                tasks.add(obj("taskId", "sign-" + d, "name", "第" + d + "天签到", "reward", 10 * d,
                        "status", d <= signDays.getOrDefault(dev(r), 0) ? 1 : 0));
            }
            return obj("tasks", tasks);
        });
        routes.put("/v2/app-user/invite-task", (app, r) -> {
            String code = shareCode(dev(r));
            int invited = 0;
            for (String c : invitedBy.values()) invited += c.equals(code) ? 1 : 0;
            return obj("shareCode", code, "invitedCount", invited);
        });
        routes.put("/v2/app-share/get", (app, r) -> {
            String code = shareCode(dev(r));
            return obj("title", "一起来玩", "description", "填写我的邀请码 " + code + " 领取奖励",
                    "url", base + "/share?code=" + code, "shareCode", code);
        });
        routes.put("/v2/app-user/enter-invite-code", (app, r) -> {
            String owner = null;
            for (Map.Entry<String, String> e : shareCodes.entrySet()) {
                if (e.getValue().equals(s(r, "shareCode"))) owner = e.getKey();
            }
            if (owner == null) return reply(3001, "邀请码不存在");
            if (owner.equals(dev(r))) return reply(3002, "不能填写自己的邀请码");
            if (invitedBy.containsKey(dev(r))) return reply(3003, "已填写过邀请码");
            invitedBy.put(dev(r), s(r, "shareCode"));
            return reply(0, "邀请码提交成功");
        });
        routes.put("/v2/app-user/wx-binding", (app, r) -> {
            if (s(r, "openId").isEmpty()) return reply(4001, "openId不能为空");
            wxBindings.put(dev(r), pick(r, "openId", "nickName", "headImgUrl"));
            return reply(0, "绑定成功");
        });
    }

    private JsonObject pay(String appId, JsonObject r) {
        JsonObject order = orders.get(s(r, "orderId"));
        if (order == null) return null;
        String key = appKeys.get(appId);
        if ("alipayApp".equals(s(r, "platformCode"))) {
            String biz = obj("out_trade_no", s(r, "orderId"), "total_amount", s(order, "orderAmount"),
                    "subject", s(order, "goodsTitle"), "body", s(order, "goodsDesc")).toString();
            String unsigned = "app_id=" + url(appId, false) + "&biz_content=" + url(biz, false)
                    + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + url(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), false)
                    + "&version=1.0";
            return obj("orderString", unsigned + "&sign=" + md5(unsigned + "&key=" + key));
        }
        if ("wxpayApp".equals(s(r, "platformCode"))) {
            String partner = "mch-" + appId;
            String prepay = "prepay-" + s(r, "orderId");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            long timestamp = System.currentTimeMillis() / 1000;
            String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                    + "&prepayid=" + prepay + "&timestamp=" + timestamp + "&key=" + key).toUpperCase();
            return obj("partnerid", partner, "prepayid", prepay, "noncestr", nonce, "timestamp", timestamp, "sign", sign);
        }
        return null;
    }

    /** WeChat's and Douyin's OAuth GETs (plain JSON); null for an unknown path. */
    private JsonObject get(String path, Map<String, String> q) {
        String code = q.getOrDefault("code", "");
        if ("/sns/oauth2/access_token".equals(path)) {
            if (code.isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
            // Any non-empty code is accepted here, any number of times, and the token, refresh
            // token and openid are built from it, so one code always yields the same openid;
            // WeChat accepts each code only once and issues tokens of its own.
            return obj("access_token", "token-" + code, "expires_in", 7200, "refresh_token", "refresh-" + code,
                    "openid", "openid-" + code, "scope", "snsapi_userinfo");
        }
        if ("/sns/userinfo".equals(path)) {
            String token = q.getOrDefault("access_token", "");
            String openId = q.getOrDefault("openid", "");
            if (!token.startsWith("token-") || !openId.equals("openid-" + token.substring(6))) {
                return obj("errcode", 40001, "errmsg", "invalid credential");
            }
            // Only openid, nickname and headimgurl come back here, and a token passes whenever the
            // openid equals "openid-" plus the text after "token-" in the token; WeChat's user
            // info answer also carries further profile fields.
            return obj("openid", openId, "nickname", "微信用户-" + token.substring(6),
                    "headimgurl", base + "/img/head-" + token.substring(6) + ".png");
        }
        if ("/oauth/access_token".equals(path)) {
            if (code.isEmpty()) return obj("data", obj("error_code", 10007, "description", "授权码无效"), "message", "error");
            return obj("data", obj("access_token", "dy-token-" + code, "open_id", "dy-openid-" + code,
                    "expires_in", 86400, "error_code", 0), "message", "success");
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (failStatus != 0) {
                send(ex, failStatus, "text/plain", new byte[0]);
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/apk/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", utf8("placeholder apk " + path));
            } else if ("GET".equals(ex.getRequestMethod())) {
                JsonObject answer;
                synchronized (this) {
                    answer = get(path, query(ex.getRequestURI().getRawQuery()));
                }
                if (answer == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/json; charset=utf-8", utf8(answer.toString()));
            } else if (!"POST".equals(ex.getRequestMethod()) || !routes.containsKey(path)) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                String appId;
                String key;
                JsonObject request;
                try {
                    JsonObject body = JsonParser.parseString(new String(readAll(ex.getRequestBody()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    appId = body.get("appId").getAsString();
                    key = appKeys.get(appId);
                    request = JsonParser.parseString(decrypt(body.get("data").getAsString(), key)).getAsJsonObject();
                } catch (Exception e) {
                    send(ex, 400, "text/plain", utf8("bad request"));
                    return;
                }
                JsonObject answer;
                synchronized (this) {
                    received.computeIfAbsent(path, k -> new ArrayList<JsonObject>()).add(request.deepCopy());
                    answer = routes.get(path).answer(appId, request);
                }
                JsonObject out = obj("code", 0, "msg", "success");
                if (answer != null) {
                    out.addProperty("data", corrupt ? Base64.getEncoder().encodeToString(utf8("corrupted"))
                            : encrypt(answer.toString(), key));
                }
                send(ex, 200, "application/json; charset=utf-8", utf8(out.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    // ---- state helpers (called under the server's lock) ----

    private BigDecimal balance(String device) { return balances.getOrDefault(device, BigDecimal.ZERO); }

    private String shareCode(String device) {
        return shareCodes.computeIfAbsent(device, d -> "SC" + (1001 + shareCodes.size()));
    }

    private JsonObject game(int i) {
        String n = String.valueOf(i + 1);
        JsonObject banner = obj("url", base + "/img/banner" + n + ".png", "downloadUrl", base + "/apk/game" + n + ".apk",
                "appName", GAMES[i], "packName", "cn.veltefen.demo.game" + n);
        JsonArray banners = new JsonArray();
        banners.add(banner);
        return obj("recommendId", "rec" + n, "appName", GAMES[i], "packetName", "cn.veltefen.demo.game" + n,
                "iconUrl", base + "/img/icon" + n + ".png", "downloadUrl", base + "/apk/game" + n + ".apk",
                "bannerList", banners);
    }

    /** Whether a recommend id is one of the server's games ("rec1".."rec5"). */
    private static boolean isGame(String recommendId) {
        return recommendId.matches("rec[1-" + GAMES.length + "]");
    }

    /** Age under 18 by the birth date yyyyMMdd at characters 7-14 of an 18-character id number. */
    private static boolean minor(String numberId) {
        try {
            LocalDate birth = LocalDate.parse(numberId.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(birth, LocalDate.now()).getYears() < 18;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- JSON helpers ----

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** The server knows a device by the request's veltefenDeviceId. */
    private static String dev(JsonObject r) { return s(r, "veltefenDeviceId"); }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static JsonObject reply(int code, String msg) { return obj("code", code, "msg", msg); }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v));
            o.add((String) kv[i], e);
        }
        return o;
    }

    // ---- wire helpers ----

    private static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    /** URL-encodes (decode = false) or decodes a query value as UTF-8. */
    private static String url(String s, boolean decode) {
        try {
            return decode ? URLDecoder.decode(s, "UTF-8") : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(url(pair.substring(0, eq), true), url(pair.substring(eq + 1), true));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 8, 8, pixels, 0, 8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5Bytes(text)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static byte[] md5Bytes(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(utf8(text));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String appKey) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(md5Bytes(appKey), "AES"));
        return c;
    }

    private static String encrypt(String json, String appKey) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, appKey).doFinal(utf8(json)));
    }

    private static String decrypt(String data, String appKey) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, appKey).doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> keys = new LinkedHashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            if (colon <= 0) throw new IllegalArgumentException("not appId:appKey: " + args[i]);
            keys.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        if (keys.isEmpty()) throw new IllegalArgumentException("usage: StandInServer port appId:appKey [appId:appKey ...]");
        StandInServer s = new StandInServer(keys);
        int port = s.start(Integer.parseInt(args[0]));
        String b = "http://127.0.0.1:" + port;
        System.out.println(b);
        System.out.println("-Dveltefen.domain=" + b + "/v2 -Dveltefen.wx=" + b + " -Dveltefen.douyin=" + b);
        new CountDownLatch(1).await();
    }
}
