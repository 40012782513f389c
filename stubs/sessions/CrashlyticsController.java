// Stand-in for Crashlytics' controller (not served by a public registry): its own executor and
// the folder of finished session files waiting to be sent.
package sessions;

import java.io.File;
import java.util.concurrent.Executor;

public class CrashlyticsController {
    public final Executor executor;
    public final File sessionsDir;

    public CrashlyticsController(Executor executor, File sessionsDir) {
        this.executor = executor;
        this.sessionsDir = sessionsDir;
    }
}
