/*
 * Stand-in for the app's servers, for local runs and tests: the app's API (service.example,
 * api.service.example), its media (media-cdn.example) and the payment service (pay.tivox.example),
 * on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, with a self-signed certificate made by the JDK's
 * keytool). The app's JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and
 * -Djavax.net.ssl.trustStore=target/stubserver/truststore.jks -Djavax.net.ssl.trustStorePassword=stubserver.
 * Answers come from stubs/server/data.json and the server's own state (see AppApi, PayService).
 * Billing stays closed: only a call to markOrderPaid (Java, from a test) makes an order paid.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements BiFunction<String, Object[], Object> {
    public static final String PASSWORD = "stubserver";
    /** One server per JVM: the running instance is kept under this key of the system properties,
     *  as a JDK interface, so copies of this class in other class loaders (Robolectric) reach it. */
    private static final String KEY = "stubserver.instance";

    private final Path dir;
    private final AppApi app;
    private final PayService pay;
    private final List<Map<String, Object>> seen = new ArrayList<>();
    private HttpServer http;
    private HttpsServer https;

    private StubServer(Path dir) throws IOException {
        this.dir = dir;
        String data = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"))), StandardCharsets.UTF_8);
        app = new AppApi(data);
        pay = new PayService(app);
    }

    // ---------------------------------------------------------------- API for tests and main

    /** Starts the server once per JVM and returns when both ports listen. Safe to call repeatedly. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(KEY) != null) return;
            try {
                StubServer s = new StubServer(Paths.get(System.getProperty("stubserver.dir", "target/stubserver")));
                s.listen();
                System.getProperties().put(KEY, s);
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start: " + e, e);
            }
        }
    }

    public static void stop() { call("stop"); }

    /** Forgets users, logins, orders, results and requests: back to data.json alone. */
    public static void reset() { call("reset"); }

    /** A phone scans the device's login QR code: binds a new user to deviceId (null = the device
     *  of the latest request) and returns its token. */
    public static String confirmLogin(String deviceId) { return (String) call("confirmLogin", deviceId, null); }

    /** The same, logging the device in as the existing user with this token. */
    public static String confirmLogin(String deviceId, String token) { return (String) call("confirmLogin", deviceId, token); }

    /** Marks an app order (orderno) or a payment-service trade (Out_trade_no) paid, with its effect
     *  on the user (membership or the bought course). False when no such order exists. */
    public static boolean markOrderPaid(String orderNo) { return (Boolean) call("markOrderPaid", orderNo); }

    /** The parameters of every request made to this path (e.g. "/v1/result"), oldest first;
     *  each map also holds "_method", "_host" and "_path". */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> requests(String path) { return (List<Map<String, Object>>) call("requests", path); }

    /** Every practice recorded by /v1/result: token, planid, courseid, day, duration, week. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> practiceResults() { return (List<Map<String, Object>>) call("results"); }

    /** The user with this token as /user/info answers it, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> user(String token) { return (Map<String, Object>) call("user", token); }

    /** An app order or a payment trade by its number, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> order(String orderNo) { return (Map<String, Object>) call("order", orderNo); }

    @SuppressWarnings("unchecked")
    private static Object call(String op, Object... args) {
        start();
        return ((BiFunction<String, Object[], Object>) System.getProperties().get(KEY)).apply(op, args);
    }

    @Override
    public synchronized Object apply(String op, Object[] a) {
        switch (op) {
            case "stop":
                http.stop(0);
                https.stop(0);
                System.getProperties().remove(KEY);
                return null;
            case "reset":
                app.reset();
                pay.trades.clear();
                seen.clear();
                return null;
            case "confirmLogin": return app.confirm((String) a[0], null, (String) a[1]);
            case "markOrderPaid": return app.markPaid((String) a[0]) || pay.markPaid((String) a[0]);
            case "requests":
            case "results":
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> r : op.equals("results") ? app.results : seen) {
                    if (op.equals("results") || r.get("_path").equals(a[0])) l.add(new LinkedHashMap<>(r));
                }
                return l;
            case "user":
                Map<String, Object> u = app.users.get((String) a[0]);
                return u == null ? null : app.userJson(u);
            case "order":
                Map<String, Object> o = app.orders.containsKey(a[0]) ? app.orders.get(a[0]) : pay.trades.get(a[0]);
                return o == null ? null : new LinkedHashMap<>(o);
            default: throw new IllegalArgumentException(op);
        }
    }

    /** Run by hand: java -cp ... stubserver.StubServer [directory for the keystores]. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) System.setProperty("stubserver.dir", args[0]);
        start();
        System.out.println("stub server listening on 127.0.0.1:"
                + System.getProperty("stubserver.http.port", "80") + " and :" + System.getProperty("stubserver.https.port", "443"));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void listen() throws Exception {
        Files.createDirectories(dir);
        List<String> hosts = hostNames();
        Path keystore = dir.resolve("keystore.p12");
        Path truststore = dir.resolve("truststore.jks");
        if (!Files.exists(keystore) || !Files.exists(truststore)) makeKeystores(keystore, truststore, hosts);

        KeyStore ks = KeyStore.getInstance(keystore.toFile(), PASSWORD.toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Sets up the JDK's TLS classes now: started before Robolectric, they would otherwise set
        // up at the first exchange under the Conscrypt provider Robolectric puts first, and fail.
        ssl.createSSLEngine();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.http.port", 80)), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stubserver.https.port", 443)), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
        }
        // Started from a daemon thread, so the servers' dispatcher threads are daemons too and
        // never keep a test JVM alive.
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    /** The names in stubs/server/hosts: the certificate is made for all of them. */
    private static List<String> hostNames() throws IOException {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("stubserver.hosts", "stubs/server/hosts")))) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int k = 1; k < f.length; k++) names.add(f[k]);
        }
        return names;
    }

    private static void makeKeystores(Path keystore, Path truststore, List<String> hosts) throws Exception {
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Path cert = keystore.resolveSibling("stubserver.pem");
        Files.deleteIfExists(keystore);
        Files.deleteIfExists(truststore);
        run(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=pay.tivox.example", "-ext", "SAN=dns:" + String.join(",dns:", hosts),
                "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        run(keytool, "-exportcert", "-rfc", "-alias", "stubserver", "-keystore", keystore.toString(), "-storepass", PASSWORD,
                "-file", cert.toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.toString(),
                "-keystore", truststore.toString(), "-storetype", "JKS", "-storepass", PASSWORD);
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + ": " + out);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            String type = "application/json;charset=utf-8";
            int status = 200;
            if (path.endsWith(".png")) {
                body = png(path);
                type = "image/png";
            } else if (path.endsWith(".gif")) {
                body = gif(path);
                type = "image/gif";
            } else if (path.endsWith(".wav")) {
                body = wav(app.mediaSeconds(path));
                type = "audio/wav";
            } else {
                Object reply;
                try {
                    reply = reply(ex, path);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    status = 500;
                    reply = AppApi.envelope(1, "服务器错误: " + e, null);
                }
                if (reply == null) {
                    status = 404;
                    reply = AppApi.envelope(1, "没有这个接口: " + path, null);
                }
                body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Object reply(HttpExchange ex, String path) throws IOException {
        Map<String, String> p = params(ex);
        Map<String, Object> r = new LinkedHashMap<>(p);
        r.put("_method", ex.getRequestMethod());
        r.put("_host", String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", ""));
        r.put("_path", path);
        seen.add(r);
        return path.startsWith("/newapi/") ? pay.handle(path, p) : app.handle(path, p);
    }

    /** Query and body parameters: a form body, or a JSON object whose members become parameters. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, Object> e : AppApi.map(Json.parse(body)).entrySet()) {
                p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        } else {
            form(body, p);
        }
        return p;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!k.isEmpty()) p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- placeholder media

    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})\\.png$");

    /** A solid PNG; the colour follows from the path, the size from a "-WxH" suffix (else 160x90). */
    static byte[] png(String path) throws IOException {
        Matcher m = SIZE.matcher(path);
        boolean sized = m.find();
        int w = sized ? Math.max(1, Math.min(Integer.parseInt(m.group(1)), 1920)) : 160;
        int h = sized ? Math.max(1, Math.min(Integer.parseInt(m.group(2)), 1080)) : 90;
        int hash = path.replaceAll("-?\\d+x\\d+\\.png$", "").hashCode();
        byte[] rgb = {(byte) (48 + (hash & 0x9f)), (byte) (48 + ((hash >> 8) & 0x9f)), (byte) (48 + ((hash >> 16) & 0x9f))};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) z.write(rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A one-frame GIF of the PNG that the same path ending in .png gives. */
    static byte[] gif(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(ImageIO.read(new ByteArrayInputStream(png(path.replaceAll("\\.gif$", ".png")))), "gif", out);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A lesson's or track's media: its seconds of silence at 100 Hz; other media: two seconds of
     *  a quiet 440 Hz tone at 8 kHz. 8-bit mono PCM WAV. */
    static byte[] wav(int seconds) {
        int rate = seconds > 0 ? 100 : 8000;
        int n = seconds > 0 ? seconds * rate : 16000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) (seconds > 0 ? 128 : 128 + 40 * Math.sin(2 * Math.PI * 440 * k / 8000)));
        return b.array();
    }
}
