package com.valvidex.labs.one.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvidex.labs.Utils;
import com.valvidex.labs.one.api.model.response.ResponseForum;
import com.valvidex.labs.one.ui.helper.UrlParseHelper;

/**
 * Switching the content of the forum screen.
 */
public class FragmentUtils {

    /**
     * Shows the content of the chosen forum in place of the parent's. The app has no screen of
     * its own for a forum's threads, so the forum's web page opens instead and the fragments stay
     * as they are.
     */
    public static void switchToForumContent(FragmentManager fragmentManager, Fragment parent, String title, ResponseForum forum) {
        // The forum's web address may be relative to the forum pages or whole, and getAbsoluteUrl
        // takes both. parent must be attached, as its context opens the page.
        Utils.launchUrl(parent.getContext(), UrlParseHelper.getAbsoluteUrl(forum.getWebUri()));
    }
}
