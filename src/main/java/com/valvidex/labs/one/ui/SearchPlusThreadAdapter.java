/*
 * Shows thread search results in a RecyclerView, followed by a progress row while more pages can
 * load. search sends a query and page to DeviceHelper.startSearch with the adapter's ThreadSearch
 * handler, and results return through threadSearchCompleted or threadSearchFailed. Page 0 replaces
 * the list and has the owning fragment rebuild its infinite-scroll helper, while later pages are
 * appended as a range insert. Each row shows title, forum, relative date, reply count and a
 * shortened first-post preview.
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
import com.valvidex.labs.one.util.Utils;
import com.valvidex.labs.search.entities.Thread;
import com.valvidex.labs.search.entities.ThreadContainer;
import com.valvidex.labs.search.handlers.ThreadSearch;
import com.valvidex.labs.search.interfaces.IThreadSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.util.ArrayList;

import trikita.log.Log;

public class SearchPlusThreadAdapter extends RecyclerView.Adapter<SearchPlusThreadAdapter.ViewHolder> implements IThreadSearch {

    final int ITEM_VIEWTYPE = 0;
    final int FOOTER_VIEWTYPE = 1;
    /**
     * Maximum number of characters of the highlighted first post handed to the HTML parser for a
     * row preview.
     */
    static final int FIRST_POST_PARSE_LENGTH = 300;

    /**
     * 1 while the footer row is shown, else 0; getItemCount adds it to the result count.
     */
    private int mFooterItemCount;

    ArrayList<Thread> mThread;
    ThreadSearch threadSearchHandler;
    SearchPlusThreadFragment.ClickListener clickListener;
    int currentPage;
    SearchPlusThreadFragment fragment;
    Context context;

    public SearchPlusThreadAdapter(Context context, SearchPlusThreadFragment f, SearchPlusThreadFragment.ClickListener clickListener) {
        this.context = context;
        this.fragment = f;
        this.clickListener = clickListener;
        threadSearchHandler = new ThreadSearch(this);
    }

    private int getSearchResultSize() {
        return mThread.size();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemCount() {
        return (mThread != null ? getSearchResultSize() : 0) + mFooterItemCount;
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
        return !((mThread != null) && !mThread.isEmpty());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Footer rows carry no data, and their holder fields are null because the progress layout
        // lacks these ids.
        if (this.getItemViewType(position) != FOOTER_VIEWTYPE) {
            Thread thread = mThread.get(position);

            Log.d("position [%s] thread title [%s]", position, thread.getTitle());

            // The date is multiplied by a long 1000 so the product cannot overflow int:
            // 1,500,000,000 times 1000 is 1.5e12, far beyond the int range.
            holder.date.setText(Utils.getRelativeDate(thread.getThreadDate() * 1000L, false));
            // The text is cut before parsing: a 120-character value is kept whole, a
            // 1000-character one is cut to its first 300 characters.
            holder.itemText.setText(Html.fromHtml(thread.highlightResult.firstPostText.value.substring(0, Math.min(thread.highlightResult.firstPostText.value.length(), FIRST_POST_PARSE_LENGTH))));

            holder.threadTitle.setText(thread.getTitle());
            holder.forumTitle.setText(thread.forumTitle);
            holder.replyCount.setText(Utils.shortNumString(thread.threadReplies));
            // The URL is tagged on the clickable container, the same view the fragment's
            // ClickListener is attached to and reads it from.
            holder.innerCont.setTag(R.id.algolia_url, thread.url);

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
                v = LayoutInflater.from(context).inflate(R.layout.one_search_plus_thread_item, parent, false);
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

    public void removeFooter() {
        // The count is cleared before getItemCount is read, so it returns the footer's old index:
        // 20 results plus footer is 21 items, and afterwards item 20 is reported removed.
        this.mFooterItemCount = 0;
        notifyItemRemoved(getItemCount());
    }

    public void search(String query) {
        search(query, 0);
    }

    public void search(String query, int page) {
        DeviceHelper.startSearch("prod_THREADS", query, page, threadSearchHandler, false);
    }

    @Override
    public void threadSearchCompleted(ThreadContainer results) {

        // Kept so a recreated view can restart the scroll helper at this page.
        currentPage = Integer.valueOf(results.page);

        if (currentPage == 0) {
            mThread = results.getThreads();
            // The fragment stores this result's page count before hasMoreData is consulted for the
            // footer.
            fragment.setupInfiniateScrollListener(results, currentPage);
            mFooterItemCount = fragment.hasMoreData() ? 1 : 0;

            // An empty first page sends a no-results message naming the query; otherwise the
            // message is null.
            fragment.showResultsList(mThread.size() == 0 ? context.getString(R.string.search_thread_results_none, results.query) : null, mThread.size(), false);

            notifyDataSetChanged();
        } else {
            // The size is taken before appending, so it is the first new row's index: 20 rows plus
            // 10 new ones inserts positions 20 to 29.
            int count = getSearchResultSize();
            mThread.addAll(results.getThreads());

            Log.d("rangeInsert count [%s] getThreads Size [%s]", count, results.getThreads().size());

            notifyItemRangeInserted(count, results.getThreads().size());
            // The footer is removed after the insert, so its reported index is the new end of the
            // list.
            if (!fragment.hasMoreData()) {
                removeFooter();
            }
        }

        fragment.onLoadFinished();
    }

    @Override
    public void threadSearchFailed() {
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

        @BindView(R.id.thread_title)
        TextView threadTitle;
        @BindView(R.id.forum_title)
        TextView forumTitle;
        @BindView(R.id.result_position)
        TextView resultPosition;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.reply_count)
        TextView replyCount;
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
