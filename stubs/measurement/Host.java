// Stand-in for the measurement SDK's shared parts (Google Analytics for Firebase, internal to that SDK, not
// its public API): its flags (config), stored values (prefs()), log (logger()), clock (clock()) and
// worker thread check (checkOnWorkerThread()).
package measurement;

import android.content.Context;

public class Host {
    public final Config config;
    private final Prefs prefs;
    private final Logger logger = new Logger();
    private final Clock clock = new Clock();
    private final Thread worker = Thread.currentThread();

    public Host(Context context, Config config) {
        this.config = config;
        this.prefs = new Prefs(context);
    }

    public Prefs prefs() {
        return prefs;
    }

    public Logger logger() {
        return logger;
    }

    public Clock clock() {
        return clock;
    }

    /** Checks that the call runs on the worker thread, the one this host was built on. */
    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
