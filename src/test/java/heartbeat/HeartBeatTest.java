/*
 * Builds HeartBeatInfo through HeartBeatRegistrar from a ComponentRuntime that supplies only the
 * application Context, then reads heartbeat codes as stored timestamps change. fire-a's first call
 * gives 4 and an immediate repeat gives 1; fire-b that same day gives 2.
 */
package heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
    @Test
    public void codesTellWhichDailyBeatsWereRecorded() {
        Context app = RuntimeEnvironment.getApplication();
        // Cleared so a new storage is made for this runtime instead of one left by another test.
        HeartBeatStorage.instance = null;
        HeartBeatInfo info = (HeartBeatInfo) HeartBeatRegistrar.INSTANCE.create(
                ComponentRuntime.builder(MoreExecutors.directExecutor()).addComponent(Component.of(app, Context.class)).build());
        assertEquals(4, info.getHeartBeatCode("fire-a"));
        assertEquals(1, info.getHeartBeatCode("fire-a"));
        assertEquals(2, info.getHeartBeatCode("fire-b"));

        SharedPreferences prefs = app.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        // 86,400,000 ms is 24 hours, so these timestamps fall on the previous day.
        long dayAgo = System.currentTimeMillis() - 86_400_000L;
        // Backdating only fire-global gives 3; backdating fire-a as well gives 4 again.
        prefs.edit().putLong("fire-global", dayAgo).commit();
        assertEquals(3, info.getHeartBeatCode("fire-a"));
        prefs.edit().putLong("fire-a", dayAgo).putLong("fire-global", dayAgo).commit();
        assertEquals(4, info.getHeartBeatCode("fire-a"));
    }
}
