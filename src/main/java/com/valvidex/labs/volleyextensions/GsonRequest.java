/*
 * Volley request that decodes a JSON response body with Gson into an instance of a given class and
 * hands it to a listener. The constructors choose the HTTP method, optional headers and optional
 * form params, and each one installs the same retry policy. Volley calls parseNetworkResponse to
 * decode the body, then deliverResponse passes the object to the listener. A decode failure
 * becomes a ParseError for the error listener.
 */
package com.valvidex.labs.volleyextensions;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to simplify passing the Gson object into the Volley request.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    /**
     * Target type handed to Gson; the response body must be JSON that maps onto it.
     */
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    /**
     * Only the full constructor sets this; elsewhere it stays null, and getParams turns null into
     * an empty map.
     */
    private Map<String, String> mParams;

    public GsonRequest(String url, Class<T> c, Response.Listener<T> l, Response.ErrorListener e) {
        // No headers are set, so getHeaders falls back to the base request's.
        super(Method.GET, url, e);
        this.headers = null;
        this.clazz = c;
        this.listener = l;
        setRetryPolicy(retryPolicy());
    }

    // Request with the given method, headers and params
    public GsonRequest(String url, Class<T> c, Map<String, String> h, int method, Map<String, String> p, Response.Listener<T> l, Response.ErrorListener e) {
        super(method, url, e);
        this.clazz = c;
        this.headers = h;
        this.listener = l;
        setRetryPolicy(retryPolicy());
        this.mParams = p;
    }

    // GET Request with headers
    public GsonRequest(String url, Class<T> c, Map<String, String> h, Response.Listener<T> l, Response.ErrorListener e) {
        super(Method.GET, url, e);
        this.clazz = c;
        this.headers = h;
        this.listener = l;
        setRetryPolicy(retryPolicy());
    }

    public static RetryPolicy retryPolicy() {
        // 45,000 ms timeout, zero retries and a backoff multiplier of 1.0, so a request that times
        // out fails once instead of being resent.
        return new DefaultRetryPolicy(45 * 1000, 0, 1.0f);
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Null headers mean the base request's headers are sent instead.
        return this.headers != null ? this.headers : super.getHeaders();
    }

    @Override
    public Map<String, String> getParams() {
        return this.mParams != null ? this.mParams : new HashMap();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // The body bytes are turned into a string with the charset named in the response
            // headers, then parsed. The cache headers are attached so Volley can cache the parsed
            // result.
            result = Response.success(this.gson.fromJson(new String(response.data, HttpHeaderParser.parseCharset(response.headers)), this.clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e2) {
            result = Response.error(new ParseError(e2));
        }
        return result;
    }
}
