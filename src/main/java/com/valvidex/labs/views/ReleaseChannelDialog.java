/*
 * Builds a Material dialog that lets the user pick one of three release channels for the item held
 * in Hub: alpha (index 0), beta (1) or stable (2). The user can then download, keep or uninstall.
 * The constructor stores its arguments and calls init, which inflates and binds the layout, fills
 * in each channel section that has a build and sets up the action button. Header clicks lead to
 * buttonPressed, which updates mSelected, expands that section and switches the action button
 * between download, keep and uninstall through its tag. actionButtonClick reads that tag and
 * either posts an event or starts a download.
 */
package com.valvidex.labs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.valvidex.labs.AppDetailsActivity;
import com.valvidex.labs.CustomTagHandler;
import com.valvidex.labs.Hub;
import com.valvidex.labs.R;
import com.valvidex.labs.ReleaseChanUtils;
import com.valvidex.labs.Utils;
import com.valvidex.labs.entities.Build;
import com.valvidex.labs.entities.DismissReleaseChanDialog;
import com.valvidex.labs.entities.StartDownload;
import com.valvidex.labs.entities.UninstallApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import trikita.log.Log;

public class ReleaseChannelDialog extends MaterialDialog.Builder {

    @BindView(R.id.alpha_arrow)
    ImageView alphaArrow;
    @BindView(R.id.alpha_icon)
    ImageView alphaIcon;
    @BindView(R.id.alpha_title)
    TextView alphaTitle;
    @BindView(R.id.alpha_build_text)
    TextView alphaBuildText;
    @BindView(R.id.alpha_header)
    View alphaHeader;
    @BindView(R.id.alpha_changelog)
    TextView alphaChangelog;
    @BindView(R.id.alpha_content)
    LinearLayout alphaContent;
    @BindView(R.id.alpha_button)
    ChannelSelectButton alphaButton;
    @BindView(R.id.alpha_cont)
    LinearLayout alphaCont;

    @BindView(R.id.beta_arrow)
    ImageView betaArrow;
    @BindView(R.id.beta_icon)
    ImageView betaIcon;
    @BindView(R.id.beta_title)
    TextView betaTitle;
    @BindView(R.id.beta_build_text)
    TextView betaBuildText;
    @BindView(R.id.beta_header)
    View betaHeader;
    @BindView(R.id.beta_changelog)
    TextView betaChangelog;
    @BindView(R.id.beta_content)
    LinearLayout betaContent;
    @BindView(R.id.beta_button)
    ChannelSelectButton betaButton;
    @BindView(R.id.beta_cont)
    LinearLayout betaCont;

    @BindView(R.id.stable_build_text)
    TextView stableBuildText;
    @BindView(R.id.stable_arrow)
    ImageView stableArrow;
    @BindView(R.id.stable_icon)
    ImageView stableIcon;
    @BindView(R.id.stable_title)
    TextView stableTitle;
    @BindView(R.id.stable_header)
    View stableHeader;
    @BindView(R.id.stable_changelog)
    TextView stableChangelog;
    @BindView(R.id.stable_content)
    LinearLayout stableContent;
    @BindView(R.id.release_button)
    ChannelSelectButton releaseButton;
    @BindView(R.id.stable_cont)
    LinearLayout stableCont;

    @BindView(R.id.button_cont)
    LinearLayout buttonCont;
    @BindView(R.id.action_button)
    TextView actionButton;
    @BindView(R.id.uninstall_text)
    TextView uninstallText;

    Context mContext;
    IconTarget mTarget;
    SimpleDateFormat dateFormat;
    /**
     * mSelected is the channel index 0 to 2; mTabType 0 reads Hub.mAppDetails and other values
     * read Hub.mXposedDetails; mFabTag picks what startDownload does.
     */
    int mFabTag, mSelected, mTabType, mColor;
    Build mDefaultBuild;
    AppDetailsActivity appDetailsActivity;

