/*
 * Receives text shared to the app through a send intent, copies it to the clipboard with a
 * confirmation message, and closes without showing any layout.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Simple Activity to copy text from the 'share > Labs' option
 */
public class CopyTextActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.forceEnglish(this);
        super.onCreate(savedInstanceState);
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            Utils.copyToClipboard(this, text.toString(), getString(R.string.copied_to_clipboard));
        }
        // finish runs even when no text extra was present, so the activity never stays on screen.
        finish();
    }
}
