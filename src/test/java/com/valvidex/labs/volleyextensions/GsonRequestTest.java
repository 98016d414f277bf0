/*
 * Feeds GsonRequest.parseNetworkResponse a raw body labelled as UTF-8 JSON and checks both
 * outcomes, with no network involved. A body that maps onto AppCategory is expected to come back
 * as a successful Response with its fields filled. A body cut off mid-value is expected to come
 * back unsuccessful, carrying a ParseError.
 */
package com.valvidex.labs.volleyextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.valvidex.labs.entities.AppCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest {
    private static Response<AppCategory> parse(String body) {
        // parseNetworkResponse is called directly, so the request is never queued and the URL is
        // never contacted.
        GsonRequest<AppCategory> request = new GsonRequest<>("http://localhost/", AppCategory.class, null, null);
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(),
                Collections.singletonMap("Content-Type", "application/json; charset=utf-8")));
    }

    @Test
    public void parsesTheBodyIntoTheEntity() {
        // The extra tag field sits beside id and name, and parsing is still expected to succeed.
        Response<AppCategory> response = parse("{\"id\":7,\"name\":\"Tools\",\"tag\":true}");
        assertTrue(response.isSuccess());
        assertEquals(7, response.result.id);
        assertEquals("Tools", response.result.name);
    }

    @Test
    public void badJsonBecomesAParseError() {
        // The body ends right after a key, so it is not complete JSON.
        Response<AppCategory> response = parse("{\"id\":");
        assertFalse(response.isSuccess());
        assertTrue(response.error instanceof ParseError);
    }
}
