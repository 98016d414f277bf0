/*
 * Failure message for a network request that records its id, tab type, class name, Volley error
 * and URL, and reports some errors to Sentry while being constructed. Only errors that carry a
 * server response with a status above 401 are reported. toString applies the same test to choose
 * between a detailed and a plain description.
 */
package com.valvidex.labs.messages;

import android.text.Html;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.joshdholtz.sentry.Sentry;

import org.json.JSONException;

public class VolleyRequestFailed {
    public VolleyError error;
    public int requestId, tabType;
    public String simpleClass, url;

    public VolleyRequestFailed(int requestId, int tabType, String simpleClass, VolleyError error, String url) {
        this.requestId = requestId;
        this.error = error;
        this.tabType = tabType;
        this.simpleClass = simpleClass;
        this.url = url;

        // Connection errors and errors without a network response have no body to send, so they
        // are skipped; a 404 passes this test while a 400 or 401 does not.
        if (!(error instanceof NoConnectionError) && error.networkResponse != null && error.networkResponse.statusCode > 401) {
            String json;
            try {
                // Decodes the body with the charset named in the response headers; any exception
                // here falls back to the platform default charset.
                json = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
            } catch (Exception e) {
                json = new String(error.networkResponse.data);
            }

            // The message is the body with its HTML markup stripped, while the raw body goes into
            // the extras below.
            Sentry.SentryEventBuilder builder = new Sentry.SentryEventBuilder()
                    .setMessage(Html.fromHtml(json).toString())
                    .setTimestamp(System.currentTimeMillis());

            // A JSONException while adding extras is swallowed, so the event is still captured,
            // possibly with only some of the extras set.
            try {
                builder.getExtra()
                        .put("ms", error.networkResponse.networkTimeMs)
                        .put("url", url)
                        .put("response", json)
                        .put("headers", error.networkResponse.headers);
            } catch (JSONException ignored) {
            }

            Sentry.capture(builder);
        }
    }

    @Override
    public String toString() {
        // Uses the same test as the constructor, so errors that were reported also print their
        // network response.
        if (!(error instanceof NoConnectionError) && error.networkResponse != null && error.networkResponse.statusCode > 401)
            return "networkResponse==" + error.networkResponse + " | error==" + error;
        else
            return "" + error;
    }
}
