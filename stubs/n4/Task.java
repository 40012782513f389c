// Stand-in for Play services' Task (not served by a public registry): a result, or an error, that
// arrives once; chain runs a step on an executor after it.
package n4;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    public interface Continuation<T, R> {
        R then(T result) throws Exception;
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    public synchronized boolean isComplete() {
        return done;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return error;
    }

    void complete(T result, Exception error) {
        List<Runnable> next;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            this.result = result;
            this.error = error;
            next = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : next) {
            r.run();
        }
    }

    /** A task for the step's result: the step runs on executor once this one succeeds; an error passes on. */
    public <R> Task<R> chain(Executor executor, Continuation<? super T, R> step) {
        i_2<R> next = new i_2<>();
        Runnable start = () -> executor.execute(() -> {
            if (getException() != null) {
                next.setException(getException());
                return;
            }
            try {
                next.setResult(step.then(getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        synchronized (this) {
            if (!done) {
                waiting.add(start);
                return next.getTask();
            }
        }
        start.run();
        return next.getTask();
    }
}
