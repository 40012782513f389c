/*
 * A Callable that chains crash-reporting setup behind the storage's collection gate and can also
 * start a session flush. Both steps of the chain run on the supplied executor. call() only wires
 * them up and returns at once, without waiting for either.
 */
package app.crashreport;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.tasks.TaskCompletionSource;

import onboarding.ConfigStore;
import onboarding.CrashTaskListener;
import onboarding.CrashTaskMapper;
import onboarding.SettingsProvider;

import sessions.CrashlyticsController;
import sessions.SessionFlushRunnable;
import sessions.SessionRunnable;

public class FetchTask implements Callable {
    public final SettingsProvider settingsProvider;
    public final ConfigStore storage;
    public final ExecutorService executor;
    public final boolean shouldFlush;
    public final CrashlyticsController sessionManager;

    public FetchTask(
            @NonNull ConfigStore storage,
            @NonNull ExecutorService executor,
            @NonNull SettingsProvider settingsProvider,
            boolean shouldFlush,
            @NonNull CrashlyticsController sessionManager) {
        this.storage = storage;
        this.executor = executor;
        this.settingsProvider = settingsProvider;
        this.shouldFlush = shouldFlush;
        this.sessionManager = sessionManager;
    }

    @Override
    public Object call() {
        // Read before the chain is built so the listener step receives the application id as a
        // plain value.
        String appId = storage.app.getOptions().getApplicationId();
        // The mapper step runs only after whenOpen() succeeds, and the listener step only after
        // the mapper's task succeeds. A failure at any stage skips the later steps.
        storage.collectionGate.whenOpen().onSuccessTask(executor, new CrashTaskMapper(storage, settingsProvider)).onSuccessTask(executor, new CrashTaskListener(storage, appId, settingsProvider, executor));
        // The flush runs on the session manager's own executor, not on the executor passed in.
        if (shouldFlush) {
            SessionRunnable sessionRunnable = new SessionRunnable(sessionManager, settingsProvider);
            // The completion source goes to the flush runnable and is not kept here, so this class
            // never observes the flush result.
            TaskCompletionSource<Integer> taskCompletionSource = new TaskCompletionSource<>();
            sessionManager.executor.execute(new SessionFlushRunnable(sessionRunnable, taskCompletionSource));
        }

        // Always null: callers get no result from this Callable.
        return null;
    }
}
