// Stand-in for the measurement SDK's log (not served by a public registry): n verbose, f errors.
package k4;

import android.util.Log;

public class Logger {
    public final Level n = new Level(Log.VERBOSE);
    public final Level f = new Level(Log.ERROR);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void d(String message, Object value) {
            Log.println(priority, "Measurement", message + ": " + value);
        }

        public void e(String message, Object first, Object second) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }
    }
}
