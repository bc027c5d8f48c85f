/*
 * Part of the stand-in for the app's servers (stubs/server), for local runs and tests: the app's
 * API on service.example and api.service.example. Every answer is the envelope {code, msg, data}
 * (code 0 = success, 104 = not logged in, 2 = QR login not confirmed yet, 1 = any other error),
 * computed from the request, data.json and the state below.
 */
package stubserver;

import static stubserver.Json.obj;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AppApi {
    private final Map<String, Object> data;
    private final Map<Integer, Map<String, Object>> plans = new LinkedHashMap<>();

    // users by token (each with the plan ids it "bought" and the "plans" it practised or joined:
    // id -> {day, week}), WeChat codes, confirmed QR logins not yet picked up, orders, practice
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> codeUsers = new HashMap<>();
    private final Map<String, String> scans = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> results = new ArrayList<>();
    private final Map<String, Integer> lastTimes = new HashMap<>();
    private final Map<Integer, Integer> practised = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private String lastDevice;
    private int seq;

    AppApi(String json) {
        data = map(Json.parse(json));
        for (Object o : list(data.get("plans"))) plans.put(num(map(o).get("id")), map(o));
    }

    void reset() {
        for (Map<?, ?> m : new Map<?, ?>[]{users, codeUsers, scans, orders, lastTimes, practised, hits}) m.clear();
        results.clear();
        lastDevice = null;
    }

    /** A failed request, answered as the envelope with this code and message. */
    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    Map<String, Object> handle(String path, Map<String, String> p) {
        if (!blank(p.get("deviceid"))) lastDevice = p.get("deviceid");
        try {
            switch (path) {
                case "/v1/boot": return ok(data.get("boot"));
                case "/v1/tab": return ok(data.get("tabs"));
                case "/v1/tabinfo": return ok(series(p));
                case "/v1/catelist": return ok(cateList(p));
                case "/v1/quick": return ok(quick(p));
                case "/v1/planinfo": return ok(planInfo(p));
                case "/v1/result": return ok(result(p));
                case "/v1/planadd": return planAdd(p);
                case "/v1/hcount": return ok(hit(p));
                case "/v1/viplist": return ok(vipList());
                case "/pay/orderno": return ok(createOrder(p));
                case "/user/info": return ok(userInfo(p));
                case "/user/login": return "1".equals(p.get("confirm")) ? scan(p) : ok(login(p));
                case "/stub/scan": return scan(p);
                default: return null;
            }
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(0, "成功", data);
    }

    // ---------------------------------------------------------------- users and login

    private Map<String, Object> newUser() {
        seq++;
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> u = obj("token", token, "nickname", "瑜伽学员" + (1000 + seq), "logo", img("avatar-" + seq + "-120x120"),
                "vtype", 0, "vetime", "", "trained", 0, "bought", new LinkedHashSet<Integer>(), "plans", new LinkedHashMap<Integer, int[]>());
        users.put(token, u);
        return u;
    }

    /** The user as the app reads it (db/model/User); vtype reads 0 once vetime (seconds) has passed. */
    Map<String, Object> userJson(Map<String, Object> u) {
        long left = daysLeft(u);
        String until = left > 0 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) u.get("vetime")) * 1000)) : null;
        return obj("token", u.get("token"), "nickname", u.get("nickname"), "logo", u.get("logo"), "vtype", left > 0 ? u.get("vtype") : 0,
                "vetime", u.get("vetime"), "trained", u.get("trained"), "bgpic", img("usercenter-bg-1280x720"),
                "desc", left > 0 ? "会员有效期至 <font color='#ffd27f'>" + until + "</font>" : "开通会员，畅享全部课程",
                "tips", left > 0 && left <= 7 ? "会员将于" + left + "天后到期，续费可继续畅享全部课程" : "", "tipsnum", left > 0 && left <= 7 ? 3 : 0);
    }

    private static long daysLeft(Map<String, Object> u) {
        String vetime = (String) u.get("vetime");
        long secs = vetime.isEmpty() ? 0 : Long.parseLong(vetime) - System.currentTimeMillis() / 1000;
        return secs <= 0 ? 0 : (secs + 86399) / 86400;
    }

    /** The user of the request's token; 104 when there is none or it is unknown. */
    private Map<String, Object> user(Map<String, String> p) {
        Map<String, Object> u = optionalUser(p);
        if (u == null) throw new Fail(104, "请先登录");
        return u;
    }

    private Map<String, Object> optionalUser(Map<String, String> p) {
        if (blank(p.get("token"))) return null;
        Map<String, Object> u = users.get(p.get("token"));
        if (u == null) throw new Fail(104, "登录已失效，请重新登录");
        return u;
    }

    /** The phone's side of the QR login: binds a user (new, or the one with this token) to the
     *  device (null = the device of the latest request) and to authid, if given. */
    String confirm(String deviceId, String authid, String token) {
        if (blank(deviceId)) deviceId = lastDevice;
        if (deviceId == null) throw new Fail(1, "缺少参数 deviceid");
        Map<String, Object> u = token == null ? null : users.get(token);
        String t = (String) (u == null ? newUser() : u).get("token");
        scans.put(deviceId, t);
        if (!blank(authid)) scans.put(authid, t);
        return t;
    }

    private Map<String, Object> scan(Map<String, String> p) {
        if (blank(p.get("deviceid"))) throw new Fail(1, "缺少参数 deviceid");
        Map<String, Object> u = users.get(confirm(p.get("deviceid"), p.get("authid"), p.get("token")));
        return envelope(0, "已确认登录", obj("deviceid", p.get("deviceid"), "nickname", u.get("nickname")));
    }

    /** A confirmed QR login for this key or device, handed out once. */
    private String takeScan(String authid, String deviceId) {
        String token = scans.get(authid);
        if (token == null && deviceId != null) token = scans.get(deviceId);
        if (token != null) scans.values().removeIf(token::equals);
        return token;
    }

    private Map<String, Object> userInfo(Map<String, String> p) {
        String authid = p.get("authid");
        // a device that has not logged in has no user to ask for (104 is for a token that is no longer valid)
        if (blank(authid) && blank(p.get("token"))) throw new Fail(1, "未登录");
        if (blank(authid)) return userJson(user(p));
        if (users.containsKey(authid)) return userJson(users.get(authid));
        String token = takeScan(authid, p.get("deviceid"));
        if (token == null) throw new Fail(2, "等待手机扫码确认登录");
        return userJson(users.get(token));
    }

    /** WeChat-style login: a code confirmed through the QR login, else one user per code. */
    private Map<String, Object> login(Map<String, String> p) {
        String code = p.get("code");
        if (blank(code)) throw new Fail(1, "缺少参数 code");
        String token = takeScan(code, null);
        if (token == null) token = codeUsers.computeIfAbsent(code, c -> (String) newUser().get("token"));
        return userJson(users.get(token));
    }

    // ---------------------------------------------------------------- catalogue

    private Map<String, Object> plan(Map<String, String> p, String name) {
        int id = intParam(p, name);
        if (!plans.containsKey(id)) throw new Fail(1, "课程不存在: " + id);
        return plans.get(id);
    }

    private List<Object> series(Map<String, String> p) {
        int tab = intParam(p, "tabid");
        List<Object> defs = list(map(data.get("series")).get(String.valueOf(tab)));
        if (defs == null) throw new Fail(1, "栏目不存在: " + tab);
        Map<String, Object> u = optionalUser(p);
        List<Object> out = new ArrayList<>();
        for (Object o : defs) {
            Map<String, Object> def = map(o);
            Map<String, Object> s = obj("thid", def.get("thid"), "title", def.get("title"));
            Map<String, Object> t = teacher(def.get("teacher"));
            if (t != null) s.putAll(obj("logo", t.get("logo"), "teacher", t.get("name"), "desc", String.join("\n", strings(t.get("desc")))));
            boolean keep = true;
            for (String kind : new String[]{"typex", "typea", "typeb", "typec", "typed", "typee"}) {
                if (!def.containsKey(kind)) continue;
                List<Object> items = new ArrayList<>();
                if (kind.equals("typex")) {
                    // "my plans": what this user practised or joined, latest first; no series when none
                    if (u != null) myPlans(u).forEach((id, dw) -> {
                        Map<String, Object> item = item(kind, plans.get(id), u);
                        item.putAll(obj("trainday", dw[0], "trainweek", dw[1]));
                        items.add(0, item);
                    });
                    keep = !items.isEmpty();
                } else {
                    for (Object id : list(def.get(kind))) items.add(item(kind, plans.get(num(id)), u));
                }
                s.put(kind, items);
            }
            if (keep) out.add(s);
        }
        return out;
    }

    /** /v1/catelist: the plans of one category (a series, by thid) as PlanItem, each with the
     *  category's thid and background. */
    private List<Object> cateList(Map<String, String> p) {
        String thid = p.get("thid");
        if (blank(thid)) throw new Fail(1, "缺少参数 thid");
        Map<String, Object> u = optionalUser(p);
        for (Object defs : map(data.get("series")).values()) {
            for (Object o : list(defs)) {
                if (!thid.equals(map(o).get("thid"))) continue;
                List<Object> out = new ArrayList<>();
                for (String kind : new String[]{"typea", "typed", "typee"}) {
                    for (Object id : list(map(o).getOrDefault(kind, new ArrayList<>()))) {
                        Map<String, Object> item = item("typea", plans.get(num(id)), u);
                        item.putAll(obj("thid", thid, "bgpic", img("bg-cate-" + thid + "-1920x1080")));
                        out.add(item);
                    }
                }
                return out;
            }
        }
        throw new Fail(1, "分类不存在: " + thid);
    }

    /** An entry of a series list, with the keys of PlanItem, MusicItem, BannerItem (typec),
     *  StarPlanItem/StarCommonPlanItem (typed, typee) or MyPlanItem (typex). */
    private Map<String, Object> item(String kind, Map<String, Object> plan, Map<String, Object> u) {
        int id = num(plan.get("id"));
        Map<String, Object> m = obj("planid", id, "plantype", plan.get("type"), "title", plan.get("title"));
        if (kind.equals("typec")) {
            m.putAll(obj("background", img("banner-" + id + "-1600x400"), "foreground", img("banner-" + id + "-fg-600x400")));
            return m;
        }
        int free = num(plan.getOrDefault("free", 0));
        m.putAll(obj("cover", img("cover-" + id + "-400x225"), "num", courses(plan).size(), "people", people(plan),
                "gifpic", img("gif-" + id + "-400x225").replace(".png", ".gif"), "free", free, "tagpic", img(free == 1 ? "tag-free-60x30" : "tag-vip-60x30")));
        if (kind.equals("typed") || kind.equals("typee")) {
            m.putAll(obj("people", String.valueOf(people(plan)), "price", plan.get("price"), "trainday", String.valueOf(courses(plan).size()),
                    "bgpic", img("bg-" + id + "-1920x1080"), "bgpic1", img("bg-" + id + "-b-1920x1080"), "ispay", owns(u, id) ? "1" : "0"));
        }
        return m;
    }

    /** The user's plans (latest first), then the catalogue's shortcuts. */
    private Map<String, Object> quick(Map<String, String> p) {
        Map<String, Object> u = optionalUser(p);
        List<Integer> ids = u == null ? new ArrayList<>() : new ArrayList<>(myPlans(u).keySet());
        Collections.reverse(ids);
        for (Object id : list(data.get("quick"))) if (!ids.contains(num(id))) ids.add(num(id));
        List<Object> quick = new ArrayList<>();
        for (int id : ids) quick.add(obj("title", plans.get(id).get("title"), "planid", id, "plantype", plans.get(id).get("type")));
        return obj("quick", quick);
    }

    /** /v1/planinfo: ThoughtDetailInfo for type 2; otherwise the keys of TrainingDetailInfo,
     *  StarCourseInfo and SingleCourseInfo together, so the app's Gson copies between them keep them. */
    private Map<String, Object> planInfo(Map<String, String> p) {
        Map<String, Object> plan = plan(p, "planid");
        if (!blank(p.get("plantype"))) intParam(p, "plantype");
        Map<String, Object> u = optionalUser(p);
        int id = num(plan.get("id"));
        int type = num(plan.get("type"));
        if (type == 3) throw new Fail(1, "该内容不是课程，请开通会员");
        List<Object> courses = new ArrayList<>();
        int total = 0;
        for (int k = 0; k < courses(plan).size(); k++) {
            Map<String, Object> c = course(plan, k, u);
            total += Integer.parseInt((String) c.get("duration"));
            courses.add(c);
        }
        Map<String, Object> m = obj("planid", id, "plantype", type, "title", plan.get("title"), "bgpic", img("bg-" + id + "-1920x1080"),
                "coverpic", img("cover-" + id + "-400x225"), "num", courses.size());
        if (type == 2) {
            m.putAll(obj("people", people(plan), "desc", plan.get("desc"), "items", courses));
            return m;
        }
        m.putAll(obj("people", String.valueOf(people(plan)), "playpic", img("play-" + id + "-800x450"), "playurl", media("preview-" + id),
                "videourl", media("course-" + id), "videocoverpic", img("videocover-" + id + "-800x450"),
                "level", String.valueOf(plan.getOrDefault("level", 1)), "free", String.valueOf(plan.getOrDefault("free", 0)),
                "duration", String.valueOf(total), "ispay", owns(u, id) ? "1" : "0", "price", plan.getOrDefault("price", "0"),
                "viptext", type == 4 || type == 6 ? "超级会员免费学 |开通超级会员，明星课程全部免费看" : "会员免费看 |开通会员，全部基础课程免费看"));
        Map<String, Object> t = teacher(plan.get("teacher"));
        if (t != null) m.putAll(obj("logo", t.get("logo"), "teacher", t.get("name"), "teacherdesc", t.get("desc")));
        List<Object> descs = new ArrayList<>();
        for (Object d : list(plan.getOrDefault("descs", new ArrayList<>()))) descs.add(obj("prefix", list(d).get(0), "content", list(d).get(1)));
        m.put("descs", descs);
        if (type >= 5) {
            Object last = map(courses.get(0)).get("lasttime");
            if (last != null) m.put("lasttime", last);
            m.put("items", courses);
        } else {
            m.put("courses", courses);
        }
        List<Object> more = new ArrayList<>();
        for (Map<String, Object> other : plans.values()) {
            if (other != plan && other.get("type").equals(plan.get("type"))) {
                Map<String, Object> item = item("typea", other, u);
                item.put("pic", item.get("cover"));
                more.add(item);
            }
        }
        m.put("more", more);
        return m;
    }

    /** A course of a plan (a track of a music plan); a single course (types 5, 6) has the plan's id. */
    private Map<String, Object> course(Map<String, Object> plan, int k, Map<String, Object> u) {
        List<Object> c = list(courses(plan).get(k));
        String cid = String.valueOf(courseId(plan, k));
        int perWeek = num(plan.getOrDefault("perweek", 0));
        Map<String, Object> m = obj("courseid", cid, "id", cid, "title", c.get(0), "coverpic", img("course-" + cid + "-400x225"),
                "smallpic", img("course-" + cid + "-s-160x90"), "playurl", media("course-" + cid),
                "day", String.valueOf(perWeek > 0 ? 0 : k + 1), "week", String.valueOf(k / (perWeek > 0 ? perWeek : 7) + 1), "duration", String.valueOf(c.get(1)));
        Integer last = u == null ? null : lastTimes.get(u.get("token") + "/" + cid);
        if (last != null) m.put("lasttime", String.valueOf(last));
        return m;
    }

    private static int courseId(Map<String, Object> plan, int k) {
        int id = num(plan.get("id"));
        return num(plan.get("type")) >= 5 ? id : id * 100 + k + 1;
    }

    /** The seconds that data.json gives the lesson or track whose media this is (media("course-" + cid)); 0 for other media. */
    int mediaSeconds(String path) {
        for (Map<String, Object> plan : plans.values()) {
            for (int k = 0; k < courses(plan).size(); k++) {
                if (path.endsWith("/course-" + courseId(plan, k) + ".wav")) return num(list(courses(plan).get(k)).get(1));
            }
        }
        return 0;
    }

    private static List<Object> courses(Map<String, Object> plan) {
        Object c = plan.containsKey("courses") ? plan.get("courses") : plan.get("tracks");
        return c == null ? new ArrayList<>() : list(c);
    }

    private int people(Map<String, Object> plan) {
        return num(plan.get("people")) + practised.getOrDefault(num(plan.get("id")), 0);
    }

    private Map<String, Object> teacher(Object id) {
        return id == null ? null : map(map(data.get("teachers")).get(id));
    }

    private static boolean owns(Map<String, Object> u, int planId) {
        return u != null && bought(u).contains(planId);
    }

    // ---------------------------------------------------------------- practice

    /** /v1/result: a finished lesson raises the plan's count and the user's trained count, and sets
     *  the course's lasttime to duration (seconds) × 1000, the ms the detail screens compare. */
    private Map<String, Object> result(Map<String, String> p) {
        Map<String, Object> u = user(p);
        int id = num(plan(p, "planid").get("id"));
        String cid = p.get("courseid");
        if (blank(cid)) throw new Fail(1, "缺少参数 courseid");
        int day = intParam(p, "day");
        int duration = intParam(p, "duration");
        int week = blank(p.get("week")) ? 0 : intParam(p, "week");
        results.add(obj("token", u.get("token"), "planid", id, "courseid", cid, "day", day, "duration", duration, "week", week));
        practised.merge(id, 1, Integer::sum);
        lastTimes.put(u.get("token") + "/" + cid, duration * 1000);
        u.put("trained", (Integer) u.get("trained") + 1);
        int[] prev = myPlans(u).remove(id);
        myPlans(u).put(id, prev == null ? new int[]{day, week} : new int[]{Math.max(day, prev[0]), Math.max(week, prev[1])});
        return obj("trained", u.get("trained"), "people", people(plans.get(id)));
    }

    /** /v1/planadd: a plan (or the plan of a course id) is started and a logged-in user joins it;
     *  the msg is the plan's share address. */
    private Map<String, Object> planAdd(Map<String, String> p) {
        int key = intParam(p, "planid");
        Map<String, Object> plan = plans.get(key);
        for (Map<String, Object> each : plans.values()) {
            for (int k = 0; plan == null && k < courses(each).size(); k++) {
                if (course(each, k, null).get("courseid").equals(String.valueOf(key))) plan = each;
            }
        }
        if (plan == null) throw new Fail(1, "课程不存在: " + key);
        int id = num(plan.get("id"));
        Map<String, Object> u = optionalUser(p);
        if (u != null) myPlans(u).putIfAbsent(id, new int[]{0, 0});
        return envelope(0, "http://service.example/v1/planinfo?planid=" + id + "&plantype=" + plan.get("type"), null);
    }

    /** /v1/hcount: counts an event id. */
    private Map<String, Object> hit(Map<String, String> p) {
        String id = p.get("id");
        if (blank(id)) throw new Fail(1, "缺少参数 id");
        return obj("id", id, "count", hits.merge(id, 1, Integer::sum));
    }

    // ---------------------------------------------------------------- membership and orders

    private Map<String, Object> vipList() {
        List<Object> vips = new ArrayList<>();
        for (Object o : list(data.get("products"))) {
            Map<String, Object> v = new LinkedHashMap<>(map(o));
            v.keySet().retainAll(List.of("id", "vname", "price", "desc0", "desc1", "desc2", "desc3"));
            v.put("descpic", img("vip-desc-" + v.get("id") + "-900x600"));
            vips.add(v);
        }
        return obj("bgpic", img("vip-bg-1920x1080"), "contactpic", img("vip-contact-600x600"), "viplist", vips);
    }

    /** /pay/orderno: an unpaid order for a membership product (id) or a course (planid). */
    private Map<String, Object> createOrder(Map<String, String> p) {
        Map<String, Object> u = user(p);
        Map<String, Object> o = obj("orderno", "YG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq));
        if (!blank(p.get("planid"))) {
            Map<String, Object> plan = plan(p, "planid");
            int id = num(plan.get("id"));
            if (!plan.containsKey("price")) throw new Fail(1, "该课程无需单独购买");
            if (owns(u, id)) throw new Fail(1, "您已购买该课程");
            o.putAll(obj("pid", String.valueOf(id), "pname", plan.get("title"), "price", plan.get("price"),
                    "pdesc", "单独购买课程《" + plan.get("title") + "》，永久观看", "vid", "0", "vtype", 0, "planid", id));
        } else {
            String pid = p.get("id");
            if (blank(pid)) throw new Fail(1, "缺少参数 id 或 planid");
            Map<String, Object> product = null;
            for (Object pr : list(data.get("products"))) if (pid.equals(map(pr).get("id"))) product = map(pr);
            if (product == null) throw new Fail(1, "商品不存在: " + pid);
            o.putAll(obj("pid", pid, "pname", product.get("vname"), "price", product.get("price"),
                    "pdesc", product.get("vname") + "，" + product.get("days") + "天内畅享会员课程", "vid", pid,
                    "vtype", product.get("vtype"), "days", product.get("days")));
        }
        o.putAll(obj("token", u.get("token"), "paid", false));
        orders.put((String) o.get("orderno"), o);
        Map<String, Object> d = new LinkedHashMap<>(o);
        d.keySet().retainAll(List.of("orderno", "pid", "pname", "price", "pdesc", "vid", "vtype"));
        if ("appapi".equals(p.get("paytype"))) d.put("wechatpay", wechatPay((String) o.get("orderno")));
        return d;
    }

    private static Map<String, Object> wechatPay(String orderNo) {
        // The prepay id here is "wx" plus the order number and the partner id is fixed, whereas
        // WeChat Pay issues the prepay id from its unified-order call and the partner id is a real
        // merchant's; there is also no appid among these fields.
        Map<String, Object> w = obj("partnerid", "stubpartner", "prepayid", "wx" + orderNo, "packagevalue", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        w.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
        // The sign is a name-based UUID of the fields in insertion order plus a fixed key. That is
        // an MD5 with its version and variant bits overwritten, shown as 32 uppercase hex digits
        // without dashes. WeChat Pay's sign differs: it is the plain uppercase MD5 of the fields
        // sorted by name, with the merchant key appended.
        w.put("sign", UUID.nameUUIDFromBytes((s + "key=stubserver").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase());
        return w;
    }

    /** Only through StubServer.markOrderPaid: the order's user becomes a member as the product
     *  says (its vtype; vetime extended by its days) or owns the bought course. */
    boolean markPaid(String orderNo) {
        Map<String, Object> o = orders.get(orderNo);
        if (o == null) return false;
        if (Boolean.TRUE.equals(o.put("paid", true))) return true;
        Map<String, Object> u = users.get((String) o.get("token"));
        if (o.containsKey("planid")) {
            bought(u).add((Integer) o.get("planid"));
        } else {
            long from = daysLeft(u) > 0 ? Long.parseLong((String) u.get("vetime")) : System.currentTimeMillis() / 1000;
            u.put("vtype", o.get("vtype"));
            u.put("vetime", String.valueOf(from + 86400L * (Integer) o.get("days")));
        }
        return true;
    }

    // ---------------------------------------------------------------- helpers

    static String img(String name) {
        return "http://media-cdn.example/img/" + name + ".png";
    }

    static String media(String name) {
        return "http://media-cdn.example/media/" + name + ".wav";
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intParam(Map<String, String> p, String name) {
        if (blank(p.get(name))) throw new Fail(1, "缺少参数 " + name);
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数 " + name + " 不是数字: " + p.get(name));
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<Integer> bought(Map<String, Object> u) {
        return (Set<Integer>) u.get("bought");
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, int[]> myPlans(Map<String, Object> u) {
        return (Map<Integer, int[]>) u.get("plans");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return (List<Object>) o;
    }

    private static List<String> strings(Object o) {
        List<String> l = new ArrayList<>();
        list(o).forEach(e -> l.add(String.valueOf(e)));
        return l;
    }

    private static int num(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o));
    }
}
