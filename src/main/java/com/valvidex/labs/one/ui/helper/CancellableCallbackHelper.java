package com.valvidex.labs.one.ui.helper;

import android.app.Dialog;
import android.content.DialogInterface;

import com.valvidex.labs.one.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of a forum API request that runs behind a progress dialog. Cancelling the dialog
 * cancels the request for the screen: run() is called then, and a result that arrives later is
 * dropped; otherwise the result goes to safeCallback. A failure closes the dialog.
 */
public abstract class CancellableCallbackHelper<T> implements Callback<T>, Runnable {

    private final Dialog mDialog;
    private boolean mCancelled;

    public CancellableCallbackHelper(Dialog dialog) {
        mDialog = dialog;
        // Replaces any cancel listener the dialog already had.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Set before run(), so a result delivered after the cancel never reaches
                // safeCallback.
                mCancelled = true;
                run();
            }
        });
    }

    public abstract void safeCallback(T result);

    @Override
    public void success(T result, Response response) {
        if (!mCancelled) {
            // On success the dialog stays open, so safeCallback has to close it.
            safeCallback(result);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Handled even after a cancel; only the dismiss is skipped then.
        Utils.handleRetrofitErrorQuietly(error);
        if (!mCancelled) {
            try {
                mDialog.dismiss();
            } catch (Exception ignored) {
                // The window may be gone already.
            }
        }
    }
}
