// Stand-in for the measurement SDK's clock (internal to that SDK, not its public API): wall time, time since boot.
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