    public ReleaseChannelDialog(Context context, int tabType, Build defaultBuild, int color, int fabTag, int buildSelected) {
        super(context);

        // The context must be an AppDetailsActivity, or this cast throws ClassCastException;
        // builds, channel names and package data all come from it.
        appDetailsActivity = (AppDetailsActivity) context;
        mContext = context;
        mFabTag = fabTag;
        mColor = color;
        mTabType = tabType;
        mDefaultBuild = defaultBuild;
        mSelected = buildSelected;

        Log.d("Build [%s] build selected [%s]", defaultBuild, buildSelected);

        // init runs last because it reads every field set above.
        init();
    }

    /**
     * Tints whichever drawables the arrow and icon hold at this moment, so it must run after
     * setupReleaseSection has swapped the arrow image.
     */
    private void colorIcons(ImageView arrow, ImageView icon) {
        Drawable iconDrawable = arrow.getDrawable();
        Utils.getTintedDrawable(iconDrawable, mColor);

        Drawable iconDrawable2 = icon.getDrawable();
        Utils.getTintedDrawable(iconDrawable2, mColor);
    }

    /**
     * Opens at most one section: every section gets open false except the one matching selected,
     * and an index outside 0 to 2 collapses all three.
     */
    private void expandRelease(int selected) {
        final boolean alpha = selected == 0;
        final boolean beta = selected == 1;
        final boolean stable = selected == 2;

        setupReleaseSection(alphaArrow, alphaContent, alphaCont, alphaTitle, alpha);
        colorIcons(alphaArrow, alphaIcon);
        setupReleaseSection(betaArrow, betaContent, betaCont, betaTitle, beta);
        colorIcons(betaArrow, betaIcon);
        setupReleaseSection(stableArrow, stableContent, stableCont, stableTitle, stable);
        colorIcons(stableArrow, stableIcon);
    }

    /**
     * Example: with a null or empty changelog for release type 1, the beta section shows the
     * "changelog not found" string instead.
     */
    private Spanned getBuildChangelog(int releaseType) {
        String changelog;

        if (mTabType == 0) {
            changelog = Hub.mAppDetails.getChangelog(releaseType);
        } else {
            changelog = Hub.mXposedDetails.getChangelog(releaseType);
        }

        if (changelog == null || changelog.isEmpty()) {
            changelog = mContext.getString(R.string.release_channel_dialog_changelog_not_found);
        }

        return renderChangelogText(changelog);
    }

    /**
     * Formats the build's timestamp as an abbreviated month and day, followed by its version name
     * in parentheses; a null build gives an empty string. dateFormat must already be set, which
     * init does before any call.
     */
    private String getBuildVersionString(Build build) {
        String timestamp = "";
        if (build != null) {
            Date date = new Date(Utils.parseTimestamp(build.timestamp));
            timestamp = String.format("%s (%s)", dateFormat.format(date), build.version_name);
        }

        return timestamp;
    }

    private Build getSelectedBuild() {
        return appDetailsActivity.getBuild(mSelected, true);
    }

    private void hideUninstall() {
        actionButton.setTag(null);
        uninstallText.setVisibility(View.GONE);
        setActionButtonText();
    }

    /**
     * True when the installed version code is higher than the selected build's, meaning the
     * selected build is older than what is installed; a null build compares against -1.
     */
    private boolean isOldSelected(Build selectedBuild) {
        int selectedVersionCode = -1;

        if (selectedBuild != null) {
            selectedVersionCode = selectedBuild.version_code;
        }

        return Utils.getAppVersionCode(mContext, Hub.mItem.packageName) > selectedVersionCode;
    }

    /**
     * A missing build counts as already on the channel; otherwise the app must be installed with
     * the activity's fingerprint, and its version code must equal the build's.
     */
    private boolean isOnSelected(int selected) {
        Build build = appDetailsActivity.getBuild(selected, true);
        if (build == null) {
            return true;
        }

        String packageName = appDetailsActivity.getAppPackageName();
        String fingerprint = appDetailsActivity.getFingerprint();

        boolean isInstalled = Utils.isAppInstalled(mContext, packageName, fingerprint);
        if (!isInstalled) {
            return false;
        }

        int buildVersionCode = build.version_code;
        int appVersionCode = Utils.getAppVersionCode(mContext, appDetailsActivity.getAppPackageName());

        return buildVersionCode == appVersionCode;
    }

