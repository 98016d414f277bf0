package com.valvidex.labs.entities;

import trikita.log.Log;

/**
 * Full app record: the list fields plus screenshots, forum link and purchase state.
 */
public class AppDetails extends AppList {
    public ScreenshotSubClass[] screenshots;
    public String xda_forum_url;
    public boolean on_watchlist;
    public boolean paid_for;

    public Build getBuildDetails(int releaseChan) {
        return getBuildDetails(releaseChan, false);
    }

    public Build getBuildDetails(int releaseChan, boolean exactMatch) {
        /**exactMatch
         * if set, return the build at releaseChan, or null if that channel has no build.
         * otherwise walk the channels from 2 down to 0: the first channel with a build is taken, and a
         * channel at or above releaseChan replaces it when its version code is higher, or equal with a newer timestamp
         */
        Build retBuild = null;
        if (exactMatch) {
            retBuild = builds[releaseChan];
            if (retBuild.version_code == 0)
                retBuild = null;
        } else {
            // Walks from channel 2 down to 0. A version code of 0 means the channel has no build.
            for (int i = 2; i >= 0; i--) {
                Build currBuild = builds[i];
                Log.d("Build [%s] version_code [%s] timestamp [%s]", currBuild, currBuild.version_code, currBuild.timestamp);
                // Example with releaseChan 1: channel 2 has code 10 and channel 1 has code 12.
                // Channel 2 is taken first, then channel 1 replaces it, giving 12. With
                // releaseChan 2, channel 1 cannot replace it and 10 is returned.
                if (retBuild == null && currBuild.version_code != 0 || (currBuild.version_code != 0 && i >= releaseChan && (currBuild.version_code.intValue() == retBuild.version_code.intValue() ? Integer.valueOf(currBuild.timestamp) > Integer.valueOf(retBuild.timestamp) : currBuild.version_code > retBuild.version_code)))
                    retBuild = currBuild;
            }
        }

        return retBuild;
    }

    public String getChangelog(int releaseChan) {
        // Uses the non-exact lookup, so the changelog may come from a higher channel.
        return getBuildDetails(releaseChan).changelog;
    }

    /**
     * Counts the channels whose version code is not 0.
     */
    public int getNumberOfChannels() {
        int numChans = 0;
        for (int i = 2; i >= 0; i--) {
            if (builds[i].version_code != 0)
                numChans++;
        }
        return numChans;
    }

    @Override
    public String toString() {
        return String.format("%s | watched==%s | paid_for==%s",
                title,
                on_watchlist,
                paid_for);
    }
}
