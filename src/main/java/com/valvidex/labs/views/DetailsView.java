/*
 * Displays the details screen for one item as a scrolling view that a DetailsPresenter drives
 * through the IDetailsView callbacks. After inflation, the child views are bound and a date format
 * and the button titles are set up. Only then is the view handed to the presenter, which is asked
 * to check install state and release channels, so every callback finds its views ready. The
 * presenter is registered while the view is attached to a window. Each window focus change re-runs
 * the install, channel and release checks. Click handlers launch email, forum and source links or
 * post an event that opens the release-channel dialog.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvidex.labs.CustomTagHandler;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.Build;
import com.valvidex.labs.entities.ShowReleaseChanDialog;
import com.valvidex.labs.interfaces.IDetailsView;
import com.valvidex.labs.presenters.DetailsPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DetailsView extends NestedScrollView implements IDetailsView {

    /**
     * Created in the constructor, so it exists before inflation finishes; it only receives this
     * view as its listener in onFinishInflate.
     */
    DetailsPresenter presenter;
    Context            mContext;
    /**
     * Set in onFinishInflate; setReleaseDetails formats with it, so release rows can only be
     * filled after inflation.
     */
    SimpleDateFormat   dateFormat;

    /**
     * Short, ellipsizing form of the description; bigDescription holds the same text in full and
     * replaces it once show_more is clicked.
     */
    @BindView(R.id.description)
    EllipsizingTextView description;
    @BindView(R.id.big_description)
    TextView            bigDescription;
    @BindView(R.id.show_more)
    TextView            showMore;
    @BindView(R.id.category)
    TextView            category;
    @BindView(R.id.size)
    TextView            size;
    @BindView(R.id.date)
    TextView            date;
    @BindView(R.id.date_1)
    TextView            date1;
    @BindView(R.id.date_2)
    TextView            date2;
    @BindView(R.id.date_3)
    TextView            date3;
    @BindView(R.id.channel_1)
    TextView            channel1;
    @BindView(R.id.channel_2)
    TextView            channel2;
    @BindView(R.id.channel_3)
    TextView            channel3;
    @BindView(R.id.permission)
    TextView            permission;
    /**
     * Three fixed release rows. release1..3, date1..3, channel1..3 and star1..3 are addressed by
     * index 0, 1 and 2 in setReleaseDetails and setReleaseStarred.
     */
    @BindView(R.id.release_table_1)
    TableRow            release1;
    @BindView(R.id.release_table_2)
    TableRow            release2;
    @BindView(R.id.release_table_3)
    TableRow            release3;
    @BindView(R.id.email)
    TextView            email;
    @BindView(R.id.forum_url)
    TextView            forumUrl;
    @BindView(R.id.source_url)
    TextView            sourceUrl;
    @BindView(R.id.star_1)
    ImageView           star1;
    @BindView(R.id.star_2)
    ImageView           star2;
    @BindView(R.id.star_3)
    ImageView           star3;
    @BindView(R.id.details_cont)
    LinearLayout        detailsCont;
    @BindView(R.id.details_loading)
    ProgressBar         progressBar;
    @BindView(R.id.uninstall_button)
    UninstallButton     uninstallButton;
    @BindView(R.id.xposed_enable_toggle_button)
    XposedEnableToggleButton xposedEnableButton;
    @BindView(R.id.release_channel_button)
    ReleaseChannelButton releaseChannelButton;
    @BindView(R.id.changelog_button)
    ChangelogButton     changelogButton;
    @BindView(R.id.discuss_button)
    DiscussButton       discussButton;
    @BindView(R.id.details_loading_error)
    LinearLayout        loadingError;
    @BindView(R.id.error_text)
    TextView            errorText;
    @BindView(R.id.retry_button)
    DetailsRetryButton  retryButton;
    @BindView(R.id.fail_button)
    DetailsFailButton   failButton;


    /**
     * Two-argument form used when inflating from XML; child views are not bound yet at this point.
     */
    public DetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        presenter = new DetailsPresenter(context);
    }


    /**
     * Returns a view's text as a trimmed string, so the link handlers don't pass surrounding
     * whitespace on to the launcher.
     */
    private String getText(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void changelogButtonVisibility(boolean isVisible) {
        changelogButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Tints the left compound drawable of textView by multiplying it with color. mutate() gives
     * this view its own drawable state, so the tint does not spread to other users of the same
     * drawable. The view must have a left drawable; otherwise index 0 is null and mutate() throws.
     */
    public void colorizeIcons(int color, TextView textView) {
        Drawable drawable = textView.getCompoundDrawables()[0].mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void discussButtonUrl(String forumsUrl) {
        discussButton.setUrl(forumsUrl);
    }

    @Override
    public void discussButtonVisibility(boolean isVisible) {
        discussButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.email)
    void emailClick() {
        // Builds the email from the shared Hub.mItem rather than from the email view's text, so it
        // uses whichever item Hub currently holds.
        Utils.launchEmail(mContext, Hub.mItem.email, Hub.mItem.title, Hub.mItem.packageName);
    }

    @OnClick(R.id.forum_url)
    void forumClick() {
        Utils.launchUrl(mContext, getText(forumUrl), true);
    }

    @Override
    public void hideDetails() {
        detailsCont.setVisibility(GONE);
    }

    @Override
    public void hideFailed() {
        loadingError.setVisibility(GONE);
    }

    @Override
    public void hideNetworkError() {
        loadingError.setVisibility(GONE);
    }

    /**
     * Registers the presenter for events while attached; onDetachedFromWindow unregisters it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.register();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        presenter.unregister();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills every @BindView field and wires the @OnClick handlers through
        // DetailsView_ViewBinding; everything below touches those fields, so this must come first.
        ButterKnife.bind(this);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        uninstallButton.updateButton(mContext.getString(R.string.uninstall_button_title));
        retryButton.updateButton(mContext.getString(R.string.details_retry_button_title));
        failButton.updateButton(mContext.getString(R.string.details_fail_button_title));
        changelogButton.updateButton(mContext.getString(R.string.changelog_button_title));
        discussButton.updateButton(mContext.getString(R.string.discuss_button_title));

        // The listener is set only after binding and button setup, because the check calls below
        // may call straight back into this view.
        presenter.setViewListener(this);

        Utils.colorizeIndeterminateDrawable(progressBar, Utils.getAttrColor(mContext, R.attr.themeTextSecondary));

        presenter.checkAppInstalled();
        presenter.checkReleaseChans();
    }

    public void onReleaseChannelTextClicked() {
        Hub.getEventBus().post(new ShowReleaseChanDialog());
    }

    /**
     * Runs on both gaining and losing focus, for example when returning from another screen, to
     * refresh install state, channels and available releases.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        presenter.checkAppInstalled();
        presenter.checkReleaseChans();
        presenter.checkAvailableReleases();
    }

    @Override
    public void releaseChannelButtonName(String name) {
        releaseChannelButton.updateButton(name);
    }


    @Override
    public void releaseChannelButtonVisibility(boolean isVisible) {
        releaseChannelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A click anywhere on the release table posts an event on the shared bus to open the
     * release-channel dialog.
     */
    @OnClick(R.id.release_table)
    void releasesClicked() {
        onReleaseChannelTextClicked();
    }

    /**
     * An empty string hides the category. categoryText must not be null, since isEmpty() is called
     * on it directly.
     */
    @Override
    public void setCategoryText(String categoryText) {
        if (categoryText.isEmpty()) {
            category.setVisibility(GONE);
        } else {
            category.setText(categoryText);
        }
    }

    /**
     * Applies one accent colour to link text, the left icons of the info rows, the channel label
     * backgrounds and every action button.
     */
    @Override
    public void setColors(int color) {
        showMore.setTextColor(color);
        discussButton.textColor(color);
        discussButton.launchIconColor(color);
        description.setLinkTextColor(color);
        bigDescription.setLinkTextColor(color);
        colorizeIcons(color, category);
        colorizeIcons(color, size);
        colorizeIcons(color, date);
        colorizeIcons(color, permission);
        colorizeIcons(color, email);
        colorizeIcons(color, forumUrl);
        colorizeIcons(color, sourceUrl);

        // The channel labels take the colour through their background drawables rather than their
        // text.
        Utils.getTintedDrawable(channel1.getBackground(), color);
        Utils.getTintedDrawable(channel2.getBackground(), color);
        Utils.getTintedDrawable(channel3.getBackground(), color);

        uninstallButton.buttonColor(color);
        releaseChannelButton.buttonColor(color);
        changelogButton.buttonColor(color);
        xposedEnableButton.buttonColor(color);
        retryButton.buttonColor(color);
        failButton.buttonColor(color);
    }

    /**
     * Renders desc as HTML into both the short and the full description view, and a null desc
     * becomes empty. "\r\n" becomes <br /> because HTML rendering otherwise treats line breaks as
     * spaces, while a bare "\n" is left as it is. For example, "a\r\nb" shows a and b on separate
     * lines.
     */
    @Override
    public void setDescriptionText(String desc) {
        if (desc == null) {
            desc = "";
        }

        desc = desc.replaceAll("\r\n", "<br />");

        // Shows show_more only while the short view is truncated, and hides it otherwise.
        EllipsizingTextView.EllipsizeListener listener = new EllipsizingTextView.EllipsizeListener() {
            @Override
            public void ellipsizeStateChanged(boolean ellipsized) {
                showShowMore(ellipsized ? View.VISIBLE : View.GONE);
            }
        };

        Spanned htmlString = Html.fromHtml(desc, null, new CustomTagHandler());

        // The same Spanned goes into both views, so the short and full forms always hold identical
        // text.
        description.setText(htmlString, TextView.BufferType.SPANNABLE);
        bigDescription.setText(htmlString);

        description.addEllipsizeListener(listener);
    }

    /**
     * A null or empty address hides the email row.
     */
    @Override
    public void setEmailText(String emailText) {
        if (emailText == null || emailText.isEmpty()) {
            email.setVisibility(GONE);
        } else {
            email.setText(emailText);
        }
    }

    @Override
    public void setForumUrl(String forumsUrl) {
        if (forumsUrl == null || forumsUrl.isEmpty()) {
            forumUrl.setVisibility(GONE);
        } else {
            forumUrl.setText(forumsUrl);
        }
    }

    @Override
    public void setPermissionText(String permissionText) {
        if (permissionText.isEmpty()) {
            permission.setVisibility(GONE);
        } else {
            permission.setText(permissionText);
        }
    }


    /**
     * Fills release row index (0, 1 or 2; any other index is ignored) with the date and version,
     * the channel name, and a text colour. The current release gets the primary colour and the
     * others the secondary one. The timestamp is parsed by Utils.parseTimestamp into the
     * milliseconds Date needs, then formatted as yyyy-MM-dd in the US locale. So a build with
     * version_name 1.2 shows as "yyyy-MM-dd (1.2)" with its date filled in.
     */
    @Override
    public void setReleaseDetails(int index, Build build, String channel, boolean isCurrent) {
        Date   d       = new Date(Utils.parseTimestamp(build.timestamp));
        String version = String.format("%s (%s)", dateFormat.format(d), build.version_name);

        switch (index) {
            case 0:
                release1.setVisibility(VISIBLE);
                date1.setText(version);
                channel1.setText(channel);
                date1.setTextColor(Utils.getAttrColor(mContext, isCurrent ? R.attr.themeText : R.attr.themeTextSecondary));
                break;
            case 1:
                release2.setVisibility(VISIBLE);
                date2.setText(version);
                channel2.setText(channel);
                date2.setTextColor(Utils.getAttrColor(mContext, isCurrent ? R.attr.themeText : R.attr.themeTextSecondary));
                break;
            case 2:
                release3.setVisibility(VISIBLE);
                date3.setText(version);
                channel3.setText(channel);
                date3.setTextColor(Utils.getAttrColor(mContext, isCurrent ? R.attr.themeText : R.attr.themeTextSecondary));
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the star's space, so the row's layout doesn't shift when it
     * is unstarred. An index outside 0..2 does nothing.
     */
    @Override
    public void setReleaseStarred(int index, boolean starred) {

        switch (index) {
            case 0:
                star1.setVisibility(starred ? VISIBLE : View.INVISIBLE);
                break;
            case 1:
                star2.setVisibility(starred ? VISIBLE : View.INVISIBLE);
                break;
            case 2:
                star3.setVisibility(starred ? VISIBLE : View.INVISIBLE);
                break;
        }
    }

    /**
     * Unlike the other text setters, this one never hides the row.
     */
    @Override
    public void setSizeText(String sizeText) {
        size.setText(sizeText);
    }

    @Override
    public void setSourceUrl(String sourceUrlText) {
        if (sourceUrlText == null || sourceUrlText.isEmpty()) {
            sourceUrl.setVisibility(GONE);
        } else {
            sourceUrl.setText(sourceUrlText);
        }
    }

    @Override
    public void showDetails() {
        detailsCont.setVisibility(VISIBLE);
    }

    /**
     * Shares the loadingError panel with showNetworkError. A failure shows the fail button and
     * hides retry, and a network error does the reverse. hideFailed and hideNetworkError both hide
     * the whole panel.
     */
    @Override
    public void showFailed() {
        retryButton.setVisibility(GONE);
        failButton.setVisibility(VISIBLE);
        loadingError.setVisibility(VISIBLE);
        errorText.setText(R.string.details_fail_message);
    }

    @Override
    public void showNetworkError() {
        retryButton.setVisibility(VISIBLE);
        failButton.setVisibility(GONE);
        loadingError.setVisibility(VISIBLE);
        errorText.setText(R.string.details_network_issue);
    }

    /**
     * Called by the ellipsize listener with VISIBLE or GONE.
     */
    public void showShowMore(int visibility) {
        showMore.setVisibility(visibility);
    }

    @OnClick(R.id.source_url)
    void sourceClick() {
        Utils.launchUrl(mContext, getText(sourceUrl));
    }

    @Override
    public void startProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void stopProgressBar() {
        progressBar.setVisibility(GONE);
    }

    /**
     * A one-way switch to the full description; nothing here switches back to the short form.
     */
    @OnClick(R.id.show_more)
    void toggleDescription() {
        description.setVisibility(GONE);
        bigDescription.setVisibility(VISIBLE);
        showMore.setVisibility(GONE);
    }

    @Override
    public void uninstallButtonVisibility(boolean isVisible) {
        uninstallButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Changes the toggle's enabled state only; its visibility is set separately by
     * xposedToggleButtonVisibility.
     */
    @Override
    public void xposedToggleButtonEnabled(boolean enabled) {
        xposedEnableButton.setButtonEnabled(enabled);
    }

    @Override
    public void xposedToggleButtonVisibility(boolean isVisible) {
        xposedEnableButton.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
