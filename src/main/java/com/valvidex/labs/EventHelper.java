/*
 * Sends Flurry analytics events for user actions across the app. Each event is a fixed name from
 * the constants here, sometimes with a map of text parameters. init must run first: it stops
 * unless the API key is non-empty and the user has opted in, then builds the agent and logs the
 * start event with values read from shared preferences. Every event method first calls iSA, which
 * needs both the static logEvents flag and an active Flurry session, so events are dropped before
 * setup, after stop, or while no session runs. The get helpers at the end turn integer codes into
 * the labels sent as values.
 */
package com.valvidex.labs;

import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class EventHelper {
	static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
	/**
	 * Set true only by InitAgent and false only by stop; iSA combines it with the session state,
	 * so stop silences every event method without tearing down the agent.
	 */
	static boolean logEvents;

	/**
	 * Each constant below is used by exactly one event method, which passes it unchanged as the
	 * Flurry event name; the text before the dash groups events by app area.
	 */
	static final String APP_START = "XDA LABS - Start";
	static final String USER_NOTIF = "USER - Notification";
	static final String PMS_LOADED = "FORUMS - PMs Loaded";
	static final String PM_VIEWED = "FORUMS - PMs Viewed";
	static final String PMS_SENT = "FORUMS - PM Sent";
	static final String THREAD_LOADED = "FORUMS - Thread Loaded";
	static final String FORUMS_LOADED = "FORUMS - Loaded";
	static final String FORUM_LOADED = "FORUMS - Forum Loaded";
	static final String FORUMS_TAB_LOADED = "FORUMS - Tab Switched";
	static final String PARTICIPATED_LOADED = "FORUMS - Participated Loaded";
	static final String QUOTES_MENTIONS_LOADED = "FORUMS - Quotes/Mentions Loaded";
	static final String POST_CREATED = "FORUMS - Post Created";
	static final String URL_COPIED = "FORUMS - Url Copied";
	static final String FORUM_SUBSCRIBED = "FORUMS - Forum Subscribed";
	static final String THREAD_SUBSCRIBED = "FORUMS - Thread Subscribed";
	static final String POST_THANKED = "FORUMS - Post Thanked";
	static final String ATTACHMENT_ADDED = "FORUMS - Attachment Added";
	static final String FIND_DEVICE = "FORUMS - Find Device";
	static final String FORUM_SEARCHED = "FORUMS - Forum Searched";
	static final String THREAD_LOADED_IN_BROWSER = "FORUMS - Thread Loaded In Browser";
	static final String THREAD_SEARCH = "FORUMS - Thread Search";
	static final String THREAD_SEARCH_RESULT = "FORUMS - Thread Search Result";
	static final String LABS_LOADED = "LABS - Loaded";
	static final String LABS_NOTIF = "LABS - Notification";
	static final String LABS_WATCH_LIST = "LABS - Filter (Watch List)";
	static final String LABS_DL_HISTORY = "LABS - Filter (Download History)";
	static final String LABS_SEARCH = "LABS - Search (Entered)";
	static final String LABS_SEARCH_FOLLOWED = "LABS - Search (Followed)";
	static final String APP_INSTALLED = "LABS - App Installed";
	static final String APP_UNINSTALLED = "LABS - App Uninstalled";
	static final String MY_DEVICE_LOADED = "LABS - My Device Loaded";
	static final String MY_DEVICE_GUESSED = "LABS - My Device Guessed";
	static final String MY_DEVICE_SELECTED = "LABS - My Device Selected";
	static final String LABS_IGNORE_INSTALLED_APP = "LABS - Ignore Installed App";
	static final String LABS_FILTER_INSTALLED = "LABS - Filter (Installed)";
	static final String LABS_TAB_LOADED = "LABS - Tab Switched";
	static final String WALLPAPERS_VIEWED = "WALLPAPERS - Viewed";
	static final String WALLPAPER_SET = "WALLPAPER - Set";
	static final String ARTICLE_LOADED = "DISCOVER - Article Loaded";
	static final String DETAILS_LOADED = "DETAILS - Loaded";
	static final String SCREENSHOT_LOADED = "DETAILS - Screenshot Loaded";
	static final String ADD_TO_WATCHLIST = "DETAILS - Watchlist Added";
	static final String REMOVE_FROM_WATCHLIST = "DETAILS - Watchlist Removed";
	static final String REVIEW_ADDED = "DETAILS - Review Added";
	static final String REVIEWS_VIEWED = "DETAILS - Reviews Viewed";
	static final String APP_SHARED = "LABS - App Shared";
	static final String START_DL = "DOWNLOAD - Start";
	static final String CONFIRMED_PAYMENT = "PAYMENT - Confirmed";
	static final String SETTINGS_LOADED = "SETTINGS - Loaded";
	static final String SETTING_SET = "SETTINGS - Set";
	static final String ABOUT_LOADED = "ABOUT - Loaded";

	/**
	 * Both checks run before anything touches Flurry, so without opt-in no agent is built,
	 * logEvents is left as it was, and the start event is not sent.
	 */
	public static void init() {
		// The opt-in preference defaults to false, so a user who never answered counts as not
		// opted in.
		if (FLURRY_API_KEY.isEmpty()
				|| !Hub.getSharedPrefsHelper().getBoolean("analytics_opt_in", false)) return;

		// Must precede AppStart, which returns early unless logEvents is true and a session is
		// already active.
		InitAgent();
		SharedPrefsHelper sharedPrefsHelper = Hub.getSharedPrefsHelper();
		// When a preference was never written, these defaults are what gets logged: both
		// notification settings yes, launcher icon no.
		AppStart(sharedPrefsHelper.getBoolean("settings_labs_notifications", true),
				sharedPrefsHelper.getBoolean("settings_forums_notifications", true),
				Utils.isDarkThemePref(),
				sharedPrefsHelper.getBoolean("settings_forum_launcher_enabled", false),
				Hub.isLoggedIn());
	}

	/**
	 * Can be called again after stop to resume logging; logEvents is set first so that the iSA
	 * check below depends only on whether a session is active.
	 */
	public static void InitAgent() {
		logEvents = true;
		FlurryAgent.Builder agent = new FlurryAgent.Builder().withLogLevel(Log.ERROR);
		// After setting the level to errors only, SDK logging is then turned off entirely.
		agent.withLogEnabled(false);
		// Flurry's own crash capture is off, and a session is continued across a background gap of
		// up to 180000 ms instead of starting a new one.
		agent.withCaptureUncaughtExceptions(false).withContinueSessionMillis(180000L);

		// With logEvents just set true, iSA is false only when no session is active, so a repeated
		// call during a live session skips build and keeps the agent as first configured.
		if (!iSA()) {
			agent.build(XDALabsApp.getAppContext(), FLURRY_API_KEY);
		}
	}

	/**
	 * Clears the flag only; the agent and its session keep running, and InitAgent can turn events
	 * back on.
	 */
	public static void stop() {
		logEvents = false;
	}

	/**
	 * Called first by every event method; logEvents is tested before the SDK call, so after stop
	 * the session state is not queried at all.
	 */
	public static boolean iSA() {
		return logEvents && FlurryAgent.isSessionActive();
	}

	// start of specific events

	public static void AppStart(boolean appNotifications, boolean forumNotifications, boolean themeDark, boolean forumLauncherIcon, boolean loggedIn) {
		if (!iSA()) return;

		// All values are text: booleans become yes or no through getYn, while the theme flag maps
		// to Dark or Light directly.
		Map<String, String> params = new HashMap<>();
		params.put("App Notifications", getYn(appNotifications));
		params.put("Forum Notifications", getYn(forumNotifications));
		params.put("Theme", (themeDark ? "Dark" : "Light"));
		params.put("Forum Launcher Icon", getYn(forumLauncherIcon));
		params.put("Logged In", getYn(loggedIn));

		FlurryAgent.logEvent(APP_START, params);
	}

	public static void UserNotification(String notificationType) {
		if (!iSA()) return;

		Map<String, String> params = new HashMap<>();
		params.put("Notification Type", notificationType);
		FlurryAgent.logEvent(USER_NOTIF, params);
	}

	public static void PrivateMessagesLoaded() {
		if (!iSA()) return;
		// Events with nothing to report use the single-argument logEvent overload.
		FlurryAgent.logEvent(PMS_LOADED);
	}

	public static void PrivateMessageViewed() {
		if (!iSA()) return;
		FlurryAgent.logEvent(PM_VIEWED);
	}

	public static void PrivateMessagesSent() {
		if (!iSA()) return;
		FlurryAgent.logEvent(PMS_SENT);
	}

	public static void ThreadLoaded(String threadTitle, String forumTitle, int forumId,
									String forumSlug, String threadId,
									String threadSlug, float rating, boolean subscribed) {

		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Thread Title", threadTitle);
		params.put("Forum Title", forumTitle);
		// Int IDs become decimal text, for example forumId 1234 is sent as "1234".
		params.put("Forum ID", String.valueOf(forumId));
		params.put("Forum Slug", forumSlug);
		// threadId is already a String, so String.valueOf only changes a null into the text
		// "null"; PostCreated and ThreadSubscribed put their thread ID as given.
		params.put("Thread ID", String.valueOf(threadId));
		params.put("Thread Slug", threadSlug);
		// String.valueOf on a float gives Java float text, for example 4.5f is sent as "4.5" and
		// 4f as "4.0".
		params.put("Rating", String.valueOf(rating));
		params.put("Subscribed", getYn(subscribed));

		FlurryAgent.logEvent(THREAD_LOADED, params);
	}

	public static void ForumsLoaded() {
		if (!iSA()) return;
		FlurryAgent.logEvent(FORUMS_LOADED);
	}

	public static void ForumLoaded(String title, int forumId, String forumSlug, String parentTitle,
								   boolean subscribed) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Title", title);
		params.put("Forum ID", String.valueOf(forumId));
		params.put("Forum Slug", forumSlug);
		params.put("Parent Title", parentTitle);
		params.put("Subscribed", getYn(subscribed));

		FlurryAgent.logEvent(FORUM_LOADED, params);
	}

	public static void ForumsTabLoaded(String tabName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Tab Name", tabName);
		FlurryAgent.logEvent(FORUMS_TAB_LOADED, params);
	}

	public static void ParticipatedLoaded() {
		if (!iSA()) return;
		FlurryAgent.logEvent(PARTICIPATED_LOADED);
	}

	public static void QuotesMentionsLoaded(String whichType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Which Type", whichType);
		FlurryAgent.logEvent(QUOTES_MENTIONS_LOADED, params);
	}

	public static void PostCreated(String threadId) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Thread ID", threadId);
		FlurryAgent.logEvent(POST_CREATED, params);
	}

	public static void UrlCopied() {
		if (!iSA()) return;
		FlurryAgent.logEvent(URL_COPIED);
	}

	public static void ForumSubscribed(String forumTitle, String forumSlug, int forumId) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Forum Title", forumTitle);
		params.put("Forum Slug", forumSlug);
		params.put("Forum ID", String.valueOf(forumId));

		FlurryAgent.logEvent(FORUM_SUBSCRIBED, params);
	}

	public static void ThreadSubscribed(String threadTitle, String threadSlug, String threadId) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Thread Title", threadTitle);
		params.put("Thread Slug", threadSlug);
		params.put("Thread ID", threadId);

		FlurryAgent.logEvent(THREAD_SUBSCRIBED, params);
	}

	public static void PostThanked(int postId) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		// The post ID here is an int turned into text, whereas ThreadSearchResult receives its
		// post ID already as a String.
		params.put("Post ID", String.valueOf(postId));
		FlurryAgent.logEvent(POST_THANKED, params);
	}

	public static void AttachmentAdded(String mimeType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Mime-type", mimeType);
		FlurryAgent.logEvent(ATTACHMENT_ADDED, params);
	}

	public static void FindDevice(String searchTerm) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Search Term", searchTerm);
		FlurryAgent.logEvent(FIND_DEVICE, params);
	}

	public static void ForumSearched(String searchTerm) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Search Term", searchTerm);
		FlurryAgent.logEvent(FORUM_SEARCHED, params);
	}

	public static void ThreadLoadedInBrowser() {
		if (!iSA()) return;
		FlurryAgent.logEvent(THREAD_LOADED_IN_BROWSER);
	}

	public static void ThreadSearch(String threadId, String threadSlug, String searchTerm) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		// As in ThreadLoaded, String.valueOf on a String only turns null into "null";
		// ThreadSearchResult below puts the same ID without it.
		params.put("Thread ID", String.valueOf(threadId));
		params.put("Thread Slug", threadSlug);
		params.put("Search Term", searchTerm);
		FlurryAgent.logEvent(THREAD_SEARCH, params);
	}

	public static void ThreadSearchResult(String threadId, String threadSlug, String searchTerm, String postId) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Thread ID", threadId);
		params.put("Thread Slug", threadSlug);
		params.put("Search Term", searchTerm);
		params.put("Post ID", postId);
		FlurryAgent.logEvent(THREAD_SEARCH_RESULT, params);
	}

	public static void LabsLoaded() {
		if (!iSA()) return;

		// The layout is read from preferences at the moment of logging rather than passed in by
		// the caller.
		Map<String, String> params = new HashMap<>();
		SharedPrefsHelper sharedPrefsHelper = Hub.getSharedPrefsHelper();
		// grid_toggle defaults to 0, so a user who never changed the layout is reported as List.
		int gridViewInt = sharedPrefsHelper.getInt("grid_toggle", 0);
		// A stored value outside 0 to 2 is sent as an empty string, since getGridView has no
		// default case.
		params.put("Grid View Type", getGridView(gridViewInt));

		FlurryAgent.logEvent(LABS_LOADED, params);
	}

	public static void LabsNotification(String appName, String packageName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		// getTabType turns 0 into App, 1 Xposed, 2 Wallpapers, 3 Discover, and any other code into
		// an empty string; every App Type parameter in this class goes through it.
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_NOTIF, params);
	}

	public static void LabsWatchList(int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_WATCH_LIST, params);
	}

	public static void LabsDownloadHistory(int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_DL_HISTORY, params);
	}

	public static void LabsSearch(String searchValue, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Search Value", searchValue);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_SEARCH, params);
	}

	public static void LabsSearchFollowed(String appName, String packageName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_SEARCH_FOLLOWED, params);
	}

	public static void AppInstalled(String appName, String packageName, int appVersion, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		// The installed version is an int and is sent as decimal text under App Version, while
		// StartDownload and ConfirmedPayment use the key Version.
		params.put("App Version", String.valueOf(appVersion));
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(APP_INSTALLED, params);
	}

	public static void AppUninstalled(String appName, String packageName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(APP_UNINSTALLED, params);
	}

	public static void MyDeviceLoaded(String deviceName, String modelName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Device Name", deviceName);
		params.put("Model Name", modelName);
		FlurryAgent.logEvent(MY_DEVICE_LOADED, params);
	}

	public static void MyDeviceGuessed(String guessedName, String modelName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Guessed Name", guessedName);
		params.put("Model Name", modelName);
		FlurryAgent.logEvent(MY_DEVICE_GUESSED, params);
	}

	public static void MyDeviceSelected(String searchTerm, String selectedName, String modelName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Search Term", searchTerm);
		params.put("Selected Name", selectedName);
		params.put("Model Name", modelName);
		FlurryAgent.logEvent(MY_DEVICE_SELECTED, params);
	}

	public static void LabsIgnoreInstalledApp(String appName, String packageName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		FlurryAgent.logEvent(LABS_IGNORE_INSTALLED_APP, params);
	}

	public static void LabsFilterInstalled(int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		// -1 is tested before getTabType, which has no case for it and would give an empty string;
		// so -1 logs Both and 1 logs Xposed.
		params.put("Filter Type", (appType == -1 ? "Both" : getTabType(appType)));
		FlurryAgent.logEvent(LABS_FILTER_INSTALLED, params);
	}

	public static void LabsTabLoaded(int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(LABS_TAB_LOADED, params);
	}

	public static void WallpaperSet(String wallpaperName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Wallpaper Name", wallpaperName);
		FlurryAgent.logEvent(WALLPAPER_SET, params);
	}

	public static void WallpapersViewed() {
		if (!iSA()) return;
		FlurryAgent.logEvent(WALLPAPERS_VIEWED);
	}

	public static void ArticleLoaded(String articleTitle, String authorName) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Article Title", articleTitle);
		params.put("Author Name", authorName);
		FlurryAgent.logEvent(ARTICLE_LOADED, params);
	}

	public static void DetailsLoaded(String appName, int installStatus, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		// installStatus goes through getFabType: for example 4 gives Installed, 3 gives Update,
		// and an unlisted code such as 9 gives Not Installed.
		params.put("Install Status", getFabType(installStatus));
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(DETAILS_LOADED, params);
	}

	public static void ScreenshotViewed(String appName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(SCREENSHOT_LOADED, params);
	}

	public static void AddToWatchlist(String appName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(ADD_TO_WATCHLIST, params);
	}

	public static void RemoveFromWatchlist(String appName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(REMOVE_FROM_WATCHLIST, params);
	}

	public static void ReviewAdded(String appName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(REVIEW_ADDED, params);
	}

	public static void ReviewsViewed(String appName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(REVIEWS_VIEWED, params);
	}

	public static void AppShared(String appName, String packageName, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(APP_SHARED, params);
	}

	/**
	 * The session timeout of 180000 ms (3 minutes), presumably so a long download does not split the
	 * session, is set in InitAgent: the agent takes it only at set-up.
	 */
	public static void StartDownload(String appName, String packageName, int version, int appType) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		// version is sent as decimal text, so 42 becomes "42".
		params.put("Version", String.valueOf(version));
		params.put("App Type", getTabType(appType));
		FlurryAgent.logEvent(START_DL, params);
	}

	public static void ConfirmedPayment(String appName, String packageName, int version, int appType, String price) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("App Name", appName);
		params.put("Package Name", packageName);
		params.put("Version", String.valueOf(version));
		params.put("App Type", getTabType(appType));
		// price is passed through as the caller formatted it; no currency or number handling
		// happens here.
		params.put("Price", price);
		FlurryAgent.logEvent(CONFIRMED_PAYMENT, params);
	}

	public static void SettingsLoaded() {
		if (!iSA()) return;
		FlurryAgent.logEvent(SETTINGS_LOADED);
	}

	public static void SettingSet(String settingName, String settingValue) {
		if (!iSA()) return;
		Map<String, String> params = new HashMap<>();
		params.put("Setting Name", settingName);
		// Both name and value are caller-supplied text, so the setting's value must already be a
		// String here.
		params.put("Setting Value", settingValue);
		FlurryAgent.logEvent(SETTING_SET, params);
	}

	public static void AboutLoaded() {
		if (!iSA()) return;
		FlurryAgent.logEvent(ABOUT_LOADED);
	}

	/**
	 * Gives lower-case yes or no; every boolean parameter in this class goes through it except the
	 * theme in AppStart.
	 */
	public static String getYn(boolean in) {
		return in ? "yes" : "no";
	}

	/**
	 * Codes outside 0 to 3 match no case and there is no default, so the method returns the empty
	 * string out starts with.
	 */
	public static String getTabType(int in) {
		String out = "";
		switch (in) {
			case 0:
				out = "App";
				break;
			case 1:
				out = "Xposed";
				break;
			case 2:
				out = "Wallpapers";
				break;
			case 3:
				out = "Discover";
				break;
		}
		return out;
	}

	/**
	 * Two codes map to each of Installed and Not Installed and the default also yields Not
	 * Installed, so every int gets a non-empty label; for example 5 and 7 both give Not Installed.
	 */
	public static String getFabType(int in) {
		String out;
		switch (in) {
			case 1:
			case 4:
				out = "Installed";
				break;
			case 2:
			case 5:
				out = "Not Installed";
				break;
			case 3:
				out = "Update";
				break;
			default:
				out = "Not Installed";
				break;
		}
		return out;
	}

	/**
	 * Same pattern as getTabType: 0 List, 1 Small List, 2 Grid, anything else an empty string;
	 * only LabsLoaded calls it, with the grid_toggle value.
	 */
	public static String getGridView(int in) {
		String out = "";
		switch (in) {
			case 0:
				out = "List";
				break;
			case 1:
				out = "Small List";
				break;
			case 2:
				out = "Grid";
				break;
		}
		return out;
	}
}
