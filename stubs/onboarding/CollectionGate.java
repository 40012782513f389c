// Stand-in for Crashlytics' data collection arbiter (not served by a public registry): a gate whose
// task completes when crash data collection is allowed.
package onboarding;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CollectionGate {
    private final TaskCompletionSource<Void> opened = new TaskCompletionSource<>();

    public Task<Void> whenOpen() {
        return opened.getTask();
    }

    public void open() {
        opened.setResult(null);
    }
}
