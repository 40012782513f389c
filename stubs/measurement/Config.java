// Stand-in for the measurement SDK's flag settings (internal to that SDK, not its public API): a flag's set
// value, else its default.
package measurement;

import java.util.Map;

public class Config {
    private final Map<String, Boolean> values;

    public Config(Map<String, Boolean> values) {
        this.values = values;
    }

    public boolean getBoolean(String appId, Flag flag) {
        Boolean value = values.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }
}
