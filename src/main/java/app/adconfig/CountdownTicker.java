package app.adconfig;

import android.app.Activity;
import android.content.Intent;

import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

/**
 * The splash's count-down on AdsManager.handler, one tick a second. If it runs out before the app
 * has moved on, it moves on from the splash as SplashAdLoader does, once.
 */
public final class CountdownTicker implements Runnable {
    public int secondsLeft = 10;

    @Override
    public void run() {
        if (SplashOpenAds.isLaunchingMain) {
            return;
        }
        if (secondsLeft-- > 0) {
            AdsManager.handler.postDelayed(this, 1000);
            return;
        }
        if (!SplashOpenAds.isPaused) {
            SplashOpenAds.isLaunchingMain = true;
            SplashOpenAds.isShowing = true;
            Activity activity = AdsManager.activity;
            activity.startActivity(new Intent(activity, Data_Manager.INSTANCE.isFirstRun() ? OnBoarding_Activity.class : MainVpnAct.class));
            activity.finish();
        }
    }
}
