package com.valvidex.labs.realm;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import io.realm.RealmModel;

/**
 * RecyclerView adapter whose items come from a RealmModelAdapter. Subclasses swap the realm adapter
 * when their filter changes and then call safeNotifyDataSetChanged.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RealmModelAdapter<T> realmAdapter;

    public T getItem(int position) {
        // Throws NullPointerException until setRealmAdapter has been called.
        return realmAdapter.getItem(position);
    }

    public RealmModelAdapter<T> getRealmAdapter() {
        return realmAdapter;
    }

    public void setRealmAdapter(RealmModelAdapter<T> realmAdapter) {
        // Does not notify the list; callers follow a swap with safeNotifyDataSetChanged.
        this.realmAdapter = realmAdapter;
    }

    /**
     * RecyclerView refuses a change notice while it computes a layout or scrolls, and views may only
     * be touched on the main thread; in both cases the notice is posted to the main thread instead.
     */
    public void safeNotifyDataSetChanged() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                notifyDataSetChanged();
                return;
            } catch (IllegalStateException ignored) {
                // in layout or scroll: retried below
            }
        }
        // Reached off the main thread or after a refused attempt; the posted notice runs on a
        // later turn of the main loop, after the current layout or scroll step.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
