/*
 * A search overlay made of a text field, a dropdown of suggestion rows (searchResults inside
 * searchResultsCont), a full results card (searchList) and a categories panel that can take the
 * list's place in that card. Typing more than two characters passes the text to SearchPresenter,
 * which answers through ISearch methods such as setResults, setSearchList and showCategories.
 * Pressing Enter or calling submitSearch closes the dropdown and asks for the full list. Opening
 * and closing go through createCircularReveal, which uses a circular reveal when possible and a
 * fade otherwise, while mRolledDown, mCategoriesShowing and mLastSearch carry state between calls.
 */
package com.valvidex.labs.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.MyRoundRectDrawable;
import android.support.v7.widget.MyRoundRectDrawableWithShadow;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.SearchList;
import com.valvidex.labs.entities.SearchResult;
import com.valvidex.labs.interfaces.ISearch;
import com.valvidex.labs.presenters.SearchPresenter;

import java.util.List;

import trikita.log.Log;

public class Search extends RelativeLayout implements ISearch {
    @BindView(R.id.search_results_cont) CardView searchResultsCont;
    @BindView(R.id.search_results) LinearLayout searchResults;
    @BindView(R.id.search_list) CardView searchList;
    @BindView(R.id.categories_list_results) CategoriesRecyclerView categoriesListResults;
    @BindView(R.id.categories_list_cont) RelativeLayout categoriesCont;
    @BindView(R.id.search_list_results) SearchRecyclerView searchListResults;
    @BindView(R.id.search_cont) RelativeLayout searchCont;
    @BindView(R.id.search_bg) LinearLayout searchBg;
    @BindView(R.id.search_bar) CardView searchBar;
    @BindView(R.id.top_divider) LinearLayout topDivider;
    @BindView(R.id.search_edit) MaterialEditText searchEdit;
    @BindView(R.id.search_cancel) ImageView searchCancel;
    @BindView(R.id.search_list_progress) ProgressBar searchProgress;
    @BindView(R.id.search_list_spelling) TextView searchListSpelling;
    @BindView(R.id.search_list_none_found) TextView searchListNoneFound;
    @BindView(R.id.search_list_cont) RelativeLayout searchListCont;
    @BindView(R.id.search_list_text_cont) RelativeLayout searchListTextCont;

    /**
     * Directions for rollList and postAnimationEvents; in rollList, ROLL_UP_QUICK slides like
     * ROLL_UP but clears the animation after zero delay instead of waiting for its duration.
     */
    public final static int ROLL_UP = 0;
    public final static int ROLL_DOWN = 1;
    public final static int ROLL_UP_QUICK = 2;

    /**
     * Child count of searchResults minus one, taken at the start of setResults; inflateResults
     * turns it into the number of result rows currently present.
     */
    int mResultNum;

    private boolean mCategoriesShowing;

    Context mContext;
    /**
     * True while the suggestion dropdown is rolled down; rollDownResults and rollUpResults check
     * it so each one animates only from the opposite state.
     */
    boolean mRolledDown;

    /**
     * The query that submitSearch resubmits when forceQuick is set.
     */
    String mLastSearch;

    /**
     * Saved state kept from setSavedInstanceState and replayed to the presenter on every attach.
     */
    Bundle mInstanceBundle;

    SearchPresenter presenter;

    public Search(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Search(Context context) {
        super(context);
        init(context);
    }

    public Search(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so the presenter exists before onFinishInflate hands it
     * this view.
     */
    protected void init(Context context) {
        mContext = context;
        presenter = new SearchPresenter(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.register();
        }
        // Runs after register, so the presenter is already registered when it processes the stored
        // bundle.
        if (presenter != null && mInstanceBundle != null) {
            presenter.processInstanceBundle(mInstanceBundle);
        }
        searchEdit.addTextChangedListener(new SearchWatcher());
        searchEdit.setOnKeyListener(new EnterKeyListener());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unregister();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        presenter.setViewListener(this);
    }

    /**
     * Removes the last child of searchResults but never the only remaining one, because it acts
     * only when at least two children exist.
     */
    public void nukeChild() {
        if (searchResults.getChildCount() >= 2) {
            searchResults.removeViewAt(searchResults.getChildCount() - 1);
        }
    }

    public class SearchWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            // For example "abc" shows the cancel button and sends a suggestion request, "ab" shows
            // the button and rolls the dropdown up without a request, and "" hides the button and
            // rolls up.
            if (string.length() > 2) {
                showCancelButton();
                presenter.submitSearch(string);
            } else {
                if (string.length() == 0) {
                    hideCancelButton();
                } else {
                    showCancelButton();
                }
                rollUpResults();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public class EnterKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submitSearch();
            }
            // Returning false leaves the key event unconsumed, so the field still handles Enter in
            // its usual way.
            return false;
        }
    }

