// Stand-in for the measurement service (Google Analytics for Firebase, internal to that SDK, not its
// public API): keeps the registered event listeners and hands each logged event to them.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import measurement.MeasurementListenerWrapper;

public class AppMeasurementDynamiteService {
    private final List<MeasurementListenerWrapper> listeners = new CopyOnWriteArrayList<>();

    public void registerOnMeasurementEventListener(MeasurementListenerWrapper listener) throws RemoteException {
        listeners.add(listener);
    }

    public void logEvent(String origin, String name, Bundle params) {
        Log.i("Measurement", origin + " event " + name + " " + params);
        long now = System.currentTimeMillis();
        for (MeasurementListenerWrapper listener : listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }
}