    /**
     * The "keep" tag makes actionButtonClick only dismiss the dialog.
     */
    private void keepInstall() {
        actionButton.setTag("keep");
        uninstallText.setVisibility(View.GONE);
        String tag = String.format(mContext.getString(R.string.release_channel_dialog_keep_button), appDetailsActivity.getReleaseChanName(mSelected));
        actionButton.setText(tag);
    }

    private Spanned renderChangelogText(String changelog) {
        // Html.fromHtml treats raw line breaks as whitespace, so CRLF pairs become br tags to keep
        // the changelog's lines; a lone newline is left unchanged.
        changelog = changelog.replaceAll("\r\n", "<br />");

        CustomTagHandler tagHandler = new CustomTagHandler();
        return Html.fromHtml(changelog, null, tagHandler);
    }

    private void setActionButtonText() {
        String tag = String.format(mContext.getString(R.string.release_channel_dialog_download_button), appDetailsActivity.getReleaseChanName(mSelected));
        actionButton.setText(tag);
    }

    /**
     * Example: tapping the header of the section already open passes open true, but isShown is
     * true, so open2 is false and the section collapses. Before the dialog is on screen, isShown
     * returns false, so the call from init opens the preselected section.
     */
    private void setupReleaseSection(ImageView arrow, View section, LinearLayout cont, TextView text, boolean open) {
        // An already visible section collapses when selected again
        final boolean open2 = open && !section.isShown();
        arrow.setImageDrawable(open2 ? ContextCompat.getDrawable(mContext, R.drawable.menu_up) : ContextCompat.getDrawable(mContext, R.drawable.menu_down));
        section.setVisibility(open2 ? View.VISIBLE : View.GONE);
        cont.setWeightSum(open2 ? 1 : 0);
        text.setTextColor(Utils.getAttrColor(mContext, open2 ? R.attr.themeText : R.attr.themeTextSecondary));
    }

    /**
     * The "uninstall" tag makes actionButtonClick post UninstallApp; the warning is filled with
     * the activity's getReleaseChanName(), the chosen channel's name and the chosen build's
     * version string.
     */
    private void showUninstall() {
        actionButton.setTag("uninstall");
        actionButton.setText(R.string.release_channel_dialog_uninstall_button);

        String appName = appDetailsActivity.getReleaseChanName();
        String selectedChanName = appDetailsActivity.getReleaseChanName(mSelected);
        String selectedBuild = getBuildVersionString(getSelectedBuild());
        uninstallText.setText(String.format(mContext.getString(R.string.release_channel_dialog_uninstall_warning),
                appName, selectedChanName, selectedBuild));
        uninstallText.setVisibility(View.VISIBLE);
    }

