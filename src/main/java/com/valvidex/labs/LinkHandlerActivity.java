/*
 * Reads a link from the launch intent and decides from the URL whether it points to an app (type
 * 0) or an xposed entry (type 1). It then opens AppDetailsActivity with the last path segment as
 * the package name. The activity finishes after forwarding or rejecting a link, but stays open
 * when the intent carries no data.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

import trikita.log.Log;

public class LinkHandlerActivity extends Activity {
    private void getAppDetail(Uri uri, int type) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() > 0) {
            // Example: a path ending in /store/app/com.example.tool yields com.example.tool.
            String pkg = segments.get(segments.size() - 1);
            startAppDetailActivity(pkg, type);
        } else {
            Log.e("wrong uri");
            finish();
        }
    }

    private void parseIntent() {
        Uri data = getIntent().getData();

        if (data != null) {
            int type;

            // The match is a substring test on the whole URL, and the app check wins if both
            // substrings appear.
            if (data.toString().contains("/store/app")) {
                type = 0;
            } else if (data.toString().contains("/store/xposed")) {
                type = 1;
            } else {
                finish();
                return;
            }

            getAppDetail(data, type);
        }
    }

    private void startAppDetailActivity(String pkg, int type) {
        Intent intent = new Intent(LinkHandlerActivity.this, AppDetailsActivity.class);
        intent.putExtra("tab_type", type);
        intent.putExtra("package_name", pkg);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
    }
}
