package app.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import n6.d0_2;

import onboarding.ConfigStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FetchTaskTest {
    /** Runs nothing until run() is called. */
    static class QueueExecutor extends AbstractExecutorService {
        final List<Runnable> queued = new ArrayList<>();
        public void execute(Runnable r) { queued.add(r); }
        void run() { while (!queued.isEmpty()) queued.remove(0).run(); }
        public void shutdown() { }
        public List<Runnable> shutdownNow() { return queued; }
        public boolean isShutdown() { return false; }
        public boolean isTerminated() { return false; }
        public boolean awaitTermination(long t, TimeUnit u) { return true; }
    }

    @Test
    public void setUpWaitsForTheGateAndTheFlushRunsOnTheControllersExecutor() throws Exception {
        ConfigStore store = new ConfigStore(new e6.c_2("1:123:android:abc"));
        JSONObject settings = new JSONObject("{\"collect_reports\":true}");
        QueueExecutor executor = new QueueExecutor();
        QueueExecutor controllerExecutor = new QueueExecutor();
        File sessions = Files.createTempDirectory("sessions").toFile();
        assertTrue(new File(sessions, "session-1").createNewFile());
        d0_2 controller = new d0_2(controllerExecutor, sessions);

        assertNull(new FetchTask(store, executor, new y6.b_2(settings), true, controller).call());
        executor.run();
        assertNull(store.startedAppId);

        store.collectionGate.open();
        executor.run();
        assertEquals("1:123:android:abc", store.startedAppId);
        assertSame(settings, store.startedSettings);

        assertEquals(1, sessions.list().length);
        controllerExecutor.run();
        assertEquals(0, sessions.list().length);
    }

    @Test
    public void noFlushIsQueuedUnlessAsked() throws Exception {
        QueueExecutor controllerExecutor = new QueueExecutor();
        new FetchTask(new ConfigStore(new e6.c_2("id")), new QueueExecutor(), new y6.b_2(new JSONObject()), false,
                new d0_2(controllerExecutor, Files.createTempDirectory("s").toFile())).call();
        assertTrue(controllerExecutor.queued.isEmpty());
    }
}
