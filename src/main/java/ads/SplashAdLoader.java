/*
 * Load callback for the splash app-open ad. On success it stores the ad, clears the loading flag,
 * records the load time and asks SplashOpenAds to show it on the current activity. On failure,
 * unless the splash is paused or already leaving, it opens onboarding on first run or else the
 * main screen, then finishes the splash activity.
 */
package ads;

import android.content.Intent;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_ui.App;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.OnBoarding_Activity;

import java.util.Date;

public class SplashAdLoader extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAdLoaded(AppOpenAd ad) {
        App.analytics.logEvent("splashOpenad_load_success", App.launchBundle);
        SplashOpenAds.appOpenAd = ad;
        SplashOpenAds.isLoading = false;
        // Load time in epoch milliseconds.
        SplashOpenAds.loadTime = new Date().getTime();
        SplashOpenAds.showAd(SplashOpenAds.currentActivity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        SplashOpenAds.isLoading = false;
        App.analytics.logEvent("splashOpenad_failed_" + loadAdError.getCode(), App.launchBundle);

        // isLaunchingMain is set first so a second path into this code cannot start the next
        // screen twice; while paused the splash stays put.
        if (!SplashOpenAds.isPaused && !SplashOpenAds.isLaunchingMain) {
            SplashOpenAds.isLaunchingMain = true;
            SplashOpenAds.isShowing = true;
            Intent intent = new Intent(SplashOpenAds.currentActivity, Data_Manager.INSTANCE.isFirstRun() ? OnBoarding_Activity.class : MainVpnAct.class);
            SplashOpenAds.currentActivity.startActivity(intent);
            SplashOpenAds.currentActivity.finish();
        }
    }
}
