// Stand-in for the measurement SDK's clock (not served by a public registry): wall time, time since boot.
package measurement;

import android.os.SystemClock;

public class Clock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
