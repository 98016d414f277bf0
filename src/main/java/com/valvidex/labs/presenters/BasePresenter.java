/*
 * Base for presenters that subscribe to the shared event bus. register and unregister are guarded
 * by mRegistered, so repeated calls do nothing extra.
 */
package com.valvidex.labs.presenters;

import android.content.Context;

import com.valvidex.labs.Hub;

public abstract class BasePresenter {

    public boolean mRegistered;
    public Context mContext;

    public BasePresenter(Context context) {
        mContext = context;
    };

    public void register() {
       if(!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    public void unregister() {
        // If unregister throws, the exception is dropped and mRegistered stays true.
        try {
            if(mRegistered) {
                Hub.getEventBus().unregister(this);
            }
            mRegistered = false;
        } catch (Exception e) {}
    }

}
