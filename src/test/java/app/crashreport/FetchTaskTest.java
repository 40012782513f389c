/*
 * Runs FetchTask twice against one ConfigStore and one CrashlyticsController. With the flag false,
 * the call queues nothing on the controller. With it true, the call returns null and the store
 * records nothing until its gate opens. Opening the gate records the app id and settings, and the
 * controller's queued task then deletes the single session file.
 */
package app.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import onboarding.ConfigStore;
import onboarding.SettingsProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sessions.CrashlyticsController;

@RunWith(RobolectricTestRunner.class)
public class FetchTaskTest {
    @Test
    public void setUpWaitsForTheGateAndTheFlushRunsOnTheControllersExecutor() throws Exception {
        // A named FirebaseApp with a set application id lets the test read that id back from the
        // store.
        ConfigStore store = new ConfigStore(FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:123:android:abc").build(), "crash-report"));
        JSONObject settings = new JSONObject("{\"collect_reports\":true}");
        // A direct executor service runs the task's work on the calling thread, while the
        // controller's work waits in a list until the test runs it.
        ExecutorService executor = MoreExecutors.newDirectExecutorService();
        List<Runnable> controllerTasks = new ArrayList<>();
        File sessions = Files.createTempDirectory("sessions").toFile();
        // One file in the sessions directory gives the controller's queued work something to
        // delete, so the file count drops from one to none.
        assertTrue(new File(sessions, "session-1").createNewFile());
        CrashlyticsController controller = new CrashlyticsController(controllerTasks::add, sessions);

        new FetchTask(store, executor, new SettingsProvider(settings), false, controller).call();
        assertTrue(controllerTasks.isEmpty());
        assertNull(new FetchTask(store, executor, new SettingsProvider(settings), true, controller).call());
        assertNull(store.startedAppId);

        store.collectionGate.open();
        assertEquals("1:123:android:abc", store.startedAppId);
        assertSame(settings, store.startedSettings);

        assertEquals(1, sessions.list().length);
        controllerTasks.remove(0).run();
        assertEquals(0, sessions.list().length);
    }
}
