/*
 * Shows a full-screen dialog that searches the posts of one thread, which is passed in as a
 * parcelable argument. The floating button opens an input dialog. Submitting it stores the term,
 * logs an event, shows loading, asks the adapter to search and scrolls to the top. The adapter
 * receives this fragment, and paging starts only after setupInfiniateScrollListener creates the
 * scroll helper, which hasMoreData and onLoadFinished rely on. The fragment subscribes to the
 * event bus from onViewCreated until onDestroy. The shared Hub.mThreadSearchCache keeps the last
 * scroll position and decides in onStart whether to prompt for a term.
 */
package com.valvidex.labs.one.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.XDALinerLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.one.api.model.interfaces.UnifiedThread;
import com.valvidex.labs.one.api.model.response.container.ResponsePostContainer;
import com.valvidex.labs.one.interfaces.IRefreshButtonClick;
import com.valvidex.labs.one.ui.helper.CancellableCallbackHelper;
import com.valvidex.labs.one.ui.listener.InfiniteRecyclerLoadHelper;
import com.valvidex.labs.one.ui.widget.RefreshButton;
import com.valvidex.labs.one.util.UIUtils;
import com.valvidex.labs.one.util.Utils;
import com.valvidex.labs.search.adapters.ThreadSearchAdapter;
import com.valvidex.labs.search.entities.PostsContainer;
import com.valvidex.labs.search.entities.ThreadSearchClick;

public class ThreadSearchFragment extends DialogFragment implements IRefreshButtonClick {

