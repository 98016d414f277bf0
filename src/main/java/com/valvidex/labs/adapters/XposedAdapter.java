/*
 * Shows cached Xposed module entries from Realm in a RecyclerView, with an optional header row of
 * filter buttons and a placeholder row when a filter matches nothing. register asks Hub to fetch
 * the list and subscribes to the event bus. onXposedListReceived writes the response into Realm on
 * a background thread and posts RefreshXposed. onDbUpdated(RefreshXposed) copies any enforced
 * filter flags into Hub.getRx() and re-queries through onDbUpdated(), which picks one active
 * filter and swaps in a new RealmXposedCacheAdapter. Filter flags in Hub.getRx(), the
 * Hub.xposedColors colour map and the grid_toggle and xposed_install_num preferences are shared
 * with other code.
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
import com.valvidex.labs.Constants;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.ClickedRequest;
import com.valvidex.labs.entities.GridToggled;
import com.valvidex.labs.entities.MenuFilter;
import com.valvidex.labs.entities.RealmDbUpdated;
import com.valvidex.labs.entities.RefreshXposed;
import com.valvidex.labs.entities.XposedDownloaded;
import com.valvidex.labs.entities.XposedList;
import com.valvidex.labs.entities.XposedResults;
import com.valvidex.labs.entities.XposedinWatch;
import com.valvidex.labs.interfaces.IAppsPresenter;
import com.valvidex.labs.interfaces.IAppsView;
import com.valvidex.labs.interfaces.ITitleUpdate;
import com.valvidex.labs.messages.DownloadedXposedListSuccess;
import com.valvidex.labs.messages.XposedListSuccess;
import com.valvidex.labs.messages.XposedWatchListSuccess;
import com.valvidex.labs.realm.RealmRecyclerViewAdapter;
import com.valvidex.labs.realm.RealmXposedCacheAdapter;
import com.valvidex.labs.realm.XposedCache;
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

public class XposedAdapter extends RealmRecyclerViewAdapter<XposedCache> implements IAppsPresenter {
    /**
     * getItemViewType returns mGridToggled + 1, so grid_toggle 0, 1 and 2 map to ITEM_VIEWTYPE,
     * LIST_VIEWTYPE and LIST_SMALL_VIEWTYPE; header and empty rows use 0 and 4.
     */
    final int HEADER_VIEWTYPE = 0;
    final int ITEM_VIEWTYPE = 1;
    final int LIST_VIEWTYPE = 2;
    final int LIST_SMALL_VIEWTYPE = 3;
    final int EMPTY_VIEWTYPE = 4;
    Context mContext;
    Realm mRealm;
    /**
     * Index into Constants.MATERIAL_COLORS of the last colour handed out; starting at -1 makes the
     * first increment pick index 0.
     */
    int mCounter;
    /**
     * Layout mode from the grid_toggle preference: 2 hides the banner and install indicator, 1
     * adds category names and medium rating stars.
     */
    int mGridToggled;
    /**
     * Value of the cached installed field that counts as installed; compared in onBindViewHolder
     * and loaded in onDbUpdated from xposed_install_num with default -1.
     */
    int mInstalledNum;
    boolean isDarkTheme;
    /**
     * Set only by hasHeader(); when true, position 0 is the header and every item position is
     * shifted by one.
     */
    boolean mHasHeader;
    /**
     * Recomputed by getItemCount; isEmpty and getItemViewType read the value from its last run.
     */
    boolean emptyList;
    boolean mRegistered;
    /**
     * Set by setViewListener; onGridToggled dereferences it, so it must be set before a
     * GridToggled event arrives.
     */
    IAppsView appsListener;
    Drawable xposedIcon;
    ITitleUpdate titleListener;

    /**
     * Opens a Realm instance held by this adapter until closeRealm, creates the shared colour map
     * on first use and reads the current layout mode.
     */
    public XposedAdapter(Context context) {
        mContext = context;
        mRealm = Hub.getRealmInstance(mContext);
        if (Hub.xposedColors == null) {
            Hub.xposedColors = new HashMap<>();
        }
        mCounter = -1;
        isDarkTheme = Utils.isDarkTheme(mContext);
        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);
        if (xposedIcon == null)
            xposedIcon = ContextCompat.getDrawable(mContext, R.drawable.xposed_icon);
    }

    /**
     * Runs one write transaction on m: each cached object in map is overwritten from its fresh
     * result, then a new XposedCache is created for each item in list. Map keys must come from m
     * itself, as checkDb provides. The returned timestamp is the first non-zero modified value
     * seen, updates before creations; HashMap iteration order is unspecified, so among updates any
     * one may supply it. Example: updates modified 0 then 1500, creation 1600, gives 1500.
     */
    private long addOrUpdateDb(Realm m, Map<XposedCache, XposedResults> map, List<XposedResults> list) {
        // let's process updates
        Set<Map.Entry<XposedCache, XposedResults>> updated = map.entrySet();
        m.beginTransaction();
        long timestamp = 0;
        int index = 0;
        for (Map.Entry<XposedCache, XposedResults> entry : updated) {
            XposedCache update = entry.getKey();
            XposedResults results = entry.getValue();
            updateFromList(update, results);
            timestamp = timestamp == 0 ? getTimestamp(results) : timestamp;
            index++;
        }

        // let's now add any new item
        int index2 = 0;
        for (XposedResults item : list) {
            XposedCache cache = m.createObject(XposedCache.class);
            updateFromList(cache, item);
            timestamp = timestamp == 0 ? getTimestamp(item) : timestamp;
            index2++;
        }
        m.commitTransaction();
        Log.d("created items: %s | updated items: %s | total items in Db: %s | timestamp: %s", index2, index,
                m.where(XposedCache.class).count(), timestamp);
        return timestamp;
    }

    /**
     * Builds uuid == a OR uuid == b OR uuid == c for ids a, b, c, sorts matches by lastBuildDate
     * newest first and makes them the adapter's data.
     */
    private void filterbyIds(String[] uuIds) {
        RealmQuery query = mRealm.where(XposedCache.class);
        int index = 0;

        if (uuIds != null && uuIds.length != 0) {
            while (index < uuIds.length) {
                query.equalTo("uuid", uuIds[index]);

                // or() goes only between terms, never after the last one, so the query has no
                // dangling operator.
                if (index < uuIds.length - 1) {
                    query.or();
                }

                index++;
            }
        } else {
            // let's add a query that automatically returns 0 items
            // we do this so empty filters still work
            query.equalTo("uuid", "");
        }

        RealmResults results = query.findAllSorted("lastBuildDate", Sort.DESCENDING);
        setRealmAdapter(new RealmXposedCacheAdapter(XDALabsApp.getAppContext(), results));
        safeNotifyDataSetChanged();
    }

    /**
     * Copies the API fields of source onto target and returns target; for a managed object the
     * caller must already be in a write transaction, as addOrUpdateDb is. Category ids are stored
     * wrapped in colons, e.g. ids 3 and 12 become ":3:12:", so filterCategory can match ":3:"
     * without also matching 13 or 33.
     */
    public static XposedCache updateFromList(XposedCache target, XposedList source) {
        Date updated = new Date(Utils.parseTimestamp(source.dates.modified));
        Date build = new Date(Utils.parseTimestamp(source.dates.last_build));
        String cIds = ":" + TextUtils.join(":", source.category_ids) + ":";
        // The developer display name wins over the plain author field; onDbUpdated's developer
        // filter matches against this stored value.
        String author = (source.dev.display_name == null) ? source.author : source.dev.display_name;

        // match known editable fields
        target.setCategoryIds(cIds);
        target.setUuid(source.uuid);
        target.setEmail(source.dev.email == null ? "" : source.dev.email);
        target.setAuthor(author);
        target.setAvgRating(source.avg_rating);
        target.setBannerUrl(source.banner_url);
        target.setBannerSquareUrl(source.banner_square_url);
        target.setDescription(source.description);
        target.setIconUrl(source.icon_url);
        target.setCategoryNames(source.category_names);
        target.setPackageName(source.package_name);
        target.setTitle(source.title);
        target.setTotalRatings(source.total_ratings);
        target.setUpdatedDate(updated);
        target.setLastBuildDate(build);
        // Writes back the stored installed and outOfDate values unchanged, so a refresh from the
        // feed keeps them.
        target.setInstalled(target.getInstalled() != 0 ? target.getInstalled() : 0);
        target.setOutOfDate(target.isOutOfDate());
        target.setFingerprint(source.fingerprint);
        target.setPrice(source.price);
        // When price_types is absent, the PayPal and Bitcoin fields keep their earlier values.
        if (source.price_types != null) {
            target.setPaypal(source.price_types.paypal);
            target.setBitcoin(source.price_types.bitcoin);
        }

        // builds slots 0, 1 and 2 feed the experimental, beta and stable channels. The date is
        // parsed before any setter, so a missing slot or a bad timestamp throws first and leaves
        // that channel's previous values untouched.
        try {
            Date experimentalDate = new Date(Utils.parseTimestamp(source.builds[0].timestamp));
            target.setBuildExperimentalId(source.builds[0].build_id);
            target.setBuildExperimentalVersion(source.builds[0].version_code);
            target.setBuildExperimentalDate(experimentalDate);
        } catch (Exception ignored) {
        }

        try {
            Date betaDate = new Date(Utils.parseTimestamp(source.builds[1].timestamp));
            target.setBuildBetaId(source.builds[1].build_id);
            target.setBuildBetaVersion(source.builds[1].version_code);
            target.setBuildBetaDate(betaDate);
        } catch (Exception ignored) {
        }

        try {
            Date stableDate = new Date(Utils.parseTimestamp(source.builds[2].timestamp));
            target.setBuildStableId(source.builds[2].build_id);
            target.setBuildStableVersion(source.builds[2].version_code);
            target.setBuildStableDate(stableDate);
        } catch (Exception ignored) {
        }

        return target;
    }

    /**
     * Returns the first cached row with the same uuid, or null when the module is not cached yet.
     */
    public XposedCache checkDb(Realm m, XposedResults item) {
        return m.where(XposedCache.class).equalTo("uuid", item.uuid).findFirst();
    }

    /**
     * Closes only the adapter's own instance; onDbUpdated opens a new one if it finds this one
     * closed.
     */
    public void closeRealm() {
        if (!mRealm.isClosed()) {
            mRealm.close();
        }
    }

    /**
     * Matches the colon-wrapped categoryIds string, e.g. cId 5 searches for ":5:", and shows
     * matches newest build first.
     */
    public void filterCategory(int cId) {
        RealmResults results = mRealm.where(XposedCache.class).contains("categoryIds",
                ":" + cId + ":").findAllSorted("lastBuildDate", Sort.DESCENDING);
        setRealmAdapter(new RealmXposedCacheAdapter(XDALabsApp.getAppContext(), results));
        safeNotifyDataSetChanged();
    }

    public void filterDownload(String[] uuIds) {
        filterbyIds(uuIds);
    }

    /**
     * Records the filter in Hub.getRx() so a later onDbUpdated reapplies it, then queries rows
     * whose installed equals xposed_install_num (default 0 here). Out-of-date rows sort first,
     * then newest build.
     */
    public void filterInstalled(boolean onlyUpdates) {
        Hub.getRx().filterInstalled = true;
        Hub.getRx().updateOnly = onlyUpdates;

        int num = Hub.getSharedPrefsHelper().getInt("xposed_install_num", 0);
        RealmQuery query = Hub.getRealmInstance(mContext).where(XposedCache.class).equalTo("installed", num);

        if (onlyUpdates) {
            query.equalTo("outOfDate", true);
        }

        RealmResults results = query.findAllSorted("outOfDate", Sort.DESCENDING, "lastBuildDate", Sort.DESCENDING);

        setRealmAdapter(new RealmXposedCacheAdapter(XDALabsApp.getAppContext(), results));
        safeNotifyDataSetChanged();
    }

    public void filterinWatch(String[] uuIds) {
        filterbyIds(uuIds);
    }

    /**
     * Counts the header, the filtered items and one placeholder row when no items match. With a
     * header: 0 items gives 2 and 5 items gives 6; without a header, 0 items gives 1. With no
     * realm adapter the count is 0, even with a header, and emptyList keeps its old value.
     */
    @Override
    public int getItemCount() {
        int size = mHasHeader ? 1 : 0;

        // filtered items size
        if (getRealmAdapter() != null) {
            try {
                // If reading the count throws, the data is re-queried once through onDbUpdated and
                // read again; a second failure propagates.
                size += getRealmAdapter().getCount();
            } catch (Exception e) {
                onDbUpdated();
                size += getRealmAdapter().getCount();
            }
            // check if filtered items are all gone (and we must consider the header above)
            emptyList = (size - (mHasHeader ? 1 : 0)) == 0;
            // if empty, add an extra view
            if (emptyList) {
                size += 1;
            }
        } else {
            size = 0;
        }

        return size;
    }

    /**
     * Header and placeholder rows use their position as id. Items use their uuid hash, so an item
     * keeps its id when a re-query moves it.
     */
    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isEmpty(position)) {
            return position;
        } else {
            // decrease position by one if there's a header
            position = position - (mHasHeader ? 1 : 0);

            // check bounds to avoid making the app crash due to errors in calculations
            return getItem(position >= 0 ? position : 0).getUuid().hashCode();
        }
    }

    /**
     * The header test runs last so it overrides the other types at position 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (isEmpty(position)) {
            type = EMPTY_VIEWTYPE;
        } else {
            type = mGridToggled + 1;
        }

        if (mHasHeader && isHeader(position)) {
            type = HEADER_VIEWTYPE;
        }

        return type;
    }

    /**
     * Parses dates.modified as an int; a non-numeric value throws NumberFormatException, which
     * propagates out of addOrUpdateDb and the background run.
     */
    public long getTimestamp(XposedResults item) {
        return Integer.parseInt(item.dates.modified);
    }

    public void hasHeader() {
        mHasHeader = true;
    }

    /**
     * Depends on emptyList as last computed by getItemCount.
     */
    public boolean isEmpty(int position) {
        // The empty row sits right after the header, or at position 0 when there is no header.
        return emptyList && position == (mHasHeader ? 1 : 0);
    }

    public boolean isHeader(int position) {
        return mHasHeader && position == 0;
    }

    /**
     * Binds nothing for header and placeholder rows; for items it subtracts the header offset. The
     * square banner URL falls back to the wide banner URL.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isHeader(position) && !isEmpty(position)) {
            int pos = mHasHeader ? position - 1 : position;
            final ViewHolder viewHolder = (ViewHolder) holder;

            final XposedCache item = getItem(pos);
            viewHolder.itemView.setTag(item);
            String squareUrl = item.getBannerSquareUrl().isEmpty() ? item.getBannerUrl() : item.getBannerSquareUrl();

            // Layout modes 0 and 1 show a banner: a URL is loaded into the holder, which as a
            // Picasso Target handles the bitmap in onBitmapLoaded, and a missing URL gives a
            // coloured tile with the title.
            if (mGridToggled != 2) { // not a List layout
                if (!squareUrl.isEmpty()) {
                    viewHolder.bannerSquare.setVisibility(View.VISIBLE);
                    Hub.getPicasso().load(squareUrl).placeholder(R.drawable.xposed_logo).into(viewHolder);
                    viewHolder.bigAppName.setVisibility(View.GONE);
                } else {
                    // Each uuid gets a colour once and keeps it through Hub.xposedColors, shared
                    // with other code. New uuids take the next colour in order and wrap: with 3
                    // colours the 4th new module gets index 0 again.
                    int color;
                    if (Hub.xposedColors.containsKey(item.getUuid())) {
                        color = Hub.xposedColors.get(item.getUuid());
                    } else {
                        mCounter++;
                        if (mCounter >= Constants.MATERIAL_COLORS.length) {
                            mCounter = 0;
                        }
                        String strColor = Constants.MATERIAL_COLORS[mCounter];
                        color = Color.parseColor(strColor);
                        Hub.xposedColors.put(item.getUuid(), color);
                    }

                    // The logo also goes through the holder's Target, but onBitmapLoaded only
                    // derives an accent when bannerSquareUrl is non-empty.
                    Hub.getPicasso().load(R.drawable.xposed_logo).into(viewHolder);
                    viewHolder.bannerSquare.setBackgroundColor(color);
                    viewHolder.bigAppName.setText(item.getTitle());
                    viewHolder.bigAppName.setVisibility(View.VISIBLE);
                }
                viewHolder.gradientShadow.setVisibility(squareUrl.isEmpty() ? View.GONE : View.VISIBLE);
            }

            viewHolder.appName.setText(item.getTitle());
            viewHolder.appAuthor.setText(item.getAuthor());

            if (mGridToggled != 2) {
                // Installed with its module enabled shows the update or check icon, installed but
                // disabled shows the close icon, not installed but paid shows the paid icon, and
                // anything else hides the indicator. Every branch sets visibility because rows are
                // recycled.
                if (item.getInstalled() == mInstalledNum) {
                    Drawable drawable = null;

                    // we check if the module is enabled
                    if (Hub.mXposedRootHandler.isModuleEnabled(item.getPackageName())) {
                        int drawableId = item.isOutOfDate() ? R.drawable.ic_grid_update : R.drawable.ic_grid_check;
                        drawable = ContextCompat.getDrawable(mContext, drawableId);
                    } else {
                        drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_grid_close);
                    }

                    viewHolder.installIndicator.setVisibility(View.VISIBLE);
                    viewHolder.installIndicator.setImageDrawable(drawable);
                } else if (item.getPrice() > 0) {
                    viewHolder.installIndicator.setVisibility(View.VISIBLE);
                    viewHolder.installIndicator.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_grid_paid));
                } else {
                    viewHolder.installIndicator.setVisibility(View.GONE);
                }
            }

            if (mGridToggled == 1) { // list
                viewHolder.categories.setText(item.getCategoryNames());
            }

            // Runs on each bind of modes 1 and 2 when the light theme is active.
            if (!isDarkTheme && (mGridToggled == 1 || mGridToggled == 2)) {
                viewHolder.ratingCont.invert();
            }

            if (mGridToggled == 1) { // list
                viewHolder.ratingCont.fillMedium(Utils.getAverageRating(item.getAvgRating()));
            } else {
                viewHolder.ratingCont.fillSmall(Utils.getAverageRating(item.getAvgRating()));
            }

            // let's load the icon if it's there, or load an error drawable
            if (item.getIconUrl().isEmpty()) {
                viewHolder.appIcon.setImageDrawable(xposedIcon);
            } else {
                Hub.getPicasso().load(item.getIconUrl()).placeholder(xposedIcon).fit().into(viewHolder.appIcon);
            }

            final String url = squareUrl;
            // The accent passed with the click is the stored accent if any; otherwise, for a row
            // without a banner, the tile colour from Hub.xposedColors, and -1 in every other case.
            // Any exception while posting is dropped.
            viewHolder.innerCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClickedRequest request = new ClickedRequest(item, viewHolder.itemView, holder.getAdapterPosition());

                        if (item.getAccentColor() != 0) {
                            request.setAccentColor(item.getAccentColor());
                        } else if (url == null || url.isEmpty()) {
                            if (Hub.xposedColors.containsKey(item.getUuid())) {
                                request.setAccentColor(Hub.xposedColors.get(item.getUuid()));
                            } else {
                                request.setAccentColor(-1);
                            }
                        } else {
                            request.setAccentColor(-1);
                        }

                        Hub.getEventBus().post(request);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Every type gets a ViewHolder whose fields bind optionally. The header adds a FilterTitle to
     * the root, then adds the menu, category filter, categories and install buttons, in that
     * order, to its first child. Three of these buttons report to the title, which is also kept as
     * titleListener.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewGroup root = null;

        switch (type) {
            case HEADER_VIEWTYPE:
                root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.main_gridview_header, parent, false);
                FlowLayout flowLayout = (FlowLayout) root.getChildAt(0);

                FilterTitle title = new FilterTitle(mContext);
                AppsAdapter.addToHeader(root, title);
                titleListener = title;

                InstallFilterButton installs = new InstallFilterButton(mContext, 1);
                installs.setTitleListener(title);
                installs.setDefaultTitle();

                CategoriesButton categories = new CategoriesButton(mContext, 1);
                categories.updateButton(mContext.getResources().getString(R.string.list_button_categories));

                CategoryFilterButton ctgCategories = new CategoryFilterButton(mContext, 1);
                ctgCategories.setTitleListener(title);
                ctgCategories.setDefaultTitle();

                MenuFilterButton menu = new MenuFilterButton(mContext, 1);
                menu.setTitleListener(title);

                AppsAdapter.addToHeader(flowLayout, menu);
                AppsAdapter.addToHeader(flowLayout, ctgCategories);
                AppsAdapter.addToHeader(flowLayout, categories);
                AppsAdapter.addToHeader(flowLayout, installs);
                break;
            case ITEM_VIEWTYPE:
                root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.xposed_recycler, parent, false);
                Utils.addRippleToView(mContext, root.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_VIEWTYPE:
                root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_recycler, parent, false);
                Utils.addRippleToView(mContext, root.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case LIST_SMALL_VIEWTYPE:
                root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_list_small_recycler, parent, false);
                Utils.addRippleToView(mContext, root.findViewById(R.id.inner_cont), 0, R.color.accent);
                break;
            case EMPTY_VIEWTYPE:
                root = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_filter, parent, false);
                break;
        }

        return new ViewHolder(root);
    }

    /**
     * Applies the first active flag in this order: installed, category, downloaded, watch list.
     * Otherwise it shows all rows, or only those whose author equals filterDeveloper. Each branch
     * replaces the realm adapter and notifies. mInstalledNum is refreshed first so
     * onBindViewHolder compares against the current value.
     */
    public void onDbUpdated() {
        // make sure we know what app we're after
        mInstalledNum = Hub.getSharedPrefsHelper().getInt("xposed_install_num", -1);

        if (mRealm.isClosed()) {
            mRealm = Hub.getRealmInstance(mContext);
        }

        if (Hub.getRx().filterInstalled) {
            filterInstalled(Hub.getRx().updateOnly);
        } else if (Hub.getRx().filterCategory) {
            filterCategory(Hub.getRx().categoryId);
        } else if (Hub.getRx().filterDownload) {
            filterDownload(Hub.getRx().XposedIds);
        } else if (Hub.getRx().filterinWatch) {
            filterinWatch(Hub.getRx().XposedIds);
        } else {
            // check if developer filter is there
            String developer = Hub.getRx().filterDeveloper;
            RealmResults results;

            if (developer == null || developer.isEmpty()) {
                results = mRealm.where(XposedCache.class).findAllSorted("lastBuildDate",
                        Sort.DESCENDING);
            } else {
                results = mRealm.where(XposedCache.class).equalTo("author", developer). // using display name
                        findAllSorted("lastBuildDate", Sort.DESCENDING);
            }

            setRealmAdapter(new RealmXposedCacheAdapter(XDALabsApp.getAppContext(), results));
            safeNotifyDataSetChanged();
        }
    }

    /**
     * With enforceFilter, the message's flags and ids overwrite the shared filter state, and
     * filterDeveloper is left as it was. The data is re-queried only while Hub.isCleanXposedList()
     * is true; otherwise RealmDbUpdated is posted instead.
     */
    @Subscribe
    public void onDbUpdated(final RefreshXposed refreshSent) {
        if (refreshSent.enforceFilter) {
            Hub.getRx().filterCategory = refreshSent.filterCategory;
            Hub.getRx().categoryId = refreshSent.categoryId;
            Hub.getRx().filterInstalled = refreshSent.filterInstalled;
            Hub.getRx().updateOnly = refreshSent.updateOnly;
            Hub.getRx().filterDownload = refreshSent.filterDownload;
            Hub.getRx().filterinWatch = refreshSent.filterinWatch;
            Hub.getRx().XposedIds = refreshSent.XposedIds;
        }

        Log.d("isCleanXposedList? ", Hub.isCleanXposedList());
        // the list was initialized at least once, we can query the db now
        if (Hub.isCleanXposedList()) {
            onDbUpdated();
        } else {
            Hub.getEventBus().post(new RealmDbUpdated(1));
        }
    }

    /**
     * Collects the downloaded uuids and posts a MenuFilter for the downloaded menu. It then posts
     * a RefreshXposed with enforceFilter set, which onDbUpdated(RefreshXposed) turns into shared
     * filter state.
     */
    @Subscribe
    public synchronized void onDownloadedXposedListReceived(DownloadedXposedListSuccess<XposedDownloaded[]> success) {
        final XposedDownloaded[] uuIds = success.response;

        String[] ids = new String[uuIds.length];

        for (int i = 0; i < uuIds.length; i++) {
            ids[i] = uuIds[i].uuid;
        }

        MenuFilter filter = new MenuFilter();
        filter.setTabType(1);
        filter.setFilterType(MenuFilter.MENU_DOWNLOADED);
        Hub.getEventBus().post(filter);

        // send the ids
        RefreshXposed refresh = new RefreshXposed(true, false, ids);
        refresh.enforceFilter = true;

        Hub.getEventBus().post(refresh);
    }

    /**
     * Re-reads the layout mode and has the view recompute its grid before rebinding, since every
     * item's view type changes.
     */
    @Subscribe
    public void onGridToggled(GridToggled unused) {
        mGridToggled = Hub.getSharedPrefsHelper().getInt("grid_toggle", 0);
        appsListener.calculateGridSize(true);
        safeNotifyDataSetChanged();
    }

    /**
     * Moves the Realm work to a new thread with its own Realm instance, opened and closed there,
     * because Realm instances and their objects are bound to the thread that opened them. Items
     * whose uuid is already cached become updates and the rest become new rows. Any new row clears
     * Hub.mCleanXposedList.
     */
    @Subscribe
    public synchronized void onXposedListReceived(XposedListSuccess<XposedResults[]> success) {
        final Map<XposedCache, XposedResults> updateList = new HashMap<>();
        final List<XposedResults> createList = new ArrayList<>();
        final XposedResults[] finalList = success.response;

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Realm m = null;
                boolean newItems = false;
                long timestamp;

                try {
                    m = Hub.getRealmInstance(mContext);

                    for (XposedResults item : finalList) {
                        XposedCache cached = checkDb(m, item);

                        if (cached != null) {
                            updateList.put(cached, item);
                        } else {
                            createList.add(item);
                            newItems = true;
                        }
                    }

                    if (newItems) {
                        Hub.mCleanXposedList = false;
                    }

                    Log.d("List size: %s", finalList.length);
                    timestamp = addOrUpdateDb(m, updateList, createList);

                    // A zero timestamp means no usable modified value, so the stored
                    // xposed_query_timestamp is kept.
                    if (timestamp != 0) {
                        Hub.getSharedPrefsHelper().setPref("xposed_query_timestamp", timestamp);
                    }

                    // let's post that we refreshed the list
                    RefreshXposed refresh = new RefreshXposed();
                    Hub.getEventBus().post(refresh);

                } finally {
                    if (m != null) {
                        m.close();
                    }
                }
            }
        };

        new Thread(runnable).start();
    }

    /**
     * Same flow as the downloaded list, but for the watch list menu.
     */
    @Subscribe
    public synchronized void onXposedWatchListReceived(XposedWatchListSuccess<XposedinWatch[]> success) {
        final XposedinWatch[] uuIds = success.response;

        String[] ids = new String[uuIds.length];

        for (int i = 0; i < uuIds.length; i++) {
            ids[i] = uuIds[i].uuid;
        }

        MenuFilter filter = new MenuFilter();
        filter.setTabType(1);
        filter.setFilterType(MenuFilter.MENU_WATCHLIST);
        Hub.getEventBus().post(filter);

        // send the ids
        RefreshXposed refresh = new RefreshXposed(false, true, ids);
        refresh.enforceFilter = true;

        Hub.getEventBus().post(refresh);
    }

    /**
     * With an empty cache nothing is queried, and the adapter's data is left as it is.
     */
    public void populateFromDb() {
        // showing what we have in the db
        if (mRealm.where(XposedCache.class).count() > 0) {
            onDbUpdated();
        }
    }

    /**
     * Fetches on every call but registers with the bus only once, guarded by mRegistered.
     */
    public void register() {
        Hub.fetchXposedList();

        if (!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    @Override
    public void setViewListener(IAppsView iAppsView) {
        appsListener = iAppsView;
    }

    /**
     * mRegistered is cleared only when unregister does not throw; any exception is dropped.
     */
    public void unregister() {
        try {
            if (mRegistered) {
                Hub.getEventBus().unregister(this);
            }
            mRegistered = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * Holds one row's views and also serves as the Picasso Target for the banner: onPrepareLoad
     * shows the placeholder and onBitmapLoaded shows the bitmap and derives an accent colour.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements Target {
        @BindView(R.id.banner_square)
        ImageView bannerSquare;
        @BindView(R.id.app_icon)
        ImageView appIcon;
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.app_author)
        TextView appAuthor;
        @BindView(R.id.gradient_shadow)
        ImageView gradientShadow;
        @BindView(R.id.big_app_name)
        TextView bigAppName;
        @BindView(R.id.categories)
        TextView categories;
        @BindView(R.id.inner_cont)
        RelativeLayout innerCont;
        @BindView(R.id.rating)
        RatingLinearLayout ratingCont;
        @BindView(R.id.install_indicator)
        ImageView installIndicator;

        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Network loads fade in from transparent over 250 ms; memory or disk hits are shown at
            // once.
            if (from == Picasso.LoadedFrom.NETWORK) {
                TransitionDrawable bg = new TransitionDrawable(new Drawable[]{new ColorDrawable(0),
                        new BitmapDrawable(mContext.getResources(), bitmap)});
                bg.startTransition(250);
                bannerSquare.setImageDrawable(bg);
            } else {
                bannerSquare.setImageBitmap(bitmap);
            }

            // The tag is the item this row was last bound to in onBindViewHolder.
            XposedCache item = (XposedCache) itemView.getTag();
            int accent;

            try {
                accent = item.getAccentColor();
            } catch (Exception e) {
                // If reading the accent throws, the bitmap stays shown and no accent is stored.
                return;
            }

            // The accent is computed only once per item and only for real square banners. It uses
            // the vibrant swatch and falls back to the app's accent colour, and is written in its
            // own transaction. An IllegalStateException drops the write, so a later load tries
            // again.
            if (accent == 0 && !item.getBannerSquareUrl().isEmpty()) {
                accent = Palette.from(bitmap).generate().getVibrantColor(ContextCompat.getColor(mContext,
                        R.color.accent));

                try {
                    Realm r = Hub.getRealmInstance(mContext);
                    r.beginTransaction();
                    item.setAccentColor(accent);
                    r.commitTransaction();
                    r.close();
                } catch (IllegalStateException ignored) {
                }
            }
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
            bannerSquare.setImageDrawable(drawable);
        }
    }
}
