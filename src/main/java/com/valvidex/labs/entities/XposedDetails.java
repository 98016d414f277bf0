/*
 * Extends a list entry with detail fields and picks one build from builds by release channel.
 * Version code 0 marks an empty slot. getChangelog and getNumberOfChannels read the same slots 0
 * to 2.
 */
package com.valvidex.labs.entities;

public class XposedDetails extends XposedList {
    public String source_url;
    public String xda_forum_url;
    public boolean on_watchlist;
    public boolean paid_for;
    public ScreenshotSubClass[] screenshots;

    public Build getBuildDetails(int releaseChannel) {
        return getBuildDetails(releaseChannel, false);
    }

    public Build getBuildDetails(int releaseChannel, boolean strictChannels) {
        int maxTimestamp = 0;
        Build best = null;
        // The strict lookup returns the channel's own slot, or null if that slot is empty.
        if (strictChannels) {
            best = builds[releaseChannel].version_code != 0 ? builds[releaseChannel] : null;
        } else {
            for (int i = 2; i >= 0; i--) {
                Build b = builds[i];
                // The first non-empty slot met is taken whatever its channel, so a lower channel
                // serves as fallback. After that, a slot replaces best only if i >= releaseChannel
                // and its version code is higher, or equal with a later timestamp. With codes 5,
                // 7, 0 in slots 2, 1, 0 and channel 1, slot 2 is taken first and slot 1 then wins.
                boolean skipping = (best == null && b.version_code != 0) || (b.version_code != 0 && i >= releaseChannel) && (b.version_code.intValue() == best.version_code.intValue() ? Integer.valueOf(b.timestamp) > maxTimestamp : b.version_code > best.version_code);
                if (skipping) {
                    best = b;
                    maxTimestamp = Integer.valueOf(b.timestamp);
                }
            }
        }
        return best;
    }

    /*
    Uses the build details and the user's release stream to pick the changelog to show.
     */
    public String getChangelog(int releaseStream) {
        // If no slot has a build, getBuildDetails returns null here and reading changelog throws.
        return getBuildDetails(releaseStream).changelog;
    }

    /**
     * Counts the slots with a non-zero version code, from 0 to 3.
     */
    public int getNumberOfChannels() {
        int num = 0;
        for (int i = 2; i >= 0; i--) {
            if (builds[i].version_code != 0) {
                num++;
            }
        }
        return num;
    }
}
