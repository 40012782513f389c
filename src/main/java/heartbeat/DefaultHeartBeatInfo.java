/*
 * Reports whether the heartbeat for a tag and the global heartbeat are each due, using one shared
 * HeartBeatStorage that accepts a key again only 24 hours after its last record.
 */
package heartbeat;

import android.content.Context;

public class DefaultHeartBeatInfo implements HeartBeatInfo
{
    public HeartBeatStorage storage;
    
    public DefaultHeartBeatInfo(final Context context) {
        // The storage singleton is created lazily under the class lock so every instance shares
        // one store.
        synchronized (HeartBeatStorage.class) {
            if (HeartBeatStorage.instance == null) {
                HeartBeatStorage.instance = new HeartBeatStorage(context);
            }
            this.storage = HeartBeatStorage.instance;
        }
    }
    
    @Override
    public int getHeartBeatCode(final String heartBeatTag) {
        final long currentTimeMillis = System.currentTimeMillis();
        final boolean tagRecorded = this.storage.tryRecord(heartBeatTag, currentTimeMillis);
        synchronized (this.storage) {
            final boolean globalRecorded = this.storage.tryRecord("fire-global", currentTimeMillis);
            // For example, the first call ever gives 4, a new tag an hour later gives 2, and
            // repeating that tag then gives 1.
            if (tagRecorded && globalRecorded) {
                return 4;
            }
            if (globalRecorded) {
                return 3;
            }
            if (tagRecorded) {
                return 2;
            }
            return 1;
        }
    }
}
