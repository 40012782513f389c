/*
 * Checks the registry that adds measurement-event listeners through a MeasurementClient, and the
 * EventRouter that splits triggered messages between a crash listener and a fallback. The client
 * gets tasks::add as its executor, so work it schedules waits in the tasks list until runTasks()
 * drains it in order. Tests can therefore assert on state both before and after that work runs.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.crashreport.EventRouter;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;

import measurement.MeasurementClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    /**
     * Takes tasks from the head while it runs, so a task that queues more work has that work run
     * in the same drain.
     */
    private void runTasks() {
        while (!tasks.isEmpty()) tasks.remove(0).run();
    }

    @Test
    public void listenerAddedOnceHearsEventsLoggedThroughTasks() {
        MeasurementClient client = new MeasurementClient(tasks::add);
        EventRegistry registry = new EventRegistry(client);
        EventRegistry.OnEventListener listener = (origin, name, params, time) -> heard.add(name + "=" + params.getString("level"));
        // Adding the same listener twice is expected to register it once and queue a single task.
        // The first logged event reaches the listener only after the tasks run.
        registry.addListener(listener);
        registry.addListener(listener);
        assertEquals(1, client.listeners.size());
        assertEquals(1, tasks.size());
        registry.logEvent("level_up", "level", 7);
        assertTrue(heard.isEmpty());
        runTasks();
        assertEquals(List.of("level_up=7"), heard);

        heard.clear();
        // A second listener added after the first task has run queues nothing new. An event logged
        // after that reaches both listeners, in the order they were added.
        registry.addListener((origin, name, params, time) -> heard.add("second " + name));
        assertTrue(tasks.isEmpty());
        registry.logEvent("done", "level", 8);
        runTasks();
        assertEquals(List.of("done=8", "second done"), heard);
    }

    @Test
    public void aFailingDirectRegistrationFallsBackToATask() {
        MeasurementClient client = new MeasurementClient(tasks::add);
        // A service whose direct registration throws makes the registry fall back to queueing the
        // registration as a task.
        client.service = new AppMeasurementDynamiteService() {
            @Override
            public void registerOnMeasurementEventListener(measurement.MeasurementListenerWrapper l) {
                throw new IllegalStateException("not connected");
            }
        };
        new EventRegistry(client).addListener((origin, name, params, time) -> { });
        assertEquals(1, tasks.size());
    }

    @Test
    public void clxEventsGoToTheCrashListenerOthersToTheFallback() {
        EventRouter router = new EventRouter();
        router.crashListener = (name, params) -> heard.add("crash " + name);
        router.fallbackListener = (name, params) -> heard.add("other " + name);
        // Only params whose _o value is clx go to the crash listener, and an event without params
        // goes to the fallback. A bundle without a name reaches neither listener, and once
        // crashListener is null a clx event is dropped rather than sent to the fallback.
        Bundle clx = new Bundle();
        clx.putString("_o", "clx");
        router.onMessageTriggered(1, event("_ae", clx));
        router.onMessageTriggered(1, event("screen", null));
        router.onMessageTriggered(1, new Bundle());
        router.crashListener = null;
        router.onMessageTriggered(1, event("_ae", clx));
        assertEquals(List.of("crash _ae", "other screen"), heard);
    }

    private static Bundle event(String name, Bundle params) {
        Bundle data = new Bundle();
        data.putString("name", name);
        data.putBundle("params", params);
        return data;
    }
}
