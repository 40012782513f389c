// Stand-in for Crashlytics' onboarding step (not served by a public registry): once the gate is
// open, reads the settings to set up with.
package onboarding;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public final class CrashTaskMapper implements SuccessContinuation<Void, JSONObject> {
    private final SettingsProvider settingsProvider;

    public CrashTaskMapper(ConfigStore store, SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Task<JSONObject> then(Void opened) {
        return Tasks.forResult(settingsProvider.getSettings());
    }
}
