// Stand-in for Google Mobile Ads' CustomEvent (the ad service is not rebuilt): a custom event
// type, named by class in request extras.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
}
