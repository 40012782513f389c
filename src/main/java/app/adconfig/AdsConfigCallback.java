/*
 * Takes the ads-config server's JSON answer and copies each ad key into the matching static field
 * of AdsManager and into AdPrefs under the same key name. Only after every field holds its new
 * value does Splash_Act apply them. A missing key makes JsonObject.get return null and the read
 * throw, so keys after it, and the firsttime_load flag, are not written.
 */
package app.adconfig;

import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;
import com.google.gson.JsonObject;

import ads.AdPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ads-config server's answer: its keys are stored under the prefs keys Splash_Act reads at its
 * start and applied through Splash_Act.applyAdKeys, as stored ones are. A refused or failed call
 * changes nothing.
 */
public final class AdsConfigCallback implements Callback<JsonObject> {
    public final Splash_Act activity;

    public AdsConfigCallback(Splash_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject keys = response.body();
        // Both an error status and an empty body end the call here, before anything is written.
        if (!response.isSuccessful() || keys == null) {
            return;
        }
        AdsManager.appOpenAdId = storeString(keys, "google_appopen");
        AdsManager.appOpenSplashAdId = storeString(keys, "google_appopensplash");
        AdsManager.interstitialAdId = storeString(keys, "google_interstitial");
        AdsManager.bannerAdId = storeString(keys, "google_banner");
        AdsManager.nativeBannerAdId = storeString(keys, "google_native_banner");
        AdsManager.interstitialGap = storeInt(keys, "ginter_gapbetweentwointer");
        AdsManager.countDownMillis = storeInt(keys, "ginter_CountDownTimer");
        AdsManager.maxInterstitialShows = storeInt(keys, "ginter_max_inter_ads_show");
        // Unlike the other keys, firsttime goes through no helper, because it is a boolean.
        AdsManager.firstTime = keys.get("firsttime").getAsBoolean();
        AdPrefs.instance.putBoolean(activity, "firsttime", AdsManager.firstTime);

        // This runs after every AdsManager field is set, so applyAdKeys reads only values from
        // this answer.
        Splash_Act.applyAdKeys();
        // Set last: the next launch reads only a complete set.
        AdPrefs.instance.putBoolean(activity, "firsttime_load", true);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // The failure is only logged, and nothing is retried.
        t.printStackTrace();
    }

    /**
     * Reads the key, saves it under the same name in AdPrefs and returns it for the AdsManager
     * field.
     */
    private String storeString(JsonObject keys, String key) {
        String value = keys.get(key).getAsString();
        AdPrefs.instance.putString(activity, key, value);
        return value;
    }

    private int storeInt(JsonObject keys, String key) {
        int value = keys.get(key).getAsInt();
        AdPrefs.instance.putInt(activity, key, value);
        return value;
    }
}
