/*
 * Wraps one private SharedPreferences file, named after the package, behind a lazily built
 * singleton. getInstance must run before any other method, since its constructor fills the static
 * sSharedPrefs that every accessor reads. Each setPref writes with apply() and may post a settings
 * event; updatePrefs copies OAuth2Helper account data into fixed keys, then posts AccountUpdated.
 */
package com.valvidex.labs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvidex.labs.messages.AccountUpdated;

import java.util.Arrays;

public class SharedPrefsHelper {
    static SharedPrefsHelper sInstance;
    static SharedPreferences sSharedPrefs;

    private SharedPrefsHelper(Context context) {
        // Set default shared prefs
        sSharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return that
     * instance and ignore the context they pass.
     */
    public static synchronized SharedPrefsHelper getInstance(Context context) {
        if (sInstance == null) {
            // Make sure we're using the app context and not the activity context we're getting passed
            sInstance = new SharedPrefsHelper(context.getApplicationContext());
        }

        return sInstance;
    }

    /**
     * Only keys listed in Constants.PREF_SETTINGS produce an event; other keys are written without
     * one.
     */
    private void sendSettingsEvent(String key, String value) {
        if (Arrays.asList(Constants.PREF_SETTINGS).contains(key)) {
            EventHelper.SettingSet(key, value);
        }
    }

    public void deletePref(String name) {
        final SharedPreferences.Editor editor = sSharedPrefs.edit();

        editor.remove(name);
        editor.apply();
    }

    /**
     * True only for a String value; a key stored as another type makes getString throw
     * ClassCastException.
     */
    public boolean exists(String key) {
        return getPref(key) != null;
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return sSharedPrefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sSharedPrefs.getInt(key, defaultValue);
    }

    /**
     * A stored int 42 makes getLong throw ClassCastException, and the fallback returns 42L. The
     * fallback runs only when the key exists, so its int-cast default is never returned; a key
     * stored as any third type throws again.
     */
    public Long getLong(String key, long defaultValue) {
        Long result;
        try {
            result = sSharedPrefs.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // Value may have been stored as an int
            result = (long) sSharedPrefs.getInt(key, (int) defaultValue);
        }
        return result;
    }

    public String getPref(String key) {
        return sSharedPrefs.getString(key, null);
    }

    public String getPref(String key, String defaultValue) {
        return sSharedPrefs.getString(key, defaultValue);
    }

    public synchronized void setPref(final String key, final int value) {
        SharedPreferences.Editor editor = sSharedPrefs.edit();
        editor.putInt(key, value);
        editor.apply();
        sendSettingsEvent(key, String.valueOf(value));
    }

    /**
     * putBoolean unboxes value, so a null Boolean throws NullPointerException before anything is
     * written; the Long overload does the same.
     */
    public synchronized void setPref(final String key, final Boolean value) {
        SharedPreferences.Editor editor = sSharedPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
        sendSettingsEvent(key, String.valueOf(value));
    }

    public synchronized void setPref(final String key, final Long value) {
        SharedPreferences.Editor editor = sSharedPrefs.edit();
        editor.putLong(key, value);
        editor.apply();
        sendSettingsEvent(key, String.valueOf(value));
    }

    /**
     * A null value removes the key, and the event is still sent, with null as its value.
     */
    public synchronized void setPref(final String key, final String value) {
        SharedPreferences.Editor editor = sSharedPrefs.edit();
        editor.putString(key, value);
        editor.apply();

        // Send Event
        sendSettingsEvent(key, value);
    }

    /**
     * Skips all writes and the event only when a refresh token exists but the user ID is null.
     * Each setPref applies separately, and AccountUpdated is posted last, when every value is
     * already readable from memory.
     */
    public void updatePrefs(OAuth2Helper authData) {
        if (authData.getRefreshToken() == null || authData.getUserId() != null) {

            setPref("userid", authData.getUserId());
            setPref("username", authData.getUserName());
            setPref("email", authData.getEmail());
            setPref("avatar_url", authData.getAvatarUrl());
            setPref("access_token", authData.getAccessToken());
            setPref("refresh_token", authData.getRefreshToken());
            setPref("expires_at", authData.getExpiresAt());
            setPref("pmunread", authData.getPmUnreadCount());
            setPref("dbtech_usertag_quotecount", authData.getQuoteCount());
            setPref("dbtech_usertag_mentioncount", authData.getMentionCount());
            Hub.getEventBus().post(new AccountUpdated(authData));
        }
    }
}
