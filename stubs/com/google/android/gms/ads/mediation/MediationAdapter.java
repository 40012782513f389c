// Stand-in for Google Mobile Ads' MediationAdapter (the ad service is not rebuilt): a mediation
// network's adapter type, named by class in request extras.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
