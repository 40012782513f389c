/*
 * Screen that runs the shared VpnBaseActivity setup and then shows the activity_maff layout as its
 * content.
 */
package com.bravetro.proxy.turbovpn;

import android.os.Bundle;

import base.VpnBaseActivity;

public class MActivity extends VpnBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maff);
    }


}
