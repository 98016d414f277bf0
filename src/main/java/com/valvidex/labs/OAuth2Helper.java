package com.valvidex.labs;

/**
 * The signed-in account: the token pair with its expiry, and the user's profile with the unread
 * counts. Both the token answer and the user-info answer are read into this class (the field names
 * follow their keys); OAuthHandler joins the two before the account is stored.
 */
public class OAuth2Helper {
    String access_token;
    String refresh_token;
    /**
     * expires_in is the lifetime in seconds from the token answer. expires_at is in milliseconds
     * and stays null until startExpiry or fromPrefs sets it.
     */
    long expires_in;
    Long expires_at;

    String userid;
    String username;
    String email;
    String avatar_url;
    int pmunread;
    int dbtech_usertag_quotecount;
    int dbtech_usertag_mentioncount;

    /**
     * The stored account, or null when no one is signed in.
     */
    public static OAuth2Helper fromPrefs(SharedPrefsHelper prefs) {
        // A stored access token alone decides whether someone is signed in.
        if (prefs.getPref("access_token") == null) {
            return null;
        }

        OAuth2Helper oah = new OAuth2Helper();
        oah.access_token = prefs.getPref("access_token");
        oah.refresh_token = prefs.getPref("refresh_token");
        // A stored account without an expiry reads as 0 and so counts as expired.
        oah.expires_at = prefs.getLong("expires_at", 0L);
        oah.userid = prefs.getPref("userid");
        oah.username = prefs.getPref("username");
        oah.email = prefs.getPref("email");
        oah.avatar_url = prefs.getPref("avatar_url");
        // The quote and mention counts are not read from prefs and start at 0 until a profile
        // arrives.
        oah.pmunread = prefs.getInt("pmunread", 0);
        return oah;
    }

    /**
     * Fixes the expiry of a token that was just issued, from its lifetime in seconds.
     */
    public void startExpiry() {
        // For example, an expires_in of 3600 gives expires_at = now + 3,600,000.
        expires_at = System.currentTimeMillis() + expires_in * 1000;
    }

    public boolean isExpired() {
        // A token that expires at this very millisecond already counts as expired.
        return expires_at == null || expires_at <= System.currentTimeMillis();
    }

    /**
     * Takes the profile and counts of a user-info answer, keeping this account's tokens.
     */
    public void setProfile(OAuth2Helper info) {
        // The tokens and the expiry are left as they are.
        userid = info.userid;
        username = info.username;
        email = info.email;
        avatar_url = info.avatar_url;
        pmunread = info.pmunread;
        dbtech_usertag_quotecount = info.dbtech_usertag_quotecount;
        dbtech_usertag_mentioncount = info.dbtech_usertag_mentioncount;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public Long getExpiresAt() {
        return expires_at;
    }

    public String getUserId() {
        return userid;
    }

    public String getUserName() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatar_url;
    }

    public int getPmUnreadCount() {
        return pmunread;
    }

    public int getQuoteCount() {
        return dbtech_usertag_quotecount;
    }

    public int getMentionCount() {
        return dbtech_usertag_mentioncount;
    }
}
