// Stand-in for the measurement SDK's stored values (not served by a public registry): upload times
// (h: last 503/429, i: last success, j: last failure) and the engaged flag (q), in shared preferences.
package k4;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public final LongPref h;
    public final LongPref i;
    public final LongPref j;
    public final BooleanPref q;

    public Prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
        h = new LongPref(prefs, "backoff_time");
        i = new LongPref(prefs, "last_upload");
        j = new LongPref(prefs, "last_upload_attempt");
        q = new BooleanPref(prefs, "engaged");
    }

    public static final class LongPref {
        private final SharedPreferences prefs;
        private final String key;

        LongPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void b(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public static final class BooleanPref {
        private final SharedPreferences prefs;
        private final String key;

        BooleanPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void b(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
