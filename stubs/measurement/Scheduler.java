// Stand-in for the measurement SDK's scheduler (internal to that SDK, not its public API): the shared parts
// (host) and the handler its delayed tasks run on (handler).
package measurement;

import android.os.Handler;
import android.os.Looper;

public class Scheduler {
    public final Host host;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Scheduler(Host host) {
        this.host = host;
    }

    /** Checks that the call runs on the worker thread. */
    public void checkOnWorkerThread() {
        host.checkOnWorkerThread();
    }
}
