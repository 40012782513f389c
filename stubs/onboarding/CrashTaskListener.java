// Stand-in for Crashlytics' crash set-up step (not served by a public registry): starts crash
// reporting for the app id with the settings read before.
package onboarding;

import java.util.concurrent.Executor;

import n4.Task;

import org.json.JSONObject;

public final class CrashTaskListener implements Task.Continuation<JSONObject, Void> {
    private final ConfigStore store;
    private final String appId;

    public CrashTaskListener(ConfigStore store, String appId, y6.b_2 settingsProvider, Executor executor) {
        this.store = store;
        this.appId = appId;
    }

    @Override
    public Void then(JSONObject settings) {
        store.startedSettings = settings;
        store.startedAppId = appId;
        return null;
    }
}
