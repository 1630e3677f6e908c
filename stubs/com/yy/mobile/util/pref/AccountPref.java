package com.yy.mobile.util.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the host's per-account preferences: one SharedPreferences file per uid. The host
 * hands it the application context at start with init.
 */
public final class AccountPref {

    private static Context sAppContext;
    private final SharedPreferences mPreferences;

    private AccountPref(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
    }

    public static AccountPref instance(long uid) {
        return new AccountPref(sAppContext.getSharedPreferences("AccountPref_" + uid, Context.MODE_PRIVATE));
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
