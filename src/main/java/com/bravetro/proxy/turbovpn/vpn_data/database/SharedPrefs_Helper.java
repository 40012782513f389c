/*
 * A single instance over the SHARED_PREF_MANAGER file. Each call looks the preferences up again
 * through App.getInstance(), so the App must exist before any use.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravetro.proxy.turbovpn.vpn_ui.App;

/**
 * Counters and flags in the SHARED_PREF_MANAGER preferences file.
 */
public final class SharedPrefs_Helper {
    public static final SharedPrefs_Helper INSTANCE = new SharedPrefs_Helper();

    private SharedPrefs_Helper() {
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(RateDialog_Kt.SHARED_PREF_MANAGER, Context.MODE_PRIVATE);
    }

    /**
     * The overload is chosen by the default's type. Reading a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public final int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public final boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public final String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public final void put(String key, int value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // following get sees it.
        prefs().edit().putInt(key, value).apply();
    }

    public final void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
