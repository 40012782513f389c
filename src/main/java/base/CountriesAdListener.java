package base;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

/**
 * The native ad's load events on the server list. A failed load changes nothing, so the frame
 * keeps its placeholder text; the activity is not stored.
 */
public class CountriesAdListener extends AdListener {

    public CountriesAdListener(@NonNull Countries_Activity activity) {
    }
}
