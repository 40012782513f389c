// Stand-in for Crashlytics' settings provider (not served by a public registry): the settings the
// crash set-up starts with.
package onboarding;

import org.json.JSONObject;

public class SettingsProvider {
    private final JSONObject settings;

    public SettingsProvider(JSONObject settings) {
        this.settings = settings;
    }

    public JSONObject getSettings() {
        return settings;
    }
}
