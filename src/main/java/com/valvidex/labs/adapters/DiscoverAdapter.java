/*
 * Keeps Discover posts in a Realm cache and lists them newest first. A DiscoverListSuccess event
 * merges the fetched posts into the cache on a background thread, then posts RefreshDiscover,
 * whose handler rebuilds the Realm-backed adapter through onDbUpdated. getItemCount sets the
 * emptyList flag that isEmpty, getItemViewType and onBindViewHolder read afterwards, adding a
 * placeholder row when the cache is empty. Tapping a row posts DiscoverViewer with its post id.
 */
package com.valvidex.labs.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.XDALabsApp;
import com.valvidex.labs.entities.DiscoverList;
import com.valvidex.labs.entities.DiscoverListResponse;
import com.valvidex.labs.entities.DiscoverViewer;
import com.valvidex.labs.entities.RefreshDiscover;
import com.valvidex.labs.interfaces.IDiscoverPresenter;
import com.valvidex.labs.interfaces.ITitleUpdate;
import com.valvidex.labs.messages.DiscoverListSuccess;
import com.valvidex.labs.realm.DiscoverCache;
import com.valvidex.labs.realm.RealmDiscoverCacheAdapter;
import com.valvidex.labs.realm.RealmRecyclerViewAdapter;
import com.valvidex.labs.views.IDiscoverRecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import trikita.log.Log;

public class DiscoverAdapter extends RealmRecyclerViewAdapter<DiscoverCache> implements IDiscoverPresenter {

    Context mContext;
    Realm mRealm;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int HEADER_VIEWTYPE     = 0;
    final int ITEM_VIEWTYPE       = 1;
    final int EMPTY_VIEWTYPE      = 2;

    IDiscoverRecyclerView discoverListener;
    ITitleUpdate titleListener;
    /**
     * Set by getItemCount on each call; true when the cache holds no posts, so one extra
     * placeholder row is shown.
     */
    boolean emptyList;
    boolean mHasHeader;
    /**
     * Guards register and unregister so the adapter is added to the event bus at most once.
     */
    boolean mRegistered;

    public DiscoverAdapter(Context context) {
        this.mContext = context;
        this.mRealm = Hub.getRealmInstance(context);
    }

    private Date dateStringConvert(String dateString) {
        // Fallback returned when parsing fails, so a bad or null timestamp becomes the current
        // time rather than an exception.
        Date returnDate = new Date();
        // Uses "HH" (24-hour clock), matching the timestamps, so no am/pm field is needed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        try {
            returnDate = format.parse(dateString);
        } catch (Exception e) {
            // cant parse but we can return the default date
        }

