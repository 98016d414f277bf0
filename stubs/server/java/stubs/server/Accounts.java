// Stands in for the sign-in and forum service: OAuth2 tokens for the users of the data file,
// sign-up, the user's profile and counts, and the quotes, mentions and private messages the
// notification code fetches; part of LabsServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;

import static stubs.server.LabsServer.error;
import static stubs.server.LabsServer.json;
import static stubs.server.LabsServer.str;

class Accounts {
    private static final long TOKEN_LIFE_S = 3600;
    private final LabsServer s;
    private final SecureRandom random = new SecureRandom();
    private final java.util.Map<String, String> captchas = new java.util.HashMap<>();

    Accounts(LabsServer s) {
        this.s = s;
    }

    LabsServer.Reply route(LabsServer.Call c) {
        String p = c.path.replaceAll("/+$", "");
        boolean post = c.method.equals("POST"), get = c.method.equals("GET");
        if (p.equals("/oauth/token") && post)
            return token(c);
        if (p.equals("/user/register") && post)
            return register(c);
        if (p.equals("/user/captcha") && get && c.query.get("c") != null)
            return captchaImage(c.query.get("c"));
        if (!get || !(p.startsWith("/user/") || p.startsWith("/pm/")))
            return null;
        if (c.user == null)
            return oauthError(401, "invalid_token", "The access token is missing, unknown or expired");
        switch (p) {
            case "/user/userinfo":
                return json(profile(c.user));
            case "/user/quotes":
                return json(feed(c, "quotes"));
            case "/user/mentions":
                return json(feed(c, "mentions"));
            case "/pm/messages":
                return json(feed(c, "messages"));
            default:
                return null;
        }
    }