    /**
     * With no build for the selected channel, it only logs the builds for the current tab and
     * leaves the dialog open. Otherwise it records the chosen channel for the package, acts on
     * mFabTag and then posts DismissReleaseChanDialog.
     */
    private void startDownload() {
        String packageName = null;
        Build build = getSelectedBuild();

        if (build == null) {
            Build[] availableBuilds = null;

            if (mTabType == 0 && Hub.mAppDetails != null) {
                availableBuilds = Hub.mAppDetails.builds;
                packageName = Hub.mAppDetails.package_name;
            } else if (mTabType == 1 && Hub.mXposedDetails != null) {
                availableBuilds = Hub.mXposedDetails.builds;
                packageName = Hub.mXposedDetails.package_name;
            }

            Log.e("Fatal error fetching build for package [%s]: %s", packageName, availableBuilds);
        } else {
            Log.d("fabClicked selected[%s] buildId[%s] uuid[%s] title[%s]", mSelected, build.build_id, Hub.mItem.uuid, Hub.mItem.title);
            ReleaseChanUtils.addReleaseChan(mTabType, Hub.mItem.packageName, mSelected);

            // Tag 0 opens the permissions dialog. Tags 3 and 4 start a download only when the
            // installed version code differs from the build's; otherwise a toast says the app is
            // already current. Any other tag does nothing here beyond recording the channel and
            // dismissing.
            switch (mFabTag) {
                case 0:
                    PermissionsDialog dialog = new PermissionsDialog(mContext, mTabType, build, mColor);
                    dialog.show();
                    break;
                case 3:
                case 4:
                    if (Utils.getAppVersionCode(mContext, Hub.mItem.packageName) == build.version_code) {
                        String message = String.format(mContext.getString(R.string.release_channel_dialog_already_updated),
                                Utils.getAppVersionName(mContext, Hub.mItem.packageName),
                                appDetailsActivity.getReleaseChanName());
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                    } else {
                        String message = String.format(mContext.getString(R.string.release_channel_dialog_new_build),
                                build.version_name, appDetailsActivity.getReleaseChanName());
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        Hub.getEventBus().post(new StartDownload(String.valueOf(build.build_id), Hub.mItem.uuid));
                    }
                    break;
            }

            Hub.getEventBus().post(new DismissReleaseChanDialog());
        }
    }

    @OnClick(R.id.action_button)
    void actionButtonClick() {
        String actionTag = (String) actionButton.getTag();
        // The tag is null, "keep" or "uninstall", set by hideUninstall, keepInstall and
        // showUninstall, and a null tag falls through to startDownload. The uninstall branch
        // records the selected channel before posting UninstallApp.
        if (actionButton.getTag() == "uninstall") {
            ReleaseChanUtils.addReleaseChan(mTabType, Hub.mItem.packageName, mSelected);
            Hub.getEventBus().post(new UninstallApp());
        } else if (actionButton.getTag() == "keep") {
            Hub.getEventBus().post(new DismissReleaseChanDialog());
        } else {
            startDownload();
        }
    }

    @OnClick(R.id.alpha_header)
    void alphaHeaderClicked() {
        buttonPressed(0);
    }

    @OnClick(R.id.beta_header)
    void betaHeaderClicked() {
        buttonPressed(1);
    }

    /**
     * Only buttons currently shown are visited, so an index whose button is hidden changes
     * nothing. The button whose mReleaseType matches gets buttonColor(true) and the rest get
     * buttonColor(false). For the match, an installed version newer than the chosen build shows
     * the uninstall warning, an exact install match shows keep, and anything else shows the
     * download text.
     */
    public void buttonPressed(int selected) {
        ChannelSelectButton[] buttons = new ChannelSelectButton[]{alphaButton, betaButton, releaseButton};
        for (ChannelSelectButton button : buttons) {
            if (button.isShown()) {
                if (button.mReleaseType == selected) {
                    button.buttonColor(true);
                    mSelected = selected;
                    expandRelease(mSelected);
                    Build selectedBuild = getSelectedBuild();
                    if (isOldSelected(selectedBuild)) {
                        showUninstall();
                    } else if (isOnSelected(selected)) {
                        keepInstall();
                    } else {
                        hideUninstall();
                    }
                } else {
                    button.buttonColor(false);
                }
            }
        }
    }

    public void init() {
        // The target is held in a field because Picasso references targets weakly, so a target
        // with no other reference could be collected before the icon arrives.
        mTarget = new IconTarget(this);
        if (Hub.mItem.iconUrl == null || Hub.mItem.iconUrl.isEmpty()) {
            Hub.getPicasso().load(R.drawable.xposed_icon).into(mTarget);
        } else {
            Hub.getPicasso().load(Hub.mItem.iconUrl).into(mTarget);
        }

        // The three checks below read indexes 0 to 2, so the array must hold at least three
        // entries; a null entry hides that channel's button.
        Build[] availableBuilds = appDetailsActivity.getAvailableBuilds();
        dateFormat = new SimpleDateFormat("MMM dd", Locale.US);
        title(mContext.getString(R.string.release_channel_title));
        backgroundColor(Utils.getAttrColor(mContext, R.attr.dialogBg));

        // The layout is inflated without a parent and handed to the builder; ButterKnife.bind must
        // run before any bound field below is touched.
        LinearLayout dialogRoot = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.release_channel_dialog, null);
        customView(dialogRoot, false);
        ButterKnife.bind(this, dialogRoot);

