package com.dd.xda;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that turns into a circular progress indicator. It keeps its progress: 0 idle, 1 to 99
 * running, 100 complete and -1 error; StateManager captures and restores it with the enabled state.
 */
public class CircularProgressButton extends Button {

    private int mProgress;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * The value is stored as given, with no range check; callers keep to 0 to 100 or -1.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }
}
