/*
 * Shows section search results in a RecyclerView, followed by a progress row while more pages can
 * load. search sends a query and page to DeviceHelper.startSearch with the adapter's SectionSearch
 * handler, and results return through sectionSearchCompleted or sectionSearchFailed. Page 0
 * replaces the list and has the owning fragment rebuild its infinite-scroll helper, while later
 * pages are appended as a range insert. The fragment's hasMoreData decides whether the footer row
 * stays.
 */
package com.valvidex.labs.one.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.search.entities.Section;
import com.valvidex.labs.search.entities.SectionContainer;
import com.valvidex.labs.search.handlers.SectionSearch;
import com.valvidex.labs.search.interfaces.ISectionSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.util.ArrayList;

import trikita.log.Log;

class SearchPlusSectionAdapter extends RecyclerView.Adapter<SearchPlusSectionAdapter.ViewHolder> implements ISectionSearch {

    final int ITEM_VIEWTYPE = 0;
    final int FOOTER_VIEWTYPE = 1;

    /**
     * 1 while the footer row is shown, else 0; getItemCount adds it to the result count.
     */
    private int mFooterItemCount;

    /**
     * Null until the first search completes; replaced by page 0 and grown by later pages.
     */
    ArrayList<Section> mSection;
    int currentPage;
    SearchPlusSectionFragment fragment;
    SectionSearch sectionSearchHandler;
    SearchPlusSectionFragment.ClickListener clickListener;
    Context context;

    SearchPlusSectionAdapter(Context context, SearchPlusSectionFragment f, SearchPlusSectionFragment.ClickListener clickListener) {
        this.context = context;
        this.fragment = f;
        this.clickListener = clickListener;
        sectionSearchHandler = new SectionSearch(this);
    }

    private int getSearchResultSize() {
        return mSection.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemCount() {
        return (mSection != null ? getSearchResultSize() : 0) + mFooterItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits just past the last result, so with 20 results it is position 20.
        if (position == getSearchResultSize()) {
            return FOOTER_VIEWTYPE;
        }

        return ITEM_VIEWTYPE;
    }

    public boolean isEmpty() {
        return !((mSection != null) && !mSection.isEmpty());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer rows carry no data, and their holder fields are null because the progress layout
        // lacks these ids.
        if (this.getItemViewType(position) != FOOTER_VIEWTYPE) {
            Section section = mSection.get(position);

            Log.d("position [%s] section title [%s]", position, section.getTitle());

            String description = section.getDescription();
            if (description == null || description.isEmpty()) {
                holder.itemText.setVisibility(View.GONE);
            } else {
                holder.itemText.setText(description);
                holder.itemText.setVisibility(View.VISIBLE);
            }

            holder.sectionTitle.setText(Html.fromHtml(section.getTitle()));
            // The URL is tagged on the clickable container, the same view the fragment's
            // ClickListener is attached to and reads it from.
            holder.innerCont.setTag(R.id.algolia_url, section.url);

            // Positions are shown one-based, so index 0 reads #1.
            holder.resultPosition.setText(String.format("#%s", position + 1));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        ViewHolder holder = null;

        switch (viewType) {
            case FOOTER_VIEWTYPE:
                v = LayoutInflater.from(context).inflate(R.layout.one_load_more_progress_bar_only, parent, false);
                holder = new ViewHolder(v);
                break;
            case ITEM_VIEWTYPE:
                v = LayoutInflater.from(context).inflate(R.layout.one_search_plus_section_item, parent, false);
                // Only result rows get the ripple and click listener; ITEM_VIEWTYPE then falls
                // through to default, which builds the holder.
                com.valvidex.labs.Utils.addRippleToView(context, v.findViewById(R.id.inner_cont), 0, R.color.accent);
                v.findViewById(R.id.inner_cont).setOnClickListener(clickListener);
            default:
                holder = new ViewHolder(v);
                break;
        }

        return holder;
    }

    public void refreshItems(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    /**
     * The count is cleared before getItemCount is read, so it returns the footer's old index: 20
     * results plus footer is 21 items, and afterwards item 20 is reported removed.
     */
    public void removeFooter() {
        this.mFooterItemCount = 0;
        notifyItemRemoved(getItemCount());
    }

    public void search(String query) {
        search(query, 0);
    }

    public void search(String query, int page) {
        DeviceHelper.startSearch("prod_SECTIONS", query, page, sectionSearchHandler, false);
    }

    @Override
    public void sectionSearchCompleted(SectionContainer results) {

        currentPage = Integer.valueOf(results.page);

        if (currentPage == 0) {
            // The fragment stores this result's page count in setupInfiniateScrollListener before
            // hasMoreData is consulted for the footer.
            mSection = results.getSections();
            fragment.setupInfiniateScrollListener(results, currentPage);
            mFooterItemCount = fragment.hasMoreData() ? 1 : 0;

            Log.d("mFooterItemCount [%s] mSection size [%s] totalPages [%s]", mFooterItemCount, mSection.size(), fragment.mTotalPages);

            // An empty first page sends a no-results message naming the query; otherwise the
            // message is null.
            fragment.showResultsList(mSection.size() == 0 ? context.getString(R.string.search_thread_results_none, results.query) : null, mSection.size(), false);

            notifyDataSetChanged();
        } else {
            // The size is taken before appending, so it is the first new row's index: 20 rows plus
            // 10 new ones inserts positions 20 to 29.
            int count = getSearchResultSize();
            mSection.addAll(results.getSections());

            Log.d("rangeInsert count [%s] getSections Size [%s]", count, results.getSections().size());

            notifyItemRangeInserted(count, results.getSections().size());
            // The footer is removed after the insert, so its reported index is the new end of the
            // list, 30 in that example.
            if (!fragment.hasMoreData()) {
                removeFooter();
            }
        }

        fragment.onLoadFinished();
    }

    @Override
    public void sectionSearchFailed() {
        // The current list and footer are left as they are; only an error message with a count of
        // 0 goes to the fragment.
        fragment.showResultsList(context.getString(R.string.network_connection_error), 0, true);
    }

    /**
     * One row's views, bound by ButterKnife through the matching _ViewBinding class; root keeps
     * the inflated item view.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View root;

        @BindView(R.id.section_title)
        TextView sectionTitle;
        @BindView(R.id.result_position)
        TextView resultPosition;
        @BindView(R.id.item_text)
        TextView itemText;
        @BindView(R.id.inner_cont)
        RelativeLayout innerCont;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
