/*
 * Runs when a native ad loads on the server list. It inflates a fresh native_ad view for each ad,
 * fills it and swaps it into the frame.
 */
package base;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

/**
 * Puts a loaded native ad into the activity's Google frame through populateNativeAd and hides the
 * placeholder text.
 */
public class CountriesAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final Countries_Activity activity;

    public CountriesAdLoadedListener(@NonNull Countries_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The view is inflated with no parent, so it is not attached until addView below.
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        Countries_Activity.populateNativeAd(nativeAd, nativeAdView);
        // Clearing the frame first means a later ad replaces the earlier one instead of stacking
        // beside it.
        activity.googleAdFrame.removeAllViews();
        activity.googleAdFrame.addView(nativeAdView);
        activity.facebookBannerText.setVisibility(View.GONE);
    }
}
