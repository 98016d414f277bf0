package com.valvidex.labs.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import trikita.log.Log;

/**
 * Opens forum links (a post, "/showpost.php?p=<id>", or a private message,
 * "/private.php?pmid=<id>", as the forum notifications give them) in the forum screen, which shows
 * them, then finishes. Links of any other shape, or without an id, are dropped.
 */
public class ForumLinkHandlerActivity extends Activity {

    private void parseIntent() {
        Uri data = getIntent().getData();

        // Both the page and a non-empty id are needed. Anything else only goes to the log.
        if (data != null && (isLink(data, "showpost.php", "p") || isLink(data, "private.php", "pmid"))) {
            Intent intent = new Intent(this, MainActivity.class);
            // A forum screen already open takes the link through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The whole link is passed on; MainActivity makes it absolute and opens it.
            intent.putExtra("parsed_url", data.toString());
            intent.putExtra("internal_url", true);
            startActivity(intent);
        } else {
            Log.e("wrong uri [%s]", data);
        }

        // Runs on both branches, so this screen never stays on the stack.
        finish();
    }

    private static boolean isLink(Uri uri, String page, String idParameter) {
        String id = uri.getQueryParameter(idParameter);
        // getLastPathSegment is null for a link with no path; equals then returns false instead of
        // throwing.
        return page.equals(uri.getLastPathSegment()) && id != null && !id.isEmpty();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
    }
}
