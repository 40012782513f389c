// Stand-in for the measurement SDK's listener wrapper (internal to that SDK, not its public API): the form in
// which an app listener is registered with the service.
package measurement;

import android.os.Bundle;

import events.MeasurementEventListener;

public final class MeasurementListenerWrapper implements MeasurementEventListener {
    public final MeasurementEventListener listener;

    public MeasurementListenerWrapper(MeasurementEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        listener.onEvent(origin, name, params, timestampMillis);
    }
}
