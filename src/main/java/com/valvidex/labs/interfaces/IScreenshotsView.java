/*
 * View contract that supplies a row width and accepts a filled LinearLayout of screenshots, a
 * progress stop or error text.
 */
package com.valvidex.labs.interfaces;

import android.widget.LinearLayout;

public interface IScreenshotsView {

    int getRowWidth();

    void updateLoadingCont(String errorBody);

    void stopProgressBar();

    void addScreenshots(LinearLayout screenshotsContainer);
}
