package com.valvidex.labs;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.HideLogin;
import com.valvidex.labs.entities.NewMqttUserTopic;
import com.valvidex.labs.entities.OAuthAccessRequest;
import com.valvidex.labs.entities.OAuthRefreshRequest;
import com.valvidex.labs.entities.OAuthRequest;
import com.valvidex.labs.entities.TokenCheck;
import com.valvidex.labs.messages.AccountUpdated;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.messages.GoogleTokenError;
import com.valvidex.labs.messages.TokenCheckSuccess;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.otto.OttoGsonRequestHelper;
import com.valvidex.labs.volleyextensions.GsonRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import trikita.log.Log;

/**
 * Signs the user in against the forum's OAuth2 service and keeps the session alive: a new token
 * (password grant or refresh) is followed by the user's profile, then the account is stored and
 * announced, and the token check gives the user's push topic.
 */
public class OAuthHandler extends BaseHandler {
    /**
     * The keys that make up the stored account; signOut deletes each of them.
     * NavDrawerPresenter.logout clears the same list.
     */
    private static final String[] ACCOUNT_PREFS = {"userid", "username", "email", "avatar_url",
            "access_token", "refresh_token", "expires_at", "pmunread"};

    private String mUsername;
    /**
     * True from the start of a refresh until its profile arrives or any token or profile request
     * fails. While it is true, refreshToken returns at once.
     */
    private boolean mRefreshing;

    public OAuthHandler() {
    }

    private static String apiBase() {
        // The system property overrides the endpoint; without it the default base is used.
        return System.getProperty("labs.forum.api.base", "https://api.forum-service.example");
    }

    /**
     * The forum username to sign up with when signing in with Google.
     */
    public void setUsername(String username) {
        mUsername = username;
    }

