package app.analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.RecentlyNonNull;

import events.MeasurementEventListener;

import measurement.LogEventTask;
import measurement.MeasurementClient;
import measurement.MeasurementListenerWrapper;
import measurement.RegisterListenerTask;

/**
 * Forwards listener registration and event logging to the wrapped client.
 */
public class EventRegistry {
    public final MeasurementClient client;

    public EventRegistry(MeasurementClient client) {
        this.client = client;
    }

    /**
     * Adds a listener at most once, matched by equals(). It registers directly when possible and
     * otherwise through a task on the client's executor.
     */
    public void addListener(@RecentlyNonNull OnEventListener listener) {
        MeasurementListenerWrapper wrapper;
        // The duplicate check and the add share one lock, so two concurrent calls with equal
        // listeners add only one pair.
        synchronized (client.listeners) {
            // a listener is only registered once
            for (int i = 0; i < client.listeners.size(); i++) {
                if (listener.equals(client.listeners.get(i).first)) {
                    return;
                }
            }
            wrapper = new MeasurementListenerWrapper(listener);
            client.listeners.add(new Pair(listener, wrapper));
        }
        if (client.service != null) {
            // A direct registration that succeeds skips the executor task. The pair stays recorded
            // whichever path runs.
            try {
                client.service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                // falls through to registering on the executor
            }
        }
        RegisterListenerTask task = new RegisterListenerTask(client, wrapper);
        client.executor.execute(task);
    }

    /**
     * Logs nothing on this thread; a LogEventTask is handed to the client's executor.
     */
    public void logEvent(@RecentlyNonNull String event, @RecentlyNonNull String param, @RecentlyNonNull Object data) {
        LogEventTask task = new LogEventTask(client, event, param, data, true);
        client.executor.execute(task);
    }

    public interface OnEventListener extends MeasurementEventListener {}
}