    @OnClick(R.id.search_cancel) public void onSearchCancel() {
        hideCancelButton();
        // Setting empty text fires SearchWatcher with an empty string, which also rolls the
        // suggestion dropdown up.
        clearText();
        rollList(ROLL_DOWN);
        clearSearchList();
    }

    private void clearText() {
        searchEdit.setText("");
    }

    private String getTabHint(final int type) {
        // Type 0 picks tab_title_apps; any other value picks tab_title_xposed.
        int title = type == 0 ? R.string.tab_title_apps : R.string.tab_title_xposed;
        return getResources().getString(title);
    }

    /**
     * Brings the number of suggestion rows to size. The code expects one leading child followed by
     * row, divider, row and so on, so rows sit at odd indices. It adds a divider before each new
     * row except the first, removes rows together with their dividers, and then animates the card
     * toward the new height.
     */
    private void inflateResults(int size) {
        // Result rows are separated by divider views, so the row count is derived from the child count
        int childNum = mResultNum == 1 ? 1 : (mResultNum + 1) / 2;

        // Worked example: three rows give a leading child plus row, divider, row, divider, row, a
        // child count of 6, mResultNum 5 and childNum (5+1)/2 = 3. Asking for size 5 then adds two
        // divider-and-row pairs.
        if (size != childNum) {
            int numToAdd = size - childNum;
            Log.d("inflateResults(%s) childNum: %s mResultNum: %s numToAdd: %s", size, childNum, mResultNum, numToAdd);

            LayoutInflater inflater = LayoutInflater.from(mContext);

            // Read before any child is added or removed, so it serves as the starting height of
            // the animation.
            final int measuredHeight = searchResults.getMeasuredHeight();

            if (numToAdd > 0) {
                for (int i = 0; i < numToAdd; i++) {
                    // Only a row added to an empty list goes in without a divider before it.
                    if (childNum > 0) {
                        LinearLayout divider =
                                (LinearLayout) inflater.inflate(R.layout.search_divider, null);
                        searchResults.addView(divider);
                    }

                    MaterialRippleLayout childContainer =
                            (MaterialRippleLayout) inflater.inflate(R.layout.search_row, null);
                    final TextView child = (TextView) childContainer.getChildAt(0);
                    // The presenter receives clicks on the row's TextView; setResults later writes
                    // the row's text and tags onto this same view.
                    child.setOnClickListener(presenter);
                    searchResults.addView(childContainer);
                    childNum++;
                }
            } else if (numToAdd < 0) {
                // Each surplus row takes two removals, the row and then its divider. When the last
                // row goes, the second call does nothing because only the leading child remains.
                int positive = numToAdd * -1;
                for (int i = 0; i < positive; i++) {
                    nukeChild();
                    nukeChild();
                }
            }

            // Each row is 48dp, plus 2dp overall, so three rows target 146dp.
            final int calculatedHeight =
                    (Utils.dpToPx(mContext, 48) * size)
                            + Utils.dpToPx(mContext, 2);

            // A zero measured height means no layout has happened yet, so the height change is not
            // animated.
            if (measuredHeight != 0)
                animateResultsHeight(measuredHeight, calculatedHeight);
        }
    }

    /**
     * Animates the results card's layout height from start to end over 150 ms and requests a
     * layout on each frame so the new height takes effect.
     */
    protected void animateResultsHeight(final int start, final int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);
        int mDuration = 150;

