// Stand-in for Google Mobile Ads' CustomEventAdapter (the ad service is not rebuilt): the adapter
// that runs custom events.
package com.google.ads.mediation.customevent;

import com.google.android.gms.ads.mediation.MediationAdapter;

public final class CustomEventAdapter implements MediationAdapter {
}
