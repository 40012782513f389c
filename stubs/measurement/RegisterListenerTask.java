// Stand-in for the measurement SDK's listener registration task (internal to that SDK, not its public API):
// registers the wrapper with the client's service, binding it first if needed.
package measurement;

import android.os.RemoteException;
import android.util.Log;

public final class RegisterListenerTask implements Runnable {
    private final MeasurementClient client;
    private final MeasurementListenerWrapper wrapper;

    public RegisterListenerTask(MeasurementClient client, MeasurementListenerWrapper wrapper) {
        this.client = client;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            client.getService().registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("Measurement", "listener not registered", e);
        }
    }
}
