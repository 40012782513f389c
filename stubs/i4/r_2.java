// Stand-in for the measurement SDK's client (Google Analytics for Firebase, not served by a public
// registry): its task executor (a), the listeners added (c) and its service once bound (g).
package i4;

import android.util.Pair;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import events.MeasurementEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import measurement.MeasurementListenerWrapper;

public class r_2 {
    public final Executor a;
    public final List<Pair<MeasurementEventListener, MeasurementListenerWrapper>> c = new ArrayList<>();
    public volatile AppMeasurementDynamiteService g;

    public r_2(Executor a) {
        this.a = a;
    }

    /** The bound service; the tasks on a bind it on first use. */
    public synchronized AppMeasurementDynamiteService service() {
        if (g == null) {
            g = new AppMeasurementDynamiteService();
        }
        return g;
    }
}
