// Stand-in for Crashlytics' crash set-up step (not served by a public registry): starts crash
// reporting for the app id with the settings read before.
package onboarding;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class CrashTaskListener implements SuccessContinuation<JSONObject, Void> {
    private final ConfigStore store;
    private final String appId;

    public CrashTaskListener(ConfigStore store, String appId, SettingsProvider settingsProvider, Executor executor) {
        this.store = store;
        this.appId = appId;
    }

    @Override
    public Task<Void> then(JSONObject settings) {
        store.startedSettings = settings;
        store.startedAppId = appId;
        return Tasks.forResult(null);
    }
}
