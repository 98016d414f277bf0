/*
 * Drives the app details screen from event-bus messages. A successful app or Xposed details
 * response picks the build for the stored release channel and passes it through
 * parseReceivedDetails into the view. A failed request is mapped from its HTTP status code to a
 * not-found state, a network-error state or a login page. setViewListener must be called before
 * any event arrives, because every handler writes to the view. register and unregister report the
 * subscription state to the activity under index 0.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.ReleaseChanUtils;
import com.valvidex.labs.entities.AppDetails;
import com.valvidex.labs.entities.Build;
import com.valvidex.labs.entities.DetailsRetryFetch;
import com.valvidex.labs.entities.GeneratedPalette;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.entities.XposedDetails;
import com.valvidex.labs.entities.XposedEnableToggleClick;
import com.valvidex.labs.interfaces.IDetailsPresenter;
import com.valvidex.labs.interfaces.IDetailsView;
import com.valvidex.labs.messages.AppDetailsSuccess;
import com.valvidex.labs.messages.VolleyRequestFailed;
import com.valvidex.labs.messages.XposedDetailsSuccess;
import com.valvidex.labs.one.util.Utils;
import com.valvidex.labs.xposed.XposedRootHandler;

import trikita.log.Log;

public class DetailsPresenter extends BasePresenter implements IDetailsPresenter {
    IDetailsView detailsViewListener;
    int accentColor;
    AppDetailsActivity appDetailsActivity;
    /**
     * Stays -1 until the first details response arrives, and while it is -1 checkAppInstalled
     * treats the item as not Xposed.
     */
    int tabType = -1;
    /**
     * NOT_FOUND and NETWORK select which error state postErrorMsg shows.
     */
    final int NOT_FOUND = 0;
    final int NETWORK = 1;

    public DetailsPresenter(Context context) {
        super(context);
        // The context must be the AppDetailsActivity, which supplies the package name,
        // fingerprint, release channel and builds; any other context throws ClassCastException
        // here.
        appDetailsActivity = (AppDetailsActivity)context;
    }

    /**
     * The button URL is always set; an internal link also shows the discuss button and clears the
     * forum URL, and any other link hides the button and becomes the forum URL.
     */
    private void checkForumUrl(String url) {
        boolean isInternal = Utils.isInternalUrl(url);
        detailsViewListener.discussButtonUrl(url);
        detailsViewListener.discussButtonVisibility(isInternal);
        detailsViewListener.setForumUrl(isInternal ? null : url);
    }

    private void parseReceivedDetails(
            int tabType,
            String desc,
            String size,
            String updated,
            String permissions,
            String category,
            int releaseChan,
            String discussUrl,
            String sourceUrl,
            boolean changelogEnabled,
            String email) {

        // Stored before the checks below, because checkAppInstalled reads this field to decide
        // whether the Xposed toggle is shown.
        this.tabType = tabType;

        checkReleaseChans();
        checkAvailableReleases(releaseChan);
        checkAppInstalled();
        checkForumUrl(discussUrl);

        com.valvidex.labs.Utils.populateCategories(tabType);
        com.valvidex.labs.Utils.populatePermissions(tabType);

        detailsViewListener.setDescriptionText(com.valvidex.labs.Utils.stripUnicodeObj(desc));
        // A trailing ", " left by a joined list is dropped, so "Tools, Games, " becomes "Tools,
        // Games".
        detailsViewListener.setCategoryText(category.replaceFirst(", $", ""));
        detailsViewListener.setSizeText(size);
        detailsViewListener.setEmailText(email);
        // Gets the same trailing-separator trim as the category text.
        detailsViewListener.setPermissionText(permissions.replaceFirst(", $", ""));
        detailsViewListener.setSourceUrl(sourceUrl);
        detailsViewListener.changelogButtonVisibility(changelogEnabled);
        // The view leaves the loading and error states only after every field has been filled.
        detailsViewListener.stopProgressBar();
        detailsViewListener.hideNetworkError();
        detailsViewListener.showDetails();
    }

    public void checkAppInstalled() {
        // Tab type 1 is the Xposed tab, so the enable toggle is offered only for installed Xposed
        // modules.
        boolean isXposed = tabType == 1;
        boolean isInstalled = com.valvidex.labs.Utils.isAppInstalled(mContext, appDetailsActivity.getAppPackageName(), appDetailsActivity.getFingerprint());

        detailsViewListener.uninstallButtonVisibility(isInstalled);
        detailsViewListener.xposedToggleButtonVisibility(isInstalled && isXposed);

        // The root handler is queried only when the toggle is visible, and its answer sets the
        // toggle's state.
        if (isInstalled && isXposed) {
            boolean rootEnabled = Hub.mXposedRootHandler.isModuleEnabled(appDetailsActivity.getAppPackageName());
            detailsViewListener.xposedToggleButtonEnabled(rootEnabled);
        }
    }

    /**
     * Overload that uses the channel the activity currently has selected.
     */
    public void checkAvailableReleases() {
        checkAvailableReleases(appDetailsActivity.getReleaseChan());
    }

    public void checkAvailableReleases(int currentReleaseChan) {
        Build[] builds = appDetailsActivity.getAvailableBuilds();
        int appVersionInstalled = com.valvidex.labs.Utils.getAppVersionCode(mContext, appDetailsActivity.getAppPackageName());

        // Exactly slots 0 to 2 are read, so a non-null builds array needs at least three entries;
        // null slots are skipped and their rows are not updated.
        for (int i = 0; i <= 2; i++) {
            Log.d("builds is null? %s", builds == null);
            if (builds != null && builds[i] != null) {
                // A release counts as installed only when the app has several channels and the
                // installed copy matches the fingerprint, so single-channel apps never get a star
                // or a current-version mark.
                boolean isInstalled = appDetailsActivity.hasMultipleReleaseChans() &&
                        com.valvidex.labs.Utils.isAppInstalled(mContext, appDetailsActivity.getAppPackageName(), appDetailsActivity.getFingerprint());

                boolean isActive = isInstalled && appDetailsActivity.getReleaseChan() == i;
                boolean isCurrentVersion = isInstalled && builds[i].version_code.intValue() == appVersionInstalled;
                detailsViewListener.setReleaseDetails(i, builds[i], appDetailsActivity.getReleaseChanName(i), isCurrentVersion);
                detailsViewListener.setReleaseStarred(i, isActive);
            }
        }
    }

    @Override
    public void checkReleaseChans() {
        // Shown only when the app has several channels and the preference allows it; the label is
        // the current channel name plus the localized channel suffix.
        detailsViewListener.releaseChannelButtonVisibility(appDetailsActivity.hasMultipleReleaseChans() && appDetailsActivity.hasMultipleReleaseChansPref());
        detailsViewListener.releaseChannelButtonName(appDetailsActivity.getReleaseChanName(appDetailsActivity.getReleaseChan()) + " " + mContext.getString(R.string.release_channel_dialog_channel));
    }

    @Subscribe
    public void onAppDetailsReceived(AppDetailsSuccess<AppDetails> details) {
        if (details.response == null) {
            Log.e("AppDetails response is null, bailing..");
        } else {

            if (details.response.package_name.equals(mContext.getPackageName())) {
                // Details of this app itself, nothing to show
            } else {
                // Looks up the stored channel for tab 0 and this package; if there is no build for
                // that channel, the not-found state is shown instead.
                int releaseChan = ReleaseChanUtils.getReleaseChan(0, details.response.package_name);

                Build build = details.response.getBuildDetails(releaseChan);

                if (build == null) {
                    postErrorMsg(NOT_FOUND);
                } else {
                    // Tab type 0 marks the result as an app; the developer email is passed through
                    // unchanged, while the Xposed handler turns a null email into "".
                    parseReceivedDetails(0,
                            build.description,
                            build.size,
                            build.timestamp,
                            com.valvidex.labs.Utils.parseSupplementIds(build.permission_ids, Hub.mAppPermissions),
                            details.response.category_names,
                            releaseChan,
                            details.response.xda_forum_url,
                            "",                                              //no source url info for apps
                            build.changelog != null && !build.changelog.isEmpty(),
                            details.response.dev.email);
                }
            }
        }
    }

    @Subscribe
    public void onAuthResponseReceived(VolleyRequestFailed failed) {
        // A 401 opens the login page only when no user is logged in; 408, 503 and 500 show the
        // network error; 404 shows not found; any other code leaves the view unchanged.
        switch (com.valvidex.labs.Utils.parseVolleyError(failed)) {
            case 401: {
                if (!Hub.isLoggedIn())
                Hub.getEventBus().post(new ShowLoginPage(R.id.login_page));
            }
            break;

            case 408: // Request Timeout
            case 503: // Service Unavailable
            case 500: {
                postErrorMsg(NETWORK);
            }
            break;

            case 404: {
                postErrorMsg(NOT_FOUND);
            }
            break;
        }
    }

    @Subscribe
    public void onDetailsRetryFetchReceived(DetailsRetryFetch retry) {
        // Only resets the view to the loading state; this handler does not start the fetch itself.
        detailsViewListener.hideNetworkError();
        detailsViewListener.startProgressBar();
    }

    @Subscribe
    public void onGeneratedPalette(GeneratedPalette generatedPalette) {
        detailsViewListener.setColors(generatedPalette.accentColor);
        accentColor = generatedPalette.accentColor;
    }

    @Subscribe
    public void onXposedDetailsReceived(XposedDetailsSuccess<XposedDetails> details) {
        if (details.response == null) {
            Log.e("XposedDetails response is null, bailing..");
        } else {

            // Uses tab type 1; unlike the app handler, a missing build for the channel leaves the
            // view untouched and shows no error.
            int releaseChan = ReleaseChanUtils.getReleaseChan(1, details.response.package_name);
            Build build = details.response.getBuildDetails(releaseChan);

            if (build != null) {
                parseReceivedDetails(1,
                    (Hub.mItem != null && Hub.mItem.description != null) ? Hub.mItem.description : build.description,     //prefer the description of the currently loaded item
                    build.size,
                    build.timestamp,
                    com.valvidex.labs.Utils.parseSupplementIds(build.permission_ids, Hub.mXposedPermissions),
                    details.response.category_names,
                    releaseChan,
                    details.response.xda_forum_url,
                    details.response.source_url,
                    build.changelog != null && !build.changelog.isEmpty(),
                    details.response.dev.email == null ? "" : details.response.dev.email);
            }
        }
    }

    @Subscribe
    public void onXposedEnableToggleClicked(XposedEnableToggleClick click) {
        // Before root was ever granted, or after the root dialog was skipped, both prefs are reset
        // and the first-time dialog is shown. The module state is not written on this click.
        if (XposedRootHandler.haveSkippedRootDialog() || !XposedRootHandler.haveShownRootDialog()) {
            Hub.getSharedPrefsHelper().setPref("shown_root_dialog", false);
            Hub.getSharedPrefsHelper().setPref("skip_root_dialog", false);
            Hub.mXposedRootHandler.displayFirstTimeRootDialog();
        } else {
            // Once the root dialog has been shown, the installer dialog opens on every click, but
            // the module state is written only if the framework is installed.
            Hub.mXposedRootHandler.displayInstallerDialog();

            if (Hub.mXposedRootHandler.isFrameworkInstalled()) {
                if (click.isEnabled)
                    Hub.mXposedRootHandler.writeDisableModule(appDetailsActivity.getAppPackageName());
                else
                    Hub.mXposedRootHandler.writeEnableModule(appDetailsActivity.getAppPackageName());

                // The toggle is set to the opposite of the state the click reported, so clicking
                // an enabled toggle writes a disable and shows the toggle as off.
                detailsViewListener.xposedToggleButtonEnabled(!click.isEnabled);
            }
        }
    }

    /**
     * Both error types first stop the progress bar and hide the details; any other type value does
     * only that.
     */
    public void postErrorMsg(int type) {
        detailsViewListener.stopProgressBar();
        detailsViewListener.hideDetails();

        switch (type) {
            case NOT_FOUND:
                detailsViewListener.showFailed();
            break;

            case NETWORK:
                detailsViewListener.showNetworkError();
            break;
        }
    }

    @Override
    public void register() {
        super.register();
        // Index 0 identifies this presenter in the activity's registration state.
        appDetailsActivity.isRegistered(0, true);
    }

    public void setViewListener(IDetailsView detailsViewListener) {
        this.detailsViewListener = detailsViewListener;
    }

    @Override
    public void unregister() {
        super.unregister();
        appDetailsActivity.isRegistered(0, false);
    }

}
