/*
 * Covers the main screen's features around the tunnel. These are the drawer items and their
 * outgoing intents, back handling through the drawer and the exit dialog, and the reminder alarm
 * with the NotificationPublisher that posts it. They also include banner slots that keep their
 * text when no ad fills, and MActivity's layout. Every test but the last builds MainVpnAct through
 * startMain, and tearDown destroys that screen and tears down Glide so nothing carries into the
 * next test.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;

import com.bravetro.proxy.turbovpn.MActivity;
import com.bravetro.proxy.turbovpn.NotificationPublisher;
import com.bravetro.proxy.turbovpn.R;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;

import connection.ConnectionState;
import servers.VpnApiServer;

/** The drawer, back and exit, the reminder, the banner slots and MActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenChromeTest {
    /**
     * Store page prefix, completed with the package name, that the share text, the rate item and
     * the exit dialog's rate button must all use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private ActivityController<MainVpnAct> controller;
    private MainVpnAct act;

    private MainVpnAct startMain() {
        VpnApiServer.start();
        controller = Robolectric.buildActivity(MainVpnAct.class).setup();
        // Keeps the controller for tearDown and the activity for the helpers.
        return act = controller.get();
    }

    /** Ends the main screen as the phone would, so that its VPN listeners leave with it. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Glide.tearDown();
    }

    /** Runs the drawer's slide to its end, as drawing frames would. */
    private boolean drawerOpenAfterSlide() {
        // Runs 60 frames of 20 ms, 1.2 s of looper time in all. computeScroll is called by hand
        // each frame because the looper time alone does not draw frames, so the drawer's scroller
        // would not move.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            act.drawerLayout.computeScroll();
        }
        return act.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Opens the drawer, taps the item, and requires the drawer to close after the tap before
     * returning the activity the tap started.
     */
    private Intent tapInDrawer(int id) {
        act.findViewById(R.id.drawer_click).performClick();
        assertTrue(drawerOpenAfterSlide());
        act.findViewById(id).performClick();
        assertFalse(drawerOpenAfterSlide());
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void drawerItemsStartTheirIntentsAndClose() {
        startMain();
        Intent chooser = tapInDrawer(R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share chooser wraps the actual send intent as EXTRA_INTENT, and its text must
        // contain this app's store page.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + act.getPackageName()));
        assertEquals(STORE + act.getPackageName(), tapInDrawer(R.id.rateus).getDataString());
        Intent policy = tapInDrawer(R.id.privacypolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("http"));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        startMain();
        act.findViewById(R.id.drawer_click).performClick();
        assertTrue(drawerOpenAfterSlide());
        // The first back press only closes the open drawer and shows no exit dialog.
        act.onBackPressed();
        assertFalse(drawerOpenAfterSlide());
        assertFalse(act.exitDialog.isShowing());

        act.onBackPressed();
        // exitDialogShowing must track the dialog: set when it is shown and cleared when Not now
        // dismisses it.
        assertTrue(act.exitDialog.isShowing() && act.exitDialogShowing);
        act.exitDialog.findViewById(R.id.notnow11).performClick();
        assertFalse(act.exitDialog.isShowing() || act.exitDialogShowing);

        act.onBackPressed();
        act.exitDialog.findViewById(R.id.rate_us).performClick();
        assertEquals(STORE + act.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
        // Cleared first, so the assertion below proves the exit button itself sets exitRequested.
        ConnectionState.exitRequested = false;
        act.exitDialog.findViewById(R.id.exitbtn).performClick();
        assertTrue(act.isFinishing() && ConnectionState.exitRequested);
        assertFalse(act.exitDialog.isShowing() || act.exitDialogShowing);
    }

    @Test
    public void resumeSetsTheReminderThatThePublisherPosts() {
        // Taken before the activity resumes, as the lower bound for the alarm's trigger time.
        long before = System.currentTimeMillis();
        startMain();
        AlarmManager alarms = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long day = 24 * 3600 * 1000L;
        // The trigger must fall 3 to 4 days out, measured from before setup at the low end and
        // from now at the high end, to allow for the time setup takes.
        assertTrue(alarm.getTriggerAtMs() >= before + 3 * day && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 4 * day);

        // The alarm's PendingIntent carries the ready-built notification under the NOTIFICATION
        // extra.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        Notification notification = fired.getParcelableExtra("NOTIFICATION");
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        // Title and text come from two parallel string arrays, and the same index picks both: the
        // third title, for example, pairs with the third text.
        int index = Arrays.asList(act.getResources().getStringArray(R.array.notification_title)).indexOf(title);
        assertTrue(index >= 0);
        assertEquals(act.getResources().getStringArray(R.array.notification_text)[index],
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The receiver is called directly with the saved intent, as the alarm would deliver it,
        // and it posts under notification id 2.
        new NotificationPublisher().onReceive(act, fired);
        NotificationManager manager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(2);
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
        // The posted notification must name a channel the manager has registered.
        assertTrue("posted on its registered channel", manager.getNotificationChannel(posted.getChannelId()) != null);
    }

    @Test
    public void bannerSlotsKeepTheirTextWhenNothingFills() {
        startMain();
        // One second of looper time lets pending ad loads settle before the slots are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With nothing filling them, the small banner AdView stays in its container and both
        // native slots keep their text visible.
        assertSame(act.googleSmallBanner, act.adView.getParent());
        assertEquals(View.VISIBLE, act.fbNativeBannerText.getVisibility());
        assertEquals(View.VISIBLE, act.dialogNativeBannerText.getVisibility());
    }

    @Test
    public void mActivityShowsItsLayout() {
        // MActivity is built on its own, without startMain, so tearDown has no controller to
        // destroy.
        MActivity screen = Robolectric.buildActivity(MActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // Inflating the same layout separately gives the expected root class and child count, so
        // the check compares the structure without comparing the views themselves.
        View expected = screen.getLayoutInflater().inflate(R.layout.activity_maff, content, false);
        assertEquals(expected.getClass(), content.getChildAt(0).getClass());
        assertEquals(((ViewGroup) expected).getChildCount(), ((ViewGroup) content.getChildAt(0)).getChildCount());
    }
}
