/*
 * Chained setters that gather request extras into one RequestParamsBuilder: network extras
 * objects, per-adapter bundles, custom event bundles, and a string kept in b. Each setter returns
 * this, so the calls can be chained.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import app.ads.RequestParamsBuilder;

public final class zzc {
    public final RequestParamsBuilder a = new RequestParamsBuilder();
    public String b;

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.addNetworkExtras(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> cls, Bundle bundle) {
        // The bundle is keyed by the adapter's fully qualified class name, so a second bundle for
        // the same class replaces the first.
        this.a.networkExtras.putBundle(cls.getName(), bundle);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> cls, Bundle bundle) {
        this.a.addCustomEventExtrasBundle(cls, bundle);
        return this;
    }

    public final zzc zzd(String str) {
        this.b = str;
        return this;
    }

}