    public void requestAccessToken(String username, String password) {
        Hub.getEventBus().post(new HideLogin());

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);
        requestToken(params, false);
    }

    /**
     * Google sign-in isn't available in this build, so there is never a Google token to trade
     * for an account; the request ends in GoogleTokenError.
     */
    public void requestAccessTokenFromGoogle() {
        Log.d("No Google token to sign in with as [%s]", mUsername);
        Hub.getEventBus().post(new GoogleTokenError());
    }

    /**
     * Trades the stored refresh token for a new pair; one refresh at a time, as a refresh token
     * is good for one use.
     */
    public synchronized void refreshToken() {
        // With no stored refresh token there is no session to renew, so nothing is sent.
        String refreshToken = Hub.getSharedPrefsHelper().getPref("refresh_token");
        if (mRefreshing || refreshToken == null) {
            return;
        }
        mRefreshing = true;

        Map<String, String> params = new HashMap<>();
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);
        requestToken(params, true);
    }

    /**
     * Refreshes the stored account's profile and counts, renewing an expired token first.
     */
    public void requestUserInfo() {
        OAuth2Helper oah = OAuth2Helper.fromPrefs(Hub.getSharedPrefsHelper());
        if (oah == null) {
            return;
        }

        // An expired token is refreshed instead, and the refresh's own profile request then
        // updates the account.
        if (oah.isExpired()) {
            refreshToken();
        } else {
            requestProfile(oah, null);
        }
    }

    /**
     * Run when a screen comes to the front: an expired token is renewed, a live one is checked.
     */
    public void checkToken() {
        OAuth2Helper oah = OAuth2Helper.fromPrefs(Hub.getSharedPrefsHelper());
        if (oah == null) {
            return;
        }

        if (oah.isExpired()) {
            refreshToken();
        } else {
            // Failures arrive as VolleyRequestFailed for TokenCheck and are handled in
            // onRequestFailed.
            new OttoGsonRequestHelper<>("/api/1/tokencheck", TokenCheck.class);
        }
    }

    @Subscribe
    public void onTokenCheckReceived(TokenCheckSuccess<TokenCheck> msg) {
        String topic = msg.response.mqtt_topic;
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();

        // The topic is stored and NewMqttUserTopic is posted only when it differs from the stored
        // one. A null topic keeps the stored one.
        if (topic != null && !topic.equals(prefs.getPref("mqtt_user_topic"))) {
            prefs.setPref("mqtt_user_topic", topic);
            Hub.getEventBus().post(new NewMqttUserTopic());
        }
    }

    /**
     * A token the server no longer takes is renewed.
     */
    @Subscribe
    public void onRequestFailed(VolleyRequestFailed failed) {
        // Only a 401 on the token check renews the token. Other requests and other statuses are
        // ignored here, and a failure with no response counts as 0.
        if (TokenCheck.class.getSimpleName().equals(failed.simpleClass) && statusCode(failed.error) == 401) {
            refreshToken();
        }
    }

    private void requestToken(Map<String, String> params, final boolean refresh) {
        GsonRequest<OAuth2Helper> request = new GsonRequest<>(apiBase() + "/oauth/token", OAuth2Helper.class,
                new HashMap<String, String>(), Request.Method.POST, params,
                new Response.Listener<OAuth2Helper>() {
                    @Override
                    public void onResponse(OAuth2Helper oah) {
                        // Called before getExpiresAt is read, both below and when the account is
                        // stored.
                        oah.startExpiry();
                        if (refresh) {
                            // The old refresh token is spent: keep the new pair until the new profile arrives.
                            SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
                            prefs.setPref("access_token", oah.getAccessToken());
                            prefs.setPref("refresh_token", oah.getRefreshToken());
                            prefs.setPref("expires_at", oah.getExpiresAt());
                        }
                        // The event type tells listeners whether the token came from a refresh or
                        // from a password grant.
                        requestProfile(oah, refresh ? new OAuthRefreshRequest(oah) : new OAuthAccessRequest(oah));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The result carries no token, only the failure.
                        OAuthRequest result = refresh ? new OAuthRefreshRequest(null) : new OAuthAccessRequest(null);
                        failed(result, error);

                        // A refused refresh token ends the session.
                        if (refresh && error.networkResponse != null && result.getCode() < 500) {
                            signOut();
                        }
                    }
                });

        Hub.getVolleyRequestQueue().add(request);
    }

    /**
     * Fetches the profile for this account and stores the two together. With a new token,
     * result is the event that announces it; without, a refused token is renewed.
     */
    private void requestProfile(final OAuth2Helper oah, final OAuthRequest result) {
        Map<String, String> headers = new HashMap<>();
        // The new access token is used here before it is stored.
        headers.put("Authorization", "Bearer " + oah.getAccessToken());

        GsonRequest<OAuth2Helper> request = new GsonRequest<>(apiBase() + "/user/userinfo", OAuth2Helper.class,
                headers, new Response.Listener<OAuth2Helper>() {
                    @Override
                    public void onResponse(OAuth2Helper info) {
                        // The token and profile are stored together, so the account is never saved
                        // with a profile from another token.
                        oah.setProfile(info);
                        Hub.getSharedPrefsHelper().updatePrefs(oah);

                        if (result != null) {
                            // Only a token request clears the flag here. requestUserInfo's profile
                            // fetch, with a null result, leaves it alone.
                            mRefreshing = false;
                            Hub.getEventBus().post(result);

                            AuthRegister auth = new AuthRegister();
                            auth.status = "ok";
                            Hub.getEventBus().post(new AuthRegisterSuccess<>(0, auth));

                            // The new token is not expired, so this goes straight to the token
                            // check and fetches the push topic.
                            checkToken();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (result != null) {
                            failed(result, error);
                        } else if (statusCode(error) == 401) {
                            refreshToken();
                        } else {
                            Log.d("User info failed [%s]", error);
                        }
                    }
                });

        Hub.getVolleyRequestQueue().add(request);
    }

    /**
     * Posts the request as refused, with the status and the server's description of the error.
     */
    private void failed(OAuthRequest result, VolleyError error) {
        // Every failure clears the flag, so a later refresh can start.
        mRefreshing = false;
        result.setValid(false);
        result.setCode(statusCode(error));

        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The body is decoded with the charset from the response headers.
                JSONObject json = new JSONObject(new String(error.networkResponse.data,
                        HttpHeaderParser.parseCharset(error.networkResponse.headers)));
                // error_description is preferred, then error; with neither, the error is null.
                result.setError(json.optString("error_description", json.optString("error", null)));
            } catch (Exception e) {
                // A body that is not JSON leaves the error unset; the result is still posted
                // below.
                Log.e(e);
            }
        }

        Log.d("OAuth request failed [%s] [%s]", result.getCode(), result.getError());
        Hub.getEventBus().post(result);
    }

    private static int statusCode(VolleyError error) {
        // 0 means the request got no HTTP response at all.
        return error.networkResponse != null ? error.networkResponse.statusCode : 0;
    }

    private void signOut() {
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        for (String pref : ACCOUNT_PREFS) {
            prefs.deletePref(pref);
        }

        Hub.getEventBus().post(new AccountUpdated());
    }
}
