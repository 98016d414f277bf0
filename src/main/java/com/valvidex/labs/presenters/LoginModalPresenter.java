/*
 * Drives a multi-page login and registration modal through an ILoginModal view. User actions
 * (username, login, register, captcha, back) check input lengths, lock the current page and hand
 * off to Hub.mOAuthHandler or a Volley POST, while event-bus subscribers react to token errors,
 * successful auth, hide and abort events. A shared loginAborted flag coordinates with
 * startSpinner: HideLogin clears it and schedules the spinner page, and the token-error, abort and
 * finish paths set it so a late spinner does not cover the page they show. setViewListener must
 * run before most methods, since they dereference listener.
 */
package com.valvidex.labs.presenters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AbortLogin;
import com.valvidex.labs.entities.AuthRegister;
import com.valvidex.labs.entities.HideLogin;
import com.valvidex.labs.entities.LoginModalFinished;
import com.valvidex.labs.entities.OAuthAccessRequest;
import com.valvidex.labs.entities.OpenDrawerRequest;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.interfaces.ILoginModal;
import com.valvidex.labs.messages.AuthRegisterSuccess;
import com.valvidex.labs.volleyextensions.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import trikita.log.Log;

public class LoginModalPresenter extends BasePresenter {

    /**
     * Status codes matched in accessTokenUpdate: 400 with a message routes to the username page,
     * and 500 becomes the "server_error" type on the login page.
     */
    private static final int USERNAME_ERROR_CODE = 400;
    private static final int SERVER_ERROR_CODE = 500;

    /**
     * Read in startSpinner's onPostExecute on the main thread; when true, the delayed spinner page
     * is not shown.
     */
    boolean loginAborted;

    ILoginModal listener;

    /**
     * Used for the registration error Toast and for starting the security settings activity.
     */
    Context mContext;

    public LoginModalPresenter(Context context) {
        super(context);

        mContext = context;
    }

    @Subscribe
    public void accessTokenUpdate(OAuthAccessRequest request) {
        // Valid requests are ignored here; only failures reset the login page and pick an error
        // page.
        if (!request.isValid()) {
            // The answer is in: the spinner that HideLogin set off is no longer wanted.
            loginAborted = true;
            listener.resetFields(R.id.login_page);

            String errorType = "invalid_login";
            String errorMsg = request.getError();
            Log.d("errorMsg [%s]", errorMsg);
            Log.d("errorCode [%s]", request.getCode());

            // default is written first but is only taken when no case matches. Examples: 500 gives
            // login page with "server_error"; 400 with message "x" shows the username page and
            // returns; 400 with a null message leaves the switch and shows the login page with
            // "invalid_login"; 401 does the same.
            switch (request.getCode()) {
                default:
                    break;
                case SERVER_ERROR_CODE:
                    errorType = "server_error";
                    break;
                case USERNAME_ERROR_CODE:
                    if (errorMsg != null) {
                        listener.showPage(listener.getPage(R.id.username_page));
                        // The raw server message is passed as the error type here, unlike the
                        // fixed keys used elsewhere.
                        listener.setErrorType(R.id.username_page, request.getError());
                        listener.resetSubmitButton(R.id.username_page);
                        // Returning skips the login-page display below.
                        return;
                    }
            }

            listener.showPage(listener.getPage(R.id.login_page));
            listener.setErrorType(R.id.login_page, errorType);
        }
    }

    @Subscribe
    public void onAuthResponseReceived(AuthRegisterSuccess<AuthRegister> result) {
        // A successful auth or registration moves the modal on to the analytics page if it is
        // still visible.
        finishUsOff();
    }

    @Subscribe
    public void onHideLoginReceived(HideLogin result) {
        // Clears any earlier abort before the delayed spinner starts, so the spinner page shows
        // after 250 ms unless an AbortLogin or the answer arrives in the meantime.
        loginAborted = false;
        startSpinner(250);
    }

    @Subscribe
    public void onAbortLoginReceived(AbortLogin result) {
        // Set before finishedClick so a pending spinner cannot reappear after the modal is hidden.
        loginAborted = true;
        finishedClick();
    }

    @Subscribe
    public void onTriggeredPage(ShowLoginPage page) {
        listener.showPage(listener.getPage(page.pageNum));
    }

    public void usernameSubmit(String username) {
        // Inclusive range 3 to 25: "ab" gets "invalid_username", a 25-character name is submitted.
        if (username.length() >= 3 && username.length() <= 25) {
            listener.submitted(R.id.username_page);
            listener.disableInputs(R.id.username_page);
            listener.closeKeyboard();

            Hub.mOAuthHandler.setUsername(username);
            Hub.mOAuthHandler.requestAccessTokenFromGoogle();
        }
        else {
            listener.setErrorType(R.id.username_page, "invalid_username");
        }
    }

