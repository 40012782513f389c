// Stand-in for Crashlytics' data collection arbiter (not served by a public registry): a gate whose
// task completes when crash data collection is allowed.
package onboarding;

import n4.Task;
import n4.i_2;

public final class CollectionGate {
    private final i_2<Void> opened = new i_2<>();

    public Task<Void> whenOpen() {
        return opened.getTask();
    }

    public void open() {
        opened.setResult(null);
    }
}
