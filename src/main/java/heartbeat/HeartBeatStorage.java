package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

public class HeartBeatStorage
{
    public static HeartBeatStorage instance;
    public final SharedPreferences prefs;
    
    public HeartBeatStorage(final Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }
    
    /**
     * Stores timeMillis under key and returns true when the key is new or its stored time is at
     * least 86400000 ms (24 hours) older than timeMillis.
     */
    public synchronized boolean tryRecord(final String key, final long timeMillis) {
        if (this.prefs.contains(key)) {
            if (timeMillis - this.prefs.getLong(key, -1L) >= DateUtils.DAY_IN_MILLIS) {
                this.prefs.edit().putLong(key, timeMillis).apply();
                return true;
            }
            return false;
        }
        else {
            this.prefs.edit().putLong(key, timeMillis).apply();
            return true;
        }
    }
}
