/*
 * Feeds a RecyclerView of cached apps from a local Realm database and keeps that cache in step
 * with app lists that arrive as Otto bus events. A received server list is split on a background
 * thread into apps already cached, which are updated, and new apps, which are created, all in one
 * write transaction. A RefreshApp event then makes onDbUpdated re-run whichever filter is recorded
 * in the shared Hub.getRa() state and swap in a fresh RealmAppCacheAdapter. Adapter positions map
 * to an optional header at 0, one placeholder row when the query is empty, and app rows whose
 * layout follows the grid_toggle preference. register must run before any event arrives, and
 * unregister and closeRealm release the bus and the Realm.
 */
package com.valvidex.labs.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.AppDownloaded;
import com.valvidex.labs.entities.AppList;
import com.valvidex.labs.entities.AppListResponse;
import com.valvidex.labs.entities.AppinWatch;
import com.valvidex.labs.entities.ClickedRequest;
import com.valvidex.labs.entities.GridToggled;
import com.valvidex.labs.entities.MenuFilter;
import com.valvidex.labs.entities.RealmDbUpdated;
import com.valvidex.labs.entities.RefreshApp;
import com.valvidex.labs.interfaces.IAppsPresenter;
import com.valvidex.labs.interfaces.IAppsView;
import com.valvidex.labs.interfaces.ITitleUpdate;
import com.valvidex.labs.messages.AppListSuccess;
import com.valvidex.labs.messages.AppWatchListSuccess;
import com.valvidex.labs.messages.DownloadedAppListSuccess;
import com.valvidex.labs.realm.AppCache;
import com.valvidex.labs.realm.RealmAppCacheAdapter;
import com.valvidex.labs.realm.RealmRecyclerViewAdapter;
import com.valvidex.labs.views.CategoriesButton;
import com.valvidex.labs.views.CategoryFilterButton;
import com.valvidex.labs.views.FilterTitle;
import com.valvidex.labs.views.InstallFilterButton;
import com.valvidex.labs.views.MenuFilterButton;
import com.valvidex.labs.views.RatingLinearLayout;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

import trikita.log.Log;

public class AppsAdapter extends RealmRecyclerViewAdapter<AppCache> implements IAppsPresenter {
    /**
     * Holds one row's views and is also the Picasso target for that row's square banner, so the
     * banner callbacks below run per holder. Header and empty rows get this holder too, and fields
     * whose ids their layouts lack stay null.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements Target {
        @BindView(R.id.app_author)
        TextView appAuthor;
        @BindView(R.id.banner_square)
        ImageView bannerSquare;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.categories)
        TextView categories;
        @BindView(R.id.inner_cont)
        RelativeLayout innerCont;
        @BindView(R.id.rating)
        RatingLinearLayout ratingCont;
        @BindView(R.id.install_indicator)
        ImageView installIndicator;
        View root;

        public ViewHolder(View view) {
            super(view);

            root = view;

            ButterKnife.bind(this, view);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, final Picasso.LoadedFrom from) {
            // Only network loads fade in from transparent over 250 ms; memory or disk hits are set
            // directly without the fade.
            if(from == Picasso.LoadedFrom.NETWORK) {
                final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                        new ColorDrawable(Color.TRANSPARENT),
                        new BitmapDrawable(mContext.getResources(), bitmap)});
                transitionDrawable.startTransition(250);

                bannerSquare.setImageDrawable(transitionDrawable);
            } else {
                bannerSquare.setImageBitmap(bitmap);
            }

            // The AppCache comes from the tag set in onBindViewHolder, so this depends on the
            // holder having been bound before the image arrives.
            AppCache cache = (AppCache) itemView.getTag();

            // A stored accent colour is kept, so Palette runs only while the cached colour is 0;
            // any exception reading it, such as from a null tag, ends the callback without
            // computing a colour.
            try {
                if(cache.getAccentColor() != 0) return;
            } catch (Exception ignored) {
                return;
            }

            // Takes the bitmap's vibrant colour, falling back to the theme accent when Palette
            // finds none.
            int accentColor = Palette.from(bitmap).generate().getVibrantColor(ContextCompat.getColor(mContext, R.color.accent));

            // the cached object may no longer be valid
            try {
                // The write uses its own Realm instance and transaction; the stored colour is read
                // later by the row click handler and passed on with the ClickedRequest.
                Realm realm = Hub.getRealmInstance(mContext);
                realm.beginTransaction();
                cache.setAccentColor(accentColor);
                realm.commitTransaction();
                realm.close();
            } catch (IllegalStateException ignored) {}
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Fades in the error drawable (loadingErrorThumb from the load request) the same way a
            // network load fades in.
            final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.TRANSPARENT),
                    errorDrawable});
            transitionDrawable.startTransition(250);

            bannerSquare.setImageDrawable(transitionDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Shows the placeholder (ic_loading_grid) while the request is pending, which also
            // replaces a recycled row's old banner.
            bannerSquare.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * Copy of the app_install_num preference, refreshed in onDbUpdated; a cached app whose
     * installed field equals it gets the installed badge in onBindViewHolder.
     */
    int mInstalledNum;
    Context mContext;
    Realm mRealm;
    /**
     * emptyList is recomputed on every getItemCount call, and isEmpty and getItemViewType read it,
     * so they reflect the most recent count.
     */
    boolean isDarkTheme, emptyList;
    Drawable loadingErrorThumb, loadingErrorIcon;
    IAppsView appsListener;
    ITitleUpdate titleListener;
    /**
     * Grid mode from the grid_toggle preference; getItemViewType adds one, so 0 selects
     * ITEM_VIEWTYPE, 1 LIST_VIEWTYPE and 2 LIST_SMALL_VIEWTYPE.
     */
    int mGridToggled;
    boolean mHasHeader;
    /**
     * The three item types must stay consecutive right after HEADER_VIEWTYPE, since they are
     * computed as mGridToggled + 1.
     */
    final int HEADER_VIEWTYPE = 0;
    final int ITEM_VIEWTYPE = 1;
    final int LIST_VIEWTYPE = 2;
    final int LIST_SMALL_VIEWTYPE = 3;
    final int EMPTY_VIEWTYPE = 4;

