/*
 * Carries a numeric id and whether the stop should be announced.
 */
package com.valvidex.labs.entities;

public class StopDownload {
    long mId;
    boolean mAnnounce;

    /**
     * Leaves mAnnounce at false, so shouldAnnounce returns false.
     */
    public StopDownload(long id) {
        this.mId = id;
    }

    public StopDownload(long id, boolean shouldAnnounce) {
        this.mId = id;
        this.mAnnounce = shouldAnnounce;
    }

    public long getId() {
        return mId;
    }

    public boolean shouldAnnounce() {
        return mAnnounce;
    }
}
