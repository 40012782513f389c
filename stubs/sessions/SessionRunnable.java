// Stand-in for Crashlytics' session flush (not served by a public registry): hands on the finished
// session files and removes them; the crash service itself is not rebuilt, so handing on is a log line.
package sessions;

import android.util.Log;

import java.io.File;
import java.util.concurrent.Callable;

import onboarding.SettingsProvider;

public final class SessionRunnable implements Callable<Integer> {
    private final CrashlyticsController controller;

    public SessionRunnable(CrashlyticsController controller, SettingsProvider settingsProvider) {
        this.controller = controller;
    }

    @Override
    public Integer call() {
        File[] files = controller.sessionsDir.listFiles(FilenameFilters.DEFAULT_FILTER);
        int sent = 0;
        if (files != null) {
            for (File file : files) {
                Log.i("Crashlytics", "session sent: " + file.getName());
                if (file.delete()) {
                    sent++;
                }
            }
        }
        return sent;
    }
}
