// Stand-in for the measurement SDK's listener registration task (not served by a public registry):
// registers the wrapper with the client's service, binding it first if needed.
package measurement;

import android.os.RemoteException;
import android.util.Log;

import i4.r_2;

public final class RegisterListenerTask implements Runnable {
    private final r_2 sdk;
    private final MeasurementListenerWrapper wrapper;

    public RegisterListenerTask(r_2 sdk, MeasurementListenerWrapper wrapper) {
        this.sdk = sdk;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            sdk.service().registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w("Measurement", "listener not registered", e);
        }
    }
}
