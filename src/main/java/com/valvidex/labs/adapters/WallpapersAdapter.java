/*
 * Lists cached wallpapers from a Realm database in a RecyclerView. The layout can be a grid, a
 * list or a small list, and a single empty row appears when the cache is empty. Fresh server lists
 * arrive as event-bus messages. A background thread merges each list into the WallpaperCache
 * table, matching rows by image URL, then posts RefreshWallpapers. That event makes onDbUpdated
 * re-query the table newest first and rebind the view. The mRealm instance is reopened there if
 * closed. register() and unregister() control bus delivery. The view mode is read from the
 * "grid_toggle" preference and mapped to view types.
 */
package com.valvidex.labs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.WallpapersSlideshowActivity;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.GridToggled;
import com.valvidex.labs.entities.RefreshWallpapers;
import com.valvidex.labs.entities.WallpaperListResponse;
import com.valvidex.labs.entities.WallpaperResponse;
import com.valvidex.labs.interfaces.IAppsPresenter;
import com.valvidex.labs.interfaces.IAppsView;
import com.valvidex.labs.messages.WallpaperListSuccess;
import com.valvidex.labs.realm.RealmRecyclerViewAdapter;
import com.valvidex.labs.realm.RealmWallpaperCacheAdapter;
import com.valvidex.labs.realm.WallpaperCache;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import trikita.log.Log;

