// Stand-in for Crashlytics' onboarding step (not served by a public registry): once the gate is
// open, reads the settings to set up with.
package onboarding;

import n4.Task;

import org.json.JSONObject;

public final class CrashTaskMapper implements Task.Continuation<Void, JSONObject> {
    private final y6.b_2 settingsProvider;

    public CrashTaskMapper(ConfigStore store, y6.b_2 settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public JSONObject then(Void opened) {
        return settingsProvider.a();
    }
}
