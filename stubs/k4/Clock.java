// Stand-in for the measurement SDK's clock (not served by a public registry): a() wall time, b() time since boot.
package k4;

import android.os.SystemClock;

public class Clock {
    public long a() {
        return System.currentTimeMillis();
    }

    public long b() {
        return SystemClock.elapsedRealtime();
    }
}
