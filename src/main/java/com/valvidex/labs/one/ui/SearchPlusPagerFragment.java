/*
 * Hosts a two-tab pager of search results (threads and sections) under a floating search button
 * that prompts for a term in a dialog. Submitting a term trims it, shows it as the action-bar
 * subtitle and posts a SearchPlusRequest on the Hub event bus; the tab fragments are not called
 * directly. The term survives recreation through the saved-instance bundle, and onStart reopens
 * the prompt whenever no term has been entered yet. onCreate must run first, since the dialog and
 * action bar use the context and activity it caches.
 */
package com.valvidex.labs.one.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.EventHelper;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.entities.SearchPlusRequest;
import com.valvidex.labs.one.util.UIUtils;
import com.valvidex.labs.one.util.Utils;

public class SearchPlusPagerFragment extends Fragment {

    @BindView(R.id.search_fab)
    FloatingActionButton fab;

    Context mContext;

    Activity mActivity;
    /**
     * Holds the last submitted term. It stays null until the user submits the dialog, and that
     * null is what makes onStart prompt.
     */
    String mSearchTerm;
    private SearchPlusFragmentPagerAdapter mAdapter;

    public static SearchPlusPagerFragment getInstance() {
        return new SearchPlusPagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
        mActivity = getActivity();
        // Uses the child fragment manager, so the tab fragments are owned by this fragment and
        // restored with it rather than with the activity.
        mAdapter = new SearchPlusFragmentPagerAdapter(getChildFragmentManager());

        if (savedInstanceState != null) {
            // Restoring the term here, before onStart, keeps the dialog from reopening after a
            // rotation once a term has been entered.
            mSearchTerm = savedInstanceState.getString("search_term");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.one_search_plus_fragment, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_term", mSearchTerm);
    }

    @OnClick(R.id.search_fab)
    void onSearchFabClicked() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .content(R.string.search_thread_title_text)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, mSearchTerm, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mSearchTerm = input.toString().trim();

                        // Any failure getting the action bar is ignored, so the search request
                        // below is still posted.
                        try {
                            UIUtils.getSupportActionBar(mActivity).setSubtitle(mSearchTerm);
                        } catch (Exception ignored) {
                        }

                        Hub.getEventBus().post(new SearchPlusRequest(mSearchTerm));
                        EventHelper.ForumSearched(mSearchTerm);
                    }
                })
                .build();

        final EditText editText = dialog.getInputEditText();
        if (editText != null) {
            editText.requestFocus();
            // Posted so that selectAll runs after show() has returned; the prefilled term is then
            // fully selected and typing replaces it.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.selectAll();
                }
            });
        }

        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A dismissed dialog leaves the term null, so the prompt appears again each time the
        // fragment restarts.
        if (mSearchTerm == null) {
            onSearchFabClicked();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(mAdapter);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.fragment_sliding_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        ActionBar ab = UIUtils.getSupportActionBar(mActivity);
        ab.show();
        ab.setTitle(R.string.search_plus);
        // On a first display this subtitle is null; the input callback sets it once a term
        // arrives.
        ab.setSubtitle(mSearchTerm);

        Utils.runPopAnimation(false, fab, fab.getContext());
    }

    private class SearchPlusFragmentPagerAdapter extends FragmentPagerAdapter {
        public SearchPlusFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // There are two fixed tabs; positions other than 0 and 1 yield a null fragment and a
            // null title.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the child fragment manager has no fragment
            // for the position, so new instances are not created on every swipe.
            Fragment fragment = null;

            switch (position) {
                case 0: {
                    fragment = new SearchPlusThreadFragment();
                }
                break;

                case 1: {
                    fragment = new SearchPlusSectionFragment();
                }
                break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels through setupWithViewPager in onViewCreated.
            CharSequence title = null;

            switch (position) {
                case 0: {
                    title = getString(R.string.search_plus_threads);
                }
                break;

                case 1: {
                    title = getString(R.string.search_plus_sections);
                }
                break;
            }

            return title;
        }
    }
}