        return returnDate;
    }

    /**
     * Merges fetched posts into the cache, one transaction per post, matching on id. A new id
     * creates a row, and an existing id whose modified date differs is rewritten in place. An
     * unchanged post is left alone, though its empty transaction is still committed.
     */
    private void updateDb(Realm realm, DiscoverList[] responses) {
        int newCount = 0;
        int updatedCount = 0;
        for (DiscoverList list : responses) {
            DiscoverCache discoverCache = null;

            realm.beginTransaction();

            DiscoverCache cacheCheck = checkDb(realm, list);

            Date dateModified = dateStringConvert(list.modified);
            Date datePosted = dateStringConvert(list.date);

            if (cacheCheck != null) {

                // If the modified dates don't match, its been updated
                if (!cacheCheck.getModified().equals(dateModified)) {
                    Log.d("%s (%s) exists but modification date is diff [%s]", list.title, cacheCheck.getModified(), dateModified);
                    discoverCache = cacheCheck;
                    updatedCount++;
                }
            } else {
                // It is new
                Log.d("%s is new -- adding", list.title);
                discoverCache = realm.createObject(DiscoverCache.class);
                newCount++;
            }

            if (discoverCache != null) {
                String summary = Html.fromHtml(list.content).toString();
                if (summary.length() > 200) {
                    summary = summary.substring(0, 200);
                }

                // The post HTML, rendered to plain text and cut to 200 characters, loses its last
                // whitespace and whatever follows, dropping a word the cut may have split. "Hello
                // big world" becomes "Hello big" because the greedy group stops at the last space.
                // Text with no whitespace is left unchanged.
                summary = summary.trim().replaceFirst("^(.*)?\\s.+$", "$1");
                discoverCache.setSummary(summary);
                discoverCache.setContent(list.content);
                discoverCache.setId(list.id);
                discoverCache.setAuthorName(list.author.name);
                discoverCache.setCommentCount(list.comment_count);
                discoverCache.setTitle(list.title_plain);
                discoverCache.setThumbnail(list.thumbnail);
                discoverCache.setUrl(list.url);
                discoverCache.setBanner(list.getBanner());
                discoverCache.setBannerHeight(list.getBannerHeight());
                discoverCache.setBannerWidth(list.getBannerWidth());
                discoverCache.setCategories(list.getCategories());
                discoverCache.setDate(datePosted);
                discoverCache.setModified(dateModified);
            }

            // Committed even when nothing was written, closing the transaction opened at the top
            // of this iteration.
            realm.commitTransaction();
        }

        // Existing counts unchanged posts: with 10 posts, 3 new and 2 updated, it logs 5.
        Log.d("Total new [%s] updated [%s] existing [%s]", newCount, updatedCount, responses.length - (newCount + updatedCount));
    }

    /**
     * Returns the first cached post with the same id, or null when none exists; updateDb calls it
     * inside its open transaction.
     */
    public DiscoverCache checkDb(Realm realm, DiscoverList list) {
        return realm
                .where(DiscoverCache.class)
                .equalTo("id", list.id)
                .findFirst();
    }

    public void closeRealm() {
        if (!mRealm.isClosed())
            mRealm.close();
    }

    /**
     * Counts cached posts, plus one for a header slot when mHasHeader is set, plus one placeholder
     * when there are no posts. With a header and an empty cache: 0 + 1 = 1, emptyList becomes
     * true, and 2 is returned. Returns 0 while no Realm adapter is set.
     */
    public int getItemCount() {
        int cardCount = 0;
        int realmCount = mHasHeader ? 1 : 0;
        if (getRealmAdapter() != null) {

            try {
                cardCount = getRealmAdapter().getCount() + realmCount;
            } catch (Exception e) {
                onDbUpdated();
                cardCount = getRealmAdapter().getCount() + realmCount;
            }

            emptyList = ((cardCount - realmCount) == 0);

            if (emptyList) {
                cardCount += 1;
            }
        }
        return cardCount;
    }

    @Override
    public long getItemId(int position) {
        long itemId;
        // Header and placeholder rows use their position as id; post rows use the cached object's
        // hashCode.
        if (isHeader(position) || isEmpty(position)) {
            itemId = position;
        } else {
            int offset = mHasHeader ? 1 : 0;
            int realPosition = position - offset;
            DiscoverCache realmResult = getItem(realPosition >= 0 ? realPosition : 0);
            itemId = realmResult.hashCode();
        }

        return itemId;
    }

    public int getItemViewType(int position) {
        int viewType = ITEM_VIEWTYPE;
        // The placeholder check runs first; with a header, position 1 is the placeholder and
        // position 0 the header.
        if (isEmpty(position)) {
            viewType = EMPTY_VIEWTYPE;
        } else if (mHasHeader && isHeader(position)) {
            viewType = HEADER_VIEWTYPE;
        }

        return viewType;
    }

    public void hasHeader() {
        mHasHeader = false;
    }

    public boolean isEmpty(int position) {

        // True only for the row right after the header slot (index 1 with a header, 0 without) and
        // only while emptyList is set.
        return emptyList && ((mHasHeader && position == (1)) || (!mHasHeader && position == 0));
    }

    public boolean isHeader(int position) {
        return mHasHeader && position == 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        if (isHeader(position) || isEmpty(position)) {
            return;
        }
        int offset = mHasHeader ? 1 : 0;
        int realPosition = position - offset;

        ViewHolder viewHolder = (ViewHolder) holderObj;
        final DiscoverCache item = getItem(realPosition);
        final int discoverId = item.getId();

        viewHolder.itemView.setTag(item);
        // The holder itself is the Picasso target: the placeholder and then the loaded bitmap
        // reach discoverIcon through its callbacks.
        Hub.getPicasso()
                .load(item.getThumbnail())
                .placeholder(R.drawable.loading_banner)
                .into(viewHolder);

        // The dots are appended to every summary, marking the word-boundary cut made in updateDb.
        viewHolder.discoverSummary.setText(Utils.stripUnicodeObj(item.getSummary()) + "..");

        viewHolder.discoverTitle.setText(Html.fromHtml(item.getTitle()).toString());
        viewHolder.discoverAuthor.setText(mContext.getString(R.string.discover_posted_by, item.getAuthorName()));

        viewHolder.discoverDate.setText(com.valvidex.labs.one.util.Utils.getRelativeDate(item.getDate().getTime(), "US/Eastern"));
        // The post id is captured in a final local, so the listener posts the id this row was
        // bound with.
        viewHolder.innerCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Hub.getEventBus().post(new DiscoverViewer(discoverId));
            }
        });
    }

    /**
     * Inflates the post layout, adding an accent ripple on its inner container, or the
     * empty-filter layout for the placeholder; both are wrapped in the same ViewHolder class.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int listType) {
        ViewGroup viewGroup = null;
        switch (listType) {
            case ITEM_VIEWTYPE:
                viewGroup = (ViewGroup) LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.discover_recycler, parent, false);

                Utils.addRippleToView(mContext, viewGroup.findViewById(R.id.inner_cont), Color.TRANSPARENT, R.color.accent);

                break;

            case EMPTY_VIEWTYPE:
                viewGroup = (ViewGroup) LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.empty_filter, parent, false);

                break;
        }

        ViewHolder viewHolder = new ViewHolder(viewGroup);

        return viewHolder;
    }

    /**
     * Holds a row's views, bound by Butter Knife, and receives image callbacks from Picasso as its
     * Target; a failed load leaves the placeholder shown.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements Target {
        View root;

        @BindView (R.id.discover_icon)
        RoundedImageView discoverIcon;

        @BindView (R.id.discover_summary)
        TextView discoverSummary;

        @BindView (R.id.discover_title)
        TextView discoverTitle;

        @BindView (R.id.discover_author)
        TextView discoverAuthor;

        @BindView (R.id.discover_date)
        TextView discoverDate;

        @BindView (R.id.inner_cont)
        LinearLayout innerCont;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            discoverIcon.setImageBitmap(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            discoverIcon.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * Rebuilds the backing adapter from all cached posts, newest date first, and notifies the
     * list. It reopens the Realm if closeRealm has closed it, and shares the adapter's lock with
     * onDiscoverListReceived.
     */
    public synchronized void onDbUpdated() {
        if (mRealm.isClosed()) {
            mRealm = Hub.getRealmInstance(mContext);
        }

        RealmResults<DiscoverCache> realmResults = mRealm
                .where(DiscoverCache.class)
                .findAllSorted("date", Sort.DESCENDING);

        setRealmAdapter(new RealmDiscoverCacheAdapter(
                XDALabsApp.getAppContext(), realmResults));

        safeNotifyDataSetChanged();
    }

    @com.squareup.otto.Subscribe
    public synchronized void onDiscoverListReceived(DiscoverListSuccess<DiscoverListResponse> success) {

        // The merge runs on a new thread with its own Realm instance, since Realm instances are
        // confined to the thread that opened them. The instance is closed in finally even when
        // updateDb throws.
        final DiscoverList[] finalList = success.response.posts;
        Runnable postRunnable = new Runnable() {
            @Override
            public void run() {
                Realm realm = null;
                try {
                    realm = Hub.getRealmInstance(mContext);

                    updateDb(realm, finalList);

                    // Done, ask for a refresh from the cache
                    Hub.getEventBus().post(new RefreshDiscover());
                } finally {
                    if (realm != null)
                        realm.close();
                }

            }
        };

        new Thread(postRunnable).start();
    }

    @Subscribe
    public void onRefreshDiscoverReceived(RefreshDiscover refresh) {
        onDbUpdated();
    }

    public void register() {
        if (!mRegistered) {
            Hub.getEventBus().register(this);
            mRegistered = true;
        }
    }

    public void setViewListener(IDiscoverRecyclerView discoverListener) {
        this.discoverListener = discoverListener;
    }

    /**
     * Clears the flag after unregistering; an exception from the bus is swallowed, leaving the
     * flag set.
     */
    public void unregister() {
        try {
            if (mRegistered) {
                Hub.getEventBus().unregister(this);
            }
            mRegistered = false;
        } catch (Exception e) {
        }
    }
}
