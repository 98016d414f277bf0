/*
 * Shows a payment page in a WebView, loaded from the URL in the launching intent's "pay_key_url"
 * extra, and inspects every navigation the page tries to make. A URL containing a confirm path
 * posts a request for that path's tail onto the Hub event bus, then closes the activity. A cancel
 * path removes the matching id from Hub.mPendingPayments and closes. Any other URL loads normally
 * inside the view.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.entities.PaypalPaymentConfirmResponse;
import com.valvidex.labs.otto.OttoGsonRequestHelper;

import trikita.log.Log;

public class PaypalActivity extends Activity {
    Context mContext;
    @BindView(R.id.webView)
    WebView webView;
    String payKeyUrl, amcPartialUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payKeyUrl = getIntent().getStringExtra("pay_key_url");
        Log.d("payKeyURL [%s]", payKeyUrl);
        setContentView(R.layout.activity_paypal);
        mContext = this;
        // Binding has to follow setContentView so that webView is set before setupWebView uses it.
        ButterKnife.bind(this);

        setupWebView();
    }


    private void setupWebView() {
        webView.loadUrl(payKeyUrl);
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = true;
                // For a URL ending in /payments/pp_confirm/abc, amcPartialUrl becomes
                // "/payments/pp_confirm/abc" and uuid becomes "abc"; when the pattern does not
                // match, both are the whole URL unchanged.
                amcPartialUrl = url.replaceAll(".*(/payments/pp_(confirm|cancel)/.*$)", "$1");
                String uuid = url.replaceAll(".*/payments/pp_(confirm|cancel)/(.*$)", "$2");
                Log.d("uuid [%s]", uuid);
                Log.d("amcPartialURL [%s]", amcPartialUrl);
                if (url.contains("/payments/pp_confirm")) {
                    Hub.getEventBus().post(new OttoGsonRequestHelper<>(amcPartialUrl, PaypalPaymentConfirmResponse.class));
                    // Stopping the load keeps the page from showing the confirm or cancel URL
                    // before finish() closes the activity.
                    view.stopLoading();
                    finish();
                } else if (url.contains("/payments/pp_cancel")) {
                    // remove returns the removed value, or null when the id was not pending, and
                    // that result is what gets logged.
                    Log.d("remove mPendingPayment uuid==%s? %s", uuid, Hub.mPendingPayments.remove(uuid));
                    view.stopLoading();
                    finish();
                } else {
                    // Returning false lets the WebView load the URL itself.
                    ret = false;
                }
                return ret;
            }
        });
    }
}
