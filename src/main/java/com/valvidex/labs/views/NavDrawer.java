/*
 * A navigation drawer panel that also acts as a pull-to-refresh container: refresh gestures and
 * item clicks go to a NavDrawerPresenter, which calls back through the INavDrawerBaseView methods
 * to toggle rows, counts, avatar and account text. onFinishInflate binds the views, tints icons,
 * builds the options popup and only then registers itself with the presenter. Touch interception
 * locks the host DrawerLayout open during a downward pull, so setDrawerLayout must be called
 * before touches arrive or closeDrawer runs. Pending counts for two update types are kept here and
 * mirrored to the main activity. Whether the changelog dialog is open is saved and restored
 * through a Bundle.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valvidex.labs.Hub;
import com.valvidex.labs.MainActivity;
import com.valvidex.labs.R;
import com.valvidex.labs.SharedPrefsHelper;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.ShowLoginPage;
import com.valvidex.labs.interfaces.INavDrawerBaseView;
import com.valvidex.labs.presenters.NavDrawerPresenter;
import com.valvidex.labs.presenters.NavDrawerPresenter.NavigationDrawerItem;

import java.util.List;

import trikita.log.Log;

public class NavDrawer extends SwipeRefreshLayout implements INavDrawerBaseView {
    public static final String CHANGELOG_SHOWING = "changelog_showing";
    private DrawerLayout drawerLayout;
    public NavDrawerPresenter presenter;
    /**
     * True from the moment the changelog dialog is shown until its dismiss listener runs;
     * saveInstanceState stores this value.
     */
    boolean isShowing;
    public PopupMenu mPopup;
    public Context mContext;
    @BindView(R.id.holding_cont) ScrollView holdingCont;
    @BindView(R.id.important_divider) public View importDivider;
    @BindView(R.id.network_issues_cont) public RelativeLayout networkIssuesCont;
    @BindView(R.id.item_list) LinearLayout itemListCont;
    @BindView(R.id.options_icon_cont) RelativeLayout navOptionsIconCont;
    @BindView(R.id.options_icon) ImageView optionsIcon;
    @BindView(R.id.network_issues_icon) ImageView networkIssuesIcon;
    @BindView(R.id.pending_apps_icon) ImageView pendingAppsIcon;
    @BindView(R.id.pending_apps_button) Button pendingAppsButton;
    @BindView(R.id.pending_apps_cont) View pendingAppsCont;
    /**
     * Counts kept separately so setPending can replace one type while keeping the other.
     */
    private int pendingXposedCount;
    private int pendingAppsCount;

    @BindView(R.id.labs_update_cont) View labsUpdateCont;
    @BindView(R.id.labs_update_icon) ImageView labsUpdateIcon;
    @BindView(R.id.labs_update_label) TextView labsUpdateText;
    @BindView(R.id.labs_update_action_icon) ImageView labsUpdateActionIcon;
    @BindView(R.id.labs_changelog_label) TextView labsChangelogText;
    @BindView(R.id.labs_changelog_cont) View labsChangelogCont;
    @BindView(R.id.labs_changelog_icon) ImageView labsChangelogIcon;
    @BindView(R.id.labs_home_icon) ImageView labsHomeIcon;
    @BindView(R.id.labs_home_cont) View labsHomeCont;
    @BindView(R.id.my_device_icon) ImageView myDeviceIcon;

    @BindView(R.id.name) TextView navName;
    @BindView(R.id.email) TextView navEmail;
    @BindView(R.id.circleView2) RoundedImageView userAvatarImg;
    @BindView(R.id.circleView) RoundedImageView defaultAvatarImg;

    @BindView(R.id.labs_play_update_cont) MaterialRippleLayout playUpdateCont;
    @BindView(R.id.labs_play_update_label) TextView playUpdateLabel;
    @BindView(R.id.labs_play_update_icon) ImageView playUpdateIcon;

    LayoutInflater layoutInflater;

    /**
     * The scaled touch slop read here is the distance a finger must move down before
     * onInterceptTouchEvent treats the gesture as a pull. The presenter is created here and set as
     * the refresh listener, so a completed pull calls into it.
     */
    public NavDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        layoutInflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context)
                .getScaledTouchSlop();

        presenter = new NavDrawerPresenter(context);

        this.setColorSchemeResources(R.color.holo_blue_bright, R.color
                .holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);

        this.setOnRefreshListener(presenter);

        this.setProgressBackgroundColorSchemeColor(Utils.getAttrColor(mContext, R.attr.raisedBg));

        this.setSize(SwipeRefreshLayout.LARGE);
    }

    /**
     * Inflates one row without attaching it (attachToRoot is false), so buildItemList decides the
     * order in which rows are added. The row is tagged with the item's title resource id and the
     * presenter receives its clicks. The count button is shown only when the item has a count;
     * otherwise it is removed from layout with GONE.
     */
    private MaterialRippleLayout buildItem(NavigationDrawerItem item) {
        MaterialRippleLayout holding = (MaterialRippleLayout) layoutInflater.inflate(R.layout
                .navdrawer_one_item, itemListCont, false);

        RelativeLayout row = ButterKnife.findById(holding, R.id.navdrawer_one_row);
        ImageView icon = ButterKnife.findById(holding, R.id.navdrawer_one_icon);
        TextView label = ButterKnife.findById(holding, R.id.navdrawer_one_label);
        Button numLabel = ButterKnife.findById(holding, R.id.navdrawer_one_button);

        icon.setImageResource(item.getDrawableId());

        Drawable d = icon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        label.setText(item.getTitleId());

        if (item.hasCount()) {
            numLabel.setText(String.valueOf(item.getCount()));

            d = numLabel.getBackground();
            Utils.getTintedDrawable(d, Utils.getColor(mContext, R.color.accent));
        } else {
            numLabel.setVisibility(View.GONE);
        }

        row.setTag(item.getTitleId());
        holding.setOnClickListener(presenter);
        return holding;
    }

    /**
     * Returns -1 when the pointer id is not present in this event; both callers in
     * onInterceptTouchEvent treat -1 as "no position" and return early.
     */
    private float getMotionEventY(MotionEvent ev, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (index < 0) {
            return -1;
        }

        return MotionEventCompat.getY(ev, index);
    }

    /**
     * Used only for store builds, where the home, update and pending-apps rows do not apply.
     */
    private void hideLabs() {
        labsHomeCont.setVisibility(GONE);
        labsUpdateCont.setVisibility(GONE);
        pendingAppsCont.setVisibility(GONE);
    }

    private boolean isShowing() {
        return isShowing;
    }

    /**
     * The divider shows when at least one of these rows is visible: the update row (not counted on
     * store builds), the network issues row or the changelog row. setContVisibility calls this
     * after every change so the divider follows those rows.
     */
    private void showImportantDivider() {
        if ((labsUpdateCont.getVisibility() == View.VISIBLE && !Utils.isPlay())
                || networkIssuesCont.getVisibility() == View.VISIBLE
                || labsChangelogCont.getVisibility() == View.VISIBLE)
            importDivider.setVisibility(View.VISIBLE);
        else
            importDivider.setVisibility(View.GONE);
    }

    private void showPlayUpdate() {
        playUpdateCont.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.circleView2)
    void avatarclick() {
        onAvatarClick();
    }

    @Override
    public void buildItemList(List<NavigationDrawerItem> items) {

        View holding;
        itemListCont.removeAllViews();

        int lastSectionId = -1;

        for (NavigationDrawerItem item : items) {
            if (lastSectionId != item.getSectionId()) {
                lastSectionId = item.getSectionId();
            }

            holding = buildItem(item);
            itemListCont.addView(holding);
        }
    }

    /**
     * SwipeRefreshLayout asks this before starting a pull. The scroll view's drawing rect is
     * offset by its scroll position, so its top is above 0 once the list has scrolled down, and
     * returning true then lets the list scroll back up instead of starting a refresh.
     */
    @Override
    public boolean canChildScrollUp() {
        Rect r = new Rect();
        holdingCont.getDrawingRect(r);

        return r.top > 0;
    }

    @OnClick(R.id.labs_changelog_button)
    void changelogButtonClick() {
        showChangelogDialog();
    }

    @OnClick(R.id.labs_changelog_cont)
    void changelogClick() {
        showChangelogDialog();
    }

    /**
     * Runs on a new Handler, so the close happens on a later message of the calling thread's
     * looper: at once when instant, otherwise after 1000 ms.
     */
    @Override
    public void closeDrawer(boolean instant) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                drawerLayout.closeDrawers();
            }
        }, instant ? 0 : 1000);
    }

    @Override
    public void closeKeyboard() {
        Utils.closeKeyboard(mContext, this);
    }

    @Override
    public ImageView getDefaultAvatar() {
        return defaultAvatarImg;
    }

    @Override
    public ImageView getUserAvatar() {
        return userAvatarImg;
    }

    public void initEvents() {
        trikita.log.Log.d("initEvents triggered");

        presenter.init();
    }

    /**
     * Rebuilds both titles from format strings, inserting the app name and the installed version
     * name. It also shows the action icon again after setDownloading hid it.
     */
    public void initLabsUpdate() {
        labsUpdateActionIcon.setVisibility(View.VISIBLE);
        labsUpdateText.setText(String.format(getResources().getString(R.string
                        .navdrawer_labs_update_title),
                getResources().getString(R.string.app_name)));

        labsChangelogText.setText(String.format(getResources().getString(R.string
                        .navdrawer_labs_changelog_title),
                Utils.getAppVersionName(mContext, mContext.getPackageName())));
    }

    @OnClick(R.id.labs_home_cont)
    void labsHomeClick() {
        presenter.labsHomeClicked();
    }

    /**
     * Reopens the changelog if it was open when state was saved; a null bundle or a missing key
     * means it stays closed.
     */
    public void loadInstanceState(Bundle instanceState) {
        if (instanceState != null && instanceState.getBoolean(CHANGELOG_SHOWING))
            showChangelogDialog();
    }

    @OnClick(R.id.my_device_cont)
    void myDeviceClick() {
        presenter.myDeviceClicked();
    }

    @Override
    public void onAvatarClick() {
        presenter.avatarClick();
    }

    /**
     * Binding must come first because every later step uses bound views. setViewListener is the
     * last step, so presenter callbacks can rely on the views and the popup menu that are set up
     * above. The progress offset places the refresh spinner's end position 148 dp from the top.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        if (Utils.isPlay()) {
            hideLabs();
            showPlayUpdate();

            Drawable playIcon = playUpdateIcon.getDrawable();
            Utils.getTintedDrawable(playIcon, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));
        }

        setupMenu();

        setProgressViewOffset(true, 0, Utils.dpToPx(mContext, 148));

        Drawable d = networkIssuesIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getColor(mContext, R.color.accent));

        d = pendingAppsButton.getBackground();
        Utils.getTintedDrawable(d, Utils.getColor(mContext, R.color.accent));

        d = pendingAppsIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        d = labsUpdateIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        d = labsChangelogIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        d = labsHomeIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        d = myDeviceIcon.getDrawable();
        Utils.getTintedDrawable(d, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        initLabsUpdate();

        presenter.setViewListener(this);
    }

    /**
     * Touch tracking state shared across calls of onInterceptTouchEvent within one gesture.
     */
    int activePointerId;
    int touchSlop;
    boolean isBeingDragged;
    float mInitialDownY;

    /**
     * Watches the gesture without consuming it here; outside up and cancel it returns whatever
     * SwipeRefreshLayout's own interception decides. For example, if touchSlop were 16 and the
     * finger went down at y 100 then moved to y 120, yDiff is 20, which is above 16, so the drawer
     * is locked open once and stays locked until up or cancel.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                isBeingDragged = false;
                // Each new gesture starts with the drawer unlocked, undoing any lock left by the
                // previous pull.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                final float initialDownY = getMotionEventY(ev, activePointerId);
                if (initialDownY == -1) {
                    return ret;
                }

                mInitialDownY = initialDownY;
                break;

            case MotionEvent.ACTION_MOVE:
                if (activePointerId == -1) {
                    return ret;
                }

                final float y = getMotionEventY(ev, activePointerId);
                if (y == -1) {
                    return ret;
                }

                final float yDiff = y - mInitialDownY;

                // keep the drawer open while the user pulls down to refresh
                if (yDiff > touchSlop && !isBeingDragged) {
                    isBeingDragged = true;
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            // Up and cancel return false at once without calling the parent; the unlock lets the
            // drawer be swiped closed again.
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                return ret;
        }

        if (ret || super.onInterceptTouchEvent(ev)) {
            ret = true;
        }

        return ret;
    }

    @Override
    public void onOptionsClick() {
        mPopup.show();
    }

    @Override
    public void onSettingsClick() {
        presenter.settingsClick();
    }

    /**
     * Pairs with registerEvents; it also stops the presenter's refresh timer so it does not keep
     * running while the screen is stopped.
     */
    public void onStop() {
        presenter.unregister();
        presenter.stopRefreshTimerTimeout();
    }

    @OnClick(R.id.options_icon)
    void optionsClick() {
        onOptionsClick();
    }

    @OnClick(R.id.pending_apps_cont)
    void pendingAppClick() {
        presenter.pendingAppsClicked();
    }

    @OnClick(R.id.labs_update_cont)
    void pendingLabsClick() {
        presenter.labsUpdateClicked();
    }

    @OnClick(R.id.labs_play_update_cont)
    void playUpdateClick() {
        showPlayUpdateDialog();
    }

    public void registerEvents() {
        presenter.register();
    }

    @Override
    public void resetUserAvatar() {
        userAvatarImg.setImageResource(R.drawable.ic_xda);
    }

    /**
     * Writes under CHANGELOG_SHOWING, the key that loadInstanceState reads back.
     */
    public void saveInstanceState(Bundle outState) {
        if (outState != null)
            outState.putBoolean(CHANGELOG_SHOWING, isShowing());
    }

    @Override
    public void sendToPendingTop() {
        holdingCont.scrollTo(0, 0);
    }

    @Override
    public void setContVisibility(int id, int visibility) {
        // ids: 2 options, 3 holding area, 4 network issues, 5 labs update, 6 changelog
        switch (id) {
            case 2:
                optionsIcon.setVisibility(visibility);
                break;

            case 3:
                holdingCont.setVisibility(visibility);
                break;

            case 4:
                networkIssuesCont.setVisibility(visibility);
                break;

            case 5:
                labsUpdateCont.setVisibility(Utils.isPlay() ? View.GONE : visibility);
                initLabsUpdate();
                break;

            case 6:
                labsChangelogCont.setVisibility(visibility);
                break;
        }

        showImportantDivider();
    }

    @Override
    public void setCurrentTab(int position) {
        try {
            ((MainActivity) mContext).setCurrentTab(position);
        } catch (Exception e) {
            trikita.log.Log.d("Wrong activity");
        }
    }

    @Override
    public void setCurrentTab(int position, int pendingAppsCount, int xposedCount) {
        try {
            ((MainActivity) mContext).setUpdateCount(pendingAppsCount, xposedCount);
            setCurrentTab(position);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the update title with the downloading text and hides the action icon until
     * initLabsUpdate runs again.
     */
    @Override
    public void setDownloading() {
        labsUpdateText.setText(getResources().getString(R.string.navdrawer_labs_update_downloading));
        labsUpdateActionIcon.setVisibility(View.GONE);
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void setEmailText(String email) {
        navEmail.setText(email);
    }

    @Override
    public void setNameText(String name) {
        navName.setText(name);
    }

    /**
     * Each call replaces the count for one type and keeps the other, so the button shows their
     * sum; for example 3 apps and 2 modules show "5". Other type values only refresh the text.
     * Outside store builds the row shows while the sum is above 0; the main screen's tabs show the
     * same counts.
     */
    @Override
    public void setPending(int type, int count, boolean animateCount) {
        // type 0: apps, type 1: xposed modules
        if (type == 0)
            pendingAppsCount = count;
        else if (type == 1)
            pendingXposedCount = count;

        pendingAppsButton.setText(String.valueOf(pendingAppsCount + pendingXposedCount));
        if (!Utils.isPlay())
            pendingAppsCont.setVisibility(pendingAppsCount + pendingXposedCount > 0 ? VISIBLE : GONE);
        // The counts are forwarded only when hosted by the MainActivity; elsewhere only the
        // drawer's button changes.
        if (mContext instanceof MainActivity)
            ((MainActivity) mContext).setUpdateCount(pendingAppsCount, pendingXposedCount);
    }

    @Override
    public void setUserAvatar(Bitmap icon) {
        userAvatarImg.setImageBitmap(icon);
    }

    @OnClick(R.id.settings_icon)
    void settingsClick() {
        onSettingsClick();
    }

    /**
     * Builds a new popup anchored to the options icon container. Login and logout visibility
     * reflect Hub's login state at the time of this call, so the menu must be set up again for a
     * later login change to show. Item clicks are handed to the presenter, whose return value
     * reports whether the click was handled.
     */
    @Override
    public void setupMenu() {
        mPopup = new PopupMenu(mContext, navOptionsIconCont);
        mPopup.getMenuInflater().inflate(R.menu.navdrawer, mPopup.getMenu());

        mPopup.getMenu().findItem(R.id.about).setTitle(
                String.format(mContext.getString(R.string.navdrawer_about),
                        mContext.getString(R.string.app_name)));

        mPopup.getMenu().findItem(R.id.login).setVisible(!Hub.isLoggedIn());

        mPopup.getMenu().findItem(R.id.logout).setVisible(Hub.isLoggedIn());

        PopupMenu.OnMenuItemClickListener ml = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return presenter.settingsMenuClick(item);
            }
        };

        mPopup.setOnMenuItemClickListener(ml);
    }

    /**
     * Changelog text and timestamp are read from shared preferences under fixed keys. isShowing is
     * set after show() and cleared by the dismiss listener. Showing the dialog writes 10 to the
     * changelog counter preference and hides the changelog row, which also updates the divider.
     */
    public void showChangelogDialog() {
        SharedPrefsHelper helper = Hub.getSharedPrefsHelper();
        ChangelogDialog dialog = new ChangelogDialog(mContext,
                Utils.getAppVersionName(mContext, mContext.getPackageName()),
                helper.getPref("changelog_text"), helper.getPref("changelog_timestamp"),
                ContextCompat.getColor(mContext, R.color.accent));
        dialog.dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowing = false;
            }
        });

        dialog.show();
        isShowing = true;

        helper.setPref("changelog_counter", 10);

        setContVisibility(6, View.GONE);
    }

    /**
     * The drawer is closed without delay, then a ShowLoginPage event carrying the update splash id
     * is posted on Hub's event bus for whichever subscriber handles it.
     */
    @Override
    public void showPlayUpdateDialog() {
        closeDrawer(true);

        Hub.getEventBus().post(new ShowLoginPage(R.id.play_update_splash));
    }

    /**
     * Shows the spinner and starts the presenter's refresh timer; stopRefresh only hides the
     * spinner.
     */
    @Override
    public void startRefresh() {
        setRefreshing(true);
        presenter.startRefreshTimer();
    }

    @Override
    public void stopRefresh() {
        setRefreshing(false);
    }
}
