/*
 * Stands for the app's backend (the server behind RequestManager's request ids 10001..10024) and for the media
 * hosts the app names (http://media-host.example/..., http://upload.media.example/...): a small in-memory HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver) for the tests and the start command. The system properties
 * api.base.url / video.base.url point the app at baseUrl(); http.proxyHost/http.proxyPort point media at it.
 *
 * Protocol (RequestManager): the request path is the opaque text NetUtils.decrypt(EncodedBlobs.encodedBlobN)
 * (10001..10024 -> encodedBlob6..29), percent-encoded by Retrofit; it is only compared, never decoded. Header
 * "token" names the user (issued by 10001), header "session" is the key of the form/query field
 * data = AesUtils.encrypt("k1=v1::k2=v2", session) (d_info likewise, not read). The answer is a
 * random 16-character key followed by AesUtils.encrypt(json, key). A path that is no request is a media file:
 * /videos/x and /thumb/x are served from stubs/backend/media (also as a proxy: absolute-URI requests), else 404.
 *
 * Rules where the app leaves them open: every answer has "status" "1" or "0" and "msg"; numbers are strings
 * except you_liked (int) and vote (double). Every id but 10001 and 10011 needs a known token, else status 0.
 * 10001 finds or creates the user by type + social_id (user ids count from 1001), keeps the latest name and
 * email and issues a new token; is_signup is "1" while no phone is set, is_active "0" until 10008.
 * 10002 sets the phone; a refer_by is taken only while the user has no referrer: it must be another known
 * user id (and not below this user in the team), else refused; each referrer up to level 8 is then credited
 * the data file's referral_bonus[level-1] ("Level N Referral Bonus"). 10003 credits a whole amount >= 0 as a
 * transaction. 10005 takes a whole amount > 0 up to the balance, deducts it and lists it as a withdrawal with
 * status "0" (pending). 10006 pages (page from 0, data file's page_size) transactions (type 0) or withdrawals
 * (type 1), newest first; a page past the end is an empty list. 10007 lists the data file's notifications (none:
 * status 0). 10008 sets is_active to the sent value. 10009: team level 1 = users referred by this user, level
 * n+1 = users referred by level n; total = members, earning = this user's referral bonuses from that level.
 * 10010: complete_count is "1" once the user has voted on every question. 10011 (GET): msg is today's date
 * (yyyy-MM-dd). 10012 records the user's vote (a new vote replaces the old) and answers each option's share of
 * the question's votes in percent. 10014: members of level 1..8 (none: status 0). 10016 sets the user's startup
 * flag to the sent value; 10024 answers it as data.flag (a new user has 0), but "0" once the user has voted on
 * every question: a poll is pending only while there is a question to answer. 10018 likes once per user (again:
 * status 0). 10020 adds a view to the video and to the user's watched count; 10021 adds a share; 10022 counts a
 * report. 10023 answers the watched count and grants video_reward_amount for each video_reward_every watched
 * videos not yet rewarded (data.status "1" when it granted now, else "0").
 */
package backend;

