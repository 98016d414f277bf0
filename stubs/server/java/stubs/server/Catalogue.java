// Stands in for the catalogue REST API (/api/1/...), its payments (/payments/...), the files and
// images it hands out and the news feed of the Discover tab; part of LabsServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static stubs.server.LabsServer.error;
import static stubs.server.LabsServer.json;
import static stubs.server.LabsServer.str;

class Catalogue {
    private static final String[] ITEM_LISTS = {"apps", "xposed", "labs"};
    private static final String[] KEYWORDS = {"categories", "permissions", "ratings", "watchlist", "download", "search"};
    private final LabsServer s;

    Catalogue(LabsServer s) {
        this.s = s;
    }

    LabsServer.Reply route(LabsServer.Call c) {
        String[] p = c.seg;
        if (p.length >= 2 && p[0].equals("api") && p[1].equals("1"))
            return api(c, Arrays.copyOfRange(p, 2, p.length));
        if (p[0].equals("payments") && p.length >= 3)
            return payments(c, p[1], p[2]);
        if (p[0].equals("files") && p.length == 2 && c.method.equals("GET"))
            return file(p[1]);
        if (p[0].equals("img") && p.length == 2)
            return image(p[1], c.query);
        if (p[0].equals("news"))
            return p.length == 1 || p[1].isEmpty() ? news(c) : article(p[1]);
        return null;
    }

    // ---- /api/1/[xposed/|labs/]...
    private LabsServer.Reply api(LabsServer.Call c, String[] r) {
        String group = r.length > 1 && (r[0].equals("xposed") || r[0].equals("labs")) ? r[0] : "apps";
        if (!group.equals("apps"))
            r = Arrays.copyOfRange(r, 1, r.length);
        int tab = group.equals("xposed") ? 1 : 0;
        String what = r.length > 0 ? r[0] : "";
        String id = r.length > 1 && !r[1].isEmpty() ? r[1] : null;
        boolean get = c.method.equals("GET");
        // Xposed modules: /api/1/xposed/[<since>] lists them, /api/1/xposed/<package> gives one.
        if (group.equals("xposed") && !Arrays.asList(KEYWORDS).contains(what))
            return !get ? null : what.isEmpty() || what.matches("\\d+") ? list(c, group, tab, what.isEmpty() ? 0 : Long.parseLong(what)) : details(c, group, what);
        switch (what) {
            case "apps":
                if (id == null || id.matches("\\d+"))
                    return get ? list(c, group, tab, id == null ? 0 : Long.parseLong(id)) : null;
                return get ? details(c, group, id) : null;
            case "categories":
            case "permissions":
                return get ? buckets(what, tab) : null;
            case "ratings":
                return id == null ? null : get ? ratings(c, id) : rate(c, id);
            case "watchlist":
                return watchlist(c, group, tab, id);
            case "download":
                if ("history".equals(id))
                    return c.user == null ? error(401, "Unauthorized") : json(userItems(c, "downloads", group));
                return id == null || !get ? null : downloadUrl(c, group, id);
            case "search":
                return get ? search(c, group, tab) : null;
            case "wallpapers":
                return get ? wallpapers(c) : null;
            case "tokencheck":
                return get ? tokenCheck(c) : null;
            default:
                return null;
        }
    }

    /** The items of one group modified after `since` (seconds), newest first. */
    private LabsServer.Reply list(LabsServer.Call c, String group, int tab, long since) {
        JsonArray out = new JsonArray();
        for (JsonObject it : sortedByModified(group))
            if (Long.parseLong(it.getAsJsonObject("dates").get("modified").getAsString()) > since)
                out.add(view(c, it, tab, false));
        if (tab == 1)
            return json(out);
        JsonObject resp = new JsonObject();
        resp.add("results", out);
        // The app's own newest build, for its self-update.
        JsonObject labs = s.list("labs").size() > 0 ? s.list("labs").get(0).getAsJsonObject() : null;
        JsonObject b = labs == null ? null : newestBuild(labs);
        resp.addProperty("version_code", b == null ? 0 : b.get("version_code").getAsInt());
        resp.addProperty("build_id", b == null ? 0 : b.get("build_id").getAsInt());
        resp.addProperty("release_type", b == null ? 0 : releaseType(labs, b));
        return json(resp);
    }

