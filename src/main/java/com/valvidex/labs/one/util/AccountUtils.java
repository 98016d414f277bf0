package com.valvidex.labs.one.util;

import android.content.Context;

import com.valvidex.labs.OAuth2Helper;
import com.valvidex.labs.SharedPrefsHelper;

public class AccountUtils {

    /**
     * The signed-in forum account as stored in the preferences, or null when no one is signed in.
     */
    public static OAuth2Helper getAccount(Context context) {
        // Nothing is kept here; each call asks OAuth2Helper.fromPrefs again.
        return OAuth2Helper.fromPrefs(SharedPrefsHelper.getInstance(context));
    }
}
