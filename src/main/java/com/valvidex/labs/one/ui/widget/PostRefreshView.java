/*
 * A LinearLayout that, when tapped, reads an integer position from the tag of its grandparent view
 * and posts a RefreshPostAdapter event carrying that position on the event bus.
 */
package com.valvidex.labs.one.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valvidex.labs.Hub;
import com.valvidex.labs.one.event.post.RefreshPostAdapter;

import trikita.log.Log;

public class PostRefreshView extends LinearLayout {

    Context mContext;

    public PostRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PostRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view two levels up must carry an Integer tag; the cast unboxes it, so a null
                // tag throws. A tag of 5 posts RefreshPostAdapter(5).
                int pos = (int) ((ViewGroup) view.getParent().getParent()).getTag();
                Log.d("Refreshing from position [%s]", pos);
                Hub.getEventBus().post(new RefreshPostAdapter(pos));
            }
        });
    }
}
