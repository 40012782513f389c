// Stand-in for the measurement SDK's stored values (internal to that SDK, not its public API): upload times
// (the last 503/429, the last success, the last failure) and the engaged flag, in shared preferences.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public final LongPref backoffTime;
    public final LongPref lastUploadTime;
    public final LongPref lastFailedUploadTime;
    public final BooleanPref engaged;

    public Prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
        backoffTime = new LongPref(prefs, "backoff_time");
        lastUploadTime = new LongPref(prefs, "last_upload");
        lastFailedUploadTime = new LongPref(prefs, "last_upload_attempt");
        engaged = new BooleanPref(prefs, "engaged");
    }

    public static final class LongPref {
        private final SharedPreferences prefs;
        private final String key;

        LongPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public void set(long value) {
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

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
