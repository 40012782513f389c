// Stand-in for Crashlytics' settings provider (not served by a public registry): the settings the
// crash set-up starts with.
package y6;

import org.json.JSONObject;

public class b_2 {
    private final JSONObject settings;

    public b_2(JSONObject settings) {
        this.settings = settings;
    }

    public JSONObject a() {
        return settings;
    }
}
