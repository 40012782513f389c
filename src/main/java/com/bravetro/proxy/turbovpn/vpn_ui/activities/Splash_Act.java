/*
 * Runs the launch screen. It logs analytics about network state, resets the interstitial and
 * app-open ad flags, and restores the ad unit ids and interstitial settings saved by an earlier
 * run. It then starts a CountdownTicker, builds a Retrofit client for the ads-config service, and
 * posts the package name to fetchAdsKey, leaving the reply to AdsConfigCallback while the logo and
 * title animate. applyAdKeys copies the keys held in AdsManager into AdPrefs and
 * InterstitialManager, where the ad code reads them.
 */
package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

import ads.AdPrefs;

import ads.InterstitialManager;

import app.adconfig.AdsConfigCallback;
import app.adconfig.AdsManager;
import app.adconfig.AdsService;
import app.adconfig.CountdownTicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class Splash_Act extends AppCompatActivity {

    public static boolean launched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Relies on App.onCreate having set analytics and launchBundle, which Android runs before
        // any activity starts.
        App.analytics.logEvent("oncreate_splash_act", App.launchBundle);


        // Check network status
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (isConnected) {
            App.analytics.logEvent("net_online", App.launchBundle);
        } else {
            App.analytics.logEvent("net_offline", App.launchBundle);
        }



        // Initialize other variables
        AdPrefs.showCount = 0;
        // These static flags live for the whole process, so they are reset on each splash launch;
        // counting stays off unless applyAdKeys copies a true firstTime.
        InterstitialManager.countingEnabled = false;
        InterstitialManager.enabled = true;
        SplashOpenAds.isLaunchingMain = false;
        AdPrefs.hasShown = true;



        // Clears any app-open ad left from an earlier launch before a new SplashOpenAds is built
        // with the application instance.
        SplashOpenAds.isShowing = false;
        SplashOpenAds.appOpenAd = null;
        SplashOpenAds splashOpenAds = new SplashOpenAds(App.instance);


        // Stored ids are read only when AdPrefs reports firsttime_load as true. Even then, they
        // reach AdPrefs and InterstitialManager only if AdsManager.firstTimeLoad is set.
        if (AdPrefs.instance.getBoolean(this, "firsttime_load")  ) {
            // Read the ad ids and settings saved earlier
            AdsManager.appOpenAdId = AdPrefs.instance.getString(this, "google_appopen");
            AdsManager.appOpenSplashAdId = AdPrefs.instance.getString(this, "google_appopensplash");
            AdsManager.interstitialAdId = AdPrefs.instance.getString(this, "google_interstitial");
            AdsManager.bannerAdId = AdPrefs.instance.getString(this, "google_banner");
            AdsManager.nativeBannerAdId = AdPrefs.instance.getString(this, "google_native_banner");
            AdsManager.interstitialGap = AdPrefs.instance.getInt(this, "ginter_gapbetweentwointer");
            AdsManager.countDownMillis = AdPrefs.instance.getInt(this, "ginter_CountDownTimer");
            AdsManager.maxInterstitialShows = AdPrefs.instance.getInt(this, "ginter_max_inter_ads_show");
            AdsManager.firstTime = AdPrefs.instance.getBoolean(this, "firsttime");


            if (AdsManager.firstTimeLoad) {
                applyAdKeys();
            }

        }

        AdsManager.analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        AdsManager.analytics.logEvent("GETADSKEY_LOADDATA", bundle);


        // The ticker is kept in AdsManager.timerTask and posted to AdsManager.handler.
        CountdownTicker ticker = (CountdownTicker) (AdsManager.timerTask = new CountdownTicker());
        AdsManager.handler.post(ticker);


        // Get the config data from the server
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        // Connect, write and read each allow five minutes, so a slow config server delays the
        // reply rather than failing quickly.
        clientBuilder.connectTimeout(5L, unit);
        clientBuilder.writeTimeout(5L, unit);
        clientBuilder.readTimeout(5L, unit);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The ads.config.url system property, when set, replaces the default base URL.
        retrofitBuilder.baseUrl(System.getProperty("ads.config.url", "https://203.0.113.10/firebase/api/"));

        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        retrofitBuilder.client(client);
        AdsManager.adsService = retrofitBuilder.build().create(AdsService.class);

        AdsManager.activity = this;

        JSONObject request = new JSONObject();
        // A JSONException is only printed; the body is then "{}", since no other field was set.
        try {
            request.put("package_name", AdsManager.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), request.toString());
        // enqueue sends the request asynchronously; AdsConfigCallback, given this activity,
        // handles the reply.
        AdsManager.adsService.fetchAdsKey(requestBody).enqueue(new AdsConfigCallback(this));


        this.logoImage = findViewById(R.id.ui_Logo_ani);
        this.titleImage = findViewById(R.id.ui_title_ani);



        // The title fades in while the logo bounces, both starting together.
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        this.titleImage.startAnimation(fadeInAnimation);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.logoImage.startAnimation(animation);


    }

    /** Hands the ad keys in AdsManager to the ad loaders, as stored ones or as the ads-config server's answer. */
    public static void applyAdKeys() {
        AdPrefs.magicAoId = AdsManager.appOpenAdId;
        AdPrefs.magicAoIdAlt = AdsManager.appOpenSplashAdId;
        AdPrefs.magicInterId = AdsManager.interstitialAdId;
        AdPrefs.magicBannerId = AdsManager.bannerAdId;
        AdPrefs.magicNativeId = AdsManager.nativeBannerAdId;
        // AdPrefs.showEveryN takes the max-shows setting, while InterstitialManager.showEvery
        // takes the gap setting.
        AdPrefs.showEveryN = AdsManager.maxInterstitialShows;

        InterstitialManager.showEvery = AdsManager.interstitialGap;
        InterstitialManager.cooldownMs = AdsManager.countDownMillis;

        // Replaces the false that onCreate set with the saved firstTime flag.
        InterstitialManager.countingEnabled = AdsManager.firstTime;
    }

    public ImageView logoImage;
    public ImageView titleImage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the app-open ad reference when the splash is destroyed.
        SplashOpenAds.appOpenAd = null;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // The dispatcher's default back handling runs first, then the app-open ad reference is
        // cleared.
        getOnBackPressedDispatcher().onBackPressed();
        SplashOpenAds.appOpenAd = null;
    }

}
