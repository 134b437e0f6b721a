// Stand-in for the app's server (every endpoint of app/api/ApiService.java), run on 127.0.0.1 by the
// start command and the tests. State lives in memory; questions and settings come from server/*.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Server {
    public static final int PORT = 18460;
    public static final int OK = 1;
    public static final int FAIL = 0;
    /** Red-packet and coin units per yuan. */
    public static final long RATE = 10000;
    /** Videos a user may watch per day (users/watchAd refuses beyond it). */
    public static int videoLimit = 100;

    private static final Gson GSON = new Gson();
    // endpoints that run before login, so they take no token
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("index/config", "index/login",
            "index/conversion", "index/registerFailDevice", "users/forbiddenUser", "index/update"));

    private static HttpServer http;
    private static String base;
    private static JsonObject settings;
    private static List<JsonObject> questions;
    private static final Map<String, User> byToken = new HashMap<>();
    private static final Map<String, User> byCode = new HashMap<>();
    private static final Map<String, User> byUid = new HashMap<>();
    private static final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private static int nextUid;
    private static int configFailures;
    private static int downPage;
    private static int downloadFailures;
    private static int questionFailures;
    private static int latestVersion;
    private static boolean forcedUpdate;
    private static String emptyPath;

    static class User {
        String uid, token, nickname, channel, inviteCode;
        long coin, redpack, inviteEarned;
        int asked, streak, right, answerRewards, videos, videosToday;
        Integer lostStreak;
        LocalDate videoDay;
        boolean newbieTaken;
        long[] lastReward;
        User inviter;
        final List<User> members = new ArrayList<>();
        final Set<String> claimedMembers = new HashSet<>();
        final Set<String> claimedTasks = new HashSet<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();
        final Map<String, Integer> itemUses = new HashMap<>();
    }

    static class Withdrawal {
        String amount, status;
        long time;
    }

    public static void start() {
        start(PORT);
    }

    public static synchronized void start(int port) {
        if (http != null) return;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + port + "/";
        reset();
        http.createContext("/", Server::handle);
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    // ---- hooks for tests (same JVM) ----

    /** Drops all users and records and reloads the data files. */
    public static synchronized void reset() {
        settings = load("settings.json").getAsJsonObject();
        questions = new ArrayList<>();
        for (JsonElement q : load("questions.json").getAsJsonArray()) questions.add(q.getAsJsonObject());
        byToken.clear();
        byCode.clear();
        byUid.clear();
        requests.clear();
        nextUid = 10001;
        configFailures = 0;
        downPage = 0;
        downloadFailures = 0;
        questionFailures = 0;
        latestVersion = 1;
        forcedUpdate = false;
        emptyPath = null;
    }

    /** Creates (or finds) the user of a WeChat auth code, as index/login does; returns its uid. */
    public static synchronized String createUser(String code) {
        return login(code, "").uid;
    }

    public static synchronized String tokenOf(String uid) {
        return byUid.get(uid).token;
    }

    public static synchronized String inviteCodeOf(String uid) {
        return byUid.get(uid).inviteCode;
    }

    /** Sets a user's balances, in units (RATE units = 1 yuan). */
    public static synchronized void setBalance(String uid, long coin, long redpack) {
        User u = byUid.get(uid);
        u.coin = coin;
        u.redpack = redpack;
    }

    public static synchronized long coin(String uid) {
        return byUid.get(uid).coin;
    }

    public static synchronized long redpack(String uid) {
        return byUid.get(uid).redpack;
    }

    /** Adds a past withdrawal record (time in ms) without touching the balance. */
    public static synchronized void addWithdrawal(String uid, String amount, String status, long time) {
        Withdrawal w = new Withdrawal();
        w.amount = amount;
        w.status = status;
        w.time = time;
        byUid.get(uid).withdrawals.add(w);
    }

    /** The next n index/config calls fail. */
    public static synchronized void failConfig(int n) {
        configFailures = n;
    }

    /** The next withdraw/withdraw_records call for this page gets no answer (HTTP 503), as when the server is down. */
    public static synchronized void failRecordsPage(int page) {
        downPage = page;
    }

    /** The next n APK downloads answer HTTP 500. */
    public static synchronized void failDownload(int n) {
        downloadFailures = n;
    }

    /** The next n questions/index calls fail. */
    public static synchronized void failQuestions(int n) {
        questionFailures = n;
    }

    /** index/update offers this version code (the app's own is 1); forced sets isupdate. */
    public static synchronized void setLatestVersion(int code, boolean forced) {
        latestVersion = code;
        forcedUpdate = forced;
    }

    /** The next call to this endpoint succeeds with no data, as a server may answer. */
    public static synchronized void answerEmpty(String path) {
        emptyPath = path;
    }

    /** The remote config index/config serves; tests may change it in place. */
    public static synchronized JsonObject config() {
        return settings.getAsJsonObject("config");
    }

    /** Params of every request made to an endpoint, e.g. "feedback/index", oldest first. */
    public static synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, Collections.emptyList()));
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("download/")) {
                if (takeDownloadFailure()) {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                    return;
                }
                // The body is only a zip holding version.txt, with no AndroidManifest.xml or
                // signature, so Android's package installer would refuse it as an APK; only code
                // that reads the zip itself can use it.
                out = apk();
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("avatar/")) {
                out = avatar(path);
                type = "image/png";
            } else {
                Map<String, String> p = params(ex);
                Object res;
                synchronized (Server.class) {
                    requests.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
                    if (path.equals("withdraw/withdraw_records") && String.valueOf(downPage).equals(p.get("page"))) {
                        downPage = 0;
                        status = 503;
                    }
                    if (path.equals(emptyPath)) {
                        emptyPath = null;
                        res = map("code", OK, "message", "success");
                    } else {
                        res = dispatch(path, p);
                    }
                }
                out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            out = GSON.toJson(fail("服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
        ex.sendResponseHeaders(status, head ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(out);
        }
    }

    // Query string, then a JSON or form body, then a "token" header.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            form(body, p);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null && p.get("token") == null) p.put("token", token);
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static Object dispatch(String path, Map<String, String> p) {
        User u = byToken.get(p.get("token"));
        if (u == null && !OPEN.contains(path)) return fail("登录已失效，请重新登录");
        switch (path) {
            case "index/config":
                if (configFailures > 0) {
                    configFailures--;
                    return fail("获取配置失败，请重试");
                }
                return ok(map("config", config(), "isWithe", "0"));  // never white-listed, so the risk checks run
            case "index/login": {
                String code = p.get("code");
                if (empty(code)) return fail("微信授权失败");
                // Any non-empty code is accepted here without being exchanged with WeChat's OAuth
                // service, and sending the same code again logs the same user back in, whereas a
                // real WeChat authorization code is checked by WeChat and can be used only once.
                User n = login(code, p.get("channel"));
                return ok(map("token", n.token, "user", map("user_id", n.uid, "nickname", n.nickname,
                        "headimg", base + "avatar/" + n.uid + ".png", "channel", n.channel)));
            }
            case "questions/index":
                if (questionFailures > 0) {
                    questionFailures--;
                    return fail("题目加载失败，请重试");
                }
                return ok(answerData(u));
            case "questions/answer":
                return answer(u, p);
            case "users/setUserSuccessNumStatus":
                if (u.lostStreak == null) return fail("没有可恢复的连对记录");
                u.streak += u.lostStreak;
                u.lostStreak = null;
                return ok(map("status", true, "result", true));
            case "toponad/recive_reward":
                return reward(u, p);
            case "users/watchAd": {
                countDay(u);
                if (u.videosToday < videoLimit) return ok(map("ad_status", true));
                long secs = ChronoUnit.SECONDS.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay());
                return ok(map("ad_status", false, "reason", "今日视频次数已用完，明天再来",
                        "time", String.valueOf(secs), "time_str", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60)));
            }
            case "users/adClick":
                return ok(map("ad_status", true));
            case "withdraw/withdraw_config": {
                Map<String, Object> d = assets(u);
                d.put("tips", settings.getAsJsonObject("withdraw").get("tips").getAsString());
                List<Object> items = new ArrayList<>();
                for (JsonElement e : settings.getAsJsonObject("withdraw").getAsJsonArray("items")) {
                    JsonObject it = e.getAsJsonObject();
                    int left = left(u, it);
                    items.add(map("id", str(it, "id"), "amount", str(it, "amount"), "label", str(it, "label"),
                            "rules", str(it, "rules"), "hand_check", str(it, "hand_check"),
                            "left_withdraw_times", String.valueOf(left), "disable", left > 0 ? "0" : "1",
                            "show_vip", str(it, "show_vip"), "guest_service", str(it, "guest_service")));
                }
                d.put("config", items);
                return ok(d);
            }
            case "withdraw/withdraw":
                return withdraw(u, p);
            case "withdraw/withdraw_records": {
                List<Withdrawal> all = new ArrayList<>(u.withdrawals);
                all.sort((a, b) -> Long.compare(b.time, a.time));
                int size = Math.max(1, toInt(p.get("page_size"), 20));
                int from = (Math.max(1, toInt(p.get("page"), 1)) - 1) * size;
                List<Object> list = new ArrayList<>();
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (int i = from; i < Math.min(all.size(), from + size); i++) {
                    Withdrawal w = all.get(i);
                    list.add(map("group", day.format(new Date(w.time)), "date", time.format(new Date(w.time)),
                            "amount", w.amount, "account", u.nickname, "status", w.status));
                }
                return ok(map("list", list));
            }
            case "invite/index":
                return ok(shareData(u));
            case "users/invite": {
                User owner = null;
                for (User o : byUid.values()) if (o.inviteCode.equals(p.get("invite_code"))) owner = o;
                if (owner == null) return fail("邀请码不存在");
                if (owner == u) return fail("不能填写自己的邀请码");
                if (u.inviter != null) return fail("已绑定过邀请人");
                u.inviter = owner;
                owner.members.add(u);
                return ok(map("status", true, "result", true));
            }
            case "invite/receiveInviteReward": {
                String id = p.get("invite_uid");
                User m = byUid.get(id);
                if (m == null || m.inviter != u) return fail("没有该好友的邀请记录");
                if (!u.claimedMembers.add(id)) return fail("奖励已领取");
                long r = settings.get("inviteReward").getAsLong();
                u.redpack += r;
                u.inviteEarned += r;
                return ok(map("result", true, "wallet", assets(u)));
            }
            case "invite/receiveTaskReward": {
                JsonObject t = null;
                for (JsonElement e : settings.getAsJsonArray("shareTasks"))
                    if (str(e.getAsJsonObject(), "task_id").equals(p.get("task_id"))) t = e.getAsJsonObject();
                if (t == null) return fail("任务不存在");
                if (u.members.size() < t.get("total").getAsInt()) return fail("任务未完成");
                if (!u.claimedTasks.add(str(t, "task_id"))) return fail("奖励已领取");
                u.redpack += t.get("reward").getAsLong();
                return ok(map("result", true, "wallet", assets(u)));
            }
            case "index/update": {
                // the app's version code, when the common params carry it
                String v = p.containsKey("version") ? p.get("version") : p.get("version_code");
                boolean newer = toInt(v, latestVersion) < latestVersion;
                return ok(map("stutus", newer ? "1" : "0", "isupdate", newer && forcedUpdate ? "1" : "0",
                        "target_version", String.valueOf(latestVersion), "desc", settings.get("updateDesc").getAsString(),
                        "downurl", base + "download/app.apk"));
            }
            case "feedback/index":
                if (empty(p.get("reason")) && empty(p.get("content"))) return fail("请填写投诉内容");
                return ok(map("status", true, "result", true));
            case "index/conversion":
            case "users/sameApp":
            case "users/forbiddenUser":
            case "index/registerFailDevice":
                // recorded in requests above
                return ok(map("status", true, "result", true));
            case "index/adLog":
                // type 2 is a video play (reward and task videos alike): the index's total_ad_num
                if ("2".equals(p.get("type"))) u.videos++;
                return ok(map("status", true, "result", true));
            default:
                return fail("接口不存在: " + path);
        }
    }

    private static User login(String code, String channel) {
        User u = byCode.get(code);
        if (u == null) {
            u = new User();
            u.uid = String.valueOf(nextUid++);
            u.nickname = "答题用户" + u.uid;
            u.inviteCode = "Y" + u.uid;
            u.channel = channel == null ? "" : channel;
            byCode.put(code, u);
            byUid.put(u.uid, u);
        }
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u;
    }

    private static JsonObject question(User u) {
        return questions.get(u.asked % questions.size());
    }

    private static Map<String, Object> answerData(User u) {
        JsonObject q = question(u);
        List<Object> options = new ArrayList<>();
        int right = q.get("right").getAsInt();
        int i = 0;
        for (JsonElement o : q.getAsJsonArray("options")) {
            options.add(map("option", o.getAsString(), "is_right", i++ == right ? "1" : "0"));
        }
        countDay(u);
        return map("question_id", str(q, "id"), "question", str(q, "question"), "options", options,
                "current", String.valueOf(u.asked + 1), "left_num", String.valueOf(questions.size() - u.asked % questions.size()),
                "success_num", String.valueOf(u.streak), "total_ad_num", u.videos, "wallet", assets(u),
                "watch_add", u.videosToday < videoLimit, "da_level", u.inviteCode, "is_new_user", u.newbieTaken ? "0" : "1",
                "platform_disable_info", new ArrayList<>(), "forbidden_ad_source_id", new ArrayList<>());
    }

    private static Object answer(User u, Map<String, String> p) {
        JsonObject q = question(u);
        if (!str(q, "id").equals(p.get("question_id"))) return fail("题目已更新，请刷新");
        String right = q.getAsJsonArray("options").get(q.get("right").getAsInt()).getAsString();
        boolean hit = right.equals(p.get("answer"));
        u.asked++;
        if (hit) {
            u.streak++;
            u.right++;
            u.answerRewards++;
            u.lostStreak = null;
        } else {
            u.lostStreak = u.streak;
            u.streak = 0;
        }
        return ok(map("result", hit, "success_num", String.valueOf(u.streak)));
    }

    // type is the reward dialog's rewardType: 0 right answer, 1/2 red packets, 3 the same again, 4 newcomer
    private static Object reward(User u, Map<String, String> p) {
        JsonObject cfg = config().getAsJsonObject("reward");
        long hb;
        long coin;
        switch (toInt(p.get("type"), -1)) {
            case 0:
                if (u.answerRewards <= 0) return fail("请先答对题目");
                u.answerRewards--;
                hb = cfg.get("answerHB").getAsLong();
                coin = cfg.get("answerCoin").getAsLong();
                break;
            case 1:
            case 2:
                hb = cfg.get("redbagHB").getAsLong();
                coin = cfg.get("redbagCoin").getAsLong();
                break;
            case 3:
                if (u.lastReward == null) return fail("奖励已领取");
                hb = u.lastReward[0];
                coin = u.lastReward[1];
                break;
            case 4:
                if (u.newbieTaken) return fail("新人红包已领取");
                u.newbieTaken = true;
                hb = Math.round(cfg.get("newbieHB").getAsDouble() * RATE);
                coin = 0;
                break;
            default:
                return fail("奖励类型错误");
        }
        u.lastReward = "3".equals(p.get("type")) ? null : new long[]{hb, coin};
        u.redpack += hb;
        u.coin += coin;
        countDay(u);
        u.videosToday++;
        Map<String, Object> d = assets(u);
        d.put("reward_redpack", String.valueOf(hb));
        d.put("reward_redpack_rmb", rmb(hb));
        d.put("reward_coin", String.valueOf(coin));
        d.put("reward_coin_rmb", rmb(coin));
        d.put("watch_times_remain", String.valueOf(Math.max(0, videoLimit - u.videosToday)));
        return ok(d);
    }

    private static Object withdraw(User u, Map<String, String> p) {
        JsonObject item = null;
        for (JsonElement e : settings.getAsJsonObject("withdraw").getAsJsonArray("items"))
            if (str(e.getAsJsonObject(), "id").equals(p.get("config_id"))) item = e.getAsJsonObject();
        if (item == null) return fail("提现档位不存在");
        if (left(u, item) <= 0) return fail("该档位提现次数已用完");
        long cost = new BigDecimal(str(item, "amount")).multiply(BigDecimal.valueOf(RATE)).longValue();
        if (u.redpack < cost) return fail("红包余额不足，无法提现");
        u.redpack -= cost;
        u.itemUses.merge(str(item, "id"), 1, Integer::sum);
        // status "1" under review (manual check), "2" paid
        addWithdrawal(u.uid, str(item, "amount"), "1".equals(str(item, "hand_check")) ? "1" : "2", System.currentTimeMillis());
        return ok(assets(u));
    }

    private static int left(User u, JsonObject item) {
        return item.get("times").getAsInt() - u.itemUses.getOrDefault(str(item, "id"), 0);
    }

    private static Map<String, Object> shareData(User u) {
        List<Object> members = new ArrayList<>();
        for (User m : u.members) {
            members.add(map("userid", m.uid, "nick_name", m.nickname, "avatar", base + "avatar/" + m.uid + ".png",
                    "desc", "已答对<font color='#FF5A00'>" + m.right + "</font>题",
                    "status", u.claimedMembers.contains(m.uid) ? "2" : "1"));
        }
        List<Object> tasks = new ArrayList<>();
        for (JsonElement e : settings.getAsJsonArray("shareTasks")) {
            JsonObject t = e.getAsJsonObject();
            int total = t.get("total").getAsInt();
            int current = Math.min(u.members.size(), total);
            // status: done and not yet claimed
            tasks.add(map("task_id", str(t, "task_id"), "task", str(t, "task"), "total", total, "current", current,
                    "status", current >= total && !u.claimedTasks.contains(str(t, "task_id"))));
        }
        User i = u.inviter;
        return map("first_reward_money", rmb(settings.get("inviteReward").getAsLong()), "user_share_money", rmb(u.inviteEarned),
                "service", settings.get("service").getAsString(), "share_text", config().getAsJsonObject("share").get("share_text").getAsString(),
                "share_path", base + "invite?code=" + u.inviteCode, "share_web", base + "invite.html?code=" + u.inviteCode,
                "share_user", i == null ? null : map("id", Integer.parseInt(i.uid), "nickname", i.nickname, "avatar", base + "avatar/" + i.uid + ".png"),
                "share_members", members, "share_task", tasks);
    }

    private static Map<String, Object> assets(User u) {
        return map("coin_balance", String.valueOf(u.coin), "coin_rmb", rmb(u.coin),
                "redpack_balance", String.valueOf(u.redpack), "redpack_rmb", rmb(u.redpack),
                "platform_disable_info", new ArrayList<>(), "forbidden_ad_source_id", new ArrayList<>());
    }

    private static void countDay(User u) {
        if (!LocalDate.now().equals(u.videoDay)) {
            u.videoDay = LocalDate.now();
            u.videosToday = 0;
        }
    }

    private static synchronized boolean takeDownloadFailure() {
        return downloadFailures > 0 && downloadFailures-- > 0;
    }

    // A small zip (an APK's container format) naming the version offered.
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bo)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            synchronized (Server.class) {
                z.write(String.valueOf(latestVersion).getBytes(StandardCharsets.UTF_8));
            }
            z.closeEntry();
        }
        return bo.toByteArray();
    }

    // A one-colour square picked from the user id.
    private static byte[] avatar(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(path.hashCode() & 0xffffff);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bo);
        return bo.toByteArray();
    }

    private static JsonElement load(String name) {
        try {
            InputStream in = Server.class.getResourceAsStream("/server/" + name);
            if (in == null) in = new FileInputStream("stubs/server/data/server/" + name);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", OK, "message", "success", "data", data);
    }

    private static Map<String, Object> fail(String message) {
        return map("code", FAIL, "message", message);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String rmb(long units) {
        return BigDecimal.valueOf(units, 4).stripTrailingZeros().toPlainString();
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
