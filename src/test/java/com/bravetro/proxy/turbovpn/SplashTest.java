/*
 * Checks what the splash does with the ads-config answer. The JSON object for this package in the
 * stubs file is the expected key set: each key must land in the default shared preferences with
 * the same text and be copied into the AdPrefs and InterstitialManager statics. Other tests cover
 * a later launch whose config URL is unreachable and must fall back to stored keys, and a refused
 * or failed callback that must leave them untouched. The last tests cover the app-open ad path,
 * where the splash reaches MainVpnAct and the countdown does not launch it again when the ad
 * answers late. await is the polling helper OnboardingTest also uses.
 */
package com.bravetro.proxy.turbovpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.startup.InitializationProvider;

import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ads.AdPrefs;
import ads.InterstitialManager;
import ads.SplashAdLoader;
import app.adconfig.AdsConfigCallback;
import app.adconfig.AdsManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import servers.AdsConfigServer;

/** The splash stores and applies the ads-config server's keys and moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * This is the package's object from the stubs file, mapping key names to the values the splash
     * is expected to store.
     */
    private JsonObject keys;

    @Before
    public void setUp() throws IOException {
        AdsConfigServer.start();
        app = RuntimeEnvironment.getApplication();
        AdPrefs.instance = new AdPrefs(app); // these statics outlive each test's application
        SplashOpenAds.isLoading = false; // a load whose answer an earlier test dropped
        Robolectric.setupContentProvider(InitializationProvider.class);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The path is relative to the working directory the tests run in. A package missing from
        // the file gives a null keys object.
        keys = JsonParser.parseReader(Files.newBufferedReader(Paths.get("stubs/servers/ads-config.json")))
                .getAsJsonObject().getAsJsonObject(app.getPackageName());
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), running main-looper tasks each round so
     * callbacks posted from network threads execute. On timeout it returns silently, so the
     * caller's later assertions report the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
    }

    private Splash_Act launchAndAwaitKeys() throws InterruptedException {
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        // the answer's last write, and every key in this test's prefs: an earlier test's late answer
        // may have begun writing before setUp pointed AdPrefs.instance here
        await(() -> prefs.getBoolean("firsttime_load", false) && prefs.getAll().keySet().containsAll(keys.keySet()));
        return splash;
    }

    /**
     * Each stored value is compared through String.valueOf, so a boolean or integer preference
     * matches its JSON text; for example, a stored true matches "true".
     */
    private void assertStoredAndApplied() {
        assertTrue(prefs.getBoolean("firsttime_load", false));
        for (Map.Entry<String, JsonElement> key : keys.entrySet()) {
            Object stored = prefs.getAll().get(key.getKey());
            assertEquals(key.getKey(), key.getValue().getAsString(), String.valueOf(stored));
        }
        // The id keys fill the AdPrefs strings, with google_appopensplash feeding the alternate
        // app-open id.
        assertEquals(keys.get("google_appopen").getAsString(), AdPrefs.magicAoId);
        assertEquals(keys.get("google_appopensplash").getAsString(), AdPrefs.magicAoIdAlt);
        assertEquals(keys.get("google_interstitial").getAsString(), AdPrefs.magicInterId);
        assertEquals(keys.get("google_banner").getAsString(), AdPrefs.magicBannerId);
        assertEquals(keys.get("google_native_banner").getAsString(), AdPrefs.magicNativeId);
        // Counts and timings are read as ints from the ginter_ keys, and the firsttime key sets
        // countingEnabled.
        assertEquals(keys.get("ginter_max_inter_ads_show").getAsInt(), AdPrefs.showEveryN);
        assertEquals(keys.get("ginter_gapbetweentwointer").getAsInt(), InterstitialManager.showEvery);
        assertEquals(keys.get("ginter_CountDownTimer").getAsInt(), InterstitialManager.cooldownMs);
        assertEquals(keys.get("firsttime").getAsBoolean(), InterstitialManager.countingEnabled);
    }

    @Test
    public void launchStoresAndAppliesTheServersKeysAndTheNextLaunchReadsThemBack() throws Exception {
        launchAndAwaitKeys();
        assertStoredAndApplied();

        // Overwriting every applied static with values no key holds proves that the second launch
        // rewrites them rather than leaving the first launch's values in place.
        AdPrefs.magicAoId = AdPrefs.magicAoIdAlt = AdPrefs.magicInterId = AdPrefs.magicBannerId = AdPrefs.magicNativeId = "none";
        AdPrefs.showEveryN = InterstitialManager.showEvery = InterstitialManager.cooldownMs = -1;
        System.setProperty("ads.config.url", "http://127.0.0.1:1/firebase/api/"); // nothing answers there
        try {
            // The assertions follow setup directly, with no await, so the stored keys must be
            // applied during setup and not in a network callback.
            Robolectric.buildActivity(Splash_Act.class).setup();
            assertStoredAndApplied();
        } finally {
            // The property is restored to the server's URL in finally, so a failed assertion
            // cannot leave later tests pointed at a port with nothing behind it.
            System.setProperty("ads.config.url", AdsConfigServer.start());
        }
    }

    @Test
    public void refusedOrFailedCallKeepsTheStoredKeys() throws Exception {
        Splash_Act splash = launchAndAwaitKeys();
        Map<String, ?> stored = prefs.getAll();
        // The callback is built directly on the live splash, so its two handlers can be fed a real
        // refused response and a synthetic failure.
        AdsConfigCallback callback = new AdsConfigCallback(splash);

        // A real call to the server with an unknown package name, answered with 404. The callback
        // then receives this response together with a null Call.
        Response<JsonObject> refused = AdsManager.adsService.fetchAdsKey(RequestBody.create(
                MediaType.parse("application/json"), "{\"package_name\":\"com.example.unknown\"}")).execute();
        assertEquals(404, refused.code());
        callback.onResponse(null, refused);
        callback.onFailure(null, new IOException("no network"));

        // Map equality shows that neither handler added, removed or changed any preference.
        assertEquals(stored, prefs.getAll());
        assertStoredAndApplied();
    }

    @Test
    public void laterRunMovesOnThroughTheUnfilledAppOpenAdToTheMainScreen() throws Exception {
        // Marks the first run as done, so the splash takes the later-run path through the app-open
        // ad instead of onboarding.
        Data_Manager.INSTANCE.setFirstRun();
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        await(() -> splash.isFinishing());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainVpnAct.class.getName(), next.getComponent().getClassName());
        assertTrue(SplashOpenAds.isLaunchingMain);
    }

    @Test
    public void countDownMovesOnOnceWhenTheAppOpenAdDoesNotAnswer() {
        Data_Manager.INSTANCE.setFirstRun();
        SplashOpenAds.isLoading = true; // an app-open ad load still pending
        Splash_Act splash = Robolectric.buildActivity(Splash_Act.class).setup().get();
        // Five seconds in, with the load still pending, the splash has neither started anything
        // nor finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Ten more seconds take it past the countdown, so the splash moves on without the ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(MainVpnAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A late no-fill failure must not start MainVpnAct a second time; the null next-started
        // activity below proves there was only one launch.
        new SplashAdLoader().onAdFailedToLoad(new LoadAdError(3, "No fill.", "")); // the ad answers late
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
