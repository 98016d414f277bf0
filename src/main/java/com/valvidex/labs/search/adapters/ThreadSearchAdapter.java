/*
 * Lists posts that matched a search inside one thread: a header row with the thread title and hit
 * count, one row per post, and an optional loading footer. Searches go out through DeviceHelper
 * with this adapter's PostSearch handler, which calls back postSearchCompleted or
 * postSearchFailed. Page 0 replaces the list and later pages append to it. Every result is stored
 * in the shared Hub.mThreadSearchCache together with all posts gathered so far, and
 * useOldThreadSearch restores from that cache when it belongs to the same thread. Tapping a post
 * opens its URL and posts a ThreadSearchClick carrying the post id parsed from that URL.
 */
package com.valvidex.labs.search.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.one.ui.ThreadSearchFragment;
import com.valvidex.labs.one.ui.helper.UrlParseHelper;
import com.valvidex.labs.one.util.Utils;
import com.valvidex.labs.search.entities.Post;
import com.valvidex.labs.search.entities.PostsContainer;
import com.valvidex.labs.search.entities.ThreadSearchClick;
import com.valvidex.labs.search.handlers.PostSearch;
import com.valvidex.labs.search.interfaces.IPostSearch;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import trikita.log.Log;

public class ThreadSearchAdapter extends RecyclerView.Adapter<ThreadSearchAdapter.ViewHolder> implements IPostSearch  {
	Context context;
	PostSearch postSearchHandler;
	ThreadSearchFragment fragment;
	String threadId;
	String threadTitle;
	String lastSearchQuery;
	String lastSearchHits;
	private int currentPage;
	/**
	 * 1 while the fragment reports more pages, else 0; it adds the footer row after the posts.
	 */
	private int mFooterItemCount = 0;
	/**
	 * Null until a search completes or the cache is restored; getItemCount returns 0 while it is
	 * null.
	 */
	private ArrayList<Post> mPost;

	final int HEADER_VIEWTYPE = 0;
	final int ITEM_VIEWTYPE = 1;
	final int FOOTER_VIEWTYPE = 2;

	public ThreadSearchAdapter(Context context, ThreadSearchFragment fragment, String threadTitle, String threadId) {
		this.context = context;
		this.fragment = fragment;
		this.threadId = threadId;
		this.threadTitle = threadTitle;
		postSearchHandler = new PostSearch(this);
	}

	/**
	 * Takes the last path segment and, if it matches POST_PATTERN, parses group 1 as an int and
	 * turns it back into text, so a group of "007" gives "7"; otherwise it falls back to the "p"
	 * query parameter. A URL with no path segments returns null without checking the query.
	 */
	public static String getPostId(String originalPostUrl) {
		List<String> pathSegments = Uri.parse(originalPostUrl).getPathSegments();

		String postId = null;

		if (!Utils.isCollectionEmpty(pathSegments)) {
			String lastSegment = pathSegments.get(pathSegments.size() - 1);

			Matcher matcher = UrlParseHelper.POST_PATTERN.matcher(lastSegment);
			if (matcher.matches()) {
				postId = String.valueOf(Integer.parseInt(matcher.group(1)));
			} else {
				// We may have a "?p=" present in the original post URL
				postId = Uri.parse(originalPostUrl).getQueryParameter("p");

				// We didn't find anything...
				if (postId == null) {
					postId = null;
					return postId;
				}
			}
		}

		return postId;
	}

	/**
	 * Header plus posts, which is also the footer's position: with 3 posts the header is 0, the
	 * posts are 1 to 3 and the footer is 4.
	 */
	private int getSearchResultSize() {
		// +1 for the header.
		return 1 + mPost.size();
	}

	@Override
	public int getItemCount() {
		int resultSize = mPost != null ? getSearchResultSize() : 0;
		// If there is more data we add a footer thus mFooterItemCount is +1 or +0
		return resultSize + mFooterItemCount;
	}

