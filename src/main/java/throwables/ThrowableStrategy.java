package throwables;

import java.io.PrintWriter;

/**
 * How suppressed exceptions and stack traces are handled; the API level it is written for is given.
 */
public abstract class ThrowableStrategy {
    public final int apiLevel;

    protected ThrowableStrategy(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public abstract void recordSuppressed(Throwable throwable, Throwable suppressed);

    public abstract void logStackTrace(Throwable throwable);

    public abstract void printStackTraceTo(Throwable throwable, PrintWriter writer);
}
