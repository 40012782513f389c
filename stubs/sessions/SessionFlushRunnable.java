// Stand-in for Crashlytics' queued flush (not served by a public registry): runs the flush and
// completes the task source with its count or error.
package sessions;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionFlushRunnable implements Runnable {
    private final SessionRunnable flush;
    private final TaskCompletionSource<Integer> done;

    public SessionFlushRunnable(SessionRunnable flush, TaskCompletionSource<Integer> done) {
        this.flush = flush;
        this.done = done;
    }

    @Override
    public void run() {
        try {
            done.setResult(flush.call());
        } catch (Exception e) {
            done.setException(e);
        }
    }
}
