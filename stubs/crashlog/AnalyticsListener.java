// Stand-in for Crashlytics' analytics event receiver type (not served by a public registry): takes
// the analytics events routed to it.
package crashlog;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String name, Bundle params);
}
