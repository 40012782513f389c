/*
 * Drives the static pacing state of InterstitialManager and AdPrefs through five cases under
 * Robolectric: the show cap, the not-yet-eligible count, a failed load while a caller waits, a
 * show followed by dismissal and cooldown, and the app-open manager reacting when the process
 * comes to the foreground. Both @Before and @After call reset(), so static values set by one test
 * can't leak into the next. The main looper is idled by hand, so posted work such as a retried
 * load or the cooldown timer runs only where a test calls idle() or idleFor().
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.bravetro.proxy.turbovpn.MActivity;
import com.bravetro.proxy.turbovpn.VPN_Ads.AppOpenManagerNew;
import com.bravetro.proxy.turbovpn.vpn_ui.App;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** InterstitialManager's pacing and the app-open ad on the process's foreground start. */
@RunWith(RobolectricTestRunner.class)
public class AdsPacingTest {
    private Activity activity;
    private int completed;
    /**
     * Counts completions, so each test can tell whether showAd handed control back to the caller
     * at once or only after an ad or a load finished.
     */
    private final InterstitialManager.Callback caller = () -> completed++;

    @Before
    public void start() {
        // Running reset() here as well as after each test makes the first test of the class start
        // from the same values as the rest, whatever ran earlier in the process.
        reset();
        activity = Robolectric.buildActivity(MActivity.class).setup().get();
    }

    /** The pacing state is static: each test starts from, and leaves, the process's first values. */
    @After
    public void reset() {
        InterstitialManager.interstitialAd = null;
        InterstitialManager.countingEnabled = false;
        InterstitialManager.loadFailed = false;
        InterstitialManager.pendingShow = false;
        InterstitialManager.fullScreenShowing = false;
        InterstitialManager.enabled = true;
        InterstitialManager.showCount = 0;
        AdPrefs.showCount = 0;
        AdPrefs.hasShown = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void capReachedCompletesAtOnceWithoutLoading() {
        // Setting the count equal to showEveryN puts pacing at its cap, so showAd completes
        // without a loading dialog. In this environment a real load request ends with loadFailed
        // set, as the failed-load test shows, so loadFailed staying false means loadAd made no
        // request.
        AdPrefs.showCount = AdPrefs.showEveryN;
        InterstitialManager.showAd(activity, caller);
        assertEquals(1, completed);
        assertNull(ShadowDialog.getLatestDialog());
        InterstitialManager.loadAd(activity);
        idle();
        assertFalse("no request at the cap", InterstitialManager.loadFailed);
    }

    @Test
    public void notYetEligibleCompletesAtOnce() {
        // With counting on and the count at zero, the call raises showCount to 1 and completes
        // without queueing a pending show.
        InterstitialManager.countingEnabled = true;
        InterstitialManager.showAd(activity, caller);
        assertEquals(1, completed);
        assertEquals(1, InterstitialManager.showCount);
        assertFalse(InterstitialManager.pendingShow);
    }

    @Test
    public void loadFailedWhileWaitingCompletesTheCaller() {
        // The load is made to fail first. showAd then opens a loading dialog and holds the caller
        // until idling runs the retried load, whose failure closes the dialog and completes the
        // caller once.
        InterstitialManager.loadAd(activity);
        idle();
        assertTrue("the stand-in never fills", InterstitialManager.loadFailed);
        InterstitialManager.showAd(activity, caller);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("waits for the retried load", 0, completed);
        idle();
        assertEquals(1, completed);
        assertFalse(loading.isShowing());
        assertFalse(InterstitialManager.pendingShow);
    }

    @Test
    public void shownThenDismissedCompletesAndCoolsDown() {
        // The fake replaces the loaded ad so that show() can be observed. Attaching the real
        // InterstitialShowCallback to it connects the fake's showed and dismissed events to the
        // manager's pacing.
        FakeInterstitial ad = new FakeInterstitial();
        InterstitialManager.interstitialAd = ad;
        ad.setFullScreenContentCallback(new InterstitialShowCallback(activity));
        InterstitialManager.showAd(activity, caller);
        assertSame(activity, ad.shownOn);
        assertEquals(1, AdPrefs.showCount);
        assertEquals(0, completed);
        // Dismissal completes the caller and disables ads until the cooldown timer on the main
        // looper fires. Idling cooldownMs plus one second lets that timer run.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(1, completed);
        assertFalse(InterstitialManager.enabled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialManager.cooldownMs + 1000));
        assertTrue("enabled again after the cooldown", InterstitialManager.enabled);
        // After the cooldown, the next call completes at once without showing, and
        // AdPrefs.showCount stays at 1.
        InterstitialManager.showAd(activity, caller);
        assertEquals("the next call is not yet eligible", 2, completed);
        assertEquals(1, AdPrefs.showCount);
    }

    @Test
    public void appOpenManagerRunsOnTheProcessStart() {
        // Starting androidx.startup's InitializationProvider sets up the process lifecycle that
        // the activity's start has to pass through to reach the manager.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppOpenManagerNew.adDisabled = false;
        // adDisabled starts false and is expected to become true once the activity starts, which
        // is how the test detects that the manager's onStart ran.
        AdPrefs.hasShown = true;
        new AppOpenManagerNew(App.instance);
        Robolectric.buildActivity(MActivity.class).setup();
        assertTrue("onStart ran through the lifecycle adapter", AppOpenManagerNew.adDisabled);
    }

    /**
     * Keeps the callback it is given and, on show, records the activity and fires the showed event
     * straight away, so a test can trigger dismissal by hand. A callback must be set before show,
     * because show calls it without a check.
     */
    static class FakeInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
            callback.onAdShowedFullScreenContent();
        }
    }
}
