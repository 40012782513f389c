/*
 * Opens Countries_Activity with no cached country list, so it loads one from the API on the io
 * scheduler, then checks the rows and the search filter. A TestScheduler replaces that scheduler
 * so nothing loads until triggerActions, which lets the test type a query first. tearDown resets
 * RxJavaPlugins so later tests get the normal io scheduler back.
 */
package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bumptech.glide.Glide;

import app.ui.adapters.CountryAdapter;
import app.ui.adapters.CountryViewHolder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.VpnApiServer;

@RunWith(RobolectricTestRunner.class)
public class CountriesActivityTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        Glide.tearDown();
    }

    @Test
    public void withoutAListItLoadsOneAndSearchesIt() throws Exception {
        VpnApiServer.start();
        // A null list is what makes the activity load one.
        Data_Manager.INSTANCE.setCountries(null);
        // the load waits until the scheduler is told to run it
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        Countries_Activity act = Robolectric.buildActivity(Countries_Activity.class,
                Countries_Activity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        // Typed before the load runs; the twelve rows expected afterwards show this query does not
        // narrow the list that arrives.
        act.searchView.setText("US");
        io.triggerActions();
        RecyclerView rows = act.findViewById(R.id.countries);
        // The adapter is set only once the list arrives, so this polls for it the way
        // MainVpnActTest.await does, for at most about 5 s.
        for (int i = 0; i < 200 && rows.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(12, Data_Manager.INSTANCE.getCountries().size());
        // Canada moves to row 8 while the rows bind; each row shows the country at its position
        shadowOf(Looper.getMainLooper()).idle();
        CountryAdapter adapter = (CountryAdapter) rows.getAdapter();
        assertEquals("Canada", adapter.countries.get(8).getName());
        // Covers only the rows laid out as child views, not all twelve.
        for (int i = 0; i < rows.getChildCount(); i++) {
            CountryViewHolder row = (CountryViewHolder) rows.getChildViewHolder(rows.getChildAt(i));
            assertEquals(adapter.countries.get(row.getAdapterPosition()).getName(), row.name.getText().toString());
        }

        // Upper-case "AN" matches five of the twelve names, again ignoring case.
        act.searchView.setText("AN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rows.getAdapter().getItemCount());
        // No looper idle here: the test expects these filters to apply at once, and clearing the
        // query to bring back all twelve.
        act.searchView.setText("atlantis");
        assertEquals(0, rows.getAdapter().getItemCount());
        act.searchView.setText("");
        assertEquals(12, rows.getAdapter().getItemCount());
        assertTrue(act.searchView.isShown());
    }
}
