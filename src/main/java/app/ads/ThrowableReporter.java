/*
 * Implements ThrowableStrategy by delegating each operation directly to the Throwable's own
 * addSuppressed and printStackTrace methods.
 */
package app.ads;

import java.io.PrintWriter;

public final class ThrowableReporter extends throwables.ThrowableStrategy {
    @Override
    public final void recordSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }

    @Override
    public final void logStackTrace(Throwable throwable) {
        // Writes to standard error, as Throwable.printStackTrace() does.
        throwable.printStackTrace();
    }

    @Override
    public final void printStackTraceTo(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }

    public ThrowableReporter() {
        super(1);
    }
}