        if (!appDetailsActivity.hasMultipleReleaseChans()) {
            buttonCont.setVisibility(View.GONE);
        }

        if (availableBuilds[0] != null) {
            int string = mTabType == 0 ? R.string.release_channel_dialog_alpha_app_btn : R.string.release_channel_dialog_alpha_xposed_btn;
            String text = getContext().getString(string);
            alphaButton.updateButton(text);
            alphaButton.setListener(this);
            alphaButton.setup(0, (mSelected == 0), mColor);
            alphaChangelog.setText(getBuildChangelog(0));
            alphaBuildText.setText(getBuildVersionString(availableBuilds[0]));
            alphaCont.setVisibility(View.VISIBLE);
            Utils.addRippleToView(mContext, alphaHeader, Utils.getAttrColor(mContext, R.attr.raisedBg), mColor);
        } else {
            alphaButton.setVisibility(View.GONE);
        }

        if (availableBuilds[1] != null) {
            int string = mTabType == 0 ? R.string.release_channel_dialog_beta_app_btn : R.string.release_channel_dialog_beta_xposed_btn;
            String text = getContext().getString(string);
            betaButton.updateButton(text);
            betaButton.setListener(this);
            betaButton.setup(1, (mSelected == 1), mColor);
            betaChangelog.setText(getBuildChangelog(1));
            betaBuildText.setText(getBuildVersionString(availableBuilds[1]));
            betaCont.setVisibility(View.VISIBLE);
            Utils.addRippleToView(mContext, betaHeader, Utils.getAttrColor(mContext, R.attr.raisedBg), mColor);
        } else {
            betaButton.setVisibility(View.GONE);
        }

        if (availableBuilds[2] != null) {
            int string = mTabType == 0 ? R.string.release_channel_dialog_release_app_btn : R.string.release_channel_dialog_release_xposed_btn;
            String text = getContext().getString(string);
            releaseButton.updateButton(text);
            releaseButton.setListener(this);
            releaseButton.setup(2, (mSelected == 2), mColor);
            stableChangelog.setText(getBuildChangelog(2));
            stableBuildText.setText(getBuildVersionString(availableBuilds[2]));
            stableCont.setVisibility(View.VISIBLE);
            Utils.addRippleToView(mContext, stableHeader, Utils.getAttrColor(mContext, R.attr.raisedBg), mColor);
        } else {
            releaseButton.setVisibility(View.GONE);
        }

        Utils.addRippleToView(mContext, actionButton, Utils.getAttrColor(mContext, R.attr.raisedBg), mColor);
        actionButton.setTextColor(mColor);

        // The initial action text is checked against the activity's current channel, not
        // mSelected, and only for a matching install, not for an older selected build.
        if (isOnSelected(appDetailsActivity.getReleaseChan())) {
            keepInstall();
        } else {
            setActionButtonText();
        }

        // Runs last so the section for mSelected opens, and its icons get tinted, after all
        // content is filled in.
        expandRelease(mSelected);
    }

    @OnClick(R.id.stable_header)
    void stableHeaderClicked() {
        buttonPressed(2);
    }

    /**
     * Receives the item icon from Picasso and sets it as the dialog icon at default size; on
     * failure or while loading nothing changes, so the dialog may have no icon.
     */
    private class IconTarget implements Target {
        ReleaseChannelDialog mRcd;

        public IconTarget(ReleaseChannelDialog rcd) {
            mRcd = rcd;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
            mRcd.icon(bitmapDrawable);
            mRcd.limitIconToDefaultSize();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }
}
