// Stand-in for Google Mobile Ads' request parameters builder (the ad service is not rebuilt): the
// network extras by type, and the extras bundles by adapter class name (custom events' ones inside
// CustomEventAdapter's).
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public final class RequestParamsBuilder {
    public final Map<Class<? extends NetworkExtras>, NetworkExtras> extras = new HashMap<>();
    public final Bundle networkExtras = new Bundle();

    public void addNetworkExtras(NetworkExtras networkExtras) {
        extras.put(networkExtras.getClass(), networkExtras);
    }

    public void addCustomEventExtrasBundle(Class<? extends CustomEvent> cls, Bundle bundle) {
        String adapter = CustomEventAdapter.class.getName();
        if (networkExtras.getBundle(adapter) == null) {
            networkExtras.putBundle(adapter, new Bundle());
        }
        networkExtras.getBundle(adapter).putBundle(cls.getName(), bundle);
    }
}
