// Stand-in for the measurement SDK's client (Google Analytics for Firebase, internal to that SDK, not its
// public API): its task executor, the listeners added and its service once bound.
package measurement;

import android.util.Pair;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import events.MeasurementEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class MeasurementClient {
    public final Executor executor;
    public final List<Pair<MeasurementEventListener, MeasurementListenerWrapper>> listeners = new ArrayList<>();
    public volatile AppMeasurementDynamiteService service;

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }

    /** The bound service; the tasks on the executor bind it on first use. */
    public synchronized AppMeasurementDynamiteService getService() {
        if (service == null) {
            service = new AppMeasurementDynamiteService();
        }
        return service;
    }
}