    /**
     * Guards bus registration so register can be called repeatedly without registering this
     * adapter twice.
     */
    boolean mRegistered;

    /**
     * Opens the adapter's own Realm, which stays open until closeRealm and is reopened by
     * onDbUpdated if closed. The theme is read once here; grid mode is read here and again in
     * onGridToggled.
     */
    public AppsAdapter(Context context) {
        mContext = context;
        mRealm = Hub.getRealmInstance(context);
        isDarkTheme = Utils.isDarkTheme(mContext);
        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);

        loadingErrorThumb = ContextCompat.getDrawable(context, R.drawable.loading_error_thumbnail);
        Utils.getTintedDrawable(loadingErrorThumb, Utils.getAttrColor(context, R.attr.themeTextHint));

        loadingErrorIcon = ContextCompat.getDrawable(context, R.drawable.loading_error_icon);
        Utils.getTintedDrawable(loadingErrorIcon, Utils.getColor(context, R.color.accent));
    }

    /**
     * Updates the existing rows and creates the new ones inside a single transaction, and returns
     * the largest modified timestamp seen. It returns 0 when both inputs are empty. For example,
     * timestamps 100, 250 and 180 return 250.
     */
    private long addOrUpdateDb(Realm realm, Map<AppCache, AppList> updateList, List<AppList> appListNew) {
        int updateCount = 0;
        int createCount = 0;
        long modifiedTime = 0;

        // obtain all items in update map
        Set<Map.Entry<AppCache, AppList>> values = updateList.entrySet();

        realm.beginTransaction();
        for(Map.Entry<AppCache, AppList> dev : values) {
            AppCache appCache = dev.getKey();
            AppList appList = dev.getValue();

            updateFromList(appCache, appList);
            long timestamp = getTimestamp(appList);
            modifiedTime = modifiedTime < timestamp ? timestamp : modifiedTime;

            updateCount++;
        }

        // items that don't exist in db yet get their own dbObj to be added
        for(AppList appList : appListNew) {
            // New rows are created already managed by this realm, so updateFromList must fill them
            // before the commit.
            AppCache appDb = realm.createObject(AppCache.class);

            updateFromList(appDb, appList);
            long timestamp = getTimestamp(appList);
            modifiedTime = modifiedTime < timestamp ? timestamp : modifiedTime;

            createCount++;
        }
        realm.commitTransaction();

        Log.d("created items: %s | updated items: %s | total items in Db: %s | timestamp: %s", createCount, updateCount, realm.where(AppCache.class).count(), modifiedTime);

        return modifiedTime;
    }

    /**
     * Appends after the existing children, so the order of calls sets the on-screen order.
     */
    public static void addToHeader(ViewGroup parent, View view) {
        parent.addView(view, parent.getChildCount());
    }

    /**
     * Builds an OR of uuid equality terms, placing or() only between terms so none trails: ids {a,
     * b, c} become uuid==a or uuid==b or uuid==c. The results, newest build first, replace the
     * current adapter data.
     */
    private void filterbyIds(String[] ids) {
        RealmQuery<AppCache> query = mRealm.where(AppCache.class);

        if(ids.length == 0)
            query.equalTo("uuid", "");
        else {
            for(int i = 0; i < ids.length; i++) {
                query.equalTo("uuid", ids[i]);

                if(i < ids.length - 1)
                    query.or();
            }
        }

        RealmResults<AppCache> realmResult = query.findAllSorted("lastBuildDate", Sort.DESCENDING);
        setRealmAdapter(new RealmAppCacheAdapter(XDALabsApp.getAppContext(), realmResult));
        safeNotifyDataSetChanged();
    }

    /**
     * Copies the server fields onto the cache object, so when appCache is managed the caller must
     * already be inside a write transaction. Category ids are stored wrapped in colons: [3, 12]
     * becomes ":3:12:". This lets filterCategory match ":3:" without also matching 13 or 23.
     */
    public static AppCache updateFromList(AppCache appCache, final AppList appList) {
        Date updatedDate = new Date(Utils.parseTimestamp(appList.dates.modified));
        Date buildDate = new Date(Utils.parseTimestamp(appList.dates.last_build));

        appCache.setCategoryIds(":" + TextUtils.join(":", appList.category_ids) + ":");
        appCache.setUuid(appList.uuid);
        appCache.setEmail(appList.dev.email);
        appCache.setAuthor(appList.dev.display_name);
        appCache.setAvgRating(appList.avg_rating);
        appCache.setBannerUrl(appList.banner_url);
        appCache.setBannerSquareUrl(appList.banner_square_url);
        appCache.setIconUrl(appList.icon_url);
        appCache.setCategoryNames(appList.category_names);
        appCache.setPackageName(appList.package_name);
        appCache.setTitle(appList.title);
        appCache.setTotalRatings(appList.total_ratings);
        appCache.setUpdatedDate(updatedDate);
        appCache.setLastBuildDate(buildDate);
        appCache.setInstalled(appCache.getInstalled() != 0 ? appCache.getInstalled() : 0);
        appCache.setOutOfDate(appCache.isOutOfDate());
        appCache.setFingerprint(appList.fingerprint);
        appCache.setPrice(appList.price);

        // price_types may be absent; then paypal and bitcoin keep whatever the object already
        // held.
        if(appList.price_types != null) {
            appCache.setPaypal(appList.price_types.paypal);
            appCache.setBitcoin(appList.price_types.bitcoin);
        }

        // builds[0], [1] and [2] fill the alpha, beta and prod fields. Each one has its own try,
        // so a shorter array or an unparsable timestamp skips only that channel and leaves its old
        // values. Only an alpha failure is logged.
        try {
            Date alphaDate = new Date(Utils.parseTimestamp(appList.builds[0].timestamp));
            appCache.setBuildAlphaId(appList.builds[0].build_id);
            appCache.setBuildAlphaVersion(appList.builds[0].version_code);
            appCache.setBuildAlphaDate(alphaDate);
        } catch (Exception ignored) {
            Log.d(appList.title);
            Log.d(ignored);
        }
        try {
            Date betaDate = new Date(Utils.parseTimestamp(appList.builds[1].timestamp));
            appCache.setBuildBetaId(appList.builds[1].build_id);
            appCache.setBuildBetaVersion(appList.builds[1].version_code);
            appCache.setBuildBetaDate(betaDate);
        } catch (Exception ignored) {}
        try {
            Date prodDate = new Date(Utils.parseTimestamp(appList.builds[2].timestamp));
            appCache.setBuildProdId(appList.builds[2].build_id);
            appCache.setBuildProdVersion(appList.builds[2].version_code);
            appCache.setBuildProdDate(prodDate);
        } catch (Exception ignored) {}

        return appCache;
    }

    /**
     * Looks up by uuid; findFirst gives null when the app is not cached yet, and the caller then
     * treats the app as new.
     */
    public AppCache checkDb(Realm realm, AppList appInList) {
        return realm.where(AppCache.class).equalTo("uuid", appInList.uuid).findFirst();
    }

    /**
     * After the first close, further calls do nothing.
     */
    public void closeRealm() {
        if(!mRealm.isClosed())
            mRealm.close();
    }

    /**
     * Matches the colon-wrapped id string, so category 3 matches ":3:12:" but not ":13:".
     */
    public void filterCategory(int categoryId) {
        RealmResults<AppCache> realmResult = mRealm.where(AppCache.class).contains("categoryIds", ":" + categoryId + ":").findAllSorted("lastBuildDate", Sort.DESCENDING);
        setRealmAdapter(new RealmAppCacheAdapter(XDALabsApp.getAppContext(), realmResult));
        safeNotifyDataSetChanged();
    }

    public void filterDownloaded(String[] ids) {
        filterbyIds(ids);
    }

    /**
     * Records the filter in the shared Hub.getRa() state first, so that a later onDbUpdated
     * re-applies it. An app counts as installed when its installed field equals app_install_num.
     * updateOnly narrows the list to out-of-date apps, ignored apps are excluded on every call,
     * and out-of-date apps sort first.
     */
    public void filterInstalled(boolean updateOnly) {
        Hub.getRa().filterInstalled = true;
        Hub.getRa().updateOnly = updateOnly;

        int appInstallNum = Hub.getSharedPrefsHelper().getInt("app_install_num", 0);

        RealmQuery<AppCache> query = mRealm.where(AppCache.class).equalTo("installed", appInstallNum);
        if(updateOnly)
            query.equalTo("outOfDate", true);
        query.equalTo("ignored", false);

        RealmResults<AppCache> realmResult = query.findAllSorted("outOfDate", Sort.DESCENDING, "lastBuildDate", Sort.DESCENDING);

        Log.d("filterInstalled size==%s", realmResult.size());

        setRealmAdapter(new RealmAppCacheAdapter(XDALabsApp.getAppContext(), realmResult));
        safeNotifyDataSetChanged();
    }

    public void filterinWatch(String[] ids) {
        filterbyIds(ids);
    }

    /**
     * Counts the header, the app rows, and one placeholder row when the query is empty. With a
     * header and 0 apps it returns 2 (header plus empty row); with a header and 5 apps it returns
     * 6. With no realm adapter set it returns 0 and leaves emptyList as it was.
     */
    @Override
    public int getItemCount() {
        int baseCount = 0;

        int count = mHasHeader ? 1 : 0;

        if(getRealmAdapter() != null) {
            // If counting throws, onDbUpdated rebuilds the results from the database and they are
            // counted once more; a second failure propagates.
            try {
                baseCount = count + getRealmAdapter().getCount();
            } catch (Exception e) {
                // re-query the database and count again
                onDbUpdated();
                baseCount = count + getRealmAdapter().getCount();
            }

            emptyList = (baseCount - count) == 0;

            baseCount = emptyList ? baseCount + 1 : baseCount;
        }

        return baseCount;
    }

    @Override
    public long getItemId(int position) {
        // Header and empty rows use their position as id; app rows use the hash of their uuid,
        // after shifting past the header.
        if(isHeader(position) || isEmpty(position))
            return position;
        else {
            int pos = position - (mHasHeader ? 1 : 0);

            if(pos < 0) pos = 0;

            return getItem(pos).getUuid().hashCode();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(isEmpty(position)) {
            return EMPTY_VIEWTYPE;
        }
        else {
            return
                    // the header at position 0 uses the header view type
                    mHasHeader && isHeader(position) ? HEADER_VIEWTYPE :
                    // add 1 to grid toggle because gridToggle starts at 0 while the item
                    // view types start at 1
                    (mGridToggled + 1);
        }
    }

    /**
     * Parses the modified date as a plain integer, unlike updateFromList, which goes through
     * Utils.parseTimestamp; a non-numeric value throws NumberFormatException.
     */
    public long getTimestamp(AppList appList) {
        return Integer.parseInt(appList.dates.modified);
    }

    public void hasHeader() {
        mHasHeader = true;
    }

    public boolean isEmpty(int position) {
        // The empty row sits right after the header, or at position 0 when there is no header.
        return emptyList && position == (mHasHeader ? 1 : 0);
    }

    public boolean isHeader(int position) {
        return (mHasHeader && position == 0);
    }

    /**
     * synchronized covers only this handler, not the thread it starts, so two lists can be written
     * at the same time. The background thread opens its own Realm instance because Realm instances
     * are tied to the thread that opened them. The update map and create list are filled only on
     * that thread.
     */
    @Subscribe
    public synchronized void onAppListReceived(AppListSuccess<AppListResponse> event) {
        final Map<AppCache, AppList> updateList = new HashMap<>();
        final List<AppList> createList = new ArrayList<>();

        // final so it can be used from within the runnable
        final AppList[] finalList = event.response.results;

        Runnable onBackground = new Runnable() {
            @Override
            public void run() {
                Realm realm = null;

                try {
                    realm = Hub.getRealmInstance(mContext);

                    boolean newItems = false;

                    // review all the apps passed in, determine whether they need to updated, or if
                    // they are new and need to be created
                    for(AppList appList : finalList) {
                        AppCache appCache = checkDb(realm, appList);

                        if(appCache != null) {
                            updateList.put(appCache, appList);
                        }
                        else {
                            createList.add(appList);

                            newItems = true;
                        }
                    }

                    // new items mark the app list as not clean
                    if(newItems)
                        Hub.mCleanAppList = false;

                    // app_query_timestamp changes only when some item had a nonzero modified
                    // timestamp.
                    long modifiedTimestamp = addOrUpdateDb(realm, updateList, createList);

                    // success, save the timestamp
                    if (modifiedTimestamp != 0)
                        Hub.getSharedPrefsHelper().setPref("app_query_timestamp", modifiedTimestamp);

                    // notify the adapter there is fresh data
                    Hub.getEventBus().post(new RefreshApp());
                } finally {

                    // Closing in finally releases the thread's instance even when the lookup or
                    // write throws.
                    if(realm != null)
                        realm.close();
                }
            }
        };
        new Thread(onBackground).start();
    }

    /**
     * Turns the watch list into uuid ids, switches the menu to the watch list filter, and posts a
     * RefreshApp carrying those ids with enforceFilter set. onDbUpdated(RefreshApp) then
     * overwrites the shared filter state from that event.
     */
    @Subscribe
    public synchronized void onAppWatchListReceived(AppWatchListSuccess<AppinWatch[]> event) {
        AppinWatch[] watchList = event.response;

        String[] ids = new String[watchList.length];

        for(int i = 0; i < watchList.length; i++)
            ids[i] = watchList[i].uuid;

        MenuFilter filter = new MenuFilter();
        filter.setTabType(0);
        filter.setFilterType(MenuFilter.MENU_WATCHLIST);
        Hub.getEventBus().post(filter);

        RefreshApp refreshApp = new RefreshApp(false, true, ids);
        refreshApp.enforceFilter = true;

        Hub.getEventBus().post(refreshApp);
    }

    /**
     * Header and empty rows need no binding. App rows shift back by one when a header is present,
     * and the item is stored as the row tag for the banner callbacks.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        if(isHeader(i) || isEmpty(i)) ;
        else {
            int pos = mHasHeader ? i - 1 : i;

            final ViewHolder viewHolder = (ViewHolder) holder;
            final AppCache item = getItem(pos);

            holder.itemView.setTag(item);

            // Grid mode 2 loads no banner. The other modes prefer the square banner and fall back
            // to the wide one when the square URL is empty, using this holder as the Picasso
            // target.
            if(mGridToggled != 2)
                Hub.getPicasso().load(!item.getBannerSquareUrl().isEmpty() ? item.getBannerSquareUrl() : item.getBannerUrl())
                        .placeholder(R.drawable.ic_loading_grid).error(loadingErrorThumb).into(viewHolder);

            viewHolder.appAuthor.setText(item.getAuthor());

            if(mGridToggled != 2) {
                // Installed apps get an update or check badge, otherwise paid apps get a paid
                // badge, otherwise the badge is hidden. Hiding it explicitly matters because a
                // recycled holder may still show an earlier badge.
                if(item.getInstalled() == mInstalledNum) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, item.isOutOfDate() ? R.drawable.ic_grid_update : R.drawable.ic_grid_check);
                    viewHolder.installIndicator.setVisibility(View.VISIBLE);
                    viewHolder.installIndicator.setImageDrawable(drawable);
                } else if (item.getPrice() > 0) {
                    viewHolder.installIndicator.setVisibility(View.VISIBLE);
                    viewHolder.installIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_grid_paid));
                }
                else
                    viewHolder.installIndicator.setVisibility(View.GONE);
            }

            if(mGridToggled == 1)
                viewHolder.categories.setText(item.getCategoryNames());

            viewHolder.appName.setText(item.getTitle());

            // Runs on every bind of a list-mode row under a light theme.
            if(!isDarkTheme && (mGridToggled == 1 || mGridToggled == 2))
                viewHolder.ratingCont.invert();

            // Mode 1 uses the medium rating display; every other mode uses the small one.
            if(mGridToggled == 1)
                viewHolder.ratingCont.fillMedium(Utils.getAverageRating(item.getAvgRating()));
            else
                viewHolder.ratingCont.fillSmall(Utils.getAverageRating(item.getAvgRating()));

            Hub.getPicasso().load(item.getIconUrl()).error(loadingErrorIcon).into(viewHolder.appIcon);

            // A click posts a ClickedRequest with the row view and the holder's current adapter
            // position, attaching the Palette accent once one is stored. Any exception while
            // building or posting it is dropped.
            viewHolder.innerCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickedRequest clickedRequest = new ClickedRequest(item, viewHolder.itemView, holder.getAdapterPosition());
                        if(item.getAccentColor() != 0)
                            clickedRequest.setAccentColor(item.getAccentColor());

                        Hub.getEventBus().post(clickedRequest);
                    } catch (Exception ignored) {}
                }
            });
        }
    }

    /**
     * Inflates the layout for the view type; header and empty rows get a ViewHolder too, and their
     * lookups leave fields null where those ids are missing.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewGroup view = null;

        switch(i) {
            case HEADER_VIEWTYPE:
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_gridview_header, viewGroup, false);

                // The header layout's first child must be the FlowLayout that holds the filter
                // buttons; the FilterTitle is appended after it in the header itself.
                FlowLayout filterCont = (FlowLayout) view.getChildAt(0);

                FilterTitle filterTitle = new FilterTitle(mContext);

                addToHeader(view, filterTitle);
                // The category filter, install filter and menu buttons all report to this one
                // title, and the adapter keeps it as titleListener.
                titleListener = filterTitle;

                CategoriesButton categoryTitle = new CategoriesButton(mContext, 0);
                categoryTitle.updateButton(mContext.getResources().getString(R.string.list_button_categories));

                CategoryFilterButton categoryFilterButton = new CategoryFilterButton(mContext, 0);
                categoryFilterButton.setTitleListener(filterTitle);
                categoryFilterButton.setDefaultTitle();

                InstallFilterButton installFilterButton = new InstallFilterButton(mContext, 0);
                installFilterButton.setTitleListener(filterTitle);
                installFilterButton.setDefaultTitle();

                MenuFilterButton menuFilterButton = new MenuFilterButton(mContext, 0);
                menuFilterButton.setTitleListener(filterTitle);

                // The buttons appear in the order menu, category filter, categories, install
                // filter.
                addToHeader(filterCont, menuFilterButton);
                addToHeader(filterCont, categoryFilterButton);
                addToHeader(filterCont, categoryTitle);
                addToHeader(filterCont, installFilterButton);
                break;
            case ITEM_VIEWTYPE:
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_recycler, viewGroup, false);

                Utils.addRippleToView(mContext, view.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_VIEWTYPE:
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_list_recycler, viewGroup, false);

                Utils.addRippleToView(mContext, view.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_SMALL_VIEWTYPE:
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_list_small_recycler, viewGroup, false);

                Utils.addRippleToView(mContext, view.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case EMPTY_VIEWTYPE:
                view = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.empty_filter, viewGroup, false);
                break;
        }

        return new ViewHolder(view);
    }

    /**
     * Re-reads the installed marker and reopens the Realm if closeRealm closed it. It then
     * rebuilds the adapter data from the first active flag in Hub.getRa(), in the order installed,
     * category, downloaded, watch list. With no flag set it shows all apps, or only one author's
     * apps when filterDeveloper is non-empty, newest build first.
     */
    public void onDbUpdated() {
        mInstalledNum = Hub.getSharedPrefsHelper().getInt("app_install_num", -1);

        if(mRealm.isClosed())
            mRealm = Hub.getRealmInstance(mContext);

        // the first active filter wins
        if(Hub.getRa().filterInstalled)
            filterInstalled(Hub.getRa().updateOnly);
        else if (Hub.getRa().filterCategory)
            filterCategory(Hub.getRa().categoryId);
        else if(Hub.getRa().filterDownload)
            filterDownloaded(Hub.getRa().appIds);
        else if(Hub.getRa().filterinWatch)
            filterinWatch(Hub.getRa().appIds);
        else {
            String author = Hub.getRa().filterDeveloper;
            RealmResults<AppCache> realmResult = author != null && !author.isEmpty() ? mRealm.where(AppCache.class).equalTo("author", author).findAllSorted("lastBuildDate", Sort.DESCENDING) : mRealm.where(AppCache.class).findAllSorted("lastBuildDate", Sort.DESCENDING);

            setRealmAdapter(new RealmAppCacheAdapter(XDALabsApp.getAppContext(), realmResult));

            safeNotifyDataSetChanged();
        }
    }

    /**
     * Only events with enforceFilter overwrite the shared filter fields; other RefreshApp events
     * re-run whatever filter is already stored. When Hub.isCleanAppList() is false it posts
     * RealmDbUpdated(0) instead of re-querying here.
     */
    @Subscribe
    public void onDbUpdated(RefreshApp event) {
        if (event.enforceFilter) {
            Hub.getRa().filterCategory = event.filterCategory;
            Hub.getRa().categoryId = event.categoryId;
            Hub.getRa().filterInstalled = event.filterInstalled;
            Hub.getRa().updateOnly = event.updateOnly;
            Hub.getRa().filterDownload = event.filterDownload;
            Hub.getRa().filterinWatch = event.filterinWatch;
            Hub.getRa().appIds = event.appIds;
        }

        Log.d("filterInstalled==%s updateOnly==%s", Hub.getRa().filterInstalled, Hub.getRa().updateOnly);

        if(Hub.isCleanAppList())
            onDbUpdated();
        else
            Hub.getEventBus().post(new RealmDbUpdated(0));
    }

    /**
     * Same flow as the watch list handler, but it selects the downloaded menu filter and builds
     * its RefreshApp with the other flag arrangement.
     */
    @Subscribe
    public synchronized void onDownloadedAppListReceived(DownloadedAppListSuccess<AppDownloaded[]> event) {
        AppDownloaded[] watchList = event.response;

        String[] ids = new String[watchList.length];

        for(int i = 0; i < watchList.length; i++)
            ids[i] = watchList[i].uuid;

        MenuFilter filter = new MenuFilter();
        filter.setTabType(0);
        filter.setFilterType(MenuFilter.MENU_DOWNLOADED);
        Hub.getEventBus().post(filter);

        RefreshApp refreshApp = new RefreshApp(true, false, ids);
        refreshApp.enforceFilter = true;

        Hub.getEventBus().post(refreshApp);
    }

    /**
     * Re-reads grid mode, asks the view to recompute its grid, then rebinds every row so the new
     * view types are used. appsListener must already be set through setViewListener.
     */
    @Subscribe
    public void onGridToggled(GridToggled event) {
        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);
        appsListener.calculateGridSize(true);
        safeNotifyDataSetChanged();
    }

    /**
     * Shows cached data only when the database holds at least one app; otherwise the adapter is
     * left untouched.
     */
    public void populateFromDb() {
        if (mRealm.where(AppCache.class).count() > 0 ) {
            onDbUpdated();
        }
    }

    public void register() {
        // fetch the app list on every register
        Hub.fetchAppList();

        // Registration happens once until unregister clears the flag, so repeated calls only
        // trigger new fetches.
        if (!mRegistered) {
            Hub.getEventBus().register(this);

            mRegistered = true;
        }
    }

    @Override
    public void setViewListener(IAppsView listener) {
        appsListener = listener;
    }

    public void unregister() {
        // mRegistered is cleared only when unregister does not throw; a failure is logged and
        // leaves the flag set.
        try {
            if(mRegistered)
                Hub.getEventBus().unregister(this);
            mRegistered = false;
        }
        catch(Exception e) {
            Log.d("Can't unregister AppsAdapter!");
        }
    }
}
