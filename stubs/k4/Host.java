// Stand-in for the measurement SDK's shared parts (Google Analytics for Firebase, not served by a
// public registry): its flags (g), stored values (o()), log (r()), clock (s()) and worker thread check (f()).
package k4;

import android.content.Context;

public class Host {
    public final Config g;
    private final Prefs prefs;
    private final Logger logger = new Logger();
    private final Clock clock = new Clock();
    private final Thread worker = Thread.currentThread();

    public Host(Context context, Config g) {
        this.g = g;
        this.prefs = new Prefs(context);
    }

    public Prefs o() {
        return prefs;
    }

    public Logger r() {
        return logger;
    }

    public Clock s() {
        return clock;
    }

    /** Checks that the call runs on the worker thread, the one this host was built on. */
    public void f() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
