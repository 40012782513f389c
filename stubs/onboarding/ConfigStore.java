// Stand-in for Crashlytics' onboarding state (not served by a public registry): the app, the
// collection gate, and the app id and settings the crash set-up started with.
package onboarding;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

public class ConfigStore {
    public final FirebaseApp app;
    public final CollectionGate collectionGate = new CollectionGate();
    public volatile String startedAppId;
    public volatile JSONObject startedSettings;

    public ConfigStore(FirebaseApp app) {
        this.app = app;
    }
}
