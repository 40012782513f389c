/*
 * Lets the user pick a server country from a searchable list and returns the choice to the caller.
 * onCreate shows an interstitial and loads a native ad when a network is present. It then shows
 * the list cached in Data_Manager, or, when there is none, fetches the list through the countries
 * repository on an io thread and passes the result to CountriesLoadedHandler. Text typed in the
 * search box filters the loaded countries into the adapter. saveSelectedCountry stores a choice in
 * Data_Manager and in shared preferences, then finishes with RESULT_OK.
 */
package com.bravetro.proxy.turbovpn.vpn_ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.repository.CountriesRepository_Provider;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

import kotlin.jvm.internal.Intrinsics;

import app.notification.UiUtils;

import ads.AdPrefs;

import ads.InterstitialManager;

import app.ui.adapters.CountryAdapter;

import connection.ConnectionState;

import base.CountriesAdListener;
import base.CountriesAdLoadedListener;
import base.CountriesLoadErrorHandler;
import base.VpnBaseActivity;

import handlers.CountriesLoadedHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class Countries_Activity extends VpnBaseActivity implements CountryAdapter.CountrySelectionListener {

    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Maps view ids to views already found; findCachedView fills it lazily.
     */
    public HashMap viewCache;
    /**
     * Source list for search filtering; the search listener does nothing while this is null.
     */
    public ArrayList<Country> countries;
    /**
     * Builds the intent that opens this screen, carrying show as a boolean extra under the key
     * "vpn.db".
     */
    public static final Intent createIntent(Context context, boolean show) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, Countries_Activity.class).putExtra("vpn.db", show);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Countrie\u2026(DATABASE_NAME, showBack)");
        return intent;
    }
    /**
     * Created in showCountries; when countries is non-null, onCreate calls showCountries right
     * away, so the search listener's requireNonNull holds whenever it filters.
     */
    public CountryAdapter adapter;

    /**
     * Kept so onDestroy can dispose it; stays null when the cached list was used.
     */
    public Disposable loadSubscription;

    public String dummyText = "kkkkkkkkk";
    public EditText searchView;
    public TextView facebookBannerText;
    public FrameLayout googleAdFrame;


    /**
     * Registers the headline, body, call-to-action and icon views by id, copies the ad's text into
     * them, and sets the icon to INVISIBLE (keeping its layout space) when the ad has no icon,
     * before attaching the ad to the view.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {

        // Register the asset views
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        // Set the text views
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());

        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Set the icon if it exists, otherwise hide the respective icon views
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign the native ad to the native ad view
        nativeAdView.setNativeAd(nativeAd);
    }
    /**
     * The first call for an id goes through the delegate and stores the result; later calls return
     * the stored view, though a null result is looked up again each time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View cached = getDelegate().findViewById(id);
        this.viewCache.put(id, cached);
        return cached;
    }

    // Load the countries from the repository
    public final void loadCountries() {
        // subscribeOn runs the repository call on the io scheduler, and observeOn delivers results
        // and errors on the main thread; the Disposable is kept for onDestroy.
        loadSubscription = CountriesRepository_Provider.INSTANCE.provideRepository()
                .getCountries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CountriesLoadedHandler(this), new CountriesLoadErrorHandler<>(this));
    }

    @Override
    @SuppressLint({"WrongConstant", "NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        // The completion callback is empty, and the rest of onCreate runs straight after this
        // call.
        InterstitialManager.showAd(this, new InterstitialManager.Callback() {
            @Override
            public void onComplete() {

            }
        });
        facebookBannerText = findViewById(R.id.text_view_facebook_native_banner);
        googleAdFrame = findViewById(R.id.frame_layout_google);

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network (null) counts as offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        // Both ad views are made visible in either branch; only the online branch tries to load a
        // native ad.
        if (isConnected) {


            googleAdFrame.setVisibility(View.VISIBLE);
            facebookBannerText.setVisibility(View.VISIBLE);

            // Load a Google native ad
            try {
                // The unit id comes from AdPrefs.magicNativeId, which Splash_Act.applyAdKeys sets.
                // Any exception while building or requesting the ad is swallowed, so the screen
                // still opens.
                AdLoader.Builder builder = new AdLoader.Builder(Countries_Activity.this, AdPrefs.magicNativeId);
                builder.forNativeAd(new CountriesAdLoadedListener(this));
                builder.withAdListener(new CountriesAdListener(this)).build().loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {

            }

        } else {

            googleAdFrame.setVisibility(View.VISIBLE);
            facebookBannerText.setVisibility(View.VISIBLE);

            facebookBannerText.setVisibility(View.VISIBLE);
        }

        App.analytics.logEvent("oncreate_sarver_act", App.launchBundle);
        ConnectionState.needsRefresh = false;


        // When Data_Manager has no list, the repository is queried and the connection toast
        // appears at once, before that query returns.
        this.countries = Data_Manager.INSTANCE.getCountries();

        ArrayList<Country> arrayList = this.countries;
        if (arrayList != null) {
            showCountries(arrayList);
        } else {
            loadCountries();
            Toast.makeText(this, "Please check your internet Connection...", Toast.LENGTH_SHORT).show();

        }
        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View it) {
                onBackPressed();
            }
        });
        this.searchView = findViewById(R.id.searchView);
        // Offline, the search box is hidden and no listener is attached.
        if (!ConnectionState.isOnline(this)) {
            this.searchView.setVisibility(View.GONE);
        } else {
            this.searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Until the countries are loaded there is nothing to search.
                    if (!String.valueOf(s).startsWith(" ") && countries != null) {
                        // Case-insensitive substring match on the trimmed query: "ind" matches
                        // both "India" and "Indonesia", and an empty query matches every country.
                        // Input starting with a space is skipped, leaving the previous results
                        // shown.
                        String query = String.valueOf(s).toLowerCase().trim();
                        ArrayList<Country> matches = new ArrayList<>();
                        for (Country country : countries) {
                            if (country.getName().toLowerCase().trim().contains(query)) {
                                matches.add(country);
                            }
                        }

                        // The adapter gets a new list, so countries is never changed and clearing
                        // the query restores the full list.
                        CountryAdapter countryAdapter = Countries_Activity.this.adapter;
                        Objects.requireNonNull(countryAdapter);
                        (countryAdapter.countries = new ArrayList<>()).addAll(matches);
                        countryAdapter.notifyDataSetChanged();

                    }
                }
            });

        }
    }


    @Override
    public void onListEmpty() {
    }


    @Override
    public void onBackPressed() {
        // Leaving waits on InterstitialManager: the dispatcher's back handling runs only inside
        // the callback.
        InterstitialManager.showAd(this, () -> getOnBackPressedDispatcher().onBackPressed());
    }

    @SuppressLint("WrongConstant")
    public final void saveSelectedCountry(Country country) {
        ConnectionState.delayReconnect = true;
        Data_Manager.INSTANCE.setCountry(country);
        UiUtils.logSelectContent(this, country);


        SharedPreferences prefs = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("c_name", country.getName());
        editor.putString("c_logo", country.getLogo());
        editor.commit();

        Intent i = new Intent();
        setResult(RESULT_OK, i);
        Countries_Activity.this.finish();


    }

    /**
     * Gives the list to Data_Manager, whose getCountries onCreate checks first, and sets up a
     * vertical list. It reads the saved name (default "Select Faster Server") into
     * ConnectionState.selectedCountryName, then installs an adapter with this activity as
     * selection listener.
     */
    public final void showCountries(ArrayList<Country> arrayList) {
        Data_Manager.INSTANCE.setCountries(arrayList);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.countries);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "countries");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedView(R.id.countries)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.countries);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "countries");

        SharedPreferences prefs = getSharedPreferences("MySharedPref", Context.MODE_APPEND);
        ConnectionState.selectedCountryName=  prefs.getString("c_name", "Select Faster Server");

        adapter = new CountryAdapter(arrayList, this);

        recyclerView2.setAdapter(adapter);
    }




    @Override
    public void onDestroy() {
        // Disposing a pending load keeps its handlers from running after the screen is gone.
        Disposable subscription = this.loadSubscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }


}
