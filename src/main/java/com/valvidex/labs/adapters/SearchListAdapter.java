/*
 * Shows search results in a RecyclerView, one row per SearchList entry. Each row gets text, a
 * rating, an icon and a square banner. The banner is either loaded from a URL or replaced by a
 * solid color that is remembered per app uuid in the shared Hub.xposedColors map. The list is
 * replaced wholesale through setSearchList or clearSearchList, and onBindViewHolder reads it by
 * position. Tapping a row records an event and opens AppDetailsActivity with the app's uuid, tab
 * type, package name and accent color.
 */
package com.valvidex.labs.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.Constants;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.SearchList;
import com.valvidex.labs.interfaces.ISearchListPresenter;
import com.valvidex.labs.interfaces.ISearchRecyclerView;
import com.valvidex.labs.views.RatingLinearLayout;

import java.util.Arrays;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> implements ISearchListPresenter {
    /**
     * The holder is itself the Picasso Target for the banner, so banner images arrive through the
     * callbacks below rather than straight into an ImageView.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements Target {
        @BindView(R.id.app_name)
        TextView appName;
        @BindView(R.id.big_app_name)
        TextView bigAppName;

        @BindView(R.id.app_author)
        TextView appAuthor;

        @BindView(R.id.app_icon)
        ImageView appIcon;

        @BindView(R.id.banner_square)
        ImageView bannerSquare;

        @BindView(R.id.inner_cont)
        RelativeLayout innerCont;

        @BindView(R.id.rating)
        RatingLinearLayout ratingCont;

        @BindView(R.id.highlight)
        TextView highlight;

        View root;

        public ViewHolder(View v) {
            super(v);
            root = v;
            ButterKnife.bind(this, v);

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        /**
         * Both the loaded bitmap and the placeholder go to bannerSquare; onBitmapFailed leaves
         * whatever placeholder was last set.
         */
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            bannerSquare.setImageBitmap(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            bannerSquare.setImageDrawable(placeHolderDrawable);
        }
    }

    /**
     * Null means no results, and getItemCount then reports zero.
     */
    private List<SearchList> mSearchList;
    Context mContext;
    /**
     * Index of the last palette color handed out; starting at -1 makes the first new uuid get
     * index 0.
     */
    int mCounter;
    int mTabType;

    ISearchRecyclerView searchListener;


    public SearchListAdapter(Context context) {
        mContext = context;
        mCounter = -1;
    }

    /**
     * Dropping the list and notifying empties the view at once.
     */
    public void clearSearchList() {
        mSearchList = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSearchList != null ? mSearchList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchList item = mSearchList.get(position);

        final String url = item.banner_square_url;

        holder.appAuthor.setText(item.author);
        holder.appName.setText(item.title);

        // The highlight text passes through Utils.stripUnicodeObj and is rendered as HTML, so its
        // markup shows as styled text.
        holder.highlight.setText(Html.fromHtml(Utils.stripUnicodeObj(item.highlight)));

        holder.ratingCont.fillSmall(Utils.getAverageRating(item.avg_rating));

        // With a banner URL the big title is hidden; without one the default logo is loaded and
        // the title is drawn large over a colored background instead.
        if (!url.isEmpty()) {
            Hub.getPicasso().load(url).placeholder(R.drawable.xposed_logo).into(holder);
            holder.bigAppName.setVisibility(View.GONE);
        } else {
            Hub.getPicasso().load(R.drawable.xposed_logo).into(holder);

            int color;

            // Apps without a banner get a remembered color, cycling through the material palette
            if (Hub.xposedColors.containsKey(item.uuid)) {
                color = Hub.xposedColors.get(item.uuid);
            } else {
                mCounter++;

                if (mCounter >= Constants.MATERIAL_COLORS.length) {
                    mCounter = 0;
                }

                color = Color.parseColor(Constants.MATERIAL_COLORS[mCounter]);
                Hub.xposedColors.put(item.uuid, color);
            }

            holder.bannerSquare.setBackgroundColor(color);

            holder.bigAppName.setText(item.title);
            holder.bigAppName.setVisibility(View.VISIBLE);
        }

        // An empty icon URL falls back to the bundled default icon.
        if (item.icon_url.isEmpty()) {
            Hub.getPicasso().load(R.drawable.xposed_icon).fit().into(holder.appIcon);
        } else {
            Hub.getPicasso().load(item.icon_url).fit().into(holder.appIcon);
        }

        // Tags the row view with its item so code holding only the view can recover the data.
        holder.itemView.setTag(item);

        holder.innerCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays -1 only if the lookup throws; otherwise it carries the color stored for
                // this uuid, if any.
                Integer accentColor = -1;
                try {
                    accentColor = Hub.xposedColors.get(item.uuid);
                } catch (Exception e) {
                }

                EventHelper.LabsSearchFollowed(item.title, item.package_name, mTabType);

                Intent intent = new Intent(mContext, AppDetailsActivity.class);
                intent.putExtra("app_uuid", item.uuid);
                intent.putExtra("tab_type", mTabType);
                intent.putExtra("package_name", item.package_name);
                intent.putExtra("accent_color", accentColor);

                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public SearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_recycler, parent, false);

        // The ripple is added once when the row is created, not on every bind.
        Utils.addRippleToView(mContext, v.findViewById(R.id.inner_cont), 0, R.color.accent);

        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    /**
     * Only swaps the data and tab type; it doesn't notify, so the caller must refresh the
     * RecyclerView afterwards.
     */
    public void setSearchList(SearchList[] list, int tabType) {
        mSearchList = Arrays.asList(list);
        mTabType = tabType;
    }


    public void setViewListener(ISearchRecyclerView viewListener) {
        searchListener = viewListener;
    }
}
