// Stand-in for the measurement SDK's event logging task (not served by a public registry): logs the
// event, with its value under the parameter name, on the client's service.
package measurement;

import android.os.Bundle;

import i4.r_2;

public final class LogEventTask implements Runnable {
    private final r_2 sdk;
    private final String name;
    private final String param;
    private final Object value;
    private final boolean fromApp;

    public LogEventTask(r_2 sdk, String name, String param, Object value, boolean fromApp) {
        this.sdk = sdk;
        this.name = name;
        this.param = param;
        this.value = value;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString(param, String.valueOf(value));
        sdk.service().logEvent(fromApp ? "app" : "auto", name, params);
    }
}
