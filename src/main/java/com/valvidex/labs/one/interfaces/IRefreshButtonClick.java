package com.valvidex.labs.one.interfaces;

/**
 * Listener of the retry button under an empty list (one.ui.widget.RefreshButton): the button
 * always passes true, so the screen shows its loading state while it searches again.
 */
public interface IRefreshButtonClick {
    /**
     * Called on each tap; the retry button always passes true.
     */
    void refreshButtonClicked(boolean showLoading);
}
