/*
 * Builds the screenshot strip for the app details screen from either an app or an Xposed details
 * response. It splits the shots into portrait and landscape lists and hands them to
 * ScreenshotHelper, sized to the view's row width. An empty list, or a failed request with certain
 * HTTP codes, replaces the progress bar with a message, but only while no screenshots have been
 * added. The context must be an AppDetailsActivity, which register/unregister notify under slot 1.
 */
package com.valvidex.labs.presenters;

import android.content.Context;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.ScreenshotHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.ScreenshotSubClass;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.interfaces.IScreenshotsView;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.messages.XposedDetailsSuccess;

import java.util.ArrayList;

public class ScreenshotsPresenter extends BasePresenter {

    IScreenshotsView screenshotsViewListener;
    AppDetailsActivity appDetailsActivity;
    /**
     * Once set, postErrorMsg does nothing, so a later failure cannot cover screenshots that are
     * already shown.
     */
    boolean screenshotsAdded;

    public ScreenshotsPresenter(Context context) {
        super(context);
        appDetailsActivity = (AppDetailsActivity) context;
    }

    private void parseReceivedDetails(ScreenshotSubClass[] screenshots) {
        // An empty array shows the same message as a failed request.
        if(screenshots.length == 0)
            postErrorMsg(mContext.getResources().getString(R.string.screenshots_none_found));
        else {
            ArrayList<ScreenshotSubClass> portraitList = new ArrayList<>();
            ArrayList<ScreenshotSubClass> landscapeList = new ArrayList<>();

            for (ScreenshotSubClass screenshot : screenshots) {
                // Each shot goes into exactly one list, and the order inside each list follows the
                // response.
                if(screenshot.isLandscape())
                    landscapeList.add(screenshot);
                else
                    portraitList.add(screenshot);
            }

            ScreenshotHelper helper = new ScreenshotHelper(mContext, portraitList, landscapeList);
            LinearLayout linearLayout = helper.getScreenshots(screenshotsViewListener.getRowWidth());
            // Set before the view is updated, so any error that arrives afterward is ignored.
            screenshotsAdded = true;
            screenshotsViewListener.addScreenshots(linearLayout);
            screenshotsViewListener.stopProgressBar();
        }
    }

    @Subscribe
    public void onAppDetailsReceived(AppDetailsSuccess<AppDetails> message) {
        parseReceivedDetails(message.response.screenshots);
    }

    @Subscribe
    public void onAuthResponseReceived(VolleyRequestFailed responseFailed) {
        // Every VolleyRequestFailed on the bus reaches this handler. Only 404, 408, 500 and 503
        // show the message; any other code leaves the progress bar running.
        switch(Utils.parseVolleyError(responseFailed)) {
            case 404:
            case 408:
            case 500:
            case 503:
                postErrorMsg(mContext.getResources().getString(R.string.screenshots_none_found));
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onXposedDetailsReceived(XposedDetailsSuccess<XposedDetails> message) {
        parseReceivedDetails(message.response.screenshots);
    }

    public void postErrorMsg(String errorMessage) {
        if(!screenshotsAdded) {
            screenshotsViewListener.stopProgressBar();
            screenshotsViewListener.updateLoadingCont(errorMessage);
        }
    }

    @Override
    public void register() {
        super.register();
        appDetailsActivity.isRegistered(1, true);
    }

    public void setViewListener(IScreenshotsView screenshotsViewListener) {
        this.screenshotsViewListener = screenshotsViewListener;
    }

    @Override
    public void unregister() {
        super.unregister();
        appDetailsActivity.isRegistered(1, false);
    }
}