    /** OAuth2 token endpoint: the password and refresh_token grants. */
    private LabsServer.Reply token(LabsServer.Call c) {
        String grant = c.form.get("grant_type");
        JsonObject user;
        if ("password".equals(grant)) {
            user = s.find("users", "username", c.form.get("username") == null ? "" : c.form.get("username"));
            if (user == null || !str(user, "password").equals(c.form.get("password")))
                return oauthError(401, "invalid_grant", "Invalid username or password");
        } else if ("refresh_token".equals(grant)) {
            String userid = s.refreshTokens.remove(c.form.get("refresh_token") == null ? "" : c.form.get("refresh_token"));
            if (userid == null)
                return oauthError(401, "invalid_grant", "Invalid refresh token");
            user = s.find("users", "userid", userid);
        } else {
            return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String access = newToken(), refresh = newToken();
        s.tokens.put(access, new String[]{str(user, "userid"), String.valueOf(System.currentTimeMillis() + TOKEN_LIFE_S * 1000)});
        s.refreshTokens.put(refresh, str(user, "userid"));
        JsonObject resp = new JsonObject();
        resp.addProperty("access_token", access);
        resp.addProperty("token_type", "bearer");
        resp.addProperty("expires_in", TOKEN_LIFE_S);
        resp.addProperty("refresh_token", refresh);
        return json(resp);
    }

    private String newToken() {
        return new java.math.BigInteger(130, random).toString(32);
    }

    private static LabsServer.Reply oauthError(int status, String code, String description) {
        JsonObject err = new JsonObject();
        err.addProperty("error", code);
        err.addProperty("error_description", description);
        return json(status, err);
    }

    /** Sign-up: the answer to a 400 is {"error":{"message":...}}, as the register form reads it. */
    private LabsServer.Reply register(LabsServer.Call c) {
        String username = c.form.get("username"), password = c.form.get("password"), email = c.form.get("email");
        String problem = null;
        // A challenge is used up by one try.
        String code = c.form.get("captcha_chal") == null ? null : captchas.remove(c.form.get("captcha_chal"));
        if (code == null)
            problem = "captcha_chal is unknown or used up";
        else if (!code.equals(c.form.get("captcha_resp")))
            problem = "Are you human? captcha_resp is wrong";
        else if (username == null || username.trim().length() < 3)
            problem = "Bad Request: `username` is too short";
        else if (password == null || password.length() < 3)
            problem = "Bad Request: `password` is too short";
        else if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            problem = "Bad Request: `email` is not valid";
        else if (taken("username", username.trim()))
            problem = "Bad Request: `username` is already taken";
        else if (taken("email", email))
            problem = "Bad Request: `email` is already registered";
        if (problem != null) {
            JsonObject msg = new JsonObject();
            msg.addProperty("message", problem);
            JsonObject err = new JsonObject();
            err.add("error", msg);
            return json(400, err);
        }
        int next = 1;
        for (JsonElement e : s.list("users"))
            next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "userid")) + 1);
        JsonObject u = new JsonObject();
        u.addProperty("userid", String.valueOf(next));
        u.addProperty("username", username.trim());
        u.addProperty("password", password);
        u.addProperty("email", email);
        s.list("users").add(u);
        JsonObject resp = new JsonObject();
        resp.addProperty("status", "ok");
        resp.addProperty("message", "Registered " + username.trim());
        return json(resp);
    }

    /** The code of a challenge, drawn the first time it is asked for; a test may read it here. */
    String captchaCode(String challenge) {
        // Unlike a real sign-up service, the answer to a challenge can be read by code in the same
        // process. A challenge keeps the code it first drew until register uses it up, so the
        // image and the expected answer always agree.
        String code = captchas.get(challenge);
        if (code == null) {
            code = String.format("%05d", random.nextInt(100000));
            captchas.put(challenge, code);
        }
        return code;
    }

    /** The challenge's code drawn as seven-segment digits. */
    private LabsServer.Reply captchaImage(String challenge) {
        // Segments a-g of each digit, as bits 0-6.
        int[] digits = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] seg = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        String code = captchaCode(challenge);
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(20 * code.length() + 8, 34, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++)
            for (int b = 0; b < 7; b++)
                if ((digits[code.charAt(i) - '0'] >> b & 1) != 0)
                    g.fillRect(6 + 20 * i + seg[b][0], 4 + seg[b][1], seg[b][2], seg[b][3]);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(im, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new LabsServer.Reply(200, "image/png", out.toByteArray());
    }

    private boolean taken(String key, String value) {
        for (JsonElement e : s.list("users"))
            if (value.toLowerCase(Locale.US).equals(String.valueOf(str(e.getAsJsonObject(), key)).toLowerCase(Locale.US)))
                return true;
        return false;
    }

    /** The user's profile with the unread counts worked out from the data. */
    private JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", str(user, "userid"));
        p.addProperty("username", str(user, "username"));
        p.addProperty("email", str(user, "email"));
        p.addProperty("avatar_url", str(user, "avatar") == null ? null : s.baseUrl() + "/img/" + str(user, "avatar") + ".png?w=96&h=96");
        p.addProperty("pmunread", unread("messages", user));
        p.addProperty("dbtech_usertag_quotecount", unread("quotes", user));
        p.addProperty("dbtech_usertag_mentioncount", unread("mentions", user));
        return p;
    }

    private int unread(String listName, JsonObject user) {
        int n = 0;
        for (JsonElement e : s.list(listName))
            if (str(user, "userid").equals(str(e.getAsJsonObject(), "to_userid")) && !e.getAsJsonObject().get("read").getAsBoolean())
                n++;
        return n;
    }

    /** The user's quotes, mentions or messages, newest first, 20 a page; fetching a page marks it read. */
    private JsonObject feed(LabsServer.Call c, String listName) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.list(listName))
            if (str(c.user, "userid").equals(str(e.getAsJsonObject(), "to_userid")))
                mine.add(e);
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        for (JsonElement e : mine)
            sorted.add(e);
        sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("dateline").getAsLong(), a.getAsJsonObject().get("dateline").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonElement e : sorted) {
            JsonObject o = LabsServer.GSON.fromJson(e, JsonObject.class);
            JsonObject from = s.find("users", "userid", str(o, "from_userid"));
            o.addProperty("from_username", from == null ? null : str(from, "username"));
            o.addProperty("to_username", str(c.user, "username"));
            o.addProperty("avatar_url", from == null || str(from, "avatar") == null ? null : s.baseUrl() + "/img/" + str(from, "avatar") + ".png?w=96&h=96");
            all.add(o);
        }
        if (c.query.get("page") == null)
            c.query.put("page", "1");
        JsonArray page = Catalogue.page(all, c, 20);
        for (JsonElement e : page)
            for (JsonElement orig : s.list(listName))
                if (orig.getAsJsonObject().get("id").equals(e.getAsJsonObject().get("id")))
                    orig.getAsJsonObject().addProperty("read", true);
        JsonObject resp = new JsonObject();
        resp.add("results", page);
        resp.addProperty("total_pages", (all.size() + 19) / 20);
        resp.addProperty("current_page", Integer.parseInt(c.query.get("page")));
        return resp;
    }
}
