/*
 * Snapshots a CircularProgressButton's enabled flag and progress, lets progress be captured again
 * later, and on restore writes back at most one of them: progress if it differs, otherwise the
 * enabled flag.
 */
package com.dd.xda;

/**
 * Helper class to capture the states of buttons
 */
class StateManager {

    private boolean enabled;
    private float progress;

    public StateManager(CircularProgressButton button) {

        this.enabled = button.isEnabled();
        this.progress = button.getProgress();

    }

    public void captureProgress(CircularProgressButton button){
        this.progress = button.getProgress();
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public float getProgress() {
        return this.progress;
    }

    public void restoreState(CircularProgressButton button) {

        if(button.getProgress() != getProgress()) {
            // Progress is kept as a float but written back truncated to int, so a stored 42.7 is
            // restored as 42.
            button.setProgress((int) getProgress());
        } else if (button.isEnabled() != getEnabled()) {
            button.setEnabled(getEnabled());
        }

    }

}
