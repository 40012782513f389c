package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

public class HeartBeatStorage
{
    public static HeartBeatStorage instance;
    public final SharedPreferences prefs;
    
    public HeartBeatStorage(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
    }
    
    /**
     * Stores n under key s and returns true when the key is new or its stored time is at least
     * 86400000 ms (24 hours) older than n.
     */
    public synchronized boolean tryRecord(final String s, final long n) {
        if (this.prefs.contains(s)) {
            if (n - this.prefs.getLong(s, -1L) >= 86400000L) {
                this.prefs.edit().putLong(s, n).apply();
                return true;
            }
            return false;
        }
        else {
            this.prefs.edit().putLong(s, n).apply();
            return true;
        }
    }
}
