// Stand-in for Google Mobile Ads' NetworkExtras (the ad service is not rebuilt): a network's
// extra request parameters.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
