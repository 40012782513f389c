// Stand-in for the measurement SDK's log (internal to that SDK, not its public API): verbose and error levels.
package measurement;

import android.util.Log;

public class Logger {
    public final Level verbose = new Level(Log.VERBOSE);
    public final Level error = new Level(Log.ERROR);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object value) {
            Log.println(priority, "Measurement", message + ": " + value);
        }

        public void log(String message, Object first, Object second) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }
    }
}
