/*
 * Shown in place of a crashed screen, it either relaunches the main activity for parcel-size
 * crashes or shows an error screen with restart, share and link buttons. onCreate reads the crash
 * details and the restart target from the launching intent through the crash library. A shared
 * counter on Hub limits how often the silent relaunch path is taken. The share button opens a
 * confirmation dialog before shareStacktrace builds a plain-text send intent, and the binding
 * class wires the click handlers when ButterKnife.bind runs.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.one.ui.MainActivity;

import trikita.log.Log;

/**
 * Activity to be launched for an uncaught exception
 */
public class CustomErrorActivity extends Activity {

    /**
     * Assigned in onCreate after super.onCreate on the error-screen path; the click handlers and
     * shareStacktrace use it.
     */
    Context context;

    @BindView(R.id.restart_button)
    AppCompatButton restartButton;

    /**
     * Share stacktrace after building it from the Intent
     */
    private void shareStacktrace() {
        // The subject resource holds a format placeholder that is filled with the app name.
        String shareSubject = String.format(context.getString(R.string.crash_share_subject), context.getString(R.string.app_name));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        // The body is the full set of error details the crash library packed into the launching
        // intent.
        sendIntent.putExtra(Intent.EXTRA_TEXT, CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, getIntent()));
        // Wrapping the intent in a chooser makes the user pick the receiving app each time.
        startActivity(Intent.createChooser(sendIntent, context.getString(R.string.crash_share_this)));
    }

    @OnClick(R.id.share_stacktrace_button)
    void confirmShare() {
        // Sharing happens only from the positive button; cancelling just dismisses the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.crash_confirm_title)
                .content(R.string.crash_confirm_content)
                .positiveText(R.string.crash_share_stacktrace_button)
                .negativeText(R.string.crash_confirm_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        shareStacktrace();
                    }
                })
                .build().show();
    }

    @OnClick(R.id.download_apk)
    void downloadApk() {
        Utils.launchUrl(context, "http://forum.appcommunity.example/devdb/project/?id=12438#downloads");
    }

    @OnClick(R.id.load_thread)
    void loadThreadClick() {
        Utils.launchUrl(context, "http://www.appcommunity.example");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.forceEnglish(this);
        // Counts consecutive entries into this activity and is reset to 0 only once the full error
        // screen has been set up, so repeated relaunches accumulate.
        Hub.crashAttempts++;
        String trace = CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, getIntent());
        // Example: first and second crashes mentioning android.os.Parcel give counts 1 and 2, both
        // under 3, so the app relaunches; a third gives 3 and falls through to the error screen. A
        // TransactionTooLargeException relaunches whatever the count.
        if ((Hub.crashAttempts < 3 && trace.contains("android.os.Parcel")) || trace.contains("android.os.TransactionTooLargeException")) {
            // Parcel size crashes: relaunch the main activity instead
            Log.d("Parcel issue, restarting forum");
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
            finish();
            // super.onCreate must still be called before returning, because the platform throws
            // when an activity's onCreate skips it.
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_custom_error);
        // Binding has to follow setContentView so restartButton and the click targets resolve in
        // the inflated layout.
        ButterKnife.bind(this);

        // Null when the crash library recorded no restart activity; the button then closes the app
        // instead of restarting it.
        final Class<? extends Activity> restartActivityClass = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());

        // Set up the restart
        if (restartActivityClass != null) {
            // Only the restart branch changes the label; otherwise the layout's own text is kept.
            restartButton.setText(R.string.crash_restart_button);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CustomErrorActivity.this, restartActivityClass);
                    CustomActivityOnCrash.restartApplicationWithIntent(CustomErrorActivity.this, intent);
                    finish();
                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomActivityOnCrash.closeApplication(CustomErrorActivity.this);
                    finish();
                }
            });
        }
        // Reaching this point means the error screen was shown, so the relaunch counter starts
        // again from zero.
        Hub.crashAttempts = 0;
    }
}