    private List<JsonObject> sortedByModified(String group) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.list(group))
            items.add(e.getAsJsonObject());
        items.sort((a, b) -> Long.compare(Long.parseLong(b.getAsJsonObject("dates").get("modified").getAsString()),
                Long.parseLong(a.getAsJsonObject("dates").get("modified").getAsString())));
        return items;
    }

    private LabsServer.Reply details(LabsServer.Call c, String group, String packageName) {
        JsonObject it = s.find(group, "package_name", packageName);
        if (it == null)
            it = s.find(group, "uuid", packageName);
        return it == null ? error(404, "No such item: " + packageName) : json(view(c, it, group.equals("xposed") ? 1 : 0, true));
    }

    /** An item as the app's entities read it; details add screenshots and the user's own state. */
    private JsonObject view(LabsServer.Call c, JsonObject it, int tab, boolean details) {
        JsonObject o = LabsServer.GSON.fromJson(it, JsonObject.class);
        o.remove("icon");
        o.remove("banner");
        o.remove("screenshots");
        o.addProperty("icon_url", img(str(it, "icon"), 192, 192));
        o.addProperty("banner_url", img(str(it, "banner"), 1024, 500));
        o.addProperty("banner_square_url", img(str(it, "banner"), 512, 512));
        o.addProperty("author", it.getAsJsonObject("dev").get("display_name").getAsString());
        StringBuilder names = new StringBuilder();
        for (JsonElement id : it.getAsJsonArray("category_ids")) {
            JsonObject cat = bucket("categories", tab, id.getAsInt());
            if (cat != null)
                names.append(names.length() > 0 ? ", " : "").append(str(cat, "name"));
        }
        o.addProperty("category_names", names.toString());
        addStats(o, str(it, "uuid"));
        if (details) {
            JsonArray shots = new JsonArray();
            if (it.has("screenshots"))
                for (JsonElement e : it.getAsJsonArray("screenshots")) {
                    JsonObject sh = e.getAsJsonObject();
                    JsonObject v = new JsonObject();
                    v.addProperty("name", str(sh, "name"));
                    v.add("image", image(str(sh, "image"), sh.get("width").getAsInt(), sh.get("height").getAsInt()));
                    v.add("thumbnail", image(str(sh, "image"), sh.get("width").getAsInt() / 4, sh.get("height").getAsInt() / 4));
                    shots.add(v);
                }
            o.add("screenshots", shots);
            o.addProperty("on_watchlist", c.user != null && has("watchlist", c.user, str(it, "uuid")));
            o.addProperty("paid_for", c.user != null && paid(c.user, str(it, "uuid")));
        }
        return o;
    }

    private JsonObject image(String name, int w, int h) {
        JsonObject o = new JsonObject();
        o.addProperty("url", img(name, w, h));
        o.addProperty("width", w);
        o.addProperty("height", h);
        return o;
    }

    /** An image the item lacks is an empty address, as the real service sends it. */
    private String img(String name, int w, int h) {
        return name == null ? "" : s.baseUrl() + "/img/" + name + ".png?w=" + w + "&h=" + h;
    }

    private void addStats(JsonObject o, String uuid) {
        int n = 0, sum = 0;
        for (JsonElement e : s.list("ratings"))
            if (uuid.equals(str(e.getAsJsonObject(), "uuid"))) {
                n++;
                sum += e.getAsJsonObject().get("score").getAsInt();
            }
        o.addProperty("total_ratings", n);
        o.addProperty("avg_rating", n == 0 ? 0f : (float) sum / n);
    }

    private JsonObject bucket(String kind, int tab, int id) {
        for (JsonElement e : s.list(kind)) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("id").getAsInt() == id && tabOf(b) == tab)
                return b;
        }
        return null;
    }

    private static int tabOf(JsonObject o) {
        return o.has("tab_type") ? o.get("tab_type").getAsInt() : 0;
    }

    private LabsServer.Reply buckets(String kind, int tab) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(kind))
            if (tabOf(e.getAsJsonObject()) == tab)
                out.add(e);
        return json(out);
    }

    // ---- ratings: GET by item uuid, POST/DELETE by build id
    private LabsServer.Reply ratings(LabsServer.Call c, String uuid) {
        if (item(uuid) == null)
            return error(404, "No such item: " + uuid);
        JsonObject resp = new JsonObject();
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (!uuid.equals(str(r, "uuid")))
                continue;
            JsonObject v = ratingView(r);
            if (c.user != null && str(c.user, "userid").equals(str(r, "userid")))
                resp.add("user_rating", v);
            else
                all.add(v);
        }
        resp.add("ratings", page(all, c, 20));
        return json(resp);
    }

    private JsonObject ratingView(JsonObject r) {
        JsonObject u = s.find("users", "userid", str(r, "userid"));
        JsonObject v = LabsServer.GSON.fromJson(r, JsonObject.class);
        v.addProperty("username", u == null ? null : str(u, "username"));
        v.addProperty("avatar_url", u == null ? null : img(str(u, "avatar"), 96, 96));
        return v;
    }

    private LabsServer.Reply rate(LabsServer.Call c, String buildId) {
        if (c.user == null)
            return error(401, "Unauthorized");
        JsonObject it = itemOfBuild(buildId, null);
        if (it == null)
            return error(404, "No such build: " + buildId);
        String uuid = str(it, "uuid"), userid = str(c.user, "userid");
        JsonObject mine = null;
        for (JsonElement e : s.list("ratings"))
            if (uuid.equals(str(e.getAsJsonObject(), "uuid")) && userid.equals(str(e.getAsJsonObject(), "userid")))
                mine = e.getAsJsonObject();
        if (c.method.equals("DELETE")) {
            if (mine == null)
                return error(404, "No rating to delete");
            s.list("ratings").remove(mine);
        } else if (c.method.equals("POST")) {
            int score;
            try {
                score = Integer.parseInt(c.form.get("score"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            if (score < 1 || score > 5)
                return error(400, "Bad Request: `score` must be 1 to 5");
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("id", "r-" + userid + "-" + uuid);
                mine.addProperty("uuid", uuid);
                mine.addProperty("userid", userid);
                s.list("ratings").add(mine);
            }
            mine.addProperty("score", score);
            mine.addProperty("review", c.form.get("review") == null ? "" : c.form.get("review"));
            mine.addProperty("build_id", Integer.parseInt(buildId));
            mine.addProperty("date", String.valueOf(now()));
        } else {
            return null;
        }
        // The item's averages changed, so the next incremental list fetch brings it again.
        it.getAsJsonObject("dates").addProperty("modified", String.valueOf(now()));
        JsonObject stats = new JsonObject();
        addStats(stats, uuid);
        JsonObject resp = new JsonObject();
        resp.addProperty("success", "true");
        resp.add("rating_stats", stats);
        return json(resp);
    }

    // ---- watch list: GET list, GET/POST/DELETE one uuid
    private LabsServer.Reply watchlist(LabsServer.Call c, String group, int tab, String uuid) {
        if (c.user == null)
            return error(401, "Unauthorized");
        if (uuid == null)
            return c.method.equals("GET") ? json(userItems(c, "watchlist", group)) : null;
        if (item(uuid) == null)
            return error(404, "No such item: " + uuid);
        JsonObject resp = new JsonObject();
        switch (c.method) {
            case "GET":
                resp.addProperty("matched", has("watchlist", c.user, uuid));
                resp.addProperty("uuid", uuid);
                return json(resp);
            case "POST":
                if (!has("watchlist", c.user, uuid))
                    s.list("watchlist").add(pair(c.user, uuid));
                break;
            case "DELETE":
                if (!has("watchlist", c.user, uuid))
                    return error(404, "Not on the watch list: " + uuid);
                s.list("watchlist").remove(pairIn("watchlist", c.user, uuid));
                break;
            default:
                return null;
        }
        resp.addProperty("success", "true");
        return json(resp);
    }

    private JsonArray userItems(LabsServer.Call c, String listName, String group) {
        JsonArray out = new JsonArray();
        for (JsonObject it : sortedByModified(group))
            if (has(listName, c.user, str(it, "uuid")))
                out.add(view(c, it, group.equals("xposed") ? 1 : 0, false));
        return out;
    }

    private JsonObject pair(JsonObject user, String uuid) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", str(user, "userid"));
        p.addProperty("uuid", uuid);
        return p;
    }

    private JsonObject pairIn(String listName, JsonObject user, String uuid) {
        for (JsonElement e : s.list(listName))
            if (str(e.getAsJsonObject(), "userid").equals(str(user, "userid")) && uuid.equals(str(e.getAsJsonObject(), "uuid")))
                return e.getAsJsonObject();
        return null;
    }

    private boolean has(String listName, JsonObject user, String uuid) {
        return pairIn(listName, user, uuid) != null;
    }

    boolean paid(JsonObject user, String uuid) {
        return has("payments", user, uuid);
    }

    // ---- downloads
    private LabsServer.Reply downloadUrl(LabsServer.Call c, String group, String buildId) {
        if (c.user == null)
            return error(401, "Unauthorized");
        JsonObject it = itemOfBuild(buildId, group);
        if (it == null)
            return error(404, "No such build: " + buildId);
        if (it.get("price").getAsFloat() > 0 && !paid(c.user, str(it, "uuid")))
            return error(403, "Payment required");
        if (!has("downloads", c.user, str(it, "uuid")))
            s.list("downloads").add(pair(c.user, str(it, "uuid")));
        JsonObject resp = new JsonObject();
        resp.addProperty("app_name", str(it, "title"));
        resp.addProperty("uuid", str(it, "uuid"));
        resp.addProperty("url", s.baseUrl() + "/files/" + buildId + ".apk");
        resp.addProperty("version_code", build(it, buildId).get("version_code").getAsInt());
        return json(resp);
    }

    /** The file of one build: an archive holding the build's own description. */
    private LabsServer.Reply file(String name) {
        // Unlike the real service's builds, the archive sent back holds only build.json, with no
        // AndroidManifest.xml or code. It has a package-archive content type, but Android cannot
        // install it.
        String buildId = name.replaceAll("\\.apk$", "");
        JsonObject it = itemOfBuild(buildId, null);
        if (it == null || !name.endsWith(".apk"))
            return error(404, "No such file: " + name);
        JsonObject b = build(it, buildId);
        JsonObject manifest = new JsonObject();
        manifest.addProperty("package_name", str(it, "package_name"));
        manifest.add("version_code", b.get("version_code"));
        manifest.add("version_name", b.get("version_name"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("build.json"));
            zip.write(manifest.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new LabsServer.Reply(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    JsonObject item(String uuid) {
        for (String l : ITEM_LISTS) {
            JsonObject it = s.find(l, "uuid", uuid);
            if (it != null)
                return it;
        }
        return null;
    }

    private JsonObject itemOfBuild(String buildId, String group) {
        for (String l : ITEM_LISTS)
            if (group == null || group.equals(l))
                for (JsonElement e : s.list(l))
                    if (build(e.getAsJsonObject(), buildId) != null)
                        return e.getAsJsonObject();
        return null;
    }

    private static JsonObject build(JsonObject it, String buildId) {
        for (JsonElement b : it.getAsJsonArray("builds")) {
            JsonObject bo = b.getAsJsonObject();
            if (bo.get("version_code").getAsInt() != 0 && bo.get("build_id").getAsString().equals(buildId))
                return bo;
        }
        return null;
    }

    private static JsonObject newestBuild(JsonObject it) {
        JsonObject best = null;
        for (JsonElement b : it.getAsJsonArray("builds"))
            if (b.getAsJsonObject().get("version_code").getAsInt() != 0
                    && (best == null || b.getAsJsonObject().get("version_code").getAsInt() > best.get("version_code").getAsInt()))
                best = b.getAsJsonObject();
        return best;
    }

    private static int releaseType(JsonObject it, JsonObject build) {
        JsonArray builds = it.getAsJsonArray("builds");
        for (int i = 0; i < builds.size(); i++)
            if (builds.get(i).equals(build))
                return i;
        return 0;
    }

    // ---- search over titles, descriptions, package names and authors
    private LabsServer.Reply search(LabsServer.Call c, String group, int tab) {
        String q = c.query.get("q") == null ? "" : c.query.get("q").trim();
        boolean highlight = "true".equals(c.query.get("highlight"));
        List<String> words = words(q);
        JsonArray results = new JsonArray();
        for (JsonObject it : sortedByModified(group)) {
            String text = searchText(it);
            boolean all = !words.isEmpty();
            for (String w : words)
                all &= text.contains(w);
            if (!all)
                continue;
            JsonObject v = view(c, it, tab, false);
            v.remove("builds");
            JsonObject b = newestBuild(it);
            v.addProperty("version_code", b == null ? 0 : b.get("version_code").getAsInt());
            v.addProperty("build_id", b == null ? null : b.get("build_id").getAsString());
            if (highlight)
                v.addProperty("highlight", Search.mark(str(it, "description"), words, "<b>", "</b>"));
            results.add(v);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("query", q);
        resp.addProperty("tab_type", tab);
        resp.addProperty("highlighted", highlight);
        resp.addProperty("spelling_suggestion", results.size() == 0 ? suggest(words, group) : "");
        resp.add("results", results);
        return json(resp);
    }

    private static String searchText(JsonObject it) {
        return (str(it, "title") + " " + str(it, "description") + " " + str(it, "package_name") + " "
                + it.getAsJsonObject("dev").get("display_name").getAsString()).toLowerCase(Locale.US);
    }

    static List<String> words(String q) {
        List<String> words = new ArrayList<>();
        for (String w : q.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+"))
            if (!w.isEmpty())
                words.add(w);
        return words;
    }

    /** The query with each unknown word replaced by the nearest word of the catalogue (edit distance up to 2), or "" when nothing changes. */
    private String suggest(List<String> words, String group) {
        List<String> known = new ArrayList<>();
        for (JsonElement e : s.list(group))
            known.addAll(words(searchText(e.getAsJsonObject())));
        StringBuilder out = new StringBuilder();
        boolean changed = false;
        for (String w : words) {
            String best = w;
            int bestD = known.contains(w) ? 0 : 3;
            for (String k : known) {
                int d = distance(w, k);
                if (d < bestD) {
                    bestD = d;
                    best = k;
                }
            }
            changed |= !best.equals(w);
            out.append(out.length() > 0 ? " " : "").append(best);
        }
        return changed ? out.toString() : "";
    }

    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++)
            prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++)
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    private LabsServer.Reply wallpapers(LabsServer.Call c) {
        JsonArray all = new JsonArray();
        for (JsonElement e : s.list("wallpapers")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("name", str(w, "name"));
            v.add("image", image(str(w, "image"), w.get("width").getAsInt(), w.get("height").getAsInt()));
            v.add("thumbnail", image(str(w, "image"), w.get("width").getAsInt() / 4, w.get("height").getAsInt() / 4));
            all.add(v);
        }
        JsonObject resp = new JsonObject();
        resp.add("results", page(all, c, 50));
        return json(resp);
    }

    /** Page `page` (1-based) of `count` entries when the caller asks for one, else everything. */
    static JsonArray page(JsonArray all, LabsServer.Call c, int defaultCount) {
        if (c.query.get("page") == null)
            return all;
        int page = Math.max(1, Integer.parseInt(c.query.get("page")));
        int count = c.query.get("count") == null ? defaultCount : Math.max(1, Integer.parseInt(c.query.get("count")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++)
            out.add(all.get(i));
        return out;
    }

    private LabsServer.Reply tokenCheck(LabsServer.Call c) {
        if (c.user == null)
            return error(401, "Unauthorized");
        JsonObject resp = new JsonObject();
        resp.addProperty("status_code", 200);
        resp.addProperty("mqtt_topic", "user/" + str(c.user, "userid"));
        return json(resp);
    }

    // ---- payments: requests are recorded and stay unpaid; only LabsServer.markPaid pays one.
    private LabsServer.Reply payments(LabsServer.Call c, String action, String arg) {
        if (action.equals("pay"))
            return payPage(arg);
        if (action.equals("pp_cancel")) {
            for (JsonElement e : s.list("payment_requests"))
                if (arg.equals(str(e.getAsJsonObject(), "uuid")) && "paypal".equals(str(e.getAsJsonObject(), "kind"))) {
                    s.list("payment_requests").remove(e);
                    break;
                }
            return LabsServer.html(200, "<p>Payment cancelled.</p>");
        }
        if (c.user == null)
            return error(401, "Unauthorized");
        JsonObject it = item(arg);
        if (it == null)
            return error(404, "No such item: " + arg);
        JsonObject resp = new JsonObject();
        switch (action) {
            case "generaterequest": {
                JsonObject pt = it.getAsJsonObject("price_types");
                boolean ok = it.get("price").getAsFloat() > 0 && pt.get("bitcoin").getAsBoolean();
                JsonObject req = request(c.user, arg, "bitcoin");
                resp.addProperty("already_exists", req != null);
                if (ok && req == null)
                    req = newRequest(c.user, arg, "bitcoin", address(str(c.user, "userid") + "/" + arg));
                resp.addProperty("success", ok);
                resp.addProperty("price", it.get("price").getAsFloat());
                // The rate is the fixed btc_usd value from the data file. Unlike a live payment
                // service, the bitcoin price here never follows the market.
                resp.addProperty("price_in_btc", it.get("price").getAsFloat() / s.data.get("btc_usd").getAsFloat());
                resp.addProperty("address", ok ? str(req, "address") : null);
                return json(resp);
            }
            case "pp_initiate": {
                JsonObject pt = it.getAsJsonObject("price_types");
                boolean ok = it.get("price").getAsFloat() > 0 && pt.get("paypal").getAsBoolean() && !paid(c.user, arg);
                JsonObject req = request(c.user, arg, "paypal");
                if (ok && req == null)
                    req = newRequest(c.user, arg, "paypal", "PK-" + address(str(c.user, "userid") + "/" + arg + "/" + now()).substring(1, 21));
                resp.addProperty("success", ok);
                resp.addProperty("paykey", ok ? str(req, "address") : null);
                resp.addProperty("url", ok ? s.baseUrl() + "/payments/pay/" + str(req, "address") : null);
                return json(resp);
            }
            case "pp_confirm":
                resp.addProperty("success", paid(c.user, arg));
                resp.addProperty("uuid", arg);
                return json(resp);
            default:
                return null;
        }
    }

    private JsonObject request(JsonObject user, String uuid, String kind) {
        for (JsonElement e : s.list("payment_requests")) {
            JsonObject r = e.getAsJsonObject();
            if (str(user, "userid").equals(str(r, "userid")) && uuid.equals(str(r, "uuid")) && kind.equals(str(r, "kind")))
                return r;
        }
        return null;
    }

    private JsonObject newRequest(JsonObject user, String uuid, String kind, String address) {
        JsonObject r = pair(user, uuid);
        r.addProperty("kind", kind);
        r.addProperty("address", address);
        s.list("payment_requests").add(r);
        return r;
    }

    /** The pay page a PayPal key leads to: payment can't be made here, only cancelled. */
    private LabsServer.Reply payPage(String paykey) {
        for (JsonElement e : s.list("payment_requests"))
            if (paykey.equals(str(e.getAsJsonObject(), "address")))
                return LabsServer.html(200, "<p>No payment can be made on this server.</p><a href=\"" + s.baseUrl()
                        + "/payments/pp_cancel/" + str(e.getAsJsonObject(), "uuid") + "\">Cancel</a>");
        return LabsServer.html(404, "<p>Unknown pay key.</p>");
    }

    /** A receiving address made from the request (base58 digits of its hash). */
    private static String address(String seed) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            String digits = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
            StringBuilder sb = new StringBuilder("1");
            // Unlike a real Bitcoin address, this one has no version byte or checksum. The leading
            // 1 is fixed, and each of the 33 characters after it is a hash byte modulo 58. The
            // result only looks like an address in form.
            for (int i = 0; i < 33; i++)
                sb.append(digits.charAt((h[i % h.length] & 0xff) % digits.length()));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- images: a PNG of the asked size, coloured from its name
    private LabsServer.Reply image(String name, java.util.Map<String, String> q) {
        int w = q.get("w") == null ? 64 : Math.min(2048, Integer.parseInt(q.get("w")));
        int h = q.get("h") == null ? 64 : Math.min(2048, Integer.parseInt(q.get("h")));
        BufferedImage im = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = im.createGraphics();
        // Unlike the real images, every pixel has the same colour. The colour comes from the low
        // 24 bits of the name's hashCode, so a name always gives the same colour, and only the
        // size follows the request.
        g.setColor(new Color(name.replaceAll("\\.png$", "").hashCode() & 0xffffff));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new LabsServer.Reply(200, "image/png", out.toByteArray());
    }

    // ---- news feed (the shape of a WordPress JSON feed) and its article pages
    private LabsServer.Reply news(LabsServer.Call c) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement e : s.list("articles"))
            articles.add(e.getAsJsonObject());
        articles.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonArray all = new JsonArray();
        for (JsonObject a : articles)
            all.add(post(a));
        int count = c.query.get("count") == null ? 10 : Integer.parseInt(c.query.get("count"));
        if (c.query.get("page") == null)
            c.query.put("page", "1");
        JsonArray posts = page(all, c, count);
        JsonObject resp = new JsonObject();
        resp.addProperty("status", "ok");
        resp.addProperty("count", posts.size());
        resp.addProperty("count_total", all.size());
        resp.addProperty("pages", (all.size() + count - 1) / count);
        resp.add("posts", posts);
        return json(resp);
    }

    private JsonObject post(JsonObject a) {
        JsonObject p = new JsonObject();
        p.add("id", a.get("id"));
        p.addProperty("type", "post");
        p.addProperty("status", "publish");
        p.addProperty("url", s.baseUrl() + "/news/" + str(a, "slug"));
        p.add("title", a.get("title"));
        p.add("title_plain", a.get("title"));
        p.add("content", a.get("content"));
        p.add("date", a.get("date"));
        p.add("modified", a.get("modified"));
        p.add("comment_count", a.get("comment_count"));
        JsonObject author = new JsonObject();
        author.add("name", a.get("author"));
        p.add("author", author);
        JsonArray cats = new JsonArray();
        for (JsonElement t : a.getAsJsonArray("categories")) {
            JsonObject cat = new JsonObject();
            cat.add("title", t);
            cats.add(cat);
        }
        p.add("categories", cats);
        JsonObject im = a.getAsJsonObject("image");
        p.addProperty("thumbnail", img(str(im, "name"), 150, 150));
        JsonObject full = image(str(im, "name"), im.get("width").getAsInt(), im.get("height").getAsInt());
        JsonObject images = new JsonObject();
        images.add("full", full);
        p.add("thumbnail_images", images);
        return p;
    }

    private LabsServer.Reply article(String slug) {
        JsonObject a = s.find("articles", "slug", slug);
        return a == null ? LabsServer.html(404, "<p>No such article.</p>")
                : LabsServer.html(200, "<h1>" + str(a, "title") + "</h1>" + str(a, "content"));
    }
}