import com.google.gson.Gson;
import com.pritatec.app.utils.AesUtils;
import com.pritatec.app.utils.EncodedBlobs;
import com.pritatec.app.utils.NetUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    /** A user as the backend keeps it; tests may read it, and change it while no request is in flight. */
    public static class User {
        public String id, type, socialId, name, email, phone = "", referBy = "", token;
        public int isActive, startupFlag, watched, rewardedSteps;
        public long balance;
        public final List<Map<String, String>> transactions = new ArrayList<>();
        public final List<Map<String, String>> withdrawals = new ArrayList<>();
        final Map<String, String> votes = new HashMap<>();
        final Set<String> liked = new HashSet<>();
    }

    /** The data file (stubs/backend/data.json). */
    static class Data {
        List<Map<String, String>> categories, tasks, notifications;
        List<Video> videos;
        List<Question> questions;
        String how_it_works_url;
        long[] referral_bonus;
        int page_size, video_reward_every;
        long video_reward_amount;
    }

    static class Video {
        String id, cat_id, title, thumb, media;
        int like, share, view, reports;
    }

    static class Question {
        String id, question;
        List<Option> options;
    }

    static class Option {
        String id, answer;
        int votes;
    }

    private final HttpServer http;
    private final File dir;
    private final Data data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<Integer, Integer> answered = new HashMap<>();
    private int nextUserId = 1001;

    private BackendServer(int port, File dir) throws Exception {
        this.dir = dir;
        try (Reader reader = Files.newBufferedReader(new File(dir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        for (int id = 10001; id <= 10024; id++) {
            routes.put(NetUtils.decrypt((byte[]) EncodedBlobs.class.getField("encodedBlob" + (id - 9995)).get(null)), id);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), with the data and media under stubs/backend. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port, new File("stubs/backend"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests with this id it has answered. */
    public synchronized int answered(int requestId) {
        return answered.getOrDefault(requestId, 0);
    }

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    public synchronized void setStartupFlag(String userId, int flag) {
        users.get(userId).startupFlag = flag;
    }

    /** What 10001 does: finds or creates the user by type + social id and issues a new token. */
    public synchronized User signIn(String type, String socialId, String name, String email) {
        User u = null;
        for (User each : users.values()) {
            if (each.type.equals(type) && each.socialId.equals(socialId)) {
                u = each;
            }
        }
        if (u == null) {
            u = new User();
            u.id = String.valueOf(nextUserId++);
            u.type = type;
            u.socialId = socialId;
            users.put(u.id, u);
        }
        u.name = name == null ? "" : name;
        u.email = email == null ? "" : email;
        byToken.remove(u.token);
        u.token = new java.math.BigInteger(128, random).toString(16);
        byToken.put(u.token, u);
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = percentDecode(ex.getRequestURI().getRawPath());
            Integer id = routes.get(path.startsWith("/") ? path.substring(1) : path);
            if (id == null) {
                File file = new File(dir, "media" + path);
                boolean media = (path.startsWith("/videos/") || path.startsWith("/thumb/")) && !path.contains("..");
                if (!media || !file.isFile()) {
                    send(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                } else {
                    send(ex, 200, Files.readAllBytes(file.toPath()), path.endsWith(".png") ? "image/png" : "video/mp4");
                }
                return;
            }
            boolean get = "GET".equals(ex.getRequestMethod());
            Map<String, String> form = parseForm(get ? ex.getRequestURI().getRawQuery()
                    : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String session = ex.getRequestHeaders().getFirst("session");
            Map<String, String> p = new HashMap<>();
            for (String pair : decrypt(form.get("data"), session).split("::")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            String json;
            synchronized (this) {
                User u = byToken.get(ex.getRequestHeaders().getFirst("token"));
                answered.merge(id, 1, Integer::sum);
                json = gson.toJson(id != 10001 && id != 10011 && u == null ? fail("Please login again.") : answer(id, u, p));
            }
            String key = NetUtils.generateRandomKey();
            send(ex, 200, (key + AesUtils.encrypt(json, key)).getBytes(StandardCharsets.UTF_8), "text/plain");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "Server error".getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** A poll is pending only while the user has a question left to answer. */
    private boolean votedOnAll(User u) {
        boolean complete = true;
        for (Question q : data.questions) {
            complete &= u.votes.containsKey(q.id);
        }
        return complete;
    }

    private Map<String, Object> answer(int id, User u, Map<String, String> p) {
        switch (id) {
            case 10001:
                if (empty(p.get("type")) || empty(p.get("social_id"))) {
                    return fail("Sign in failed.");
                }
                User signed = signIn(p.get("type"), p.get("social_id"), p.get("name"), p.get("email"));
                return ok("Signed in.", map("user_id", signed.id, "name", signed.name, "email", signed.email,
                        "phone", signed.phone, "token", signed.token, "is_signup", signed.phone.isEmpty() ? "1" : "0",
                        "is_active", String.valueOf(signed.isActive)));
            case 10002:
                if (empty(p.get("phone"))) {
                    return fail("Please enter mobile number");
                }
                if (!empty(p.get("refer_by")) && u.referBy.isEmpty()) {
                    User referrer = users.get(p.get("refer_by"));
                    for (User up = referrer; up != null; up = users.get(up.referBy)) {
                        if (up == u) {
                            referrer = null;
                            break;
                        }
                    }
                    if (referrer == null) {
                        return fail("Invalid referral code.");
                    }
                    u.referBy = referrer.id;
                    User up = referrer;
                    for (int level = 1; level <= 8 && up != null; level++, up = users.get(up.referBy)) {
                        credit(up, "Level " + level + " Referral Bonus", data.referral_bonus[level - 1], level);
                    }
                }
                u.phone = p.get("phone");
                return ok("Mobile number saved.", null);
            case 10003: {
                long amount = amount(p.get("amount"));
                if (amount < 0) {
                    return fail("Invalid amount.");
                }
                String title = p.get("title") == null ? "" : p.get("title");
                credit(u, title, amount, 0);
                return ok(title + " of " + amount + " added to your wallet.", null);
            }
            case 10004:
                return ok("", map("balance", String.valueOf(u.balance)));
            case 10005: {
                long amount = amount(p.get("amount"));
                if (amount <= 0) {
                    return fail("Please enter a valid amount.");
                }
                if (amount > u.balance) {
                    return fail("Insufficient balance.");
                }
                u.balance -= amount;
                u.withdrawals.add(map("number", p.get("number"), "amount", String.valueOf(amount), "method", p.get("method"),
                        "created_date", now(), "status", "0"));
                return ok("Your redeem request of " + amount + " has been submitted.", null);
            }
            case 10006: {
                List<Map<String, String>> all = "0".equals(p.get("type")) ? u.transactions
                        : "1".equals(p.get("type")) ? u.withdrawals : null;
                if (all == null) {
                    return fail("Invalid type.");
                }
                List<Object> page = new ArrayList<>();
                int from = (int) Math.max(0, amount(p.get("page"))) * data.page_size;
                for (int i = all.size() - 1 - from; i >= 0 && page.size() < data.page_size; i--) {
                    page.add(all.get(i));
                }
                return ok("", page);
            }
            case 10007:
                return data.notifications.isEmpty() ? fail("No notifications yet.") : ok("", data.notifications);
            case 10008:
                u.isActive = "1".equals(p.get("is_active")) ? 1 : 0;
                return ok("Your account is active.", null);
            case 10009: {
                List<Object> team = new ArrayList<>();
                long totalTeam = 0, totalEarn = 0;
                for (int level = 1; level <= 8; level++) {
                    long earning = 0;
                    for (Map<String, String> t : u.transactions) {
                        if (String.valueOf(level).equals(t.get("level"))) {
                            earning += Long.parseLong(t.get("amount"));
                        }
                    }
                    int total = level(u, level).size();
                    totalTeam += total;
                    totalEarn += earning;
                    team.add(map("total", String.valueOf(total), "earning", String.valueOf(earning)));
                }
                return ok("", map("total_team", String.valueOf(totalTeam), "total_earn", String.valueOf(totalEarn), "team", team));
            }
            case 10010: {
                List<Object> list = new ArrayList<>();
                for (Question q : data.questions) {
                    List<Object> options = new ArrayList<>();
                    for (Option o : q.options) {
                        options.add(map("id", o.id, "answer", o.answer));
                    }
                    list.add(map("id", q.id, "question", q.question, "options", options));
                }
                return ok("", map("data", list, "complete_count", votedOnAll(u) ? "1" : "0"));
            }
            case 10011:
                return ok(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), null);
            case 10012: {
                Question q = null;
                Option chosen = null;
                for (Question each : data.questions) {
                    if (each.id.equals(p.get("question_id"))) {
                        q = each;
                    }
                }
                for (int i = 0; q != null && i < q.options.size(); i++) {
                    if (q.options.get(i).id.equals(p.get("answer_id"))) {
                        chosen = q.options.get(i);
                    }
                }
                if (chosen == null) {
                    return fail("Unknown question or answer.");
                }
                String previous = u.votes.put(q.id, chosen.id);
                int total = 0;
                for (Option o : q.options) {
                    o.votes -= o.id.equals(previous) ? 1 : 0;
                    o.votes += o == chosen ? 1 : 0;
                    total += o.votes;
                }
                List<Object> shares = new ArrayList<>();
                for (Option o : q.options) {
                    shares.add(map("answer", o.answer, "vote", Math.round(o.votes * 10000.0 / total) / 100.0));
                }
                return ok("Thanks for your vote.", shares);
            }
            case 10013:
                return ok("", data.tasks);
            case 10014: {
                long level = amount(p.get("level"));
                if (level < 1 || level > 8) {
                    return fail("Invalid level.");
                }
                List<Object> members = new ArrayList<>();
                for (User m : level(u, (int) level)) {
                    members.add(map("name", m.name, "phone", m.phone));
                }
                return members.isEmpty() ? fail("No members at this level yet.") : ok("", members);
            }
            case 10015:
                return ok("", java.util.Collections.singletonList(map("url", data.how_it_works_url)));
            case 10016:
                u.startupFlag = (int) Math.max(0, amount(p.get("flag")));
                return ok("Flag updated.", null);
            case 10017:
                return ok("", data.categories);
            case 10019: {
                List<Object> page = new ArrayList<>();
                int skip = (int) Math.max(0, amount(p.get("page"))) * data.page_size;
                for (Video v : data.videos) {
                    if (v.cat_id.equals(p.get("cat_id")) && skip-- <= 0 && page.size() < data.page_size) {
                        page.add(map("id", v.id, "title", v.title, "thumb", v.thumb, "media", v.media,
                                "like", String.valueOf(v.like), "share", String.valueOf(v.share),
                                "view", String.valueOf(v.view), "you_liked", u.liked.contains(v.id) ? 1 : 0));
                    }
                }
                return ok("", page);
            }
            case 10023: {
                int steps = data.video_reward_every > 0 ? u.watched / data.video_reward_every : 0;
                boolean granted = steps > u.rewardedSteps;
                if (granted) {
                    credit(u, "Video Reward", (steps - u.rewardedSteps) * data.video_reward_amount, 0);
                    u.rewardedSteps = steps;
                }
                return ok(granted ? "Reward is added to your wallet" : "Watch more videos to earn a reward.",
                        map("count", String.valueOf(u.watched), "status", granted ? "1" : "0"));
            }
            case 10024:
                return ok("", map("flag", votedOnAll(u) ? "0" : String.valueOf(u.startupFlag)));
            default: {
                Video v = null;
                for (Video each : data.videos) {
                    if (each.id.equals(p.get("post_id"))) {
                        v = each;
                    }
                }
                if (v == null) {
                    return fail("Video not found.");
                }
                if (id == 10018) {
                    if (!u.liked.add(v.id)) {
                        return fail("You already liked this video.");
                    }
                    v.like++;
                    return ok("Liked.", map("like", String.valueOf(v.like)));
                } else if (id == 10020) {
                    v.view++;
                    u.watched++;
                    return ok("View recorded.", map("view", String.valueOf(v.view)));
                } else if (id == 10021) {
                    v.share++;
                    return ok("Shared.", map("share", String.valueOf(v.share)));
                }
                v.reports++;
                return ok("Thanks, the video has been reported.", null);
            }
        }
    }

    /** Users at the level (1 = referred by u, n + 1 = referred by level n). */
    private List<User> level(User u, int level) {
        List<User> current = java.util.Collections.singletonList(u);
        for (int i = 0; i < level; i++) {
            List<User> next = new ArrayList<>();
            for (User each : users.values()) {
                for (User c : current) {
                    if (each.referBy.equals(c.id)) {
                        next.add(each);
                    }
                }
            }
            current = next;
        }
        return current;
    }

    private void credit(User u, String title, long amount, int level) {
        u.balance += amount;
        u.transactions.add(map("title", title, "amount", String.valueOf(amount), "created_date", now(),
                "level", String.valueOf(level)));
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<String, V> map(Object... keysAndValues) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], (V) (keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]));
        }
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = map("status", "1", "msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        return map("status", "0", "msg", msg);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A whole number, or -1 when the text is none. */
    private static long amount(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String decrypt(String value, String key) {
        if (value == null || key == null) {
            return "";
        }
        try {
            return AesUtils.decrypt(value, key);
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    /** %XX escapes only ('+' stays '+'), as a path is encoded. */
    private static String percentDecode(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
