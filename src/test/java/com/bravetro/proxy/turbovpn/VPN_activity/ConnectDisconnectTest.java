/*
 * Exercises the main screen's VPN flow against the local VPN API server, with one OpenVPNService
 * the test creates itself. The first connect tap opens the country list and the second starts
 * LaunchVPN. The test then runs LaunchVPN and hands the service the start intent it produced
 * before checking the connected and disconnected screens. Other tests push byte counts through
 * VpnStatus to check the speed texts, give the connect task a config with an unclosed block, and
 * open the rating dialog from Disconnect_activity. Static state left by earlier tests is cleared
 * before each test, and the main screen is destroyed after it.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import connection.ConnectionState;
import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import servers.VpnApiServer;
import vpn.VpnState;

/** Connect, disconnect and the live speed: the main screen with the VPN stand-in, as the phone runs them. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDisconnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainVpnAct> controller;
    private ServiceController<OpenVPNService> service;
    private MainVpnAct main;

    @Before
    public void startMainScreen() throws Exception {
        VpnApiServer.start();
        Robolectric.setupContentProvider(InitializationProvider.class);
        // a new process: earlier tests' main screens left their flags (onDestroy asks for a silent
        // disconnect) and their status listeners
        for (String listeners : new String[] {"byteCountListeners", "stateListeners"}) {
            // The lists are reached by reflection and cleared in place, so listeners of destroyed
            // main screens no longer receive this test's updates.
            Field field = VpnStatus.class.getDeclaredField(listeners);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
        // These static flags start each test disconnected: no session, no pending disconnect and
        // the splash not yet launched.
        VpnState.connected = false;
        OpenVPNService.sessionRunning = false;
        ConnectionState.disconnectRequested = false;
        Splash_Act.launched = false;
        // the one VPN service, bound by the main screen and started by LaunchVPN
        service = Robolectric.buildService(OpenVPNService.class).create();
        // Registering the binder makes the main screen's bindService connect to this instance, so
        // the service LaunchVPN later starts is the same one the screen is bound to.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), service.get().onBind(null));
        controller = Robolectric.buildActivity(MainVpnAct.class).setup();
        main = controller.get();
        // Waits up to 50 rounds of 100 ms (about 5 s) for the server list to load and a country to
        // be chosen; USA is expected as that default.
        for (int i = 0; i < 50 && Data_Manager.INSTANCE.getCountry() == null; i++) {
            idle();
        }
        assertEquals("USA", Data_Manager.INSTANCE.getCountry().getName());
    }

    @After
    public void stopMainScreen() {
        // Takes each test's screen through pause, stop and destroy, so its lifecycle ends before
        // the next test builds a new one.
        controller.pause().stop().destroy();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, waiting for background work; others before it are skipped. */
    private Intent started(Class<? extends Activity> screen) throws InterruptedException {
        // Up to 80 rounds of 100 ms, about 8 s. Each round drains every started activity and
        // discards those that do not match, so an earlier unrelated start can never be returned.
        // Returns null on timeout.
        for (int i = 0; i < 80; i++) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    return intent;
                }
            }
            idle();
        }
        return null;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps connect (after the first tap's server list) and runs LaunchVPN and the service it starts. */
    private Intent connect() throws Exception {
        // The first tap only opens Countries_Activity; the second, with a country already chosen,
        // goes on to LaunchVPN.
        main.findViewById(R.id.connect).performClick();
        assertNotNull(started(Countries_Activity.class));
        main.findViewById(R.id.connect).performClick();
        Intent launch = started(LaunchVPN.class);
        assertNotNull(launch);
        // Clears earlier service starts, so the next started service read is the one LaunchVPN
        // issues.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(LaunchVPN.class, launch).setup();
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals(OpenVPNService.class.getName(), serviceIntent.getComponent().getClassName());
        // The service receives onStartCommand with the exact intent, and the connection it makes
        // is what starts Connect_activity.
        service.withIntent(serviceIntent).startCommand(0, 1);
        Intent connected = started(Connect_activity.class);
        assertNotNull(connected);
        return connected;
    }

    @Test
    public void connectShowsTheCountryAndIp() throws Exception {
        Intent connected = connect();
        assertTrue(VpnState.connected);
        assertEquals(main.getString(R.string.connected), text(main, R.id.status));
        assertEquals("203.0.113.11", text(main, R.id.ip));
        // Connect_activity is built from the exact intent the app started, as the system would
        // build it.
        Activity screen = Robolectric.buildActivity(Connect_activity.class, connected).setup().get();
        assertEquals("USA", text(screen, R.id.location_txt));
        assertEquals("203.0.113.11", text(screen, R.id.ip_txt));
    }

    @Test
    public void disconnectDialogCancelKeepsTunnelAndDisconnectShowsDuration() throws Exception {
        connect();
        // 3072 bytes in and 2048 out are recorded before disconnecting, so the disconnect screen
        // can show them as 3072/1024 = 3.0 and 2048/1024 = 2.0 kb/s.
        VpnStatus.updateByteCount(3072, 2048);
        // With the tunnel up, the connect button asks for confirmation in a dialog instead of
        // connecting.
        main.findViewById(R.id.connect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel closes only the dialog, and the session and state flags stay set.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(OpenVPNService.sessionRunning);
        assertTrue(VpnState.connected);

        main.findViewById(R.id.connect).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_disconnect).performClick();
        Intent disconnected = started(Disconnect_activity.class);
        assertFalse(OpenVPNService.sessionRunning);
        assertFalse(VpnState.connected);
        assertEquals(main.getString(R.string.stopped), text(main, R.id.status));
        Activity screen = Robolectric.buildActivity(Disconnect_activity.class, disconnected).setup().get();
        assertEquals("USA", text(screen, R.id.location_txt));
        assertEquals("203.0.113.11", text(screen, R.id.ip_txt));
        assertEquals("3.0 kb/s", text(screen, R.id.down_speed_txt));
        assertEquals("2.0 kb/s", text(screen, R.id.upload_speed_txt));
        // The duration is shown as unpadded hours:minutes:seconds; the session lasts under a
        // minute, so only the seconds vary.
        assertTrue(text(screen, R.id.duration_txt).matches("0:0:\\d+"));
    }

    @Test
    public void byteCountsBecomeSpeedTexts() {
        // Counts are divided by 1024 per unit step and shown with one decimal: 1,000,000 / 1024 =
        // 976.56 shows as 976.6 kb/s, and 2,097,152 = 2 × 1024² shows as 2.0 mb/s.
        VpnStatus.updateByteCount(1_000_000, 2_097_152);
        assertEquals("976.6 kb/s", text(main, R.id.download));
        assertEquals("2.0 mb/s", text(main, R.id.upload));
        // 2,147,483,648 = 2 × 1024³ shows as 2.0 gb/s. The value is one past Integer.MAX_VALUE, so
        // the conversion has to work in long.
        VpnStatus.updateByteCount(2_147_483_648L, 2_097_152);
        assertEquals("2.0 gb/s", text(main, R.id.download));
    }

    @Test
    public void refusedConfigLeavesTheAppDisconnected() throws Exception {
        // a remote, then a block that is never closed; loadConfig stores a config and starts the task
        Data_Manager.INSTANCE.setConfig(new Config(1, "remote 203.0.113.11 1194\n<ca>\nMIIB\n", 0, "203.0.113.11"));
        // startConnectTask is called directly, without the connect button, using the config stored
        // just above.
        main.startConnectTask(true);
        // started returns null after its full wait when LaunchVPN is never started.
        assertNull(started(LaunchVPN.class));
        assertFalse(VpnState.connected);
        assertFalse(OpenVPNService.sessionRunning);
        // the failed task enables the button again
        assertTrue(main.findViewById(R.id.connect).isEnabled());
    }

    @Test
    public void ratingDialogRateOpensTheStore() throws Exception {
        Dialog dialog = null;
        // The rating dialog does not show on every Disconnect_activity launch, so up to 60 are
        // built until one shows a dialog holding the rating bar.
        for (int i = 0; i < 60 && dialog == null; i++) {
            Robolectric.buildActivity(Disconnect_activity.class).setup();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.rating_bar) != null) {
                dialog = latest;
            }
        }
        assertNotNull(dialog);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(5);
        dialog.findViewById(R.id.ratebtn).performClick();
        assertFalse(dialog.isShowing());
        Intent store;
        // Skips started activities that carry no data and keeps the first one with a URI, the
        // store page.
        do {
            store = shadowOf(app).getNextStartedActivity();
        } while (store != null && store.getData() == null);
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The rate tap also stores rate_pref as true in the mypref preferences.
        assertTrue(app.getSharedPreferences("mypref", 0).getBoolean("rate_pref", false));
    }
}
