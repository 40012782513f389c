/*
 * Drives a first launch from the splash into OnBoarding_Activity and checks its five slides. Each
 * Next tap advances currentPage and moves the single visible dot, and the button reads Go on the
 * last slide. Go or Skip then start MainVpnAct and finish onboarding. setUp resets statics that
 * outlive each test, and firstRunOnboarding is the common entry point for both tests.
 */
package com.bravetro.proxy.turbovpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ads.AdPrefs;
import app.ui.adapters.DotViewHolder;
import servers.AdsConfigServer;

/** On the first run the splash leads to onboarding, whose Next, Go, Skip and dots work. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private Application app;

    @Before
    public void setUp() {
        AdsConfigServer.start();
        app = RuntimeEnvironment.getApplication();
        // AdPrefs.instance and SplashOpenAds.isLoading are statics, so values from an earlier test
        // in the same JVM would remain. Rebinding to this test's application and clearing the
        // loading flag keeps the splash from waiting on a stale load.
        AdPrefs.instance = new AdPrefs(app);
        SplashOpenAds.isLoading = false;
        // Runs the androidx.startup initializers that a real process runs from the manifest's
        // provider before any activity exists.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    private OnBoarding_Activity firstRunOnboarding() throws InterruptedException {
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        // The splash picks its route asynchronously, so the test polls until it finishes before
        // reading which activity it started.
        SplashTest.await(() -> splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OnBoarding_Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OnBoarding_Activity.class, next).setup().get();
    }

    private static void assertPage(OnBoarding_Activity onboarding, int page) {
        assertEquals(page, onboarding.currentPage);
        RecyclerView dots = onboarding.findViewById(R.id.dots);
        // There are five dots, positions 0 to 4. Only the current page's dot is VISIBLE and the
        // rest are INVISIBLE: on page 2, for example, only dot 2 shows.
        for (int i = 0; i < 5; i++) {
            DotViewHolder dot = (DotViewHolder) dots.findViewHolderForAdapterPosition(i);
            assertEquals("dot " + i + " on page " + page, i == page ? View.VISIBLE : View.INVISIBLE, dot.dot.getVisibility());
        }
        // The last slide, index 4, labels the button Go; every earlier slide labels it Next.
        String label = onboarding.getString(page == 4 ? R.string.go : R.string.next);
        assertEquals(label, ((TextView) onboarding.findViewById(R.id.next)).getText().toString());
    }

    @Test
    public void nextScrollsThroughTheSlidesAndGoOpensTheMainScreen() throws Exception {
        OnBoarding_Activity onboarding = firstRunOnboarding();
        // Drains pending main-looper work, such as posted layout, before the first check reads the
        // dot holders.
        shadowOf(getMainLooper()).idle();
        assertPage(onboarding, 0);
        for (int page = 1; page < 5; page++) {
            onboarding.findViewById(R.id.next).performClick();
            // Two seconds of looper time let the slide scroll and any delayed page update finish
            // before the dots are checked.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertPage(onboarding, page);
        }
        // A fifth tap, now on Go, leaves the slides for the main screen.
        onboarding.findViewById(R.id.next).performClick();
        assertEquals(MainVpnAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() throws Exception {
        OnBoarding_Activity onboarding = firstRunOnboarding();
        // Skip is tapped on the first slide with no idling and must still start the main screen
        // directly.
        onboarding.findViewById(R.id.skip).performClick();
        assertEquals(MainVpnAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }
}
