// Stands in for the hosted search service that the Algolia client calls (POST
// /1/indexes/<index>/query with {"params": "<url-encoded query>"}): word matching over the
// searchable attributes of the data file's records (or those the query restricts it to), facet
// filters, attributes to retrieve, highlighting and paging; part of LabsServer (served over HTTPS).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubs.server.LabsServer.error;
import static stubs.server.LabsServer.json;
import static stubs.server.LabsServer.str;

class Search {
    private final LabsServer s;

    Search(LabsServer s) {
        this.s = s;
    }

    LabsServer.Reply route(LabsServer.Call c) {
        String[] p = c.seg;
        if (!(p.length == 4 && p[0].equals("1") && p[1].equals("indexes") && p[3].equals("query") && c.method.equals("POST")))
            return null;
        if (!allowed(c.headers.get("x-algolia-application-id"), c.headers.get("x-algolia-api-key")))
            return error(403, "Invalid Application-ID or API key");
        JsonObject index = s.data.getAsJsonObject("search").getAsJsonObject("indices").getAsJsonObject(p[2]);
        if (index == null)
            return error(404, "Index does not exist");
        String raw = c.body.isEmpty() ? "" : str(new JsonParser().parse(c.body).getAsJsonObject(), "params");
        return json(query(index, LabsServer.decode(raw), raw));
    }

    private boolean allowed(String appId, String apiKey) {
        for (JsonElement e : s.data.getAsJsonObject("search").getAsJsonArray("keys"))
            if (str(e.getAsJsonObject(), "app_id").equals(appId) && str(e.getAsJsonObject(), "api_key").equals(apiKey))
                return true;
        return false;
    }

    private JsonObject query(JsonObject index, Map<String, String> q, String raw) {
        String text = q.get("query") == null ? "" : q.get("query");
        List<String> words = Catalogue.words(text);
        int perPage = q.get("hitsPerPage") == null ? 20 : Integer.parseInt(q.get("hitsPerPage"));
        int page = q.get("page") == null ? 0 : Integer.parseInt(q.get("page"));
        String pre = q.get("highlightPreTag") == null ? "<em>" : q.get("highlightPreTag");
        String post = q.get("highlightPostTag") == null ? "</em>" : q.get("highlightPostTag");
        List<String> retrieve = q.get("attributesToRetrieve") == null ? null : list(q.get("attributesToRetrieve"));
        JsonArray filters = q.get("facetFilters") == null ? new JsonArray() : new JsonParser().parse(q.get("facetFilters")).getAsJsonArray();
        List<String> searchable = new ArrayList<>();
        for (JsonElement a : index.getAsJsonArray("searchable"))
            searchable.add(a.getAsString());
        List<String> restrict = q.get("restrictSearchableAttributes") == null ? searchable : list(q.get("restrictSearchableAttributes"));

        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : s.list(str(index, "records"))) {
            JsonObject r = e.getAsJsonObject();
            if (!passes(r, filters))
                continue;
            StringBuilder all = new StringBuilder();
            for (String a : restrict)
                all.append(' ').append(String.valueOf(str(r, a)).toLowerCase(Locale.US));
            boolean ok = true;
            // Each query word only has to appear somewhere in the joined, lower-cased text of the
            // chosen attributes, even inside another word. Matches keep the data file's order,
            // unlike Algolia, which tolerates typos and ranks its hits.
            for (String w : words)
                ok &= all.indexOf(w) >= 0;
            if (ok)
                matches.add(r);
        }

        JsonArray hits = new JsonArray();
        for (int i = page * perPage; i < Math.min(matches.size(), (page + 1) * perPage); i++) {
            JsonObject r = matches.get(i), hit = new JsonObject();
            for (Map.Entry<String, JsonElement> f : r.entrySet())
                if (retrieve == null || retrieve.contains("*") || retrieve.contains(f.getKey()) || f.getKey().equals("objectID"))
                    hit.add(f.getKey(), f.getValue());
            // Image attributes name an image of this server; the app reads them as protocol-relative paths.
            if (index.has("images"))
                for (JsonElement a : index.getAsJsonArray("images"))
                    if (hit.has(a.getAsString()) && !str(hit, a.getAsString()).isEmpty())
                        hit.addProperty(a.getAsString(), s.baseUrl().replace("http:", "") + "/img/" + str(hit, a.getAsString()) + ".png");
            JsonObject hl = new JsonObject();
            for (String a : searchable)
                if (hit.has(a) && !hit.get(a).isJsonNull())
                    hl.add(a, highlight(str(r, a), words, pre, post));
            hit.add("_highlightResult", hl);
            hits.add(hit);
        }
        JsonObject resp = new JsonObject();
        resp.add("hits", hits);
        resp.addProperty("nbHits", matches.size());
        resp.addProperty("page", page);
        resp.addProperty("nbPages", (matches.size() + perPage - 1) / perPage);
        resp.addProperty("hitsPerPage", perPage);
        // The processing time is always reported as 1 and the hit count as exhaustive, unlike
        // Algolia, which reports the time it actually measured.
        resp.addProperty("processingTimeMS", 1);
        resp.addProperty("exhaustiveNbHits", true);
        resp.addProperty("query", text);
        resp.addProperty("params", raw);
        return resp;
    }

    private static List<String> list(String v) {
        List<String> out = new ArrayList<>();
        if (v.trim().startsWith("[")) {
            for (JsonElement e : new JsonParser().parse(v).getAsJsonArray())
                out.add(e.getAsString());
        } else {
            for (String a : v.split(","))
                out.add(a.trim());
        }
        return out;
    }

    /** Every entry must hold; an entry that is an array holds when one of its "attr:value" filters does. */
    private static boolean passes(JsonObject r, JsonArray filters) {
        for (JsonElement f : filters) {
            boolean any = false;
            for (JsonElement one : f.isJsonArray() ? f.getAsJsonArray() : single(f)) {
                String[] kv = one.getAsString().split(":", 2);
                boolean neg = kv[0].startsWith("-");
                String attr = neg ? kv[0].substring(1) : kv[0];
                boolean eq = kv.length == 2 && kv[1].equals(str(r, attr));
                any |= neg != eq;
            }
            if (!any)
                return false;
        }
        return true;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject highlight(String value, List<String> words, String pre, String post) {
        JsonArray matched = new JsonArray();
        String lower = value.toLowerCase(Locale.US);
        for (String w : words)
            if (lower.contains(w))
                matched.add(w);
        JsonObject h = new JsonObject();
        h.addProperty("value", mark(value, words, pre, post));
        // The match level only checks whether each query word occurs in this one value, without
        // Algolia's typo handling or word positions.
        h.addProperty("matchLevel", matched.size() == 0 ? "none" : matched.size() == words.size() ? "full" : "partial");
        h.add("matchedWords", matched);
        return h;
    }

    /** The text with every occurrence of the words wrapped in the tags (case-insensitive). */
    static String mark(String text, List<String> words, String pre, String post) {
        if (text == null || words.isEmpty())
            return text;
        StringBuilder alt = new StringBuilder();
        for (String w : words)
            alt.append(alt.length() > 0 ? "|" : "").append(Pattern.quote(w));
        Matcher m = Pattern.compile(alt.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find())
            m.appendReplacement(out, Matcher.quoteReplacement(pre + m.group() + post));
        m.appendTail(out);
        return out.toString();
    }
}
