// Stand-in for the measurement SDK's event listener type (Google Analytics for Firebase, internal to that SDK,
// not its public API): told of each event the service logs.
package events;

import android.os.Bundle;

public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
