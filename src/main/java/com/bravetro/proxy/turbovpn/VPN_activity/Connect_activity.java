/*
 * Shows the screen displayed after a VPN connection is made. It plays an interstitial on open,
 * fills the location and IP labels from the launching intent's extras, and loads a Google
 * medium-rectangle banner while hiding the Facebook banner slots. The connect time is read from
 * ConnectionState and formatted. The system back key and the on-screen back button both wait on
 * another interstitial before leaving.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_ui.App;

import ads.AdPrefs;
import ads.InterstitialManager;

import listeners.ConnectAdListener;

import androidx.appcompat.app.AppCompatActivity;

import connection.ConnectionState;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Connect_activity extends AppCompatActivity {

    public TextView ipText, locationText;
    public String ipAddress, locationName;
    public static final int DEFAULT_INDEX=0;

    public FrameLayout fbSmallFrame;
    public LinearLayout fbSmallBanner;
    public LinearLayout googleSmallBanner;
    public AdView adView;
    public TextView fbNativeBannerText;

    @Override
    public void onBackPressed() {
        // Navigation happens only inside onComplete, so the screen is left only after
        // InterstitialManager invokes this callback.
        InterstitialManager.showAd(this, new InterstitialManager.Callback(){
            @Override
            public void onComplete() {
                // hand over to the activity's back dispatcher once the ad is done
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect);
        // The callback is empty, so setup continues straight away and nothing waits on this ad.
        InterstitialManager.showAd(this, new InterstitialManager.Callback(){
            @Override
            public void onComplete() {
            }});
        ImageView backButton = findViewById(R.id.dic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the button gets the same interstitial as the
                // system back key.
                onBackPressed();
            }});
        locationText = findViewById(R.id.location_txt);
        ipText = findViewById(R.id.ip_txt);

        // Reads the "name" and "ip_connected" extras; with no extras both labels keep whatever the
        // layout sets.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            locationName = extras.getString("name");
            ipAddress = extras.getString("ip_connected");
            locationText.setText(locationName);
            ipText.setText(ipAddress);
        }

        // A null connect time falls back to the epoch; otherwise an "HH:mm:ss" string such as
        // "14:05:09" is parsed, and the 12-hour pattern below renders it as "02:05 PM" in an
        // English locale.
        Date date = ConnectionState.connectTime == null ? new Date(0) : new SimpleDateFormat("HH:mm:ss").parse(ConnectionState.connectTime, new ParsePosition(0));
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
                String dateText = timeFormat.format(date);

        fbNativeBannerText = findViewById(R.id.text_view_facebook_native_banner);
        fbSmallBanner= findViewById(R.id.samll_banner_fb);
        googleSmallBanner= findViewById(R.id.samll_banner_google);
        fbSmallFrame = findViewById(R.id.fb_samll_fram);
        adView = new AdView(this);
            // Hides both Facebook containers and shows the Google container, which then receives
            // the banner built here.
            fbSmallBanner.setVisibility(View.GONE);
            fbSmallFrame.setVisibility(View.GONE);
            googleSmallBanner.setVisibility(View.VISIBLE);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setLayerType (View.LAYER_TYPE_SOFTWARE, null);
            adView.setAdUnitId(AdPrefs.magicBannerId);
            googleSmallBanner.addView(adView);
            AdRequest adRequest= new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        adView.setAdListener(new ConnectAdListener(this));
        // Logs the screen opening with the shared launch bundle as event parameters.
        App.analytics.logEvent("oncreate_connect_act", App.launchBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
