/*
 * Checks that Data_Manager's token, config and selected country are written through to the
 * database: after Db_Helper is closed, each getter still returns what was set, field by field.
 * Setting the token twice keeps only the latest, and setting it to null leaves no token.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final Data_Manager data = Data_Manager.INSTANCE;

    @Test
    public void tokenConfigAndCountrySurviveARestartOfTheStore() {
        data.setOauth(new Oauth(3, "old"));
        // Replaces the token set just above; the reads below expect user 7, not 3.
        data.setOauth(new Oauth(7, "token"));
        data.setConfig(new Config(2, "client\nremote 203.0.113.12 1194\n", 5, "203.0.113.12"));
        data.setCountry(new Country(7, "Japan", "", true));
        // The reads below come after the helper is closed, so they expect the stored rows.
        Db_Helper.INSTANCE.close();

        assertEquals(7, data.getOauth().getIdUser());
        assertEquals("token", data.getOauth().getToken());
        Config config = data.getConfig();
        assertEquals(2, config.getIdCountry());
        assertEquals("client\nremote 203.0.113.12 1194\n", config.getConfig());
        assertEquals(5, config.getConnect());
        assertEquals("203.0.113.12", config.getIp());
        Country country = data.getCountry();
        assertEquals("Japan", country.getName());
        assertTrue(country.isPro());

        data.setOauth(null);
        assertNull(data.getOauth());
    }
}
