/*
 * Names a build id and a uuid for a download. setUiOnly raises a flag that getUiOnly reports.
 */
package com.valvidex.labs.entities;

public class StartDownload {
    String mBuildId;
    String mUuid;
    /**
     * False until setUiOnly is called, and no method clears it again.
     */
    boolean mUpdateUi;

    public StartDownload(String buildId, String uuid) {
        this.mBuildId = buildId;
        this.mUuid = uuid;
    }

    public String getBuildId() {
        return mBuildId;
    }

    public boolean getUiOnly() {
        return mUpdateUi;
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUiOnly() {
        mUpdateUi = true;
    }
}