    public void loginClicked() {
        String username = listener.getLogin();
        String password = listener.getPassword();

        // Both fields need at least 3 characters; shorter input does nothing and shows no error.
        if (username.length() >= 3 && password.length() >= 3) {
            listener.submitted(R.id.login_page);
            listener.disableInputs(R.id.login_page);
            listener.closeKeyboard();

            // Reads the fields from the view again rather than using the locals checked above.
            Hub.mOAuthHandler.requestAccessToken(listener.getLogin(), listener.getPassword());
        }
    }

    public void registerClicked() {
        final String username = listener.getRegisterUsername();
        final String password = listener.getRegisterPassword();
        final String email = listener.getRegisterEmail();

        // The email needs at least 8 characters. Nothing is sent here; the request is made from
        // recaptchaClicked after the captcha page.
        if (username.length() >= 3 && password.length() >= 3 && email.length() >= 8) {
            listener.closeKeyboard();

            listener.resetCaptcha();
            listener.showPage(listener.getPage(R.id.recaptcha_page));
        }

    }

    public void recaptchaClicked(String username, String password, String email, String challenge, String response) {

        // A captcha response shorter than 4 characters is silently ignored.
        if (response.length() >= 4) {
            listener.submitted(R.id.recaptcha_page);
            listener.disableInputs(R.id.recaptcha_page);
            listener.closeKeyboard();

            registerRequest(username, password, email, challenge, response);
        }
    }

    public void finishedClick() {

        //hide
        listener.hideModal();

        // The fetched state is reset before fetchAppList is called.
        Hub.resetAppListFetched();
        Hub.fetchAppList();

        Hub.getEventBus().post(new OpenDrawerRequest(false));

        Hub.getEventBus().post(new LoginModalFinished());
    }

    public void loginRegisterClicked() {
        listener.closeKeyboard();

        listener.showPage(listener.getPage(R.id.register_page));
    }

    public void onBackPressed() {
        listener.closeKeyboard();
        // -1 means there is no earlier page, so the modal is hidden; pages not listed in the
        // switch also end up hiding it.
        int targetPage = -1;

        switch (listener.getCurrentPage()) {
            case R.id.login_page:
                // On non-Play builds the login page steps back to the welcome page; on Play builds
                // back closes the modal.
                if (!Utils.isPlay()) {
                    targetPage = R.id.welcome_page;
                } else {
                    targetPage = -1;
                }
                break;
            case R.id.register_page:
                targetPage = R.id.login_page;
                break;
            case R.id.recaptcha_page:
                targetPage = R.id.register_page;
                break;
            // The analytics and finished pages point at each other, so back toggles between them.
            case R.id.analytics_page:
                targetPage = R.id.finished_page;
                break;
            case R.id.finished_page:
                targetPage = R.id.analytics_page;
                break;
            case R.id.play_update_info:
                targetPage = R.id.play_update_splash;
                break;
        }

        if (targetPage > -1) {
            listener.showPage(listener.getPage(targetPage));
        } else {
            listener.hideModal();
        }
    }

    public void googleClicked() {
        Hub.mGooglePlayServicesHandler.onClick();
    }

