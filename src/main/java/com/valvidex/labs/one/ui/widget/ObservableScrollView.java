/*
 * A ScrollView that reports each scroll change to every registered listener as the change from the
 * previous position.
 */
package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

public class ObservableScrollView extends ScrollView {

    public interface Callbacks {
        void onScrollChanged(int deltaX, int deltaY);
    }

    private ArrayList<Callbacks> mCallbacks = new ArrayList<Callbacks>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallbacks(Callbacks listener) {
        // Duplicate registrations are ignored, so each listener gets one call per scroll change.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }

    @Override
    public int computeVerticalScrollRange(){
        int range = super.computeVerticalScrollRange();
        return range;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (Callbacks c : mCallbacks) {
            // Deltas, not positions: scrolling from y=100 to y=140 gives deltaY 40, and scrolling
            // back up gives a negative value.
            c.onScrollChanged(x - oldX, y - oldY);
        }
    }
}
