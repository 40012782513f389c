package app.analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.RecentlyNonNull;

import events.MeasurementEventListener;

import i4.r_2;

import java.util.Objects;

import measurement.LogEventTask;
import measurement.MeasurementListenerWrapper;
import measurement.RegisterListenerTask;

/**
 * Forwards listener registration and event logging to the wrapped client.
 */
public class EventRegistry {
    public final r_2 client;

    public EventRegistry(r_2 client) {
        this.client = client;
    }

    /**
     * Adds a listener at most once, matched by equals(). It registers directly when possible and
     * otherwise through a task on sdk.a.
     */
    public void addListener(@RecentlyNonNull OnEventListener listener) {
        r_2 sdk = client;
        Objects.requireNonNull(sdk);
        MeasurementListenerWrapper wrapper;
        // The duplicate check and the add share one lock, so two concurrent calls with equal
        // listeners add only one pair.
        synchronized (sdk.c) {
            // a listener is only registered once
            for (int i = 0; i < sdk.c.size(); i++) {
                if (listener.equals(sdk.c.get(i).first)) {
                    return;
                }
            }
            wrapper = new MeasurementListenerWrapper(listener);
            sdk.c.add(new Pair(listener, wrapper));
        }
        if (sdk.g != null) {
            // A direct registration that succeeds skips the executor task. The pair stays recorded
            // whichever path runs.
            try {
                sdk.g.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // falls through to registering on the executor
            }
        }
        RegisterListenerTask task = new RegisterListenerTask(sdk, wrapper);
        sdk.a.execute(task);
    }

    /**
     * Logs nothing on this thread; a LogEventTask is handed to sdk.a.execute.
     */
    public void logEvent(@RecentlyNonNull String event, @RecentlyNonNull String param, @RecentlyNonNull Object data) {
        r_2 sdk = client;
        Objects.requireNonNull(sdk);
        LogEventTask task = new LogEventTask(sdk, event, param, data, true);
        sdk.a.execute(task);
    }

    public interface OnEventListener extends MeasurementEventListener {}
}
