/*
 * Builds and immediately enqueues an authenticated OttoGsonRequest. It adds a bearer token header,
 * prefixes the API base, moves GET params into the query string, and keeps the new request's id so
 * callers can match bus messages to it.
 */
package com.valvidex.labs.otto;

import android.net.Uri;

import com.android.volley.Request;
import com.valvidex.labs.Hub;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OttoGsonRequestHelper<T> {
    int requestId;

    public OttoGsonRequestHelper(String url, Class<T> clazz) {
        this(url, clazz, Request.Method.GET, new HashMap<String, String>());
    }

	public OttoGsonRequestHelper(String url, Class<T> clazz, int method, Map<String, String> params) {

        Map<String, String> headers = new HashMap<String, String>();

        headers.put("Authorization", "Bearer " + Hub.getAccessToken());


        // The relative url is appended to the base, and the labs.api.base system property
        // overrides the built-in default.
        url = System.getProperty("labs.api.base", "https://api.example") + url;

        // GET requests carry their params in the query string
        if(method == Request.Method.GET && params.size() > 0) {

            Iterator i = params.keySet().iterator();

            // For example, base + "/apps" with {page=2} becomes base + "/apps?page=2", with values
            // encoded by Uri.Builder; non-GET methods and empty maps leave the URL unchanged.
            Uri.Builder builder = Uri.parse(url).buildUpon();

            while(i.hasNext())
            {
                String key = (String) i.next();
                String value = params.get(key);
                builder.appendQueryParameter(key, value);
            }

            url = builder.build().toString();

        }

		OttoGsonRequest<T> r = new OttoGsonRequest<>(url, clazz, headers, method, params);
        // Sending happens inside the constructor, so each new helper issues exactly one request.
        Hub.getVolleyRequestQueue().add(r);
        this.requestId = r.requestId;

	}


    public int getRequestId() {
        return requestId;
    }
}
