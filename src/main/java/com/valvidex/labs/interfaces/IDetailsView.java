/*
 * View contract for a details screen that a presenter drives. It switches between details,
 * network-error and failure states and starts or stops a progress bar. It fills forum, source,
 * email, description, size, permission and category fields, and it shows, names or enables
 * release-channel, discuss, changelog, toggle and uninstall buttons. Colors arrive as one accent
 * int.
 */
package com.valvidex.labs.interfaces;

import com.valvidex.labs.entities.Build;

public interface IDetailsView {

    void setColors(int accent);

    void showDetails();

    void hideNetworkError();

    void hideDetails();

    void showNetworkError();

    void setForumUrl(String xdaUrl);

    void setSourceUrl(String getSourceUrl);

    void setEmailText(String get);

    void setDescriptionText(String string);

    void setSizeText(String string);

    void setPermissionText(String sb);

    void setCategoryText(String string);

    void discussButtonVisibility(boolean b);

    void discussButtonUrl(String url);

    void showFailed();

    void hideFailed();

    void startProgressBar();

    void stopProgressBar();

    void releaseChannelButtonName(String name);

    void releaseChannelButtonVisibility(boolean b);

    /**
     * Receives a channel id, a Build and a URL together; force is a flag whose effect is left to
     * the implementer.
     */
    void setReleaseDetails(int id, Build build, String url, boolean force);

    void changelogButtonVisibility(boolean b);

    void xposedToggleButtonVisibility(boolean getOsdkVer);

    void xposedToggleButtonEnabled(boolean isToggleable);

    void setReleaseStarred(int mCurrentChan, boolean starred);

    void uninstallButtonVisibility(boolean isInstalled);
}
