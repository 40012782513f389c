// Stand-in for the measurement SDK's event logging task (internal to that SDK, not its public API): logs the
// event, with its value under the parameter name, on the client's service.
package measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final String param;
    private final Object value;
    private final boolean fromApp;

    public LogEventTask(MeasurementClient client, String name, String param, Object value, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.param = param;
        this.value = value;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString(param, String.valueOf(value));
        client.getService().logEvent(fromApp ? "app" : "auto", name, params);
    }
}
