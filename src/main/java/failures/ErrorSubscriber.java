package failures;

import io.reactivex.functions.Consumer;

/**
 * A failed banner fetch only leaves a trace in the log: no banner, no dialog.
 */
public final class ErrorSubscriber implements Consumer<Throwable> {
    public static final ErrorSubscriber INSTANCE = new ErrorSubscriber();

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
    }
}
