// Stand-in for the measurement SDK's scheduler (not served by a public registry): the shared parts
// (a) and the handler its delayed tasks run on (c).
package k4;

import android.os.Handler;
import android.os.Looper;

public class x5_2 {
    public final Host a;
    public final Handler c = new Handler(Looper.getMainLooper());

    public x5_2(Host a) {
        this.a = a;
    }

    /** Checks that the call runs on the worker thread. */
    public void f() {
        a.f();
    }
}