    /**
     * Form-posts the five fields to the base URL plus "/user/register". The base comes from the
     * "labs.forum.api.base" system property or its default. Success starts a token request; errors
     * are shown on the captcha or register page.
     */
    public void registerRequest(final String username, final String password, final String email, final String challenge, final String response) {

        Map<String, String> mParams = new HashMap<>();

        mParams.put("username", username);
        mParams.put("password", password);
        mParams.put("email", email);
        mParams.put("captcha_chal", challenge);
        mParams.put("captcha_resp", response);

        StringRequest registerRequest = new StringRequest(Request.Method.POST, System.getProperty("labs.forum.api.base", "https://api.forum-service.example") + "/user/register", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Uses the register fields read from the view when the response arrives, not the
                // username and password parameters.
                Hub.mOAuthHandler.requestAccessToken(listener.getRegisterUsername(), listener.getRegisterPassword());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError errorWrapper) {
                // A 400 that carries a network response is parsed for its message. Connection
                // failures and other statuses are shown as a captcha error so the user can retry.
                if (!(errorWrapper instanceof NoConnectionError) && errorWrapper.networkResponse != null && errorWrapper.networkResponse.statusCode == 400) {
                    String json;
                    try {
                        // Decodes with the charset from the response headers, falling back to the
                        // platform default if that fails.
                        json = new String(errorWrapper.networkResponse.data, HttpHeaderParser.parseCharset(errorWrapper.networkResponse.headers));
                    } catch (Exception e) {
                        json = new String(errorWrapper.networkResponse.data);
                    }

                    try {
                        JSONObject responseJson = new JSONObject(json);
                        // Expects {"error":{"message":...}}; a missing key or a wrong type throws
                        // into the catch below and is shown as a captcha error.
                        JSONObject errorJson = (JSONObject) responseJson.get("error");

                        String error = (String) errorJson.get("message");

                        // A case-insensitive match on either phrase is treated as a failed
                        // captcha, leaving the user on the captcha page.
                        if (error.toLowerCase().contains("are you human") || error.toLowerCase().contains("captcha_")) {
                            listener.setErrorType(R.id.recaptcha_page, "invalid_recaptcha");
                        } else {
                            // Strips backticks and the "Bad Request: " prefix, then capitalises
                            // the first character: "Bad Request: `email` taken" becomes "Email
                            // taken". An empty message throws at charAt(0) and lands in the catch.
                            String errorToShow = error.replace("`", "").replace("Bad Request: ", "");
                            errorToShow = Character.toString(errorToShow.charAt(0)).toUpperCase() + errorToShow.substring(1);
                            // Reassigned so the log below records the cleaned text.
                            error = errorToShow;

                            Toast.makeText(mContext, errorToShow, Toast.LENGTH_LONG).show();

                            // Clears the captcha page and returns to the register page so the user
                            // can correct the fields.
                            listener.resetFields(R.id.recaptcha_page);
                            listener.showPage(listener.getPage(R.id.register_page));
                        }

                        Log.d(error);

                    } catch (Exception e) {
                        listener.setErrorType(R.id.recaptcha_page, "invalid_recaptcha");
                        Log.e(e);
                    }
                } else {
                    listener.setErrorType(R.id.recaptcha_page, "invalid_recaptcha");
                    Log.e(errorWrapper);
                }
            }
        }) {

            // Builds URL-encoded key=value pairs, each followed by '&', so a trailing '&' remains:
            // {a="b c"} gives "a=b+c&". Pair order follows HashMap iteration.
            private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
                StringBuilder encodedParams = new StringBuilder();
                try {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                        encodedParams.append('=');
                        encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                        encodedParams.append('&');
                    }
                    return encodedParams.toString().getBytes(paramsEncoding);
                } catch (UnsupportedEncodingException uee) {
                    throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
                }
            }

            @Override
            public byte[] getBody() {
                // The body comes from mParams in the enclosing method rather than from getParams.
                return encodeParameters(mParams, getParamsEncoding());
            }

            @Override
            public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
                // Ignores the supplied policy and always installs GsonRequest.retryPolicy();
                // Volley's Request constructor calls setRetryPolicy, so this applies from
                // construction on.
                return super.setRetryPolicy(GsonRequest.retryPolicy());
            }
        };

        RequestQueue queue = Hub.getVolleyRequestQueue();
        queue.add(registerRequest);
    }

    /**
     * Acts only while the modal is showing; the flag stops a pending spinner from replacing the
     * analytics page.
     */
    public void finishUsOff() {
        if (listener.isShowing()) {
            loginAborted = true;
            listener.showPage(listener.getPage(R.id.analytics_page));
        }
    }

    public void analyticsClicked() {
        // Stores the opt-in before calling EventHelper.init().
        Hub.getSharedPrefsHelper().setPref("analytics_opt_in", true);
        EventHelper.init();
    }

    public void testBuildClicked() {
        Hub.getSharedPrefsHelper().setPref("labs_release_chan", 0);
    }

    public void markFirstRun() {
        Hub.getSharedPrefsHelper().setPref("first_time", true);
    }

    /**
     * Waits time milliseconds on a background thread, then checks loginAborted on the main thread.
     * An interrupted sleep ends early and still shows the spinner unless the login was aborted.
     */
    public void startSpinner(int time) {
        // Show the spinner page after the delay unless the login was aborted meanwhile
        new AsyncTask<Integer, Void, Void>() {

            @Override
            public Void doInBackground(Integer... values) {
                try {
                    Thread.sleep(values[0]);
                } catch (InterruptedException ignored) {
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void response) {
                if (!loginAborted) {
                    listener.showPage(listener.getPage(R.id.spinner_page));
                }
            }
        }.execute(time);
    }

    public void setViewListener(ILoginModal listener) {
        this.listener = listener;
    }

    public void showFinishPage() {
        listener.showPage(listener.getPage(R.id.finished_page));
    }

    public void prepareFinishPage() {
        String username = Hub.getSharedPrefsHelper().getPref("username");
        // Play builds hide the test build opt-in; the stored username is shown in every case.
        if (Utils.isPlay()) {
            listener.hideTestBuildOptIn();
        }
        listener.setUsername(username);
    }

    /**
     * Only the finished and play_update_info pages need setup; any other current page is left as
     * is.
     */
    public void prepagePage() {
        switch (listener.getCurrentPage()) {
            case R.id.finished_page:
                prepareFinishPage();
                break;
            case R.id.play_update_info:
                boolean showLaunch = Utils.canSideload(mContext);
                listener.setPlayUpdateInfoButton(showLaunch);
                break;
        }
    }

    public void launchSecuritySettings() {

        try {
            // If starting the settings screen throws, the play update page shows an error with a
            // null type instead.
            mContext.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch(Exception e) {
            listener.setErrorType(R.id.play_update_info, null);
        }
    }
}
