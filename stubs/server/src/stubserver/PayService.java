/*
 * Part of the stand-in for the app's servers (stubs/server), for local runs and tests: the payment
 * service at https://pay.tivox.example/newapi/ that the payment screen
 * (com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity) calls. Fields go both ways through ParamCodec
 * where the screen encodes them. Trades stay unpaid: only StubServer.markOrderPaid (a test's call)
 * pays one, or the app order it belongs to. SMS payment is offered (vpimg "1"): smspayapi.php takes a
 * trade's mobile number and says a code was sent (no SMS is sent), and codepayapi.php refuses every code,
 * so an SMS payment never goes through.
 */
package stubserver;

import static stubserver.AppApi.blank;
import static stubserver.Json.obj;

import com.dalsaria.dangbeipaysdknew.common.util.ParamCodec;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

final class PayService {
    private final AppApi app;
    final Map<String, Map<String, Object>> trades = new LinkedHashMap<>();
    private int seq;

    PayService(AppApi app) {
        this.app = app;
    }

    Map<String, Object> handle(String path, Map<String, String> p) {
        switch (path) {
            case "/newapi/index.php": return create(p);
            case "/newapi/wx/orderquery.php": return query(p, "SUCCESS", "NOTPAY");
            case "/newapi/alipay/orderquery.php": return query(p, "2", "1");
            case "/newapi/getchannel.php":
                if (blank(p.get("channel"))) return obj("error", "缺少参数 channel");
                return obj("code", 0, "channel", "支付渠道：" + p.get("channel") + "（测试环境）", "message", "ok");
            case "/newapi/vpay/smspayapi.php": return sendCode(p);
            case "/newapi/vpay/codepayapi.php": return submitCode(p);
            default: return null;
        }
    }

    /** index.php: a trade for the app order given as "order", with its QR images. */
    private Map<String, Object> create(Map<String, String> raw) {
        long begin = System.currentTimeMillis();
        Map<String, String> p = new LinkedHashMap<>();
        raw.forEach((k, v) -> p.put(k, ParamCodec.decode(v)));
        if (missing(p, "pid", "pname", "total_fee", "order", "dbkey", "sign")) return obj("code", -1, "msg", "参数不完整");
        BigDecimal fee;
        try {
            fee = new BigDecimal(p.get("total_fee").trim());
        } catch (NumberFormatException e) {
            return obj("code", -1, "msg", "金额无效: " + p.get("total_fee"));
        }
        String order = p.get("order");
        Map<String, Object> o = app.orders.get(order);
        if (o != null && Boolean.TRUE.equals(o.get("paid"))) return obj("code", -2, "msg", "订单已支付");
        if (o != null && new BigDecimal((String) o.get("price")).compareTo(fee) != 0) return obj("code", -3, "msg", "金额与订单不符");
        String no = "TV" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
        Map<String, Object> t = obj("out_trade_no", no, "order", order, "pid", p.get("pid"), "pname", p.get("pname"),
                "total_fee", p.get("total_fee"), "deviceid", p.get("deviceid"), "paid", false);
        trades.put(no, t);
        String qr = "https://pay.tivox.example/newapi/qr/" + no;
        return obj("code", 0, "time", Arrays.asList(String.valueOf(begin), String.valueOf(System.currentTimeMillis())),
                "Out_trade_no", enc(no), "Total_fee", enc(p.get("total_fee")), "Body", enc(p.get("pname")),
                "pid", enc(p.get("pid")), "wximg", enc(qr + "-wx-300x300.png"), "alimg", enc(qr + "-ali-300x300.png"),
                "vpimg", enc("1"));
    }

    /** smspayapi.php: a code for the trade user_no goes to the mobile number (here none is sent). */
    private Map<String, Object> sendCode(Map<String, String> p) {
        if (missing(p, "pid", "order", "mobile", "user_no")) return obj("error", "参数不完整");
        Map<String, Object> t = trades.get(p.get("user_no"));
        if (t == null || !p.get("order").equals(t.get("order"))) return obj("status", "2", "info", "订单不存在");
        if (!p.get("mobile").matches("1\\d{10}")) return obj("status", "3", "info", "手机号码无效");
        t.put("mobile", p.get("mobile"));
        return obj("status", "1", "order_no", p.get("user_no"), "info", "验证码已发送");
    }

    /** codepayapi.php: billing stays closed, so a code is refused and the trade stays unpaid. */
    private Map<String, Object> submitCode(Map<String, String> p) {
        if (missing(p, "pid", "order", "mobile", "code", "user_no", "sign")) return obj("error", "参数不完整");
        Map<String, Object> t = trades.get(p.get("user_no"));
        if (t == null || !p.get("order").equals(t.get("order"))) return obj("status", "2", "info", "订单不存在");
        if (!p.get("mobile").equals(t.get("mobile"))) return obj("status", "4", "info", "请先获取验证码");
        return obj("status", "5", "info", "短信支付未扣费，请使用微信或支付宝");
    }

    private Map<String, Object> query(Map<String, String> p, String paid, String unpaid) {
        String no = p.get("out_trade_no");
        if (blank(no) || blank(p.get("sign"))) return obj("back", "1", "msg", "参数不完整");
        Map<String, Object> t = trades.get(no);
        if (t == null) return obj("back", "2", "msg", "订单不存在");
        Map<String, Object> o = app.orders.get(t.get("order"));
        boolean done = Boolean.TRUE.equals(t.get("paid")) || o != null && Boolean.TRUE.equals(o.get("paid"));
        return obj("out_trade_no", no, "trade_state", done ? paid : unpaid);
    }

    /** Through StubServer.markOrderPaid only. */
    boolean markPaid(String no) {
        Map<String, Object> t = trades.get(no);
        if (t == null) return false;
        t.put("paid", true);
        app.markPaid((String) t.get("order"));
        return true;
    }

    private static String enc(String s) {
        return ParamCodec.encode(s);
    }

    private static boolean missing(Map<String, String> p, String... names) {
        for (String n : names) if (blank(p.get(n))) return true;
        return false;
    }

}
