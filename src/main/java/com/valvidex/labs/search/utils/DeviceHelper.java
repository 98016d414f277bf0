/*
 * Keeps the user's chosen device (name, url, image and header image) in shared preferences through
 * Hub's helper, and runs Algolia searches against fixed index names. Each search method creates a
 * fresh Client and Index and configures a Query with paging. It then runs the query asynchronously
 * and delivers the results to the caller's CompletionHandler. parseSearchResults maps a result
 * JSONObject into a caller-chosen class with Gson. getDeviceName falls back to a name derived from
 * Build.MODEL when none is saved.
 */
package com.valvidex.labs.search.utils;

import android.os.Build;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.valvidex.labs.Hub;

import org.json.JSONArray;
import org.json.JSONObject;

import trikita.log.Log;

import tslamic.github.io.adn.DeviceNames;

public class DeviceHelper {

    /**
     * Index names to pass to initIndex; callers pass one of these as the index argument of
     * startSearch, while startPostSearch uses POST_INDEX itself.
     */
    public static final String DEVICE_INDEX = "prod_DEVICES";
    public static final String THREAD_INDEX = "prod_THREADS";
    public static final String POST_INDEX = "prod_POSTS";
    public static final String SECTION_INDEX = "prod_SECTIONS";

    /**
     * Uses the getPref overload with a null default so an absent key reads as null; a saved empty
     * name still counts as saved.
     */
    public static boolean deviceNameSaved() {
        return Hub.getSharedPrefsHelper().getPref("device_name", null) != null;
    }

    public static Client getAlgoliaClient() {
        // Extra hosts come from the labs.algolia.hosts system property as a comma-separated list,
        // so "a,b" becomes {"a", "b"}; without the property null is passed.
        Client client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY", System.getProperty("labs.algolia.hosts") == null ? null : System.getProperty("labs.algolia.hosts").split(","));
        return client;
    }

    public static String getDeviceHeaderImage() {
        return Hub.getSharedPrefsHelper().getPref("device_header_image");
    }

    public static String getDeviceImage() {
        return Hub.getSharedPrefsHelper().getPref("device_image");
    }

    public static String getDeviceName() {
        return getDeviceName(Hub.getSharedPrefsHelper().getPref("device_name"));
    }

    /**
     * A null deviceName is replaced by the DeviceNames lookup for Build.MODEL; any non-null value,
     * even an empty one, is returned unchanged.
     */
    public static String getDeviceName(String deviceName) {
        if (deviceName == null) {
            deviceName = DeviceNames.getCurrentDeviceName(Build.MODEL);
        }
        return deviceName;
    }

    public static String getDeviceUrl() {
        // Appends a slash to the stored url, so "devices/pixel" gives "devices/pixel/"; a null
        // preference formats as "null/".
        String token = "%s/";
        return String.format(token, Hub.getSharedPrefsHelper().getPref("device_url"));
    }

    public static boolean hasDeviceHeaderImage() {
        // Both a missing and an empty header image url count as absent.
        String check = Hub.getSharedPrefsHelper().getPref("device_header_image", null);
        return !(check == null || check.isEmpty());
    }

    /**
     * Round-trips through the JSON text so Gson can map the response onto socketClass; fields
     * absent from the JSON keep their defaults.
     */
    public static <T> T parseSearchResults(JSONObject jsonObject, Class<T> socketClass) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), socketClass);
    }

    /**
     * Writes the four preferences in this order; a null deviceName throws in setDeviceName before
     * any value is stored.
     */
    public static void setAllDeviceInfo(String deviceName,
                                        String deviceUrl,
                                        String deviceImage,
                                        String deviceHeaderImage) {
        setDeviceName(deviceName);
        setDeviceUrl(deviceUrl);
        setDeviceImage(deviceImage);
        setDeviceHeaderImage(deviceHeaderImage);
    }

    public static void setDeviceHeaderImage(String imageUrl) {
        Hub.getSharedPrefsHelper().setPref("device_header_image", imageUrl);
    }

    public static void setDeviceImage(String imageUrl) {
        Hub.getSharedPrefsHelper().setPref("device_image", imageUrl);
    }

    public static void setDeviceName(String deviceName) {
        // Trimming stores " Pixel " as "Pixel"; a null name throws NullPointerException.
        Hub.getSharedPrefsHelper().setPref("device_name", deviceName.trim());
    }

    public static void setDeviceUrl(String deviceUrl) {
        Hub.getSharedPrefsHelper().setPref("device_url", deviceUrl);
    }

    /**
     * Searches the posts of one thread: the facet filter keeps only hits tagged
     * threadid:<threadId>, returned 10 per page starting at the zero-based page.
     */
    public static void startPostSearch(String threadId, String query, int page, CompletionHandler compHandler) {
        Index postIndex = DeviceHelper.getAlgoliaClient().initIndex(DeviceHelper.POST_INDEX);
        Query postQuery = new Query(query);
        JSONArray array;
        try {
            // The filter is built as JSON text, so a threadId containing a quote can make parsing
            // fail; the query then runs without the filter and the failure is only logged.
            array = new JSONArray("[\"threadid:" + threadId + "\"]");
            postQuery.setFacetFilters(array);
        } catch (Exception e) {
            Log.d("facet failure [%s]", e.toString());
        }
        // Matched words in the returned snippets are wrapped in these tags so they can be shown as
        // colored text.
        postQuery.setHighlightPreTag("<font color=\"#edb02d\"><em>");
        postQuery.setHighlightPostTag("</font></em>");
        postQuery.setHitsPerPage(10);
        postQuery.setPage(page);
        postIndex.searchAsync(postQuery, compHandler);
    }

    public static void startSearch(String index, String textQuery, int page, CompletionHandler compHandler, boolean urlOnly) {
        startSearch(index, textQuery, page, compHandler, urlOnly, 10);
    }

    /**
     * page_num is the number of hits per page and page is the page index; the five-argument
     * overload passes 10 for page_num.
     */
    public static void startSearch(String index, String textQuery, int page, CompletionHandler compHandler, boolean urlOnly, int page_num) {
        Index threadIndex = DeviceHelper.getAlgoliaClient().initIndex(index);
        Query threadQuery = new Query(textQuery);
        // A url-only search also skips the highlight tags.
        if (urlOnly) {
            // Only the url attribute is searched, without highlighting
            threadQuery.setRestrictSearchableAttributes(new String[]{"url"});
        } else {
            threadQuery.setHighlightPreTag("<font color=\"#edb02d\"><em>");
            threadQuery.setHighlightPostTag("</font></em>");
        }
        threadQuery.setHitsPerPage(page_num);
        threadQuery.setPage(page);
        threadIndex.searchAsync(threadQuery, compHandler);
    }

    /**
     * Shortest form: first page (0), url-only matching and 10 hits.
     */
    public static void startSearch(String index, String textQuery, CompletionHandler compHandler) {
        startSearch(index, textQuery, 0, compHandler, true);
    }
}
