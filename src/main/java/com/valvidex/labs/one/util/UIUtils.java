package com.valvidex.labs.one.util;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valvidex.labs.R;

/**
 * States of the list screens. Each list has a sibling empty view (android.R.id.empty, holding
 * R.id.empty_progress and R.id.empty_text) with the retry button R.id.refresh_button beside it:
 * while loading the spinner shows, with results the list shows, and otherwise the empty view shows
 * its message, with the retry button when the message tells of an error.
 */
public class UIUtils {

    /**
     * Message type of updateEmptyText that offers the retry button; any other type (a plain
     * message such as "no results") does not.
     */
    private static final int EMPTY_TEXT_ERROR = 0;

    /**
     * The activity must be an AppCompatActivity; its action bar is null until a toolbar is set.
     */
    public static ActionBar getSupportActionBar(Activity activity) {
        // Any other activity throws ClassCastException here.
        return ((AppCompatActivity) activity).getSupportActionBar();
    }

    public static void showLoadingProgress(View contentView, View emptyView) {
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.empty_progress).setVisibility(View.VISIBLE);
        // The message hides while loading, so an old error text does not show beside the spinner.
        emptyView.findViewById(R.id.empty_text).setVisibility(View.GONE);
        // No retry while a load runs.
        setRefreshButtonVisibility(emptyView, View.GONE);
    }

    /**
     * Shows the list when it has at least one item, else the empty view found under parent.
     */
    public static void updateEmptyViewState(View parent, View contentView, int count) {
        // parent must hold android.R.id.empty; otherwise the lookup gives null and the next
        // visibility call throws.
        View emptyView = parent.findViewById(android.R.id.empty);

        if (count > 0) {
            contentView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            setRefreshButtonVisibility(emptyView, View.GONE);
        } else {
            // With no results, the spinner, message and retry button stay as the last
            // showLoadingProgress or updateEmptyText left them.
            contentView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends the loading state of the empty view with the given message.
     */
    public static void updateEmptyText(View emptyView, String message, int type) {
        emptyView.findViewById(R.id.empty_progress).setVisibility(View.GONE);

        TextView text = (TextView) emptyView.findViewById(R.id.empty_text);
        text.setText(message);
        text.setVisibility(View.VISIBLE);

        // Type 0 (EMPTY_TEXT_ERROR) shows retry; type 1, for instance, hides it.
        setRefreshButtonVisibility(emptyView, type == EMPTY_TEXT_ERROR ? View.VISIBLE : View.GONE);
    }

    private static void setRefreshButtonVisibility(View emptyView, int visibility) {
        // The retry button is a sibling, so it is found from the empty view's parent, which must
        // exist. A layout without the button is skipped.
        View refreshButton = ((View) emptyView.getParent()).findViewById(R.id.refresh_button);
        if (refreshButton != null) {
            refreshButton.setVisibility(visibility);
        }
    }
}
