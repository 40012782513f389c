package heartbeat;

import android.content.Context;

public class DefaultHeartBeatInfo implements HeartBeatInfo
{
    public HeartBeatStorage storage;
    
    public DefaultHeartBeatInfo(final Context context) {
        // The storage is created lazily under the class lock, so constructors running at the same
        // time never build two stores.
        synchronized (HeartBeatStorage.class) {
            if (HeartBeatStorage.instance == null) {
                HeartBeatStorage.instance = new HeartBeatStorage(context);
            }
            this.storage = HeartBeatStorage.instance;
        }
    }
    
    @Override
    public int getHeartBeatCode(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean tryRecord = this.storage.tryRecord(s, currentTimeMillis);
        final HeartBeatStorage storage = this.storage;
        synchronized (storage) {
            final boolean equal = storage.tryRecord("fire-global", currentTimeMillis);
            // Code 4 means both the tag and the global key were recorded today, 3 only the global
            // key, 2 only the tag, 1 neither.
            if (tryRecord && equal) {
                return 4;
            }
            if (equal) {
                return 3;
            }
            if (tryRecord) {
                return 2;
            }
            return 1;
        }
    }
}
