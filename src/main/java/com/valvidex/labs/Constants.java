package com.valvidex.labs;

/**
 * Static lookup tables shared by the tabs, the settings and the push service.
 */
public final class Constants {

    /**
     * Main screen pages in tab order: apps, xposed, wallpapers, discover. Each entry is the id of
     * the list view its page holds; the title and layout arrays follow the same order.
     */
    public static final int[] TAB_IDS = {
            R.id.all_apps,
            R.id.all_xposed,
            R.id.all_wallpapers,
            R.id.discover_view
    };

    /**
     * Index i here, in TAB_IDS and in TAB_TITLES names the same page. All three must keep the same
     * length and order.
     */
    public static final int[] TAB_LAYOUTS = {
            R.layout.tab_apps,
            R.layout.tab_xposed,
            R.layout.tab_wallpapers,
            R.layout.tab_discover
    };

    /**
     * Same order and length as TAB_IDS and TAB_LAYOUTS; a page added to one must be added to all
     * three.
     */
    public static final int[] TAB_TITLES = {
            R.string.tab_title_apps,
            R.string.tab_title_xposed,
            R.string.tab_title_wallpapers,
            R.string.tab_title_discover
    };

    /**
     * The three pages of the details screen: details, screenshots, reviews.
     */
    public static final int[] APP_DETAILS_TAB_LAYOUTS = {
            R.layout.tab_details,
            R.layout.tab_screenshots,
            R.layout.tab_reviews
    };

    /**
     * Index for index with APP_DETAILS_TAB_LAYOUTS: details, screenshots, reviews.
     */
    public static final int[] APP_DETAILS_TAB_TITLES = {
            R.string.tab_title_details,
            R.string.tab_title_screenshots,
            R.string.tab_title_reviews
    };

    /**
     * Background colours for modules without a banner, parsed with Color.parseColor.
     */
    public static final String[] MATERIAL_COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFC107", "#FF9800", "#FF5722", "#795548", "#607D8B"
    };

    /**
     * Preference keys that are user settings; only these are reported when they change.
     */
    public static final String[] PREF_SETTINGS = {
            "settings_labs_notifications",
            "settings_forums_notifications",
            "settings_forum_launcher_enabled",
            "settings_hide_disabled_apps",
            "settings_chrome_tabs_enabled",
            "settings_teslaunread_enabled",
            "settings_force_english",
            "settings_start_navdrawer_closed",
            "settings_forum_news_hidden",
            "settings_clipboard_copy_enabled",
            "settings_font_size",
            "settings_unseen_thread",
            "settings_signature",
            "settings_no_signature",
            "settings_grid_portrait",
            "settings_grid_landscape",
            "labs_release_chan",
            "analytics_opt_in",
            "theme",
            "discover_theme"
    };

    /**
     * MQTT topic prefix per tab type (0 apps, 1 xposed); the package name is appended.
     */
    public static final String[] TOPIC_GROUPS = {
            "app/",
            "xposed/"
    };
}
