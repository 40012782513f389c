/*
 * Takes the loaded country list on the server list screen, keeps it on the activity and shows it.
 */
package handlers;

import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Shows the loaded countries in the server list, which also searches them.
 */
public final class CountriesLoadedHandler implements Consumer<ArrayList<Country>> {
    public final Countries_Activity activity;

    public CountriesLoadedHandler(Countries_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(ArrayList<Country> countries) {
        // Storing the list before showing it means the activity holds the full list, not only the
        // rows on screen.
        activity.countries = countries;
        activity.showCountries(countries);
    }
}