public class WallpapersAdapter extends RealmRecyclerViewAdapter<WallpaperCache> implements IAppsPresenter {
    /**
     * Implements Picasso's Target so thumbnail results reach bannerSquare through these callbacks,
     * letting network loads fade in while cached ones appear directly.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements Target {
        @BindView(R.id.banner_square)
        ImageView bannerSquare;

        @BindView(R.id.app_icon)
        ImageView wallpaperIcon;

        @BindView(R.id.app_name)
        TextView wallpaperName;

        @BindView(R.id.app_author)
        TextView wallpaperDimensions;

        @BindView(R.id.categories)
        TextView categories;

        @BindView(R.id.inner_cont)
        RelativeLayout innerCont;

        View root;

        public ViewHolder(View v) {
            super(v);
            root = v;
            ButterKnife.bind(this, v);
        }

        /**
         * The error image fades in from transparent over 250 ms instead of popping in.
         */
        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT),
                    errorDrawable});

            transition.startTransition(250);
            bannerSquare.setImageDrawable(transition);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Only network loads animate; bitmaps from memory or disk are set directly, so
            // recycled rows don't flicker while scrolling.
            if (from == Picasso.LoadedFrom.NETWORK) {
                TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                        new ColorDrawable(Color.TRANSPARENT),
                        new BitmapDrawable(mContext.getResources(), bitmap)});

                transition.startTransition(250);
                bannerSquare.setImageDrawable(transition);
            } else {
                bannerSquare.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            bannerSquare.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * View types 1 to 3 are grid_toggle values 0 to 2 plus one, as getItemViewType computes. 4 is
     * the single placeholder row shown when the cache is empty.
     */
    final int ITEM_VIEWTYPE = 1;
    final int LIST_VIEWTYPE = 2;
    final int LIST_SMALL_VIEWTYPE = 3;
    final int EMPTY_VIEWTYPE = 4;

    int mThumbnailSize;

    Drawable loadingErrorThumb;
    Drawable loadingErrorIcon;

    Context mContext;
    Realm mRealm;

    boolean isDarkTheme;
    /**
     * Set as a side effect of getItemCount, which isEmpty and getItemViewType then rely on.
     */
    boolean emptyList;
    /**
     * Tracks bus registration so register() and unregister() act only once each.
     */
    boolean mRegistered;

    /**
     * 0 is the grid, 1 a list without categories, 2 a small list that loads thumbnails into the
     * icon view.
     */
    int mGridToggled;

    IAppsView appsListener;

    public WallpapersAdapter(Context context) {
        mContext = context;

        mRealm = Hub.getRealmInstance(context);
        isDarkTheme = Utils.isDarkTheme(mContext);

        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);

        loadingErrorThumb = ContextCompat.getDrawable(context, R.drawable.loading_error_thumbnail);
        Utils.getTintedDrawable(loadingErrorThumb, Utils.getAttrColor(context, R.attr.themeTextHint));

        loadingErrorIcon = ContextCompat.getDrawable(context, R.drawable.loading_error_icon);
        Utils.getTintedDrawable(loadingErrorIcon, Utils.getColor(context, R.color.accent));

        mThumbnailSize = (int) mContext.getResources().getDimension(R.dimen.grid_list_banner_width);
    }

    /**
     * All updates and inserts run in one transaction on the caller's Realm. Either all of them
     * commit together, or the exception propagates before commit. The closing log line reports the
     * counts and the table total.
     */
    private void addOrUpdateDb(final Realm realm, final Map<WallpaperCache, WallpaperResponse> updateList, final List<WallpaperResponse> createList) {
        Set<Map.Entry<WallpaperCache,WallpaperResponse>> updateSet = updateList.entrySet();

        realm.beginTransaction();

        int updateCount = 0;
        int createCount = 0;

        for (Map.Entry<WallpaperCache, WallpaperResponse> entry : updateSet) {
            updateFromList(entry.getKey(), entry.getValue());
            updateCount++;
        }

        for (WallpaperResponse item : createList) {
            WallpaperCache obj = realm.createObject(WallpaperCache.class);
            updateFromList(obj, item);
            createCount++;
        }

        realm.commitTransaction();

        Log.d("created items: %s | updated items: %s | total items in Db: %s", createCount, updateCount, realm.where(WallpaperCache.class).count());
    }

    /**
     * Copies the name and the image and thumbnail sizes and URLs onto the Realm object; it must be
     * called inside a write transaction.
     */
    public static WallpaperCache updateFromList(WallpaperCache item, WallpaperResponse version) {
        item.setName(version.name);

        item.setImageHeight(version.image.height);
        item.setImageWidth(version.image.width);
        item.setImageUrl(version.image.url);

        item.setThumbHeight(version.thumbnail.height);
        item.setThumbWidth(version.thumbnail.width);
        item.setThumbUrl(version.thumbnail.url);

        return item;
    }

    /**
     * A wallpaper counts as already cached when its full image URL matches; returns null when no
     * row has it.
     */
    public WallpaperCache checkDb(Realm realm, WallpaperResponse version) {
        return realm.where(WallpaperCache.class).equalTo("imageUrl", version.image.url).findFirst();
    }

    /**
     * Guarded so repeated calls don't close an already closed instance.
     */
    public void closeRealm() {
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
    }

    /**
     * Stays 0 while no Realm adapter is set, so the empty row appears only after onDbUpdated has
     * bound a query.
     */
    @Override
    public int getItemCount() {
        int count = 0;

        if (getRealmAdapter() != null) {
            try {
                count = getRealmAdapter().getCount();
            } catch (Exception e) {
                // If reading the count throws, the query is rebuilt through onDbUpdated, reopening
                // mRealm if it was closed, and the count is read once more.
                Log.d("getItemCount exception %s", e.toString());
                onDbUpdated();
                count = getRealmAdapter().getCount();
            }

            // An empty cache reports one row so the empty view can be shown; for example 0 results
            // give a count of 1 and isEmpty(0) is true.
            emptyList = count == 0;

            // An empty list still shows one row for the empty view
            if (emptyList) {
                count += 1;
            }
        }

        return count;
    }

    /**
     * Real rows use the hash of their cached object as id; the empty row uses its position.
     */
    @Override
    public long getItemId(int position) {
        long id = position;

        if (!isEmpty(position)) {
            int i = position - 0;

            id = getItem(i >= 0 ? i : 0).hashCode();
        }

        return id;
    }

    /**
     * The empty row maps to EMPTY_VIEWTYPE. Other rows map to mGridToggled + 1, so grid_toggle 2
     * gives LIST_SMALL_VIEWTYPE (3) and a grid_toggle of 0 gives ITEM_VIEWTYPE (1).
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;

        if (isEmpty(position)) {
            viewType = EMPTY_VIEWTYPE;
        } else {
            viewType = mGridToggled + 1;
        }

        return viewType;
    }

    /**
     * Only position 0 can be the empty row, and only when the last count found no cached items.
     */
    public boolean isEmpty(int position) {
        return emptyList && position == 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty(position)) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final WallpaperCache item = getItem(position);

            viewHolder.itemView.setTag(item);

            // The plain list layout doesn't show categories.
            if (mGridToggled == 1) {
                if (viewHolder.categories.getVisibility() != View.GONE)
                    viewHolder.categories.setVisibility(View.GONE);
            }

            // Grid and list modes resize the thumbnail to a square of grid_list_banner_width and
            // deliver it to the holder's Target callbacks. Small-list mode loads it straight into
            // the icon view.
            if (mGridToggled != 2) {
                String url = item.getThumbUrl();

                Hub.getPicasso().load(url)
                        .resize(mThumbnailSize, mThumbnailSize)
                        .placeholder(R.drawable.ic_loading_grid)
                        .error(loadingErrorThumb)
                        .into(viewHolder);
            } else {
                Hub.getPicasso().load(item.getThumbUrl())
                        .error(loadingErrorIcon)
                        .into(viewHolder.wallpaperIcon);
            }

            viewHolder.wallpaperDimensions.setText(item.getImageWidth() + "x" + item.getImageHeight());
            viewHolder.wallpaperName.setText(item.getName());

            viewHolder.innerCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the adapter position is passed; the slideshow has to locate the
                    // wallpaper from that position itself.
                    Intent intent = new Intent(mContext.getApplicationContext(), WallpapersSlideshowActivity.class);
                    intent.putExtra("transition_position", viewHolder.getAdapterPosition());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Each branch inflates the layout for its view type; only real rows get the accent ripple on
     * inner_cont.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = null;

        switch (viewType) {
            case ITEM_VIEWTYPE:
                v = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.wallpaper_recycler, parent, false);

                Utils.addRippleToView(mContext, v.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_VIEWTYPE:
                v = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_list_recycler, parent, false);

                Utils.addRippleToView(mContext, v.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_SMALL_VIEWTYPE:
                v = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_list_small_recycler, parent, false);

                Utils.addRippleToView(mContext, v.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case EMPTY_VIEWTYPE:
                v = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.empty_filter, parent, false);
                break;
        }

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    /**
     * Re-queries all cached wallpapers newest first by timestamp and wraps them in a fresh
     * RealmWallpaperCacheAdapter, then refreshes the view. mRealm is reopened first if closed.
     */
    public void onDbUpdated() {
        if (mRealm.isClosed()) {
            mRealm = Hub.getRealmInstance(mContext);
        }

        RealmResults<WallpaperCache> realmResults = mRealm.where(WallpaperCache.class).findAllSorted("timestamp", Sort.DESCENDING);

        setRealmAdapter(new RealmWallpaperCacheAdapter(XDALabsApp.getAppContext(), realmResults));

        safeNotifyDataSetChanged();
    }

    @Subscribe
    public void onDbUpdated(RefreshWallpapers response) {
        onDbUpdated();
    }

    /**
     * Re-reads the preference, has the view recompute its grid and rebinds all rows so each row
     * gets the new view type.
     */
    @Subscribe
    public void onGridToggled(GridToggled toggled) {
        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);

        appsListener.calculateGridSize(true);

        safeNotifyDataSetChanged();
    }

    /**
     * The lookups and writes run on a new thread, which opens and closes its own Realm instance,
     * because Realm instances are tied to the thread that opened them.
     */
    @Subscribe
    public synchronized void onWallpaperListReceived(WallpaperListSuccess<WallpaperListResponse> response) {
        final Map<WallpaperCache, WallpaperResponse> updateList = new HashMap<>();
        final List<WallpaperResponse> createList = new ArrayList<>();
        final WallpaperResponse[] finalList = response.response.results;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Realm realm = null;

                try {
                    realm = Hub.getRealmInstance(mContext);
                    for (WallpaperResponse item : finalList) {
                        // Sorting each incoming wallpaper into update or create here keeps every
                        // write inside the single transaction of addOrUpdateDb.
                        WallpaperCache cachedItem = checkDb(realm, item);

                        if (cachedItem != null) {
                            updateList.put(cachedItem, item);
                        } else {
                            createList.add(item);
                        }
                    }

                    // RefreshWallpapers is posted only after the commit, so the re-query in
                    // onDbUpdated sees the new rows.
                    addOrUpdateDb(realm, updateList, createList);
                    Hub.getEventBus().post(new RefreshWallpapers());

                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
            }
        };

        new Thread(task).start();
    }

    /**
     * Binds the cache only when it already has rows; otherwise no adapter is set and the list
     * stays at zero rows until fresh data arrives.
     */
    public void populateFromDb() {
        if (mRealm.where(WallpaperCache.class).count() > 0) {
            onDbUpdated();
        }
    }

    /**
     * Fetches a fresh list on every call but registers with the bus only the first time, so repeat
     * calls don't add a second subscription.
     */
    public void register() {
        Hub.mWallpaperListHandler.fetchWallpaperList();

        if (!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    @Override
    public void setViewListener(IAppsView view) {
        appsListener = view;
    }

    /**
     * Any exception from the bus is logged and swallowed; the flag is reset even when no
     * registration was recorded.
     */
    public void unregister() {
        try {
            if (mRegistered) {
                Hub.getEventBus().unregister(this);
            }

            mRegistered = false;
        } catch (Exception e) {
            Log.d("Can't unregister AppsAdapter!");
        }
    }
}
