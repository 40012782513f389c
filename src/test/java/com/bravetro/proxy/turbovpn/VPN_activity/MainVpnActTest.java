/*
 * Robolectric tests that drive MainVpnAct and Countries_Activity against the process-wide
 * Data_Manager singleton and the API reached after VpnApiServer.start(). Because that singleton
 * outlives a test, setUp clears its countries, banner, token and config, so start() waits on loads
 * made by the screen under test. Background loads post their results to the main looper, so every
 * wait goes through await, which alternates sleeping with draining that looper. Screens opened
 * through open() are kept in screens so tearDown can take them down before the next test.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.database.RateDialog_Kt;
import com.bravetro.proxy.turbovpn.vpn_data.database.Rate_Data;
import com.bravetro.proxy.turbovpn.vpn_data.database.SharedPrefs_Helper;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servers.VpnApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainVpnActTest {
    /**
     * Shared with the activities under test, so a value set here is what they read, and what they
     * write is checked here.
     */
    private final Data_Manager data = Data_Manager.INSTANCE;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // With these four cleared, start()'s wait cannot pass on values left by an earlier test;
        // the selected country is not cleared here.
        VpnApiServer.start();
        data.setCountries(null);
        data.setBanner(null);
        data.setOauth(null);
        data.setConfig(null);
    }

    @After
    public void tearDown() {
        // closed screens stop listening to the VPN stand-in
        screens.forEach(screen -> screen.pause().stop().destroy());
        Glide.tearDown();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and then running whatever the main looper has queued,
     * about 5 s in all; the check comes first, so a condition already true costs no sleep, and the
     * final assert fails the test on timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() takes the activity through create, start and resume; the wait then needs the token,
     * the country list and the banner all loaded.
     */
    private MainVpnAct start() throws InterruptedException {
        MainVpnAct act = open(Robolectric.buildActivity(MainVpnAct.class));
        await(() -> data.getOauth() != null && data.getCountries() != null && data.getBanner() != null);
        return act;
    }

    /**
     * The controller is recorded before setup, so tearDown closes it as well.
     */
    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Needs the country list loaded; get() throws NoSuchElementException when no country has
     * exactly that name.
     */
    private Country country(String name) {
        return data.getCountries().stream().filter(c -> c.getName().equals(name)).findFirst().get();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startStoresTokenPicksUsaAndShowsBanner() throws Exception {
        // Written before launch: the test expects the label to show this stored name while
        // Data_Manager's selected country is USA.
        RuntimeEnvironment.getApplication().getSharedPreferences("MySharedPref", 0).edit().putString("c_name", "Sweden").commit();
        MainVpnAct act = start();
        assertEquals(32, data.getOauth().getToken().length());
        assertEquals(12, data.getCountries().size());
        assertEquals("USA", data.getCountry().getName());
        assertEquals("Sweden", ((TextView) act.findViewById(R.id.country_name)).getText().toString());

        // Advances the paused main looper's clock by 10 s so a banner posted with a delay gets
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AlertDialog banner = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        assertEquals("Faster servers in more countries.", text(banner, android.R.id.message));
        banner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(data.getBanner().getUrl(), open.getDataString());
    }

    @Test
    public void serverListPickLoadsThatCountrysConfig() throws Exception {
        MainVpnAct act = start();
        act.findViewById(R.id.servers).performClick();
        // Robolectric only records the started activity; the test keeps the request so it can open
        // Countries_Activity from it and hand the result back through receiveResult.
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        Countries_Activity list = open(Robolectric.buildActivity(Countries_Activity.class, request));
        RecyclerView rows = list.findViewById(R.id.countries);
        assertEquals(12, rows.getAdapter().getItemCount());

        // Lower-case "can" still leaves Canada as the only row, so matching ignores case.
        list.searchView.setText("can");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // One tap stores c_name, makes Canada the selected country and finishes the list with
        // RESULT_OK.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Canada", list.getSharedPreferences("MySharedPref", 0).getString("c_name", null));
        assertEquals("Canada", data.getCountry().getName());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        shadowOf(act).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // a pick reconnects after a 3 s pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView ip = act.findViewById(R.id.ip);
        // The shown IP changes once Canada's config arrives, and that config carries country id 2.
        await(() -> ip.getText().toString().equals("203.0.113.12"));
        assertEquals(2, data.getConfig().getIdCountry());
    }

    @Test
    public void refreshNeedsAnIpAndAFreeCountryOrSubscription() throws Exception {
        MainVpnAct act = start();
        TextView ip = act.findViewById(R.id.ip);
        ip.setText("");
        act.findViewById(R.id.refresh).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("First choose the server"));

        ip.setText("203.0.113.11");
        data.setCountry(country("Japan"));
        // Counted before the click so the next asserts can show that the Japan refresh adds no
        // toast and instead sets pendingAction to 2.
        int toasts = ShadowToast.shownToastCount();
        act.findViewById(R.id.refresh).performClick();
        assertEquals(2, act.pendingAction);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Canada is expected to pass both checks: the change-server toast appears and a new config
        // loads.
        data.setCountry(country("Canada"));
        act.findViewById(R.id.refresh).performClick();
        assertEquals(act.getString(R.string.change_server), ShadowToast.getTextOfLatestToast());
        await(() -> ip.getText().toString().equals("203.0.113.12"));
    }

    @Test
    public void refusedConfigShowsApiErrorAndKeepsTheCountry() throws Exception {
        MainVpnAct act = start();
        // Same user id with a token the API refuses, so the config request gets HTTP 401.
        data.setOauth(new Oauth(data.getOauth().getIdUser(), "not-the-token"));
        // Disabled here so the wait below ends when the failed load enables it again.
        act.findViewById(R.id.connect).setEnabled(false);
        act.loadConfig(country("Canada"));
        await(() -> act.findViewById(R.id.connect).isEnabled());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The error dialog shows the HTTP status line as its message and the error string as its
        // title.
        assertEquals("HTTP 401 Unauthorized", text(error, android.R.id.message));
        assertEquals(act.getString(R.string.error), text(error, R.id.alertTitle));
        // The failed load leaves the selected country at USA instead of Canada.
        assertEquals("USA", data.getCountry().getName());
    }

    @Test
    public void rateDialogAfterTenRunsRateOrCancel() throws Exception {
        // With the run count at 8, this first launch must show no dialog, while the start() launch
        // after it shows the rate dialog.
        SharedPrefs_Helper.INSTANCE.put("SHARED_PREF_RUN_RATE_COUNT", 8);
        open(Robolectric.buildActivity(MainVpnAct.class));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MainVpnAct act = start();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(act.getString(R.string.rate_app_title), text(rate, R.id.alertTitle));

        // Cancel resets the run count to 0 and turns showRate off.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SharedPrefs_Helper.INSTANCE.get("SHARED_PREF_RUN_RATE_COUNT", -1));
        assertFalse(Rate_Data.INSTANCE.showRate());

        // The count is put straight to 10 and the dialog shown directly, to test the rate button
        // on its own.
        SharedPrefs_Helper.INSTANCE.put("SHARED_PREF_RUN_RATE_COUNT", 10);
        RateDialog_Kt.showRateDialog(act);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
        assertFalse(Rate_Data.INSTANCE.showRate());
    }
}
