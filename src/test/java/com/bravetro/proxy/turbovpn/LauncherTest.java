/*
 * Checks that the launch intent the package manager builds for this package names Splash_Act. It
 * then builds the splash from that same intent, through create, start and resume, and checks that
 * its layout holds the ui_Logo_ani view.
 */
package com.bravetro.proxy.turbovpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;

import servers.AdsConfigServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherActivityStarts() throws Exception {
        AdsConfigServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // This is resolved from the manifest's launcher entry. A null here would make the next
        // line throw a NullPointerException rather than fail with an assertion message.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_Act.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Splash_Act.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.ui_Logo_ani));
    }
}
