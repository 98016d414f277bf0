/*
 * Builds the settings screen. On creation it applies the stored theme and language, binds the
 * views and copies each stored preference into its switch or summary text. It also captures
 * device-name variants and grid limits for later dialogs. Each tap handler writes its new value
 * through Hub.getSharedPrefsHelper(). Some handlers also enable or disable an app component, post
 * a NotificationSettingToggled event, reset unread counts or offer a restart. Multi-value choices
 * use MaterialDialog single-choice lists or two NumberPickers, and theme and font-size changes
 * recreate the activity so the stored values are applied.
 */
package com.valvidex.labs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvidex.labs.entities.NotificationSettingToggled;
import com.valvidex.labs.search.utils.DeviceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {

	@BindView(R.id.parent_cont)
	FrameLayout parentCont;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.signature_pref_cont)
	RelativeLayout signaturePrefCont;
	@BindView(R.id.signature_pref_summary)
	TextView signaturePrefSummary;
	@BindView(R.id.unseen_thread_cont)
	RelativeLayout unseenThreadCont;
	@BindView(R.id.unseen_thread_summary)
	TextView unseenThreadSummary;
	@BindView(R.id.forums_launcher_switch)
	SwitchCompat launcherSwitch;
	@BindView(R.id.hide_disabled_switch)
	SwitchCompat hideDisabledSwitch;
	@BindView(R.id.labs_notifications_switch)
	SwitchCompat labsNotificationsSwitch;
	@BindView(R.id.forums_notifications_switch)
	SwitchCompat forumsNotificationsSwitch;
	@BindView(R.id.dark_theme_switch)
	SwitchCompat darkThemeSwitch;
	@BindView(R.id.font_size_cont)
	RelativeLayout fontSizeCont;
	@BindView(R.id.font_size_summary)
	TextView fontSizeSummary;
	@BindView(R.id.force_english_switch)
	SwitchCompat forceEnglishSwitch;
	@BindView(R.id.start_navdrawer_closed_switch)
	SwitchCompat startNavdrawerClosedSwitch;
	@BindView(R.id.analytics_switch)
	SwitchCompat analyticsSwitch;
	@BindView(R.id.test_build_optin_cont)
	View testBuildOptinCont;
	@BindView(R.id.test_build_optin_switch)
	SwitchCompat testBuildOptInSwitch;
	@BindView(R.id.clipboard_copy_switch)
	SwitchCompat clipboardCopySwitch;
	@BindView(R.id.chrome_tabs_switch)
	SwitchCompat chromeTabsSwitch;
	@BindView(R.id.teslaunread_switch)
	SwitchCompat teslaUnreadSwitch;
	@BindView(R.id.forum_news_cont)
	RelativeLayout forumNewsCont;
	@BindView(R.id.forum_news_switch)
	SwitchCompat forumNewsSwitch;
	@BindView(R.id.labs_settings_cont)
	View labsSettingsCont;
	@BindView(R.id.forums_launcher_cont)
	View launcherCont;
	@BindView(R.id.custom_grid_cont)
	RelativeLayout customGridCont;
	@BindView(R.id.custom_grid_portrait)
	TextView customGridPortrait;
	@BindView(R.id.custom_grid_landscape)
	TextView customGridLandscape;

	/**
	 * Lower bounds for the portrait and landscape column pickers. onCustomGridClick also compares
	 * them with the computed maxima to decide whether there is any range to offer.
	 */
	final int MIN_PORTRAIT = 2;
	final int MIN_LANDSCAPE = 3;

	/**
	 * Set to this activity in onCreate before any handler runs; the dialogs and snackbars use it
	 * as their context, and two paths cast it back to Activity to call recreate().
	 */
	Context mContext;
	/**
	 * Filled once by fetchDeviceInfo during onCreate. parseDeviceChoices iterates it, so it must
	 * be non-null before the signature dialog opens.
	 */
	String[] devicesChoices;

	// Custom grid
	int defaultPortrait;
	int defaultLandscape;
	int maxPortrait;
	int maxLandscape;

	@OnClick(R.id.start_navdrawer_closed_switch)
	void onStartNavdrawerClosedSwitchClicked() {
		startNavdrawerClosedSwitchClicked();
	}

	@OnClick(R.id.force_english_switch)
	void onForceEnglishSwitchClicked() {
		forceEnglishSwitchClicked();
	}

	@OnClick(R.id.analytics_switch)
	void onAnalyticsSwitchClicked() {
		analyticsSwitchClicked();
	}

	@OnClick(R.id.clipboard_copy_switch)
	void onClipboardCopySwitchClicked() {
		clipboardCopySwitchClicked();
	}

	@OnClick(R.id.chrome_tabs_switch)
	void onChromeTabsSwitchClicked() {
		chromeTabsSwitchClicked();
	}

	@OnClick(R.id.teslaunread_switch)
	void onTeslaUnreadSwitchClicked() {
		teslaUnreadSwitchClicked();
	}

	@OnClick(R.id.test_build_optin_switch)
	void onTestBuildOptInSwitchClicked() {
		testBuildOptInSwitchClicked();
	}

	@OnClick(R.id.forum_news_switch)
	void onForumNewsPrefClick() {
		forumNewsSwitchClicked();
	}

	@OnClick(R.id.dark_theme_switch)
	void onDarkThemeSwitchClicked() {
		darkThemeSwitchClicked();
	}

	@OnClick(R.id.font_size_cont)
	void onFontSizeClick() {
		fontSizeClicked();
	}

	@OnClick(R.id.forums_notifications_switch)
	void onForumsNotificationsSwitchClicked() {
		forumsNotificationsSwitchClicked();
	}

	@OnClick(R.id.labs_notifications_switch)
	void onLabsNotificationsSwitchClicked() {
		labsNotificationsSwitchClicked();
	}

	@OnClick(R.id.hide_disabled_switch)
	void onHideDisabledSwitchClicked() {
		hideDisabledSwitchClicked();
	}

	@OnClick(R.id.forums_launcher_switch)
	void onForumsLauncherSwitchClicked() {
		forumsLauncherSwitchClicked();
	}

	@OnClick(R.id.unseen_thread_behavior_cont)
	void onUnscreenThreadPrefClick() {
		unseenThreadPrefClick();
	}

	@OnClick(R.id.signature_pref_cont)
	void onSignaturePrefClick() {
		signaturePrefClick();
	}

	/**
	 * The handlers above only delegate to the private methods below, so a handler's logic can
	 * change without touching the binding.
	 */
	@OnClick(R.id.custom_grid_cont)
	void onCustomGridClick() {
		// If both computed maxima equal the fixed minimums, neither picker has more than one
		// value. A snackbar is shown instead of the dialog, for example when the device reports a
		// maximum of 2 portrait and 3 landscape columns.
		if (MIN_PORTRAIT == maxPortrait && MIN_LANDSCAPE == maxLandscape) {
			Snackbar snackbar = Snackbar.make(parentCont,
					mContext.getString(R.string.settings_custom_grid_dialog_na),
					Snackbar.LENGTH_LONG);
			Utils.styleSnackbar(mContext, snackbar);
			snackbar.show();
		} else {
			showCustomGridChooser();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme and language must be in place before super.onCreate and setContentView inflate
		// any views, or the layout would use the previous ones.
		setTheme(Utils.getSetTheme());
		Utils.forceEnglish(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
		}
		mContext = this;
		// Binding must follow setContentView, because the @BindView fields stay null until then
		// and the toolbar setup below reads them.
		ButterKnife.bind(this);
		getWindow().setTitle(getResources().getString(R.string.action_settings));
		toolbar.setTitle(getResources().getString(R.string.action_settings));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// setupSettings reads every stored preference into the views; fetchDeviceInfo only
		// prepares signature options, which are read later when the signature row is tapped.
		setupSettings();
		fetchDeviceInfo();
		// A saved-state bundle is non-null when the activity is recreated, including by recreate()
		// after a theme or font change, so the load event fires only on a fresh start.
		if (savedInstanceState == null) {
			EventHelper.SettingsLoaded();
		}

		// Play builds hide the labs-only rows; setupSettings separately shows the forum-news row
		// for the same builds.
		if (Utils.isPlay()) {
			hideLabs();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toolbar's up/home item is handled, by behaving like the back key; any other
		// item returns false.
		boolean result = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				result = true;
				break;
		}
		return result;
	}

	private void startNavdrawerClosedSwitchClicked() {
		Hub.getSharedPrefsHelper().setPref("settings_start_navdrawer_closed",
				startNavdrawerClosedSwitch.isChecked());
	}

	private void analyticsSwitchClicked() {
		// Display a snackbar notifying the user of the need to reload labs
		// after making this change.
		boolean newValue = analyticsSwitch.isChecked();
		// Enabling takes effect at once through EventHelper.init(). Disabling is only stored, so
		// the snackbar offers a restart through Utils.triggerRebirth to apply it.
		Hub.getSharedPrefsHelper().setPref("analytics_opt_in", newValue);
		if (newValue) {
			EventHelper.init();
		} else {
			Snackbar snackbar = Snackbar.make(parentCont,
					mContext.getString(R.string.settings_analytics_restart_snackbar),
					Snackbar.LENGTH_INDEFINITE);
			snackbar.setAction(mContext.getString(R.string.settings_analytics_restart_button),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Utils.triggerRebirth(mContext);
						}
					});
			Utils.styleSnackbar(mContext, snackbar);
			snackbar.show();
		}
	}

	private void testBuildOptInSwitchClicked() {
		boolean newValue = testBuildOptInSwitch.isChecked();

		// The channel is stored inverted from the switch: checked stores 0 and unchecked stores 1.
		// setupSettings reads it back as checked only when the value is 0, and its default of 1
		// leaves the switch off.
		int newChan = newValue ? 0 : 1;
		Hub.getSharedPrefsHelper().setPref("labs_release_chan", newChan);
	}

	private void forceEnglishSwitchClicked() {
		// Display a snackbar notifying the user of the need to reload labs
		// after making this change.
		boolean newValue = forceEnglishSwitch.isChecked();
		Hub.getSharedPrefsHelper().setPref("settings_force_english", newValue);
		// The snackbar is shown whichever way the switch moved, since the language is applied only
		// in onCreate through Utils.forceEnglish.
		Snackbar snackbar = Snackbar.make(parentCont, mContext.getString(R.string.settings_force_english_restart_snackbar),
				Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(mContext.getString(R.string.settings_force_english_restart_button),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.triggerRebirth(mContext);
					}
				});
		Utils.styleSnackbar(mContext, snackbar);
		snackbar.show();
	}

	private void clipboardCopySwitchClicked() {
		// switchSetting returns the value it stored, so the component state below always matches
		// the saved preference.
		boolean value = switchSetting("settings_clipboard_copy_enabled",
				clipboardCopySwitch.isChecked());
		toggleClipboardCopyIntent(value, false);
	}

	private void toggleClipboardCopyIntent(boolean value, boolean auto) {
		// Turns the CopyTextActivity component on or off through the package manager.
		// DONT_KILL_APP keeps the running process alive while the component state changes.
		getPackageManager().setComponentEnabledSetting(
				new ComponentName(this, CopyTextActivity.class),
				value ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				PackageManager.DONT_KILL_APP);
		// auto is true when called from setupSettings, so the warning only appears after a user
		// tap that enables the option.
		if (value && !auto) {
			String warning = getResources().getString(R.string.settings_clipboard_copy_warning);
			Snackbar snackbar = Snackbar.make(parentCont, warning, Snackbar.LENGTH_LONG);
			Utils.styleSnackbar(mContext, snackbar);
			snackbar.show();
		}
	}

	private void chromeTabsSwitchClicked() {
		switchSetting("settings_chrome_tabs_enabled", chromeTabsSwitch.isChecked());
	}

	private void teslaUnreadSwitchClicked() {
		boolean value = teslaUnreadSwitch.isChecked();
		// Turning the badge off first writes a zero count for both launcher entries so no stale
		// badge stays visible. Turning it on writes nothing here.
		if (!value) {
			Utils.updateTeslaUnreadCount("/.LabsLauncher", 0);
			Utils.updateTeslaUnreadCount("/.ForumLauncher", 0);
		}
		switchSetting("settings_teslaunread_enabled", value);
	}

	private void forumNewsSwitchClicked() {
		switchSetting("settings_forum_news_hidden", forumNewsSwitch.isChecked());
	}

	private void darkThemeSwitchClicked() {
		toggleDarkTheme(darkThemeSwitch.isChecked());
	}

	private void fontSizeClicked() {
		String defString = mContext.getString(R.string.default_tag);
		String[] options = new String[]{
				String.format("%s %s",
						mContext.getString(R.string.settings_font_size_normal), defString),
				mContext.getString(R.string.settings_font_size_big),
				mContext.getString(R.string.settings_font_size_bigger),
				mContext.getString(R.string.settings_font_size_biggest)
		};
		// The stored index is also the list position, 0 to 3, and defaults to 0, the normal size.
		int checked = Hub.getSharedPrefsHelper().getInt("settings_font_size", 0);
		new MaterialDialog.Builder(mContext)
				.title(R.string.settings_font_size_title)
				.content(R.string.settings_font_size_summary)
				.items(options)
				.itemsCallbackSingleChoice(checked, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
						// The summary and preference are updated before recreate(), which rebuilds
						// the screen and re-reads the index in setupSettings.
						String summary = getFontSizeSummary(i);
						fontSizeSummary.setText(summary);
						Hub.getSharedPrefsHelper().setPref("settings_font_size", i);
						Hub.mFontSize = null; // reset
						((Activity)mContext).recreate();
						return true;
					}
				})
				.positiveText(R.string.settings_font_size_button)
				.show();
	}

	private String getFontSizeSummary(int sizeIndex) {
		String defString = mContext.getString(R.string.default_tag);
		String ret = String.format("%s %s",
				mContext.getString(R.string.settings_font_size_normal), defString);
		// Index 0, and any value outside 1 to 3, keeps the normal label with the default tag. For
		// example, 2 gives the bigger label.
		switch (sizeIndex) {
			case 1:
				ret = mContext.getString(R.string.settings_font_size_big);
				break;
			case 2:
				ret = mContext.getString(R.string.settings_font_size_bigger);
				break;
			case 3:
				ret = mContext.getString(R.string.settings_font_size_biggest);
				break;
		}
		return ret;
	}

	private void forumsLauncherSwitchClicked() {
		boolean value = switchSetting("settings_forum_launcher_enabled",
				launcherSwitch.isChecked());
		toggleForumsLauncherIcon(value, false);
	}

	private void forumsNotificationsSwitchClicked() {
		switchSetting("settings_forums_notifications",
				forumsNotificationsSwitch.isChecked());
		Hub.getEventBus().post(new NotificationSettingToggled());
	}

	private void labsNotificationsSwitchClicked() {
		switchSetting("settings_labs_notifications",
				labsNotificationsSwitch.isChecked());
		Hub.getEventBus().post(new NotificationSettingToggled());
	}

	private void hideDisabledSwitchClicked() {
		switchSetting("settings_hide_disabled_apps", hideDisabledSwitch.isChecked());
	}

	private void setupSettings() {
		Utils.addRippleToView(mContext, fontSizeCont, 0, R.color.accent);
		Utils.addRippleToView(mContext, customGridCont, 0, R.color.accent);
		Utils.addRippleToView(mContext, signaturePrefCont, 0, R.color.accent);
		Utils.addRippleToView(mContext, unseenThreadCont, 0, R.color.accent);

		if (!Hub.isLoggedIn()) {
			unseenThreadCont.setVisibility(View.GONE);
		}

		if (Utils.isPlay()) {
			forumNewsCont.setVisibility(View.VISIBLE);
		}

		// Stored values are pushed back to the system on each load with auto set to true, so the
		// launcher icon and copy component match the preferences without showing warnings.
		boolean launcherEnabled = Hub.getSharedPrefsHelper().getBoolean("settings_forum_launcher_enabled");
		launcherSwitch.setChecked(launcherEnabled);
		toggleForumsLauncherIcon(launcherSwitch.isChecked(), true);

		boolean hideDisabled = Hub.getSharedPrefsHelper().getBoolean("settings_hide_disabled_apps");
		hideDisabledSwitch.setChecked(hideDisabled);

		boolean enableLabsNotifs = Hub.getSharedPrefsHelper().getBoolean("settings_labs_notifications", true);
		labsNotificationsSwitch.setChecked(enableLabsNotifs);

		boolean enableForumsNotifs = Hub.getSharedPrefsHelper().getBoolean("settings_forums_notifications", true);
		forumsNotificationsSwitch.setChecked(enableForumsNotifs);

		boolean isDarkTheme = Utils.isDarkTheme(mContext);
		darkThemeSwitch.setChecked(isDarkTheme);

		String fontSizeText = getFontSizeSummary(Hub.getSharedPrefsHelper().getInt("settings_font_size", 0));
		fontSizeSummary.setText(fontSizeText);

		boolean chromeTabsEnabled = Hub.getSharedPrefsHelper().getBoolean("settings_chrome_tabs_enabled", true);
		chromeTabsSwitch.setChecked(chromeTabsEnabled);

		boolean teslaUnreadEnabled = Hub.getSharedPrefsHelper().getBoolean("settings_teslaunread_enabled", true);
		teslaUnreadSwitch.setChecked(teslaUnreadEnabled);

		boolean forceEnglish = Hub.getSharedPrefsHelper().getBoolean("settings_force_english", false);
		forceEnglishSwitch.setChecked(forceEnglish);

		boolean startNavDrawerClosed = Hub.getSharedPrefsHelper().getBoolean("settings_start_navdrawer_closed", false);
		startNavdrawerClosedSwitch.setChecked(startNavDrawerClosed);

		boolean analyticsOptIn = Hub.getSharedPrefsHelper().getBoolean("analytics_opt_in", false);
		analyticsSwitch.setChecked(analyticsOptIn);

		int labsReleaseChan = Hub.getSharedPrefsHelper().getInt("labs_release_chan", 1);
		testBuildOptInSwitch.setChecked(labsReleaseChan == 0);

		// The default depends on the build: hidden unless this is a Play build. That is the same
		// build for which the row is made visible above.
		boolean forumNewsHidden = Hub.getSharedPrefsHelper().getBoolean("settings_forum_news_hidden", !Utils.isPlay());
		forumNewsSwitch.setChecked(forumNewsHidden);

		String signatureSummary = Utils.getSavedSignature();
		signaturePrefSummary.setText(signatureSummary);

		// Only the value 1, also the default, shows the last-page label with the default tag; any
		// other value shows the first-page label. These match the dialog positions 0 for first and
		// 1 for last.
		int unseenThread = Hub.getSharedPrefsHelper().getInt("settings_unseen_thread", 1);
		String display;
		if (unseenThread == 1) {
			display = String.format("%s %s", mContext.getString(
							R.string.settings_thread_starting_page_last),
					mContext.getString(R.string.default_tag));
		} else {
			display = mContext.getString(R.string.settings_thread_starting_page_first);
		}
		unseenThreadSummary.setText(display);

		boolean clipboardCopyEnabled = Hub.getSharedPrefsHelper().getBoolean("settings_clipboard_copy_enabled");
		clipboardCopySwitch.setChecked(clipboardCopyEnabled);
		toggleClipboardCopyIntent(clipboardCopySwitch.isChecked(), true);

		Utils.GridSize size = new Utils.GridSize().calculateSize(mContext);
		defaultPortrait  = size.mPortrait;
		defaultLandscape = size.mLandscape;
		maxPortrait  = size.mMaxPortrait;
		maxLandscape = size.mMaxLandscape;
		setupGrid();
	}

	private void unseenThreadPrefClick() {
		String defString = mContext.getString(R.string.default_tag);
		String[] options = new String[]{
				mContext.getString(R.string.settings_thread_starting_page_first),
				String.format("%s %s",
						mContext.getString(R.string.settings_thread_starting_page_last),
						defString)
		};
		// The stored value doubles as the preselected list index, so it must stay 0 or 1.
		int checked = Hub.getSharedPrefsHelper().getInt("settings_unseen_thread", 1);
		new MaterialDialog.Builder(mContext)
				.title(R.string.settings_thread_starting_page_title)
				.content(R.string.settings_thread_starting_page_content)
				.items(options)
				.itemsCallbackSingleChoice(checked, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence text) {
						unseenThreadSummary.setText(text);
						Hub.getSharedPrefsHelper().setPref("settings_unseen_thread", i);
						return true;
					}
				})
				.positiveText(R.string.settings_thread_starting_page_button)
				.show();
	}

	private void signaturePrefClick() {
		// The list begins with the web-title entry at position 0, followed by one byline per
		// distinct device-name variant.
		List<String> signaturesOptions = parseDeviceChoices(mContext.getString(
				R.string.settings_signature_byline_labs));
		String[] signatures = new String[signaturesOptions.size()];
		signatures = signaturesOptions.toArray(signatures);
		// If the saved signature text matches no current option, for example after a device-name
		// or string change, the dialog preselects the first entry.
		int checked = signaturesOptions.indexOf(Utils.getSavedSignature());
		if (checked == -1) {
			checked = 0;
		}
		new MaterialDialog.Builder(mContext)
				.title(R.string.settings_signature_pref_chooser_title)
				.items(signatures)
				.itemsCallbackSingleChoice(checked, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						signaturePrefSummary.setText(text);
						// Position 0 is the web-title entry, so choosing it sets the no-signature
						// flag. The chosen text is stored either way.
						Hub.getSharedPrefsHelper().setPref("settings_no_signature", which == 0);
						Hub.getSharedPrefsHelper().setPref("settings_signature", text.toString());
						return true;
					}
				})
				.positiveText(R.string.settings_signature_pref_chooser_button)
				.show();
	}

	private void fetchDeviceInfo() {
		String deviceName     = DeviceHelper.getDeviceName();
		String manuCapitalize = Build.MANUFACTURER.substring(0, 1).toUpperCase() +
				Build.MANUFACTURER.substring(1);
		// Word counts select the trimmed variants. With the name "A B C D" there are 4 words, so
		// withoutManu is "B C D" and withoutBoth is "C D". With "A B C", withoutManu is "B C" and
		// withoutBoth stays the full name. With two words or fewer, both are the full name.
		int number = deviceName.split(" ").length;
		String withoutManu = number >= 3 ? deviceName.split(" ", 2)[1] : deviceName;
		String withoutBoth = number >= 4 ? deviceName.split(" ", 2)[1] : deviceName;
		if (number >= 4) {
			withoutBoth = deviceName.split(" ", 3)[2];
		}
		// Six variants run from the fullest name to the bare device code. Duplicates among them
		// are removed later in parseDeviceChoices.
		devicesChoices = new String[] {
				deviceName,
				withoutManu,
				withoutBoth,
				manuCapitalize + " " + Build.MODEL,
				Build.MODEL,
				Build.DEVICE
		};
	}

	private List<String> parseDeviceChoices(String deviceString) {
		List<String> dc = new ArrayList<>();
		// The web title is always the first entry, which the signature dialog treats as the
		// no-signature choice.
		dc.add(mContext.getString(R.string.settings_signature_pref_web_title));
		for (String choice : devicesChoices) {
			String currString = mContext.getString(R.string.settings_signature_byline_string,
					choice.trim(),
					deviceString);
			// Different variants can format to the same byline, for example when withoutBoth
			// equals deviceName. Only the first copy is kept, so the list can hold fewer than
			// seven entries.
			if (!dc.contains(currString)) {
				dc.add(currString);
			}
		}
		return dc;
	}

	// Toggles the forum launcher icon - unchecked will hide the icon on the
	// launcher screen, checked will reveal the icon.
	private void toggleForumsLauncherIcon(boolean sure, boolean auto) {
		Utils.toggleForumsLauncherIcon(mContext, sure);
		// auto is true when called from setupSettings, so the snackbar appears only after a user
		// enables the icon.
		if (sure && !auto) {
			String warning = String.format(getResources().getString(R.string.settings_forums_launcher_warning),
					getResources().getString(R.string.settings_forums_title),
					getResources().getString(R.string.settings_forums_launcher_shown));
			Snackbar snackbar = Snackbar.make(parentCont, warning, Snackbar.LENGTH_LONG);
			Utils.styleSnackbar(mContext, snackbar);
			snackbar.show();
		}
	}

	private void toggleDarkTheme(boolean sure) {
		// Checked stores 0 and unchecked stores 1, in both theme keys. recreate() then re-runs
		// onCreate, where setTheme picks up the new value.
		int theme = sure ? 0 : 1;

		Hub.getSharedPrefsHelper().setPref("theme", theme);
		Hub.getSharedPrefsHelper().setPref("discover_theme", theme);
		((Activity)mContext).recreate();
	}

	/**
	 * Stores the flag and returns it unchanged so callers can chain the stored value into a
	 * follow-up action.
	 */
	private boolean switchSetting(String name, boolean value) {
		Hub.getSharedPrefsHelper().setPref(name, value);
		return value;
	}

	/**
	 * Shows the stored column counts, falling back to the computed defaults when no custom value
	 * has been saved.
	 */
	private void setupGrid() {
		customGridPortrait.setText(String.valueOf(Hub.getSharedPrefsHelper().getInt(
				"settings_grid_portrait", defaultPortrait)));
		customGridLandscape.setText(String.valueOf(Hub.getSharedPrefsHelper().getInt(
				"settings_grid_landscape", defaultLandscape)));
	}

	private void showCustomGridChooser() {
		MaterialDialog.Builder b = new MaterialDialog.Builder(mContext);
		View v = LayoutInflater.from(mContext).inflate(R.layout.custom_grid, null);
		NumberPicker np = (NumberPicker) v.findViewById(R.id.number_picker_portrait);
		NumberPicker npLand = (NumberPicker) v.findViewById(R.id.number_picker_landscape);
		// Minimums are set before maximums and before setValue, so the stored value is checked
		// against a complete range.
		np.setMinValue(MIN_PORTRAIT);
		npLand.setMinValue(MIN_LANDSCAPE);
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)    {
				// Each picker saves on every change rather than on the positive button. It marks
				// Hub.mSettingsChanged and refreshes the row summary while the dialog is still
				// open.
				Hub.getSharedPrefsHelper().setPref("settings_grid_portrait", newVal);
				Hub.mSettingsChanged = true;
				setupGrid();
			}
		});
		npLand.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal)    {
				Hub.getSharedPrefsHelper().setPref("settings_grid_landscape", newVal);
				Hub.mSettingsChanged = true;
				setupGrid();
			}
		});

		np.setMaxValue(maxPortrait);
		npLand.setMaxValue(maxLandscape);

		np.setValue(Hub.getSharedPrefsHelper().getInt("settings_grid_portrait", defaultPortrait));
		npLand.setValue(Hub.getSharedPrefsHelper().getInt("settings_grid_landscape", defaultLandscape));

		setDividerColor(np, Utils.getColor(mContext, R.color.accent));
		setDividerColor(npLand, Utils.getColor(mContext, R.color.accent));

		b.title(getResources().getString(R.string.settings_custom_grid_dialog_title));
		b.titleColor(Utils.getColor(mContext, R.color.accent));
		// The true flag tells MaterialDialog to wrap the custom view in a scroll container.
		b.customView(v, true);
		b.positiveText(getResources().getString(R.string.settings_custom_grid_dialog_positive));
		b.show();
	}

	// Replaces the NumberPicker's private selection divider drawable via reflection.
	private void setDividerColor(NumberPicker picker, int color) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			// The field is matched by name among NumberPicker's own declared fields. If no such
			// field exists, the loop ends and the picker keeps its divider.
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker, new ColorDrawable(color));
				} catch (IllegalArgumentException e) {
					// Reflection failures are only printed, so the dialog still opens with the
					// default divider.
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Only one field has the name, so the search stops after the first match.
				break;
			}
		}
	}

	private void hideLabs() {
		// Hides the test-build opt-in, the labs settings group and the launcher row; the bound
		// switches stay in place but cannot be reached.
		testBuildOptinCont.setVisibility(View.GONE);
		labsSettingsCont.setVisibility(View.GONE);
		launcherCont.setVisibility(View.GONE);
	}
}
