/*
 * Lists the cached apps whose installed stamp equals the "app_install_num" preference and lets the
 * user toggle each app's ignored flag. init opens a Realm when none is open, filters the
 * title-sorted AppCache rows and hands them to IgnoredAdapter. A row click flips its check box and
 * calls setIgnored, which writes the flag in a Realm transaction and mirrors it into a JSON
 * preference. The Realm is closed on detach, so init has to run again after a reattach before a
 * click can write.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.realm.AppCache;

import io.realm.Realm;
import io.realm.Sort;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps of the catalogue, each with a check box: checked apps are ignored, so their
 * updates are neither counted nor listed as pending.
 */
public class AppIgnoredRecyclerView extends RecyclerView {
    Context mContext;
    /**
     * Opened lazily by init and closed on detach; setIgnored writes through it, so it must be open
     * whenever a row is clicked.
     */
    Realm mRealm;
    IgnoredAdapter adapter;

    public AppIgnoredRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new IgnoredAdapter();
        setAdapter(adapter);
    }

    /**
     * (Re)loads the apps stamped with the latest install number, by title.
     */
    public void init() {
        // A Realm is opened only when none exists or the previous one was closed, so repeated init
        // calls reuse the same instance.
        if (mRealm == null || mRealm.isClosed())
            mRealm = Hub.getRealmInstance(mContext);

        // Defaults to 0 when the preference is unset. With app_install_num 3, an app stamped 3 is
        // listed and one stamped 2 is left out.
        int appInstallNum = Hub.getSharedPrefsHelper().getInt("app_install_num", 0);
        List<AppCache> apps = new ArrayList<>();
        // Filtering happens after the query, so the kept apps stay in ascending title order.
        for (AppCache app : mRealm.where(AppCache.class).findAllSorted("title", Sort.ASCENDING)) {
            if (app.getInstalled() == appInstallNum) apps.add(app);
        }
        adapter.setApps(apps);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRealm != null && !mRealm.isClosed())
            mRealm.close();
    }

    /**
     * Writes the choice both to the cached row (read by the installed filter and the update count)
     * and to the "ignored_apps" preference (read by InstalledAppsHelper.isAppIgnored).
     */
    void setIgnored(AppCache app, boolean ignored) {
        // Realm objects may only be changed inside a transaction.
        mRealm.beginTransaction();
        app.setIgnored(ignored);
        mRealm.commitTransaction();

        JSONObject ignoredApps;
        try {
            // If the stored preference does not parse as a JSON object, an empty object replaces
            // it, and the write below drops any earlier entries.
            ignoredApps = new JSONObject(Hub.getSharedPrefsHelper().getPref("ignored_apps", ""));
        } catch (JSONException e) {
            ignoredApps = new JSONObject();
        }
        // remove of an absent package does nothing. put throws JSONException only for a null
        // package name, and in that case the preference is rewritten without the change.
        try {
            if (ignored)
                ignoredApps.put(app.getPackageName(), true);
            else
                ignoredApps.remove(app.getPackageName());
        } catch (JSONException ignoredException) { }
        Hub.getSharedPrefsHelper().setPref("ignored_apps", ignoredApps.toString());
        // The update counts are redone when the main screen shows the list again.
        Hub.mCleanAppList = false;
    }

    class IgnoredAdapter extends RecyclerView.Adapter<IgnoredAdapter.ViewHolder> {
        /**
         * Stays null until the first setApps call; getItemCount counts null as empty.
         */
        List<AppCache> mApps;

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView appIcon;
            TextView appName;
            CheckBox ignoredCheck;

            ViewHolder(View view) {
                super(view);
                appIcon = (ImageView) view.findViewById(R.id.app_icon);
                appName = (TextView) view.findViewById(R.id.app_name);
                ignoredCheck = (CheckBox) view.findViewById(R.id.ignored_check);
            }
        }

        void setApps(List<AppCache> apps) {
            mApps = apps;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mApps != null ? mApps.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The app is captured for the click listener, and each bind replaces the listener, so
            // a recycled row acts on its current app.
            final AppCache app = mApps.get(position);
            holder.appName.setText(app.getTitle());
            holder.ignoredCheck.setChecked(app.isIgnored());
            // Picasso refuses an empty path, and a recycled row must not keep another app's icon.
            if (TextUtils.isEmpty(app.getIconUrl()))
                holder.appIcon.setImageDrawable(null);
            else
                Hub.getPicasso().load(app.getIconUrl()).into(holder.appIcon);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is taken from the check box, updated in the view first, and
                    // then persisted.
                    boolean ignored = !holder.ignoredCheck.isChecked();
                    holder.ignoredCheck.setChecked(ignored);
                    setIgnored(app, ignored);
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_ignored_row, parent, false));
        }
    }
}
