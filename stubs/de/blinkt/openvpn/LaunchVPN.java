// Stand-in for the OpenVPN engine's launch activity (not served by any registry): starts the VPN
// service with the profile whose UUID the shortcut extra names, then closes.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, getIntent().getStringExtra(EXTRA_KEY)));
        finish();
    }
}
