// Stands in for the app's servers, which can't be had: the catalogue REST API (/api/1/..., payments,
// the files it hands out), the sign-in/OAuth and forum service, the news feed of the Discover tab
// (all plain HTTP) and the search service that the Algolia client calls (HTTPS). It works from the
// data file stubs/server/data.json and keeps what the app writes (ratings, watch list, payment
// requests, tokens, new users) in memory until it stops.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LabsServer {

    /** One request as the APIs see it. */
    static class Call {
        String method;
        String path;
        String[] seg;
        Map<String, String> query;
        Map<String, String> form;
        String body;
        JsonObject user;
        Map<String, String> headers = new HashMap<>();
    }

    /** One answer: status, content type, bytes. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    final Map<String, String[]> tokens = new HashMap<>();     // access token -> {userid, expiry ms}
    final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> userid
    private HttpServer http;
    private HttpsServer https;
    private final Catalogue catalogue = new Catalogue(this);
    private final Accounts accounts = new Accounts(this);
    private final Search search = new Search(this);

    public LabsServer(JsonObject data) {
        this.data = data;
    }

    /** Loads the data file: the given path, else stubs/server/data.json from the working directory or class path. */
    public static JsonObject loadData(String path) throws IOException {
        File f = new File(path != null ? path : "stubs/server/data.json");
        InputStream in = f.exists() ? new FileInputStream(f) : LabsServer.class.getResourceAsStream("/stubs/server/data.json");
        if (in == null)
            throw new IOException("data file not found: " + f);
        try {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /**
     * Starts plain HTTP on httpPort and, when a key store is given, HTTPS on httpsPort (0 picks a
     * free port), both on the loopback address.
     */
    public synchronized LabsServer start(int httpPort, int httpsPort, String keyStore, String keyStorePassword) throws Exception {
        // Unlike the real services, which the app reaches over the network, this one binds only to
        // the loopback address, so only programs on the same machine can call it.
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        if (keyStore != null && new File(keyStore).exists()) {
            char[] pw = keyStorePassword.toCharArray();
            KeyStore ks = KeyStore.getInstance(keyStore.endsWith(".jks") ? "JKS" : "PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                ks.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", this::handle);
            https.start();
        }
        return this;
    }

    /** Starts with the key store named by the system properties the build sets (see README). */
    public LabsServer start() throws Exception {
        return start(0, 0, System.getProperty("labs.server.keystore"), System.getProperty("labs.server.keystore.password", "changeit"));
    }

    /** Stops without holding the lock, which a call still being answered waits for. */
    public void stop() {
        if (http != null)
            http.stop(0);
        if (https != null)
            https.stop(0);
        http = null;
        https = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getHttpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    /** Base of every plain-HTTP address this server hands out (files, images, pay pages, articles). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The system properties that point the app at this server. */
    public Map<String, String> settings() {
        Map<String, String> s = new LinkedHashMap<>();
        s.put("labs.api.base", baseUrl());
        s.put("labs.forum.api.base", baseUrl());
        s.put("labs.discover.url", baseUrl() + "/news?json=1&page=1");
        // Without a key store the search hosts still point here (the plain port, where TLS fails), never outside.
        s.put("labs.algolia.hosts", "localhost:" + (https != null ? getHttpsPort() : getPort()));
        return s;
    }

    /** A test's own call: marks the user's payment for the item as received. */
    public synchronized void markPaid(String username, String uuid) {
        JsonObject u = find("users", "username", username);
        if (u == null || catalogue.item(uuid) == null)
            throw new IllegalArgumentException(username + " / " + uuid);
        JsonObject p = new JsonObject();
        p.addProperty("userid", u.get("userid").getAsString());
        p.addProperty("uuid", uuid);
        list("payments").add(p);
    }

    /** A test's own call: the code the captcha image of this challenge shows. */
    public synchronized String captchaCode(String challenge) {
        return accounts.captchaCode(challenge);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Call c = read(ex);
            synchronized (this) {
                c.user = userFor(c.headers.get("authorization"));
                r = catalogue.route(c);
                if (r == null)
                    r = accounts.route(c);
                if (r == null)
                    r = search.route(c);
            }
            if (r == null)
                r = error(404, "Not found: " + c.method + " " + c.path);
        } catch (RuntimeException e) {
            r = error(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    private static Call read(HttpExchange ex) throws IOException {
        Call c = new Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath();
        c.seg = c.path.replaceAll("^/+", "").split("/", -1);
        c.query = decode(ex.getRequestURI().getRawQuery());
        for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet())
            c.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; )
                buf.write(b, 0, n);
        }
        c.body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        String type = c.headers.get("content-type");
        c.form = type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(c.body) : new HashMap<String, String>();
        return c;
    }

    static Map<String, String> decode(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty())
            return m;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** The signed-in user behind "Bearer <token>", or null when the token is unknown or expired. */
    private JsonObject userFor(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer "))
            return null;
        String[] t = tokens.get(authorization.substring(7).trim());
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis())
            return null;
        return find("users", "userid", t[0]);
    }

    JsonArray list(String name) {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    JsonObject find(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value))
                return e.getAsJsonObject();
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object body) {
        return json(200, body);
    }

    static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int status, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("status", status);
        err.addProperty("message", message);
        return json(status, err);
    }

    /** Starts the server; args: [http port] [https port]; prints the ports and the settings. */
    public static void main(String[] args) throws Exception {
        LabsServer s = new LabsServer(loadData(System.getProperty("labs.server.data")));
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0,
                System.getProperty("labs.server.keystore"), System.getProperty("labs.server.keystore.password", "changeit"));
        System.out.println("http " + s.getPort());
        System.out.println("https " + s.getHttpsPort());
        for (Map.Entry<String, String> e : s.settings().entrySet())
            System.out.println("-D" + e.getKey() + "=" + e.getValue());
    }
}
