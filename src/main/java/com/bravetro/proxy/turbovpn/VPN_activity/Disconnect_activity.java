/*
 * Shows the screen displayed after a VPN session ends. On open it shows an interstitial, or, in a
 * random 30 percent of openings, a rating dialog when one has not been recorded and the splash
 * flag is clear. It fills location, IP and speed labels from intent extras and works out the
 * session length from the connect and disconnect times kept in ConnectionState. A Google
 * medium-rectangle banner is loaded in the same way as on the connect screen, and leaving the
 * screen waits on an interstitial.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_ui.App;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;

import ads.AdPrefs;
import ads.InterstitialManager;

import app.ui.dialogs.DisconnectAdListener;
import app.ui.dialogs.DisconnectDismissListener;
import app.ui.dialogs.IdleCallback;
import app.ui.dialogs.PassiveCallback;
import app.ui.dialogs.RateClickListener;
import app.ui.dialogs.RatingChangeListener;
import app.ui.dialogs.ShareClickListener;
import app.ui.dialogs.SilentCallback;

import androidx.appcompat.app.AppCompatActivity;

import connection.ConnectionState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Disconnect_activity extends AppCompatActivity {
    public float userRating = 3.5f;

    public String ipAddress, locationName, downloadText, uploadText;
    public TextView ipText, locationText, downSpeedText, uploadSpeedText, durationText;

    public FrameLayout fbSmallFrame;
    public LinearLayout fbSmallBanner;
    public LinearLayout googleSmallBanner;
    public AdView adView;
    public TextView fbNativeBannerText;
    public static final int DEFAULT_INDEX=0;

    @Override
    public void onBackPressed() {
        // Leaving waits for the ad's callback; the on-screen back button reaches the same path.
        InterstitialManager.showAd(this, new InterstitialManager.Callback(){
            @Override
            public void onComplete() {
                // hand over to the activity's back dispatcher once the ad is done
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect);


        locationText = findViewById(R.id.location_txt);
        durationText = findViewById(R.id.duration_txt);
        downSpeedText = findViewById(R.id.down_speed_txt);
        uploadSpeedText = findViewById(R.id.upload_speed_txt);
        ipText = findViewById(R.id.ip_txt);
        Random rand = new Random();
        // After the increment n runs from 1 to 10, so the modulo test below passes for 3, 6 and 9,
        // three chances in ten.
        int n = rand.nextInt(10);
        n+=1;
        SharedPreferences myPrefs = this.getSharedPreferences("mypref",MODE_PRIVATE);
        int freq =3;
        if(n % freq==0) // roughly one time in three
        {
            // When "rate_pref" is true, or the rating branch was not chosen, an interstitial is
            // shown instead, each case with its own callback class.
            if (!myPrefs.getBoolean("rate_pref", false)) {
                if (!Splash_Act.launched) {
                    // The dialog cannot be cancelled, so only its rate, share and cancel buttons
                    // close it; the transparent window background leaves the layout's own shape
                    // visible.
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_rating);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    RelativeLayout rateButton, shareButton, cancelButton;
                    RatingBar ratingBar;
                    rateButton = dialog.findViewById(R.id.ratebtn);
                    cancelButton = dialog.findViewById(R.id.Cancelbtn);
                    shareButton = dialog.findViewById(R.id.sharebtn);
                    ratingBar = dialog.findViewById(R.id.rating_bar);
                    ratingBar.setRating(3);//Setting rating 3 as default
                    final SharedPreferences sharedPref = this.getSharedPreferences("mypref",MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPref.edit();
                    dialog.show();

                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

                    shareButton.setOnClickListener(new ShareClickListener(this, dialog));

                    // Only the rate button's listener receives the preferences editor, so it is
                    // the one handler here able to write to "mypref".
                    rateButton.setOnClickListener(new RateClickListener(this, editor, dialog));

                    cancelButton.setOnClickListener(new DisconnectDismissListener(this, dialog));
                }
                else
                {
                    InterstitialManager.showAd(this, new PassiveCallback(this));
                }
            } else{
                InterstitialManager.showAd(this, new IdleCallback(this));
            }
        }else{
            InterstitialManager.showAd(this, new SilentCallback(this));
        }
        Random rand1 = new Random();
        n = rand1.nextInt(10);
        SharedPreferences myPrefs1 = this.getSharedPreferences("mypref",MODE_PRIVATE);
        ImageView backButton = findViewById(R.id.dic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }});
        // Reads "name", "download_text", "upload_text" and "ip_connected" from the extras; with no
        // extras the labels keep their layout text.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            locationName = extras.getString("name");
            downloadText = extras.getString("download_text");
            uploadText = extras.getString("upload_text");
            ipAddress = extras.getString("ip_connected");
            locationText.setText(locationName);
            downSpeedText.setText(downloadText);
            uploadSpeedText.setText(uploadText);
            ipText.setText(ipAddress);
        }

        Date connectDate = null;
        Date disconnectDate = null;
        // Both times are parsed as bare "HH:mm:ss" strings; a null, empty or unparsable value
        // leaves its date null, and the duration label is then not set.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        try {
            if(ConnectionState.connectTime!= null&&!ConnectionState.connectTime.isEmpty())
                connectDate = format.parse(ConnectionState.connectTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if(ConnectionState.disconnectTime!= null&&!ConnectionState.disconnectTime.isEmpty())
                disconnectDate = format.parse(ConnectionState.disconnectTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (connectDate != null && disconnectDate != null) {
            long diff = disconnectDate.getTime() - connectDate.getTime();
            // Strips any whole days. For example, connect 23:50:00 and disconnect 00:10:30 give
            // 630000 - 85800000 = -85170000 ms, which is unchanged here because the division
            // truncates to 0, then becomes 1230000 ms after the adjustment below.
            diff = diff - (int)(diff / (1000*60*60*24))*(1000 * 60 * 60 * 24);
            // the times carry no date, so a session over midnight comes out negative
            if (diff < 0) {
                diff += 1000L * 60 * 60 * 24;
            }
            // Splits the remaining milliseconds into hours, minutes and seconds, so 1230000 ms
            // gives 0, 20 and 30.
            int hours = (int) (diff / (1000 * 60 * 60));
            diff = diff - (hours)*1000 * 60 * 60;
            int minutes = (int) (diff / (1000 * 60));
            diff = diff - (minutes)*1000 * 60 ;
            int seconds = (int) diff/ (1000);

            // Fields are not zero-padded, so 1 h 5 min 3 s shows as "1:5:3".
            String duration = hours+":"+minutes+":"+seconds;

            durationText.setText(duration);
        }

        // Same banner setup as the connect screen: the Facebook slots are hidden and the Google
        // container receives a medium-rectangle AdView.
        fbNativeBannerText = findViewById(R.id.text_view_facebook_native_banner);
        fbSmallBanner= findViewById(R.id.samll_banner_fb);
        googleSmallBanner= findViewById(R.id.samll_banner_google);
        fbSmallFrame = findViewById(R.id.fb_samll_fram);
        adView = new AdView(this);
            fbSmallBanner.setVisibility(View.GONE);
            fbSmallFrame.setVisibility(View.GONE);
            googleSmallBanner.setVisibility(View.VISIBLE);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setLayerType (View.LAYER_TYPE_SOFTWARE, null);
            adView.setAdUnitId(AdPrefs.magicBannerId);
            googleSmallBanner.addView(adView);
            AdRequest adRequest= new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        adView.setAdListener(new DisconnectAdListener(this));
        App.analytics.logEvent("oncreate_disc_act", App.launchBundle);
    }
}