        va.setDuration(mDuration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                searchResultsCont.getLayoutParams().height = value;
                searchResultsCont.requestLayout();
            }
        });
        va.start();
    }

    public boolean categoriesShowing() {
        return mCategoriesShowing;
    }

    public boolean isResultsShowing() {
        return searchResultsCont.getVisibility() == VISIBLE;
    }

    public boolean isListShowing() {
        return searchList.getVisibility() == VISIBLE;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void onBackPressed() {
        presenter.onBackPressed();
    }

    /**
     * Runs once a dropdown roll animation has had time to finish. ROLL_UP hides the card, and both
     * directions reset searchBar's background to a radius 4 rounded rectangle in the raisedBg
     * colour.
     */
    public void postAnimationEvents(final int direction) {
        if (direction == ROLL_UP) {
            searchResultsCont.setVisibility(GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MyRoundRectDrawable myRoundRectDrawable = new MyRoundRectDrawable(
                    ColorStateList.valueOf(Utils.getAttrColor(mContext, R.attr.raisedBg)), 4);

            searchBar.setBackground( myRoundRectDrawable );
        } else {
            // Below Lollipop the WithShadow drawable is used with two 2dp size arguments, and the
            // top divider is hidden.
            MyRoundRectDrawableWithShadow compatBackground = new MyRoundRectDrawableWithShadow(getResources(),
                    ColorStateList.valueOf(Utils.getAttrColor(mContext, R.attr.raisedBg)),
                    4, Utils.dpToPx(mContext, 2), Utils.dpToPx(mContext, 2));
            searchBar.setBackground(compatBackground);
            topDivider.setVisibility(GONE);
        }
    }

    /**
     * Opens the overlay when quickEnd is false and closes it when true. On Lollipop or later with
     * searchCont attached, it grows a circle centred on (x, y) from 0 to searchCont's width, or
     * shrinks it back. Otherwise it fades, and a close resets the text, categories and lists at
     * once instead of when the animation ends.
     */
    @TargetApi(21)
    public void createCircularReveal(int x, int y, boolean quickEnd) {
        Animator animator = null;
        // Opening stores the point in the presenter, and closing ignores its own x and y and
        // shrinks back toward that stored point.
        if (!quickEnd) {
            presenter.markCircularXY(x, y);
        } else {
            x = presenter.getX();
            y = presenter.getY();
        }

        Animation alphaAnim = AnimationUtils.loadAnimation(mContext,
                (quickEnd ? R.anim.fade_out : R.anim.fade_in));

        boolean animateSuccess = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && searchCont.isAttachedToWindow()) {
            animateSuccess = true;
        }

        if (animateSuccess) {
            int startRadius = 0;
            int endRadius = searchCont.getMeasuredWidth();

            // Closing swaps the radii, so the circle shrinks from the full width down to 0.
            if (quickEnd) {
                int base = startRadius;
                //noinspection SuspiciousNameCombination
                startRadius = endRadius;
                endRadius = base;
            }

            animator = ViewAnimationUtils.createCircularReveal(searchCont,
                    x, y, startRadius, endRadius);

            final boolean reversed = quickEnd;
            final Search search = this;
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // When closing, the keyboard goes away as the shrink starts rather than after
                    // it.
                    if (reversed) closeKeyboard();
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // On close the overlay stays visible until the shrink ends; then it is hidden
                    // and the text, categories panel and both lists are reset.
                    searchBg.setVisibility(reversed ? INVISIBLE : VISIBLE);
                    if (reversed) {
                        search.setVisibility(INVISIBLE);
                        hideCategories();
                        clearText();
                        rollList(Search.ROLL_DOWN);
                        clearSearchList();
                    } else {
                        // The keyboard opens only when no categories panel is showing.
                        if (!categoriesShowing())
                            openKeyboard();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            searchCont.startAnimation(alphaAnim);
            Search.this.startAnimation(alphaAnim);
            if (quickEnd) {
                closeKeyboard();
                clearText();
                hideCategories();
                rollList(Search.ROLL_DOWN);
                clearSearchList();
            } else {
                // On KitKat or later, the keyboard is not opened when searchCont is not attached.
                boolean keyboardBuggedOut = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && !searchCont.isAttachedToWindow());
                if (!categoriesShowing() && !keyboardBuggedOut)
                    openKeyboard();
            }
        }

        // Set visible even when closing so the shrinking reveal can be seen; the end listener
        // hides the overlay afterwards.
        this.setVisibility(VISIBLE);
        searchCont.setVisibility(VISIBLE);
        // searchBg is GONE during a close and becomes visible on open.
        searchBg.setVisibility(quickEnd ? GONE : VISIBLE);

        if (!quickEnd) {
            searchBg.startAnimation(alphaAnim);
        }

        if (animateSuccess) {
            animator.setDuration(200);
            animator.start();
        } else {
            // In the fade path, a close hides the overlay immediately after starting the fade.
            Search.this.startAnimation(alphaAnim);
            if (quickEnd) {
                setVisibility(INVISIBLE);
                searchBg.setVisibility(INVISIBLE);
            } else {
                searchBg.setVisibility(VISIBLE);
            }
        }
    }

    public void closeKeyboard() {
        Utils.closeKeyboard(mContext, searchEdit);
    }

    public void openKeyboard() {
        Utils.openKeyboard(mContext, searchEdit);
    }

    public void setLastSearch(String lastSearch) {
        mLastSearch = lastSearch;
    }

    public String getLastSearch() {
        return mLastSearch;
    }

    public String getSearch() {
        return searchEdit.getText().toString();
    }

    public void showCancelButton() {
        searchCancel.setVisibility(VISIBLE);
    }

    public void hideCancelButton() {
        searchCancel.setVisibility(INVISIBLE);
    }

    /**
     * Showing progress also hides the spelling and no-results text container.
     */
    public void showSearchProgress() {
        searchProgress.setVisibility(VISIBLE);
        searchListTextCont.setVisibility(GONE);
    }

    @Override
    public void hideSearchProgress() {
        searchProgress.setVisibility(GONE);
    }

    @Override
    public int getVisibleTab() {
        return presenter.getVisibleTab();
    }

    @Override
    public void hideCategories() {
        mCategoriesShowing = false;
        searchListCont.setVisibility(VISIBLE);
        // Restores the list card's background, which showCategories had switched to raisedBg.
        searchList.setCardBackgroundColor(Utils.getAttrColor(mContext, R.attr.searchListBg));
        categoriesCont.setVisibility(GONE);
    }

    @Override
    public void changeHeight(int height) {

    }

    /**
     * Puts the categories panel for the given tab type in place of the list contents. The panel
     * fades in and slides up 5 px over 400 ms after a 350 ms delay.
     */
    @Override
    public void showCategories(int type) {
        // This also updates the presenter's tab and the field hint.
        setVisibleTab(type);

        mCategoriesShowing = true;

        searchBg.setVisibility(VISIBLE);

        searchListCont.setVisibility(GONE);

        searchList.setCardBackgroundColor(Utils.getAttrColor(mContext, R.attr.raisedBg));

        ObjectAnimator alpha = ObjectAnimator.ofFloat(categoriesCont, "alpha", 0f, 1f);
        ObjectAnimator move = ObjectAnimator.ofFloat(categoriesCont, "translationY", 5f, 0f);

        categoriesCont.clearAnimation();

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.cancel();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Posted with the set's start delay of 350 ms, so the panel becomes visible when
                // the delayed fade is due to begin rather than as soon as start is called.
                Search.this.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                categoriesCont.setVisibility(VISIBLE);
                            }
                        }, animatorSet.getStartDelay()
                );
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });
        // Two separate play calls make both animators start together.
        animatorSet.play(alpha);
        animatorSet.play(move);
        animatorSet.setStartDelay(350);
        animatorSet.setDuration(400);
        animatorSet.start();

        categoriesListResults.initialize(type);

        searchList.setVisibility(VISIBLE);
    }

    /**
     * Clears the list and puts it back into its loading state, ready for the next results.
     */
    public void clearSearchList() {
        searchListResults.clearSearchList();
        showSearchProgress();
    }

    /**
     * Returns false and does nothing when the field holds two characters or fewer. Otherwise it
     * hides categories, rolls up the suggestions if hasList, and closes the keyboard. 500 ms later
     * it slides the list in, or clears it if it is already showing, and then submits. With
     * forceQuick, mLastSearch is submitted instead of the field text and the list roll is the
     * quick one.
     */
    public boolean submitSearch(boolean forceQuick, boolean hasList) {
        int rollDirection = forceQuick ? ROLL_UP_QUICK : ROLL_UP;

        // The length check always looks at the current field text, even when forceQuick submits
        // mLastSearch instead.
        if (searchEdit.getText().length() > 2) {
            hideCategories();
            if (hasList) rollUpResults();
            closeKeyboard();
            final int rollUpForGood = rollDirection;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (searchList.getVisibility() != VISIBLE)
                        rollList(rollUpForGood);
                    else
                        clearSearchList();
                    // The submitted query is stored so a later forced submit can repeat it.
                    String search = forceQuick ? mLastSearch : getSearch();
                    setLastSearch(search);
                    presenter.submitSearch(search, true);
                }
            }, 500);
            return true;
        }

        return false;
    }

    public boolean submitSearch() {
        return submitSearch(false, true);
    }

    /**
     * Slides the suggestion card down and marks it as shown; postAnimationEvents runs once the
     * animation's duration has passed.
     */
    public void rollDownResults() {
        if (!mRolledDown) {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.roll_down);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchResultsCont.clearAnimation();
                    postAnimationEvents(ROLL_DOWN);
                }
            }, anim.getDuration());
            searchResultsCont.startAnimation(anim);
            // Made visible right away so the roll-down animation can be seen.
            searchResultsCont.setVisibility(VISIBLE);
            mRolledDown = true;
        }
    }

    /**
     * Slides the results card into view for either up direction or out of view for ROLL_DOWN.
     * Below Lollipop, ROLL_DOWN skips the animation but still waits its duration before hiding the
     * card.
     */
    public void rollList(final int direction) {
        int anim_id = ((direction == ROLL_UP || direction == ROLL_UP_QUICK) ? R.anim.slide_up : R.anim.slide_down);
        Animation anim = AnimationUtils.loadAnimation(mContext, anim_id);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || direction != ROLL_DOWN)
            searchList.startAnimation(anim);

        if (direction == ROLL_UP || direction == ROLL_UP_QUICK) {
            searchList.setVisibility(VISIBLE);
        }

        // ROLL_UP_QUICK posts the cleanup with no delay, so the slide is cleared almost as soon as
        // it starts.
        long duration = (direction == ROLL_UP_QUICK) ? 0 : anim.getDuration();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                searchList.clearAnimation();
                if (direction == ROLL_DOWN) {
                    searchList.setVisibility(GONE);
                }
            }
        }, duration);
    }

    public void rollUpResults() {
        if (mRolledDown) {
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.roll_up);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchResultsCont.clearAnimation();
                    postAnimationEvents(ROLL_UP);
                }
            }, anim.getDuration());
            searchResultsCont.startAnimation(anim);
            // Cleared before the animation ends, so a rollDownResults called during the roll-up
            // starts a new roll-down.
            mRolledDown = false;
        }
    }

    @Override
    public void setResults(List<SearchResult> totalResults) {
        // Taken before inflateResults changes the children, so it reflects the rows left by the
        // previous call.
        mResultNum = searchResults.getChildCount() - 1;
        // A null or empty list closes the dropdown and leaves the existing rows as they are.
        if (totalResults == null || totalResults.size() == 0) {
            rollUpResults();
            return;
        }

        final int size = totalResults.size();
        inflateResults(size);

        // Three icons tinted with the searchButton colour are prepared: a spelling suggestion, no
        // results found, and an ordinary result.
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_search_spelling));
        Utils.getTintedDrawable(icon, Utils.getAttrColor(mContext, R.attr.searchButton));
        final Drawable spelling = icon;

        icon = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_search_error));
        Utils.getTintedDrawable(icon, Utils.getAttrColor(mContext, R.attr.searchButton));
        final Drawable noResultsFound = icon;

        icon = DrawableCompat.wrap(ContextCompat.getDrawable(mContext, R.drawable.ic_search_magnify));
        Utils.getTintedDrawable(icon, Utils.getAttrColor(mContext, R.attr.searchButton));
        final Drawable searchResulted = icon;

        // j starts at 1 and steps by 2, so it visits only rows and skips the leading child and the
        // dividers; row i is child 2i+1.
        int j = 1;
        for (int i = 0; i < size; i++) {
            SearchResult sr = totalResults.get(i);
            String title = sr.title;
            // Spelling rows show the field text and the suggested title. No-results rows show the
            // title and the hint for the result's tabType. Both kinds are disabled and get no
            // tags.
            if (sr.isSpelling) {
                title = String.format(getResources().getString(R.string.search_bar_spelling),
                        getSearch(), sr.title);
            } else if (sr.noResultsFound) {
                title = String.format(getResources().getString(R.string.search_bar_none_found),
                        sr.title, getTabHint(sr.tabType));
            }

            MaterialRippleLayout child = (MaterialRippleLayout) searchResults.getChildAt(j);
            TextView view = (TextView) child.getChildAt(0);
            view.setText(title);
            if (sr.isSpelling) {
                child.setEnabled(false);
                view.setCompoundDrawablesWithIntrinsicBounds(spelling, null, null, null);
            } else if (sr.noResultsFound) {
                child.setEnabled(false);
                view.setCompoundDrawablesWithIntrinsicBounds(noResultsFound, null, null, null);
            } else {
                // Ordinary rows are enabled, and their TextView is given uuid, tab type and
                // package name tags.
                child.setEnabled(true);
                view.setTag(R.id.uuid, sr.uuid);
                view.setTag(R.id.tag_type, sr.tabType);
                view.setTag(R.id.package_name, sr.packageName);
                view.setCompoundDrawablesWithIntrinsicBounds(searchResulted, null, null, null);
            }
            j += 2;
        }

        rollDownResults();
    }

    @Override
    public void setSavedInstanceState(Bundle bundle) {
        // A null bundle leaves any earlier bundle in place.
        if (bundle != null) {
            mInstanceBundle = bundle;
        }
    }

    /**
     * Shows the full results for the given tab type. A spelling line appears when spelling is
     * non-empty, and a no-results line appears when searchLists is empty. spelling must not be
     * null.
     */
    @Override
    public void setSearchList(SearchList[] searchLists, int type, String spelling, String original) {
        searchListResults.setSearchList(searchLists, type);

        boolean spellingShowing = !spelling.isEmpty();
        searchListSpelling.setVisibility(spellingShowing ? VISIBLE : GONE);

        boolean noResultsShowing = searchLists.length == 0;
        searchListNoneFound.setVisibility(noResultsShowing ? VISIBLE : GONE);

        if (spellingShowing) {
            searchListSpelling.setText(
                    String.format(getResources().getString(R.string.search_bar_spelling),
                            original, spelling));
        }

        if (noResultsShowing) {
            // With no results, the message names the corrected spelling if there is one and
            // otherwise the original query.
            if (spelling.isEmpty()) spelling = original;
            searchListNoneFound.setText(
                    String.format(getResources().getString(R.string.search_bar_none_found),
                            spelling, getTabHint(type)));
        }

        // The text container is shown only when at least one of its two lines is visible.
        if (searchListSpelling.getVisibility() == VISIBLE || searchListNoneFound.getVisibility() == VISIBLE) {
            searchListTextCont.setVisibility(VISIBLE);
        } else {
            searchListTextCont.setVisibility(GONE);
        }
    }

    @Override
    public void setVisibleTab(int type) {
        presenter.setVisibleTab(type);
        // The hint names the tab through getTabHint, so type 0 shows the apps title.
        searchEdit.setHint(String.format(getResources().getString(R.string.search_bar_title),
                getTabHint(type)));
    }
}
