// Stand-in for Crashlytics' controller (not served by a public registry): its own executor (k) and
// the folder of finished session files waiting to be sent.
package n6;

import java.io.File;
import java.util.concurrent.Executor;

public class d0_2 {
    public final Executor k;
    public final File sessionsDir;

    public d0_2(Executor k, File sessionsDir) {
        this.k = k;
        this.sessionsDir = sessionsDir;
    }
}