	@Override
	public int getItemViewType(int position) {
		// The footer is tested first; with no posts the size is 1, so position 1 is the footer and
		// position 0 stays the header.
		if (position == getSearchResultSize()) {
			return FOOTER_VIEWTYPE;
		} else if (position == 0) {
			return HEADER_VIEWTYPE;
		} else {
			return ITEM_VIEWTYPE;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Footer rows have nothing to bind; item rows map position p to post p - 1.
		if (getItemViewType(position) != FOOTER_VIEWTYPE) {
			if (position == 0) {
				holder.postTitle.setText(Html.fromHtml(threadTitle));
				holder.postTitle.setVisibility(View.VISIBLE);
				holder.itemText.setText(String.format(context.getString(R.string.search_thread_found_results_text),lastSearchHits ,lastSearchQuery));
			} else {
				holder.postTitle.setVisibility(View.GONE);
				final Post model = mPost.get(position - 1);
				holder.itemText.setText(Html.fromHtml(model.highlightResult.postText.value));
				holder.posterUserName.setText(context.getString(R.string.search_thread_posted_by, model.postAuthor));
				holder.lastPostTime.setText(Utils.getRelativeDate(model.postDate * 1000L, true));
				holder.resultPosition.setText(String.format("#%s", position));
				holder.innerCont.setTag(R.id.algolia_url,model.url);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = null;
		switch (viewType) {
			case HEADER_VIEWTYPE:
				itemView = LayoutInflater.from(context).inflate(R.layout.one_thread_search_header, parent, false);
				break;
			case ITEM_VIEWTYPE:
				itemView = LayoutInflater.from(context).inflate(R.layout.one_thread_search_item, parent, false);
				com.valvidex.labs.Utils.addRippleToView(context, itemView.findViewById(R.id.inner_cont), 0, R.color.accent);
				break;
			case FOOTER_VIEWTYPE:
				itemView = LayoutInflater.from(context).inflate(R.layout.one_load_more_progress_bar_only, parent, false);
				return new ViewHolder(itemView);
		}
		return new ViewHolder(itemView);
	}

	@Override
	public void postSearchCompleted(PostsContainer data) {
		Hub.mThreadSearchCache = data;
		currentPage = Integer.valueOf(data.page);

		// A later page appends: the old size, header included, is the index of the first new row,
		// so header plus 20 posts inserts the new rows from 21 on and pushes the footer down.
		if (currentPage != 0) {
			int rangeInsert = getSearchResultSize();

			mPost.addAll(data.getPosts());
			Log.d("rangeInsert count [%s] getPosts Size [%s]",rangeInsert, data.getPosts().size());
			notifyItemRangeInserted(rangeInsert, data.getPosts().size());
			if (!fragment.hasMoreData()) {
				removeFooter();
			}
		} else {
			// Page 0 starts a new result set, so the header's hit count and query, the scroll
			// listener and the footer are reset before the full redraw.
			lastSearchHits = data.nbHits;
			lastSearchQuery = data.query;
			mPost = data.getPosts();
			fragment.setupInfiniateScrollListener(data,currentPage);
			mFooterItemCount = (fragment.hasMoreData()?1:0);
			fragment.showResultsList(mPost.size() == 0 ? context.getString(R.string.search_thread_results_none, lastSearchQuery) : null, mPost.size(), false);
			notifyDataSetChanged();
		}
		// The cache keeps every post loaded so far, which useOldThreadSearch reads back through
		// getAllPosts.
		Hub.mThreadSearchCache.setAllPosts(mPost);
		fragment.onLoadFinished();
	}

	@Override
	public void postSearchFailed() {
		fragment.showResultsList(context.getString(R.string.network_connection_error), 0, true);
	}

	public void removeFooter() {
		mFooterItemCount = 0;
		// Once mFooterItemCount is 0, getItemCount equals the footer's old position, so that index
		// is reported as removed.
		notifyItemRemoved(getItemCount());
	}

	public void search(String query) {
		search(query,0);
	}

	public void search(String query, int page) {
		DeviceHelper.startPostSearch(threadId,query,page,postSearchHandler);
	}

	public void useOldThreadSearch(){
		PostsContainer oldThreadSearch = Hub.mThreadSearchCache;
		if(oldThreadSearch != null && oldThreadSearch.matchesThreadId(threadId)) {
			currentPage = Integer.valueOf(oldThreadSearch.page);
			mPost = oldThreadSearch.getAllPosts();

			lastSearchHits = oldThreadSearch.nbHits;
			lastSearchQuery = oldThreadSearch.query;
			fragment.setupInfiniateScrollListener(oldThreadSearch,currentPage > 0 ? currentPage : 0);
			mFooterItemCount = (fragment.hasMoreData()?1:0);
			fragment.restoreSearchTerm(lastSearchQuery);
			fragment.scrollToPosition(oldThreadSearch.getLastPosition());
			notifyDataSetChanged();
		} else {
			Hub.mThreadSearchCache = null;
		}
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		View root;

		@BindView(R.id.item_text) TextView itemText;
		@BindView(R.id.post_title) TextView postTitle;
		@BindView(R.id.poster_user_name) TextView posterUserName;
		@BindView(R.id.last_post) TextView lastPostTime;
		@BindView(R.id.result_position) TextView resultPosition;
		@BindView(R.id.inner_cont) View innerCont;

		public ViewHolder(View root) {
			super(root);
			this.root = root;
			ButterKnife.bind(this, root);
			// innerCont is bound optionally and may be null, in which case the row takes no
			// clicks.
			if(innerCont != null)
			innerCont.setOnClickListener(this);
		}

		/** Open the chosen post */
		@Override
		public void onClick(View v) {
			// Opens the URL tagged at bind time, then sends the post id parsed from it, which is
			// null when the URL has neither form getPostId recognises.
			final String fullUrl = (String) v.getTag(R.id.algolia_url);
			com.valvidex.labs.Utils.launchInternalUrl(v.getContext(),fullUrl,true);
			final String postId = getPostId(fullUrl);
			Hub.getEventBus().post(new ThreadSearchClick(postId));
		}

	}
}
