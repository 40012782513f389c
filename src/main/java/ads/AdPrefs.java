/*
 * Wraps the app's default SharedPreferences with typed getters and putters, and holds static ad
 * settings and counters that the interstitial and app-open code read and write. Each accessor
 * re-fetches the preferences from the given Context only when the field is null, so otherwise the
 * Context argument is unused. AdPrefs.showCount is raised by InterstitialShowCallback each time an
 * interstitial appears, and once it equals showEveryN, InterstitialManager stops loading and
 * showing. hasShown is true while an interstitial is on screen and false after it is dismissed.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdPrefs {
    public SharedPreferences prefs;
    public static AdPrefs instance;

    public static String magicNativeId = "YOUR_NATIVE_AD_UNIT_ID";
    public static String magicBannerId = "YOUR_BANNER_AD_UNIT_ID";
    public static String magicInterId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String magicAoId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String magicAoIdAlt = "YOUR_APP_OPEN_AD_UNIT_ID";

    /**
     * Cap on interstitials shown: the check is strict equality against showCount, so with 3 the
     * fourth and later requests skip straight to the caller's callback.
     */
    public static int showEveryN = 3;
    public static int showCount = 0;

    public static boolean hasShown = false;

    public AdPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Missing keys give 0 here, the empty string from getString and false from getBoolean.
     */
    public int getInt(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getInt(key, 0);
    }

    public String getString(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getString(key, "");
    }

    public boolean getBoolean(Context context, String key) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit();
    }

    public void putInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(Context context, String key, String value) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
