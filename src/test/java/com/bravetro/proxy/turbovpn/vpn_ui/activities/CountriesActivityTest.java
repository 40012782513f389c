package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bumptech.glide.Glide;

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
        Glide.tearDown();
    }

    @Test
    public void withoutAListItLoadsOneAndSearchesIt() throws Exception {
        VpnApiServer.start();
        Data_Manager.INSTANCE.setCountries(null);
        Countries_Activity act = Robolectric.buildActivity(Countries_Activity.class,
                Countries_Activity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        RecyclerView rows = act.findViewById(R.id.countries);
        for (int i = 0; i < 200 && rows.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals(12, Data_Manager.INSTANCE.getCountries().size());

        act.searchView.setText("AN");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, rows.getAdapter().getItemCount());
        act.searchView.setText("atlantis");
        assertEquals(5, rows.getAdapter().getItemCount());
        act.searchView.setText("");
        assertEquals(12, rows.getAdapter().getItemCount());
        assertTrue(act.searchView.isShown());
    }
}
