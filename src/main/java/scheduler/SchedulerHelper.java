/*
 * RxJava support statics: one obtains a scheduler from a Callable, the other reports an error to
 * the current thread's uncaught-exception handler.
 */
package scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.Scheduler;

public final class SchedulerHelper {

    /**
     * Anything the supplier throws, including the null-result NullPointerException, is rethrown
     * through ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> supplier) {
        try {
            Scheduler scheduler = supplier.call();
            Objects.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void reportUncaught(Throwable error) {
        if (error == null) {
            // A null error is replaced so the handler always gets a non-null Throwable.
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Without an explicitly set handler this returns the thread's ThreadGroup, which then
        // handles the error.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, error);
    }
}
