/*
 * A WebView that tells its DiscoverContentActivity, set through setActivity, each time it is
 * invalidated after the content has some height. This lets the activity reveal its content area
 * once rendering has begun.
 */
package com.valvidex.labs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

// Webview designed to detect when it is loaded
// and notify its parent.

public class DiscoverWebView extends WebView {

    DiscoverContentActivity mActivity;

    @SuppressWarnings("unused")
    public DiscoverWebView(Context c) {
        super(c, null);
    }

    public DiscoverWebView(Context c, AttributeSet a) {
        super(c, a, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DiscoverWebView(Context c, AttributeSet a, int b) {
        super(c, a, b, 0);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Content height stays 0 until the page has laid out, so early redraws do not notify the
        // activity.
        if (getContentHeight() > 0) {
            mActivity.webViewComplete();
        }
    }

    public void setActivity(DiscoverContentActivity activity) {
        this.mActivity = activity;
    }
}
