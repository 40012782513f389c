// Stand-in for the measurement SDK's event listener type (Google Analytics for Firebase, not served
// by a public registry): told of each event the service logs.
package events;

import android.os.Bundle;

public interface MeasurementEventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