    /**
     * Argument key under which createInstance stores the thread and onCreate reads it back.
     */
    private static final String THREAD = "thread";
    @BindView(R.id.search_devices_fab)
    FloatingActionButton fab;
    /**
     * Last zero-based page index, one less than the container's page count; for example nbPages
     * "5" gives 4.
     */
    int mTotalPages;
    Context mContext;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.refresh_button)
    RefreshButton refreshButton;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_cont)
    RelativeLayout parentCont;

    /**
     * Thread being searched; its title, id and slug feed the adapter and the logged events.
     */
    private UnifiedThread mDefaultUnifiedThread;
    /**
     * Null until setupInfiniateScrollListener runs; getLastPosition checks for that, while
     * hasMoreData and onLoadFinished require it to be set.
     */
    private InfiniteRecyclerLoadHelper mInfiniteScrollListener;
    private ThreadSearchAdapter mAdapter;
    /**
     * Starts empty so the first input dialog has no prefill; restoreSearchTerm can replace it.
     */
    private String mSearchTerm = "";

    /**
     * Taken from the target fragment in onAttach; it stays unset when the cast fails, because the
     * exception is only printed.
     */
    Callback mCallback;

    /**
     * The thread goes into the arguments bundle, so the framework restores it when it recreates
     * the fragment.
     */
    public static ThreadSearchFragment createInstance(UnifiedThread thread) {
        Bundle args = new Bundle();
        args.putParcelable(THREAD, thread);
        ThreadSearchFragment mIncidentLogInstance = new ThreadSearchFragment();
        mIncidentLogInstance.setArguments(args);
        return mIncidentLogInstance;
    }

    /**
     * Returns 0 before the scroll helper exists; onDestroy stores this value in the shared cache.
     */
    public int getLastPosition() {
        return mInfiniteScrollListener != null ? mInfiniteScrollListener.getLayoutPosition() : 0;
    }

    public boolean hasMoreData() {
        return mInfiniteScrollListener.hasMoreData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimations;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A fragment with no target casts to null without error.
            mCallback = (Callback) getTargetFragment();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();

        Utils.setFullscreenFragment(this, getDialog());

        // Expects the instance to come from createInstance; without arguments this call has
        // nothing to read.
        mDefaultUnifiedThread = getArguments().getParcelable(THREAD);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewToReturn = inflater.inflate(R.layout.one_thread_search_fragment, container, false);

        // Fills the bound view fields through the generated binding; every line below that uses a
        // view depends on this.
        ButterKnife.bind(this, viewToReturn);

        toolbar.setTitle(R.string.search_thread_title);
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Hidden until a search starts.
        emptyView.setVisibility(View.GONE);

        // The refresh button calls refreshButtonClicked on this fragment.
        refreshButton.setClickListener(this);

        mAdapter = new ThreadSearchAdapter(mContext, this, mDefaultUnifiedThread.getTitle(), mDefaultUnifiedThread.getThreadId());
        recyclerView.setLayoutManager(new XDALinerLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        ViewCompat.setOverScrollMode(recyclerView, ViewCompat.SCROLL_AXIS_VERTICAL);

        Utils.runPopAnimation(false, fab, fab.getContext());

        return viewToReturn;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Saves the scroll position in the shared cache, which onStart later checks by thread id.
        if (Hub.mThreadSearchCache != null) {
            Hub.mThreadSearchCache.setLastPosition(getLastPosition());
        }

        // Balances the registration made in onViewCreated.
        Hub.getEventBus().unregister(this);
    }

    public void onLoadFinished() {
        mInfiniteScrollListener.onLoadFinished();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.search_devices_fab)
    void onSearchFabClicked() {
        // The input is prefilled with the current term, so reopening the dialog lets the user edit
        // the previous query.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .content(R.string.search_thread_title_text)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, mSearchTerm, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The term is stored before searching because later page loads from
                        // InfiniteLoadCallback reuse it.
                        mSearchTerm = input.toString();
                        EventHelper.ThreadSearch(mDefaultUnifiedThread.getThreadId(), mDefaultUnifiedThread.getThreadSlug(), mSearchTerm);
                        // Passing true shows loading progress; then the list jumps to the first
                        // row so new results start at the top.
                        refreshButtonClicked(true);
                        scrollToPosition(0);
                    }
                });

        MaterialDialog materialDialog = builder.build();

        EditText editText = materialDialog.getInputEditText();

        if (editText != null) {
            editText.requestFocus();
            // Posted so the selection runs after show() below, letting typing replace the
            // prefilled term.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.selectAll();
                }
            });
        }

        materialDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Prompts for a term unless the cache already belongs to this thread; a cache left from
        // another thread id also triggers the prompt.
        if (Hub.mThreadSearchCache == null || !Hub.mThreadSearchCache.matchesThreadId(mDefaultUnifiedThread.getThreadId())) {
            onSearchFabClicked();
        }
    }

    @Subscribe
    public void onThreadSearchClicked(final ThreadSearchClick evt) {
        // Logs the chosen post id together with the thread and the current term.
        EventHelper.ThreadSearchResult(mDefaultUnifiedThread.getThreadId(), mDefaultUnifiedThread.getThreadSlug(), mSearchTerm, evt.postId);

        // Before Lollipop the dialog is closed once a result is picked
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A helper kept from an earlier view is pointed at the newly inflated RecyclerView.
        if (mInfiniteScrollListener != null) {
            mInfiniteScrollListener.updateRecyclerView(recyclerView);
        }

        mAdapter.useOldThreadSearch();

        // Registration is needed for onThreadSearchClicked to receive ThreadSearchClick events.
        Hub.getEventBus().register(this);
    }

    @Override
    public void refreshButtonClicked(boolean toShowLoading) {
        if (toShowLoading) {
            UIUtils.showLoadingProgress(recyclerView, emptyView);
        }

        mAdapter.search(mSearchTerm);
    }

    /**
     * Changes the term without searching; the next refresh or page load uses it.
     */
    public void restoreSearchTerm(String searchTerm) {
        mSearchTerm = searchTerm;
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    public void setupInfiniateScrollListener(PostsContainer pc, int currentInitialPage) {
        // nbPages is parsed from a string, so a non-numeric value throws NumberFormatException;
        // "3" gives 2.
        mTotalPages = Integer.valueOf(pc.nbPages) - 1;

        // Replaces any earlier helper, so each new result set resets paging.
        mInfiniteScrollListener = new InfiniteRecyclerLoadHelper(recyclerView,
                new InfiniteLoadCallback(), mTotalPages, null);

        mInfiniteScrollListener
                .setInitialPage(currentInitialPage);
    }

    /**
     * dataCount drives the empty-view switch; the message is optional and isResultSuccess selects
     * state 0 or 1 for its text.
     */
    public void showResultsList(String message, int dataCount, boolean isResultSuccess) {
        UIUtils.updateEmptyViewState(parentCont, recyclerView, dataCount);

        if (message != null) {
            UIUtils.updateEmptyText(emptyView, message, isResultSuccess ? 0 : 1);
        }
    }

    /**
     * Implemented by the target fragment to receive the loaded post container.
     */
    public interface Callback {
        void switchToFragment(ResponsePostContainer container);
    }

    /**
     * Tied to a progress dialog; on a result it closes that dialog and hands the result to
     * mCallback, which must be set by then.
     */
    public class GoToSearchCallback extends CancellableCallbackHelper<ResponsePostContainer> {
        private MaterialDialog mDialog;

        public GoToSearchCallback(MaterialDialog dialog) {
            super(dialog);

            mDialog = dialog;
        }

        @Override
        public void run() {

        }

        @Override
        public void safeCallback(ResponsePostContainer result) {
            Utils.dismissDialog(mDialog);

            mCallback.switchToFragment(result);
        }
    }

    /**
     * Page requests from the scroll helper run only while the fragment is added, so no search
     * starts after removal.
     */
    private class InfiniteLoadCallback implements InfiniteRecyclerLoadHelper.Callback {

        @Override
        public void loadMoreData(int page) {
            if (isAdded()) {
                mAdapter.search(mSearchTerm, page);
            }
        }
    }
}
