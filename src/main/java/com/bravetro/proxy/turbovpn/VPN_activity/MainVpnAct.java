/*
 * Runs the main VPN screen. It gets an auth token, loads the country list and a promo banner
 * through RxJava repositories, and turns a chosen country into a config that ConnectTask uses to
 * start an OpenVPN profile. Control runs from the connect button or the country picker (request
 * code 1, handled in onActivityResult) through changeServer and loadConfig to startConnectTask,
 * while VpnStatus callbacks feed onStateChanged and onByteCount, which refresh the status, IP and
 * speed views. State is shared through the Data_Manager singleton (oauth, countries, current
 * country, config, IP) and the static flags in ConnectionState and VpnState, which decide whether
 * a disconnect is silent or confirmed and whether a result screen opens. State and byte-count
 * listeners are added in onResume and removed in onStop, and the service binding made in onResume
 * is released in onPause.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.bravetro.proxy.turbovpn.VPN_Ads.AppOpenManagerNew;
import com.bravetro.proxy.turbovpn.VPN_Ads.SplashOpenAds;
import com.bravetro.proxy.turbovpn.vpn_data.database.Data_Manager;
import com.bravetro.proxy.turbovpn.vpn_data.database.RateDialog_Kt;
import com.bravetro.proxy.turbovpn.vpn_data.database.Rate_Data;
import com.bravetro.proxy.turbovpn.vpn_data.model.Api_Error;
import com.bravetro.proxy.turbovpn.vpn_data.model.Config;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;
import com.bravetro.proxy.turbovpn.vpn_data.model.Oauth;
import com.bravetro.proxy.turbovpn.vpn_data.model.banner;
import com.bravetro.proxy.turbovpn.vpn_data.repository.BannerRepository_Provider;
import com.bravetro.proxy.turbovpn.vpn_data.repository.ConfigRepository_Provider;
import com.bravetro.proxy.turbovpn.vpn_data.repository.CountriesRepository_Provider;
import com.bravetro.proxy.turbovpn.vpn_data.repository.OauthRepository_Provider;
import com.bravetro.proxy.turbovpn.vpn_ui.App;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Countries_Activity;

import common.AdLauncher;
import common.FolderCleaner;
import kotlin.jvm.internal.Intrinsics;

import app.notification.AlertDialogStyler;
import app.notification.BannerClickListener;
import app.notification.ConnectTask;
import app.notification.NotificationScheduler;
import app.notification.UiUtils;

import ads.AdPrefs;
import ads.InterstitialManager;

import app.ui.dialogs.DismissClickListener;
import app.ui.dialogs.ExitClickListener;
import app.ui.dialogs.MainActivityRunnable;
import app.ui.dialogs.MainAdListener;
import app.ui.dialogs.RateUsClickListener;

import io.reactivex.schedulers.Schedulers;
import base.VpnBaseActivity;
import base.VpnServiceConnection;
import io.reactivex.functions.Consumer;
import connection.ConnectionState;
import io.reactivex.disposables.Disposable;
import failures.ErrorSubscriber;
import vpnmodel.VpnProfile;
import subscribers.BannerSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import vpn.VpnState;
import vpncore.ProfileManager;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

@SuppressLint({"WrongConstant"})
public class MainVpnAct extends VpnBaseActivity implements VpnStatus.ByteCountListener, VpnStatus.StateListener {
    // Static, so it outlives any one activity instance; onCreate replaces it with a handler whose
    // callback shows the connected toast for a message whose what is 1.
    public static Handler messageHandler = new Handler();
    public static String LOG_TAG = ">>>>";
    // These point into the disconnect dialog shown most recently: loadTopBannerAd adds its AdView
    // to bannerContainer and clears bannerText once an ad loads. Both stay null until
    // disconnectVpn shows that dialog.
    public LinearLayout bannerContainer;
    public TextView bannerText;

    // Created while the activity is constructed on the main thread, so bannerRunnable, the delayed
    // retry in startConnectTask and MainActivityRunnable all run on the main thread.
    public final Handler handler = new Handler();

    // Posted by loadBanner to run 10 s later. It reads whatever banner Data_Manager holds at that
    // moment, so if none is stored by then it returns and shows nothing, and it does not post
    // itself again.
    public final Runnable bannerRunnable = () -> {
        MainVpnAct ctx = MainVpnAct.this;
        Intrinsics.checkNotNullParameter(ctx, "context");

        banner banner = Data_Manager.INSTANCE.getBanner();
        if (banner == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(banner.getTitle());
        builder.setMessage(banner.getText());
        builder.setPositiveButton(banner.getBtnYes(), new BannerClickListener(banner, ctx));

        String no = banner.getBtnNo();

        // A null listener makes the negative button only dismiss the dialog.
        builder.setNegativeButton(no, null);

        String img = banner.getImg();
        if (img != null) {
            // The image view is only attached when the URL holds a non-whitespace character
            boolean blank = true;
            // isSpaceChar also catches characters such as the no-break space, which isWhitespace
            // does not count. For example, "  \t" counts as blank, while " a.png" stops the loop
            // at 'a' and is not blank.
            for (int index = 0; index < img.length(); index++) {
                char charAt = img.charAt(index);
                if (!Character.isWhitespace(charAt) && !Character.isSpaceChar(charAt)) {
                    blank = false;
                    break;
                }
            }
            if (!blank) {
                // The layout is inflated without a parent and becomes the dialog's custom view;
                // loadImage is given the URL, the image view inside that layout and the ui_logo
                // drawable.
                View bannerView = LayoutInflater.from(ctx)
                        .inflate(com.bravetro.proxy.turbovpn.R.layout.fragment_banner, null, false);
                builder.setView(bannerView);
                UiUtils.loadImage(banner.getImg(), bannerView.findViewById(com.bravetro.proxy.turbovpn.R.id.image),
                        com.bravetro.proxy.turbovpn.R.drawable.ui_logo);
            }
        }

        Dialog dialog = builder.create();
        // AlertDialogStyler is attached as the show listener, so it runs once the dialog and its
        // buttons exist.
        dialog.setOnShowListener(new AlertDialogStyler(ctx));
        dialog.show();
    };

    // Opens the country picker with request code 1, which onActivityResult handles. Bit 1 of mask
    // forces showBack to true, so the servers button's call with mask 1 passes true whatever its
    // second argument; a mask of 0 keeps the given value. The flag travels under the extra key
    // "vpn.db", and pendingAction is reset to 1 before the picker opens.
    public static void startCountriesActivity(MainVpnAct activity, boolean showBack, int mask) {
        if ((mask & 1) != 0) {
            showBack = true;
        }
        activity.pendingAction = 1;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intent intent = new Intent(activity, Countries_Activity.class).putExtra("vpn.db", showBack);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, Countrie\u2026(DATABASE_NAME, showBack)");
        activity.startActivityForResult(intent, 1);
    }


    // stopVpn calls stopVpn(false) on this binder only when it is non-null; otherwise the stop
    // goes through ProfileManager alone.
    public de.blinkt.openvpn.core.VpnServiceBinder vpnService;
    // Holds the latest of the token, countries and config subscriptions. Each loader overwrites
    // it, so onDestroy disposes only the one held at that time.
    public Disposable disposable;
    // Kept apart from disposable so loadBanner can cancel an earlier banner fetch without touching
    // the other requests.
    public Disposable bannerDisposable;
    public ConnectTask connectTask;
    public DrawerLayout drawerLayout;
    public Dialog exitDialog;
    // Set by changeServer and by the connect button's second path, and cleared by updateStatus.
    public boolean connecting;
    public Space spaceView;
    public FrameLayout googleFrame;
    public FrameLayout tempBigLayout;

    public FrameLayout adPlaceholder;
    // Screen height in pixels, read in onCreate and used to size the exit dialog's spacer.
    public int screenHeight;
    public SharedPreferences sharedPreferences;
    public RelativeLayout progressLayout;
    public LottieAnimationView animationView;
    // downloadText and uploadText keep plain-text copies of the last speeds from onByteCount, and
    // ipAddress keeps the last IP shown; all three are sent as extras to Disconnect_activity, and
    // ipAddress also to Connect_activity.
    public String downloadText;
    public String uploadText;
    public String ipAddress;
    // Code read by handlePendingAction: 2 changes server, 3 loads the config for the current
    // country, anything else does nothing further; it goes back to 1 after each handling.
    public int pendingAction = 1;
    public TextView fbNativeBannerText;
    public LinearLayout fbSmallBanner;
    public LinearLayout googleSmallBanner;
    public FrameLayout fbSmallFrame;
    public AdView adView;
    public TextView dialogNativeBannerText;
    public LinearLayout dialogFbSmallBanner;
    public LinearLayout dialogGoogleSmallBanner;
    public FrameLayout dialogFbSmallFrame;
    public AdView dialogAdView;
    // Raw map from view id to view, created and filled on first use by findCachedView.
    public HashMap viewCache;
    public final VpnServiceConnection serviceConnection = new VpnServiceConnection(this);
    // Set only when the picker returns RESULT_OK while a country list is present.
    public boolean countriesLoaded;
    // Starts from the "c_name" preference in onCreate and is replaced by the current country's
    // name when a connect is reported or the user confirms a disconnect.
    public String locationName;
    // Starts from the "c_logo" preference; an empty value makes onCreate show the ui_ic_server
    // drawable instead of loading an image.
    public String logoUrl;
    public TextView countryNameText;
    public ImageView flagImage;
    // True while the exit dialog is open or after onPause or a back press; updateStatus opens
    // Connect_activity only while it is false. onResume sets it again from the dialog's real
    // state.
    public Boolean exitDialogShowing = false;
    // Limits the retry in loadTopBannerAd to one per activity instance, since nothing in this
    // class sets it back to false.
    public boolean bannerRetried = false;

    // Two flags choose the path: disconnectRequested wins and stops the tunnel silently, consuming
    // the flag; otherwise disconnectPending shows a confirmation dialog; with neither set the call
    // does nothing.
    public final void disconnectVpn() {
        if (ConnectionState.disconnectRequested) {
            ConnectionState.disconnectRequested = false;
            UiUtils.logConnectionState(this, false);
            stopVpn();
            VpnState.connected = false;
        } else if (ConnectionState.disconnectPending) {
            // The dialog fills the screen over a transparent background and cannot be cancelled,
            // so only its two buttons close it.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(com.bravetro.proxy.turbovpn.R.layout.dialog_disconnect);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            // show is guarded so a failure to attach the window is printed instead of ending the
            // activity; the buttons are still looked up and wired afterwards.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            RelativeLayout btn_disconnect = dialog.findViewById(com.bravetro.proxy.turbovpn.R.id.btn_disconnect);
            RelativeLayout btn_cancel = dialog.findViewById(com.bravetro.proxy.turbovpn.R.id.btn_cancel);
            bannerContainer = dialog.findViewById(com.bravetro.proxy.turbovpn.R.id.ll_banner);
            bannerText = dialog.findViewById(com.bravetro.proxy.turbovpn.R.id.banner_txt);
            // Each time this dialog opens, a new AdView goes into that dialog's banner container.
            loadTopBannerAd(AdPrefs.magicBannerId);
            btn_disconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // disconnectPending is cleared and userDisconnect set before stopVpn runs,
                    // because stopVpn reads and clears userDisconnect.
                    ConnectionState.disconnectPending = false;
                    ConnectionState.userDisconnect = true;
                    dialog.dismiss();
                    UiUtils.logConnectionState(MainVpnAct.this, false);
                    stopVpn();
                    VpnState.connected = false;
                    // With no current country, the previous locationName is passed on to
                    // Disconnect_activity unchanged.
                    Country country = Data_Manager.INSTANCE.getCountry();
                    if (country != null) {
                       locationName=  country.getName();
                    }
                    // 24-hour clock in the default locale, for example "14:05:09".
                    ConnectionState.disconnectTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    App.analytics.logEvent("vpn_Disconnected", App.launchBundle);
                    Toast.makeText(MainVpnAct.this, "Successfully Disconnected..", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(MainVpnAct.this, Disconnect_activity.class);
                    intent.putExtra("name", locationName);
                    intent.putExtra("download_text", downloadText);
                    intent.putExtra("upload_text", uploadText);
                    intent.putExtra("ip_connected", ipAddress);
                    startActivity(intent);
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling leaves disconnectPending set, so the next disconnectVpn call
                    // shows the dialog again.
                    dialog.dismiss();
                }
            });
        }
    }

    // Nothing is fetched while a subscription exists. Disposing the earlier fetch and removing the
    // pending runnable first means that repeated calls, such as the one after a token arrives and
    // the one in onCreate, leave one fetch and one timer. The 10 s timer starts when the fetch
    // starts, not when it completes.
    public final void loadBanner() {
        if (Data_Manager.INSTANCE.getSubscription() != null) {
            return;
        }
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        handler.removeCallbacks(bannerRunnable);
        // The fetch runs on the io scheduler and BannerSubscriber or ErrorSubscriber receive the
        // outcome on the main thread.
        bannerDisposable = BannerRepository_Provider.INSTANCE.provideRepository().getBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        BannerSubscriber.INSTANCE,
                        ErrorSubscriber.INSTANCE
                );
        handler.postDelayed(bannerRunnable, 10000L);
    }

    // Fetches the config for the country's id. The country is stored only on success, so a failed
    // fetch keeps the previous selection. The config must be stored before startConnectTask, since
    // that method does nothing while Data_Manager has no config.
    public final void loadConfig(Country country) {
        disposable = ConfigRepository_Provider.INSTANCE.provideRepository().getConfig(country.getIdCountry())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<Config>() {
                            @Override
                            public void accept(Config config) {
                                Data_Manager dataManager = Data_Manager.INSTANCE;
                                dataManager.setCountry(country);
                                UiUtils.logSelectContent(MainVpnAct.this, country);
                                Intrinsics.checkNotNullExpressionValue(config, "result");
                                dataManager.setConfig(config);
                                // true is handed to ConnectTaskCallback as its connect value.
                                startConnectTask(true);
                                animationView.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                                TextView textView = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.ip);
                                Intrinsics.checkNotNullExpressionValue(textView, "ip");
                                // The server IP is shown as soon as the config arrives, before the
                                // tunnel is up.
                                textView.setText(config.getIp());
                                ipAddress = config.getIp();
                            }
                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                // Any exception while updating the views is dropped so the error
                                // path cannot end the activity; the connect button is enabled
                                // again so the user can retry.
                                try {
                                    progressLayout.setVisibility(View.GONE);
                                    Api_Error apiError = new Api_Error(error);
                                    MainVpnAct act = MainVpnAct.this;
                                    UiUtils.showDialog(act, apiError.getMessage(act), apiError.getTitle(), null);
                                    ImageView imageView = (ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect);
                                    Intrinsics.checkNotNullExpressionValue(imageView, "connect");
                                    imageView.setEnabled(true);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                );
    }

    // Stores the fetched list and picks a default country: every entry whose trimmed, lower-cased
    // name contains "usa" is set in turn, so the last match wins. For example, with "USA East",
    // "Canada" and "USA West", the current country ends up as "USA West"; with no match the
    // previous current country stays.
    public final void loadCountries() {
        disposable = CountriesRepository_Provider.INSTANCE.provideRepository().getCountries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<ArrayList<Country>>() {
                            @Override
                            public void accept(ArrayList<Country> countries) {
                                Data_Manager.INSTANCE.setCountries(countries);
                                for (Country country : countries) {
                                    String name = country.getName().toLowerCase().trim();
                                    if (name.contains("usa")) {
                                        Data_Manager.INSTANCE.setCountry(country);
                                    }
                                }
                                progressLayout.setVisibility(View.GONE);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                // Unlike loadConfig, this error path builds an Api_Error but shows
                                // no dialog; it only hides the progress view and enables the
                                // connect button again.
                                try {
                                    progressLayout.setVisibility(View.GONE);
                                    new Api_Error(error);
                                    ImageView imageView = (ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect);
                                    Intrinsics.checkNotNullExpressionValue(imageView, "connect");
                                    imageView.setEnabled(true);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                );

    }

    // Divides bytes by 1024 to get kb, and divides again by 1024 each time the value exceeds 1000,
    // so the thresholds are 1000, not 1024. For example, 512000 bytes give "500.0 kb/s", 2097152
    // bytes give 2048 kb and then "2.0 mb/s", and 1024000 bytes give exactly 1000.0 and stay
    // "1000.0 kb/s". The unit is wrapped in three small tags and a grey font.
    public final Spanned formatSpeed(long bytes) {
        String unit;
        float speed = ((float) bytes) / 1024.0f;
        if (speed > 1000.0f) {
            speed /= 1024.0f;
            unit = "mb/s";
        } else {
            unit = "kb/s";
        }
        if (speed > 1000.0f) {
            speed /= 1024.0f;
            unit = "gb/s";
        }
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
        // Locale.US keeps a decimal point, giving "2.0" rather than "2,0" on devices with a comma
        // locale.
        String format = String.format(locale, "%.1f", speed);
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, this, *args)");
        String html = (format + " <small><small><small><font color =\"#ABA8B1\">" + unit) + "</font></small></small></small>";
        // The compact HTML mode exists on API 24 and later. Older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
            Intrinsics.checkNotNullExpressionValue(spanned, "HtmlCompat.fromHtml(\n   \u2026ML_MODE_COMPACT\n        )");
            return spanned;
        }
        Spanned spanned = Html.fromHtml(html);
        Intrinsics.checkNotNullExpressionValue(spanned, "HtmlCompat.fromHtml(\n   \u2026ML_MODE_COMPACT\n        )");
        return spanned;
    }

    // On success this loads countries and the banner. onCreate also calls both directly after
    // this, so each can run twice; the later banner load replaces the earlier one.
    public final void requestToken() {
        // The progress view stays visible until loadCountries or one of the error handlers hides
        // it.
        progressLayout.setVisibility(View.VISIBLE);
        disposable = OauthRepository_Provider.INSTANCE.provideRepository().createToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<Oauth>() {
                            @Override
                            public void accept(Oauth oauth) {
                                Data_Manager dataManager = Data_Manager.INSTANCE;
                                Intrinsics.checkNotNullExpressionValue(oauth, "result");
                                dataManager.setOauth(oauth);
                                loadCountries();
                                loadBanner();
                            }
                        },
                        new ExitHandler(MainVpnAct.this) {
                            @Override
                            public void accept(Throwable error) {
                                try {
                                    progressLayout.setVisibility(View.GONE);
                                    Api_Error apiError = new Api_Error(error);
                                    // Only a no-internet error gives the dialog a listener;
                                    // ExitDialogListener receives this handler, which holds the
                                    // activity for onExitConfirmed. Other errors get a plain
                                    // dialog.
                                    UiUtils.showDialog(MainVpnAct.this, apiError.getMessage(MainVpnAct.this), apiError.getTitle(), apiError.isNoInternet() ? new ExitDialogListener(this) : null);
                                    ImageView imageView = (ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect);
                                    Intrinsics.checkNotNullExpressionValue(imageView, "connect");
                                    imageView.setEnabled(true);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                );

    }

    // When a tunnel is up, this first takes the silent disconnect path, then runs again 2 s later
    // without blocking the calling thread. disconnectVpn clears VpnState.connected on that path, so
    // the check below passes then.
    public final void startConnectTask(boolean afterConfigLoaded) {
        if (VpnState.connected) {
            ConnectionState.disconnectRequested = true;
            disconnectVpn();
            handler.postDelayed(() -> startConnectTask(afterConfigLoaded), 2000L);
            return;
        }
        if (!VpnState.connected && Data_Manager.INSTANCE.getConfig() != null) {
            // Only the contents of the cache and files directories are deleted before each
            // attempt, and the external cache only while storage reports "mounted".
            FolderCleaner.deleteContents(getCacheDir());
            FolderCleaner.deleteContents(getFilesDir());
            if (Environment.getExternalStorageState().equals("mounted")) {
                FolderCleaner.deleteContents(getExternalCacheDir());
            }
            ImageView imageView = (ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect);
            Intrinsics.checkNotNullExpressionValue(imageView, "connect");
            // The connect button stays disabled until ConnectTask ends, or one of the error
            // handlers in loadConfig, loadCountries and requestToken enables it again.
            imageView.setEnabled(false);
            // A new ConnectTask is made for each attempt, and finish cancels the one held at that
            // time.
            connectTask = new ConnectTask(this, new ConnectTaskCallback(this, afterConfigLoaded));
            connectTask.execute(new Void[0]);
        }
    }

    // Marks the screen as connecting. If a tunnel is up, it sets disconnectRequested so that the
    // next disconnectVpn call takes the silent path, then calls startVpn. It then swaps the
    // animation for the progress view and loads the config for the current country; with no
    // current country nothing is loaded.
    public final void changeServer() {
        connecting = true;
        if (VpnState.connected) {
            ConnectionState.disconnectRequested = true;
            startVpn();
        }
        animationView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        if (!ConnectionState.delayReconnect) {
            Country country = Data_Manager.INSTANCE.getCountry();
            if (country != null) {
                loadConfig(country);
                return;
            }
            return;
        }
        // With delayReconnect set, the country is read when the 3 s timer fires, so a country
        // chosen during the wait is the one used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Country country = Data_Manager.INSTANCE.getCountry();
                if (country != null) {
                    loadConfig(country);
                }
            }
        }, 3000L);
    }

    // Requires at least one entry in profile.servers and a current country in Data_Manager,
    // because both are read without checks.
    public final void connectShortcut(VpnProfile profile) {
        // LaunchVPN receives the profile's UUID in the shortcut extra with the MAIN action. The
        // screen then shows the first server's IP, which is also stored in Data_Manager for
        // updateStatus, along with the current country's name and flag.
        Intent intent = new Intent(getApplicationContext(), LaunchVPN.class);
        intent.putExtra("de.blinkt.openvpn.shortcutProfileUUID", profile.profileUuid.toString());
        intent.setAction("android.intent.action.MAIN");
        startActivity(intent);
        Data_Manager manager = Data_Manager.INSTANCE;
        manager.setIp(profile.servers[0].ipAddress);
        TextView ip = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.ip);
        Intrinsics.checkNotNullExpressionValue(ip, "ip");
        ip.setText(profile.servers[0].ipAddress);
        countryNameText.setText(manager.getCountry().getName());
        Glide.with(this).load(manager.getCountry().getLogo()).into(flagImage);
        ipAddress = profile.servers[0].ipAddress;
    }

    // Shows the stopping text, stops the service through ProfileManager and through the binder
    // when one is held, then calls updateStatus(false). The userDisconnect branch differs only in
    // clearing that flag first; a RemoteException from the binder is printed and the status update
    // still runs.
    public final void stopVpn() {
        ((TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.status)).setText(com.bravetro.proxy.turbovpn.R.string.stopping);
        if (ConnectionState.userDisconnect) {
            ConnectionState.userDisconnect = false;
            ProfileManager.stopVpnService(this);
            de.blinkt.openvpn.core.VpnServiceBinder service = vpnService;
            if (service != null) {
                try {
                    service.stopVpn(false);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            updateStatus(false);
            return;
        }
        ProfileManager.stopVpnService(this);
        de.blinkt.openvpn.core.VpnServiceBinder service = vpnService;
        if (service != null) {
            try {
                service.stopVpn(false);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        updateStatus(false);
    }

    @Override
    public void finish() {
        // The task is cancelled after super.finish with interruption allowed; a task that has
        // already ended is cancelled only if isCancelled is false.
        super.finish();
        AsyncTask task = connectTask;
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    @Override
    public void onByteCount(long download, long upload, long downloadDiff, long uploadDiff) {
        // Views are updated inside runOnUiThread so they are touched on the main thread. Only the
        // download and upload arguments are formatted; the two diff arguments are not read.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView downloadTextView = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.download);
                if (downloadTextView != null) {
                    // String.valueOf drops the styling, so the stored copy reads like "2.0 mb/s".
                    // formatSpeed runs twice for each view, once for this copy and once for the
                    // display.
                    downloadText = String.valueOf(formatSpeed(download));
                    downloadTextView.setText(formatSpeed(download));
                }
                TextView uploadTextView = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.upload);
                if (uploadTextView != null) {
                    uploadText = String.valueOf(formatSpeed(upload));
                    uploadTextView.setText(formatSpeed(upload));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A non-OK result with no current country picks a random country that is not pro, for
        // example nextInt(3) over three free entries yields index 0 to 2. That path needs at least
        // one free country, because Random.nextInt throws IllegalArgumentException for a bound of
        // 0.
        if (requestCode == 1) {
            // A choice made in the picker only acts once the country list has been loaded.
            if (resultCode == RESULT_OK) {
                if (Data_Manager.INSTANCE.getCountries() != null) {
                    countriesLoaded = true;
                    changeServer();
                    return;
                }
                return;
            }
            Data_Manager manager = Data_Manager.INSTANCE;
            if (manager.getCountry() == null) {
                Iterable<Country> countries = manager.getCountries();
                if (countries != null) {
                    ArrayList<Country> freeCountries = new ArrayList<>();
                    for (Country country : countries) {
                        if (!country.isPro()) {
                            freeCountries.add(country);
                        }
                    }
                    loadConfig(freeCountries.get(new Random().nextInt(freeCountries.size())));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The static app-open ad is cleared before anything else, even when the press only closes
        // the drawer.
        SplashOpenAds.appOpenAd = null;
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }
        Dialog dialog = exitDialog;
        // The exit dialog is shown only if it was built and is not already up; exitDialogShowing
        // is set either way, which stops updateStatus from opening Connect_activity.
        if (dialog != null && !dialog.isShowing()) {
            exitDialog.show();
        }
        exitDialogShowing = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.bravetro.proxy.turbovpn.R.layout.activity_connection);
        // These static flags are reset on every creation so leftovers from an earlier instance do
        // not delay the first reconnect.
        AdPrefs.hasShown = false;
        ConnectionState.delayReconnect = false;
        Data_Manager dataManager = Data_Manager.INSTANCE;
        dataManager.getCountries();
        InterstitialManager.loadAd(this);
        // A new AppOpenManagerNew is made only while no app-open ad is held.
        if (AppOpenManagerNew.appOpenAd == null) {
            new AppOpenManagerNew(App.instance);
        }
        progressLayout = findViewById(com.bravetro.proxy.turbovpn.R.id.progress);
        dataManager.setFirstRun();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        flagImage = findViewById(com.bravetro.proxy.turbovpn.R.id.c_flag);
        countryNameText = findViewById(com.bravetro.proxy.turbovpn.R.id.country_name);
        // The "c_name" and "c_logo" keys hold the last country's name and logo URL; the defaults
        // give the "Select Faster Server" text and an empty logo.
        sharedPreferences = getSharedPreferences("MySharedPref", MODE_APPEND);
        locationName = sharedPreferences.getString("c_name", "Select Faster Server");
        logoUrl = sharedPreferences.getString("c_logo", "");


        if (logoUrl.isEmpty()) {
            flagImage.setImageResource(com.bravetro.proxy.turbovpn.R.drawable.ui_ic_server);
        }
        else {
            Glide.with(this).load(logoUrl).into(flagImage);
        }



        flagImage.setImageResource(com.bravetro.proxy.turbovpn.R.drawable.ui_ic_server);
        countryNameText.setText(locationName);
        if (!logoUrl.isEmpty()) {
            Glide.with(this).load(logoUrl).into(flagImage);
        }
        countryNameText.setText(locationName);

        // Setup of the exit dialog is guarded so a failure is printed instead of ending onCreate.
        // Its views must be found before loadDialogBannerAd, which uses the dialog fields set
        // here.
        try {
            exitDialog = new Dialog(this);
            exitDialog.setContentView(com.bravetro.proxy.turbovpn.R.layout.dialog_exit);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exitDialog.setCancelable(false);
            exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.setCanceledOnTouchOutside(false);
            LinearLayout exitButton = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.exitbtn);
            LinearLayout rateUsButton = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.rate_us);
            LinearLayout notNowButton = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.notnow11);
            ImageView exitImage = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.exitimage);
            spaceView = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.space1);
            ViewGroup.LayoutParams layoutParams = spaceView.getLayoutParams();
            // The spacer is one fifth of the screen height, for example 480 px on a 2400 px
            // display, and it fills the width.
            layoutParams.height = screenHeight / 5;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            spaceView.setLayoutParams(layoutParams);
            tempBigLayout = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.lytTempBig);
            adPlaceholder = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.fl_adplaceholder1);
            CardView cardView = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.view1);
            dialogNativeBannerText = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.text_view_facebook_native_banner);
            dialogFbSmallBanner = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.samll_banner_fb);
            dialogGoogleSmallBanner = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.samll_banner_google);
            dialogFbSmallFrame = exitDialog.findViewById(com.bravetro.proxy.turbovpn.R.id.fb_samll_fram);
            loadDialogBannerAd();
            notNowButton.setOnClickListener(new DismissClickListener(this));
            exitButton.setOnClickListener(new ExitClickListener(this));
            rateUsButton.setOnClickListener(new RateUsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        animationView = findViewById(com.bravetro.proxy.turbovpn.R.id.la_animation);
        RelativeLayout shareButton = findViewById(com.bravetro.proxy.turbovpn.R.id.shareapp);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(com.bravetro.proxy.turbovpn.R.string.app_name));
                // The shared text ends with the store listing address built from this app's
                // package name.
                intent.putExtra("android.intent.extra.TEXT", "VPN Fast a secure and free VPN, check out now...\n" + "https://play.google.com/store/apps/details?id=" + MainVpnAct.this.getApplicationContext().getPackageName() + "\n\n");
                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
        findViewById(com.bravetro.proxy.turbovpn.R.id.rateus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        });
        findViewById(com.bravetro.proxy.turbovpn.R.id.privacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.START);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://policy.example/\n"));
                startActivity(intent);
            }
        });
        // The drawer listeners above use drawerLayout only when clicked, which happens after it is
        // assigned here.
        drawerLayout = findViewById(com.bravetro.proxy.turbovpn.R.id.my_drawer_layout);
        findViewById(com.bravetro.proxy.turbovpn.R.id.drawer_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        Data_Manager.INSTANCE.setFirstRun();
        // At creation pendingAction still holds its initial 1, so this only reads the
        // subscription.
        handlePendingAction();
        // The run count grows on every creation, and the rate dialog appears when Rate_Data
        // reports that it is due.
        Rate_Data.INSTANCE.addRunCount();
        if (Rate_Data.INSTANCE.showRate()) {
            RateDialog_Kt.showRateDialog(this);
        }
        ((ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView ipText = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.ip);
                int length = ipText.length();
                // An empty IP view means no server has been chosen yet, so refresh has nothing to
                // reconnect.
                if (length == 0) {
                    Toast.makeText(MainVpnAct.this, "First choose the server, Then use the Server Refresh option.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Data_Manager dataManager = Data_Manager.INSTANCE;
                Country country = dataManager.getCountry();
                // A pro country without a subscription only records pendingAction 2 and returns,
                // leaving the connection unchanged.
                if (country != null && country.isPro() && dataManager.getSubscription() == null) {
                    pendingAction = 2;
                    return;
                }
                changeServer();
                String message = getString(com.bravetro.proxy.turbovpn.R.string.change_server);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.change_server)");
                Intrinsics.checkNotNullParameter(MainVpnAct.this, "context");
                Toast.makeText(MainVpnAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        ((RelativeLayout) findCachedView(com.bravetro.proxy.turbovpn.R.id.servers)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCountriesActivity(MainVpnAct.this, false, 1);
            }
        });
        ((ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap ever records "firsttime" and opens the picker; commit writes
                // synchronously, so a quick second tap already sees true and starts the VPN
                // instead. Offline taps only show the toast.
                if (ConnectionState.isOnline(MainVpnAct.this)) {
                    boolean isFirstTime = PreferenceManager.getDefaultSharedPreferences(MainVpnAct.this).getBoolean("firsttime", false);
                    if (!isFirstTime) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainVpnAct.this).edit();
                        editor.putBoolean("firsttime", true);
                        editor.commit();
                        startActivityForResult(Countries_Activity.createIntent(MainVpnAct.this, false), 1);
                        return;
                    } else {
                        ConnectionState.delayReconnect = false;
                        connecting = true;
                        animationView.setVisibility(View.VISIBLE);
                        startVpn();
                        return;
                    }
                }
                Toast.makeText(MainVpnAct.this, "Please check your internet Connection...", Toast.LENGTH_SHORT).show();
            }
        });

        // The token request loads countries and the banner on success; the calls below run right
        // away without waiting for it.
        requestToken();

        // With awaitingResult cleared, the status update that follows startup does not open
        // Connect_activity. startConnectTask(false) only acts if Data_Manager already holds a
        // config.
        ConnectionState.awaitingResult = false;
        startConnectTask(false);
        loadCountries();
        loadBanner();
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 1) {
                    message.what = 0;
                    App.analytics.logEvent("vpn_connect_Successfully", App.launchBundle);
                    Toast.makeText(MainVpnAct.this, "Successfully Connected..", Toast.LENGTH_SHORT).show();
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        TextView facebook_native_banner = findViewById(com.bravetro.proxy.turbovpn.R.id.text_view_facebook_native_banner);
        googleFrame = findViewById(com.bravetro.proxy.turbovpn.R.id.frame_layout_google);
        fbNativeBannerText = findViewById(com.bravetro.proxy.turbovpn.R.id.text_view_facebook_native_banner);
        fbSmallBanner = findViewById(com.bravetro.proxy.turbovpn.R.id.samll_banner_fb);
        googleSmallBanner = findViewById(com.bravetro.proxy.turbovpn.R.id.samll_banner_google);
        fbSmallFrame = findViewById(com.bravetro.proxy.turbovpn.R.id.fb_samll_fram);
        // The main screen's ad is a medium rectangle in the Google small-banner slot, drawn on a
        // software layer, and the two other banner slots are hidden.
        adView = new AdView(this);
        this.fbSmallBanner.setVisibility(View.GONE);
        this.fbSmallFrame.setVisibility(View.GONE);
        this.googleSmallBanner.setVisibility(View.VISIBLE);
        this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.adView.setAdUnitId(AdPrefs.magicBannerId);
        this.googleSmallBanner.addView(this.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.adView.setAdListener(new MainAdListener(this));
        App.analytics.logEvent("oncreate_main_act", App.launchBundle);
    }

    @Override
    public void onDestroy() {
        // The banner timer and subscriptions are stopped so no callback touches this activity's
        // views after it is destroyed. Setting disconnectRequested makes the next disconnectVpn
        // call stop the tunnel silently.
        handler.removeCallbacks(bannerRunnable);
        if (disposable != null) {
            disposable.dispose();
        }
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        ConnectionState.disconnectRequested = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set while paused so a connect reported in the background does not open Connect_activity.
        exitDialogShowing = true;
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the failure is printed instead.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A NotificationScheduler is constructed on every resume.
        new NotificationScheduler(this);
        VpnStatus.addStateListener(this);
        VpnStatus.addByteCountListener(this);
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        // Binding also creates the service.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // exitDialog is built in onCreate, so it is set by the time this runs.
        if (exitDialog.isShowing()) {
            exitDialogShowing = true;
        } else {
            exitDialogShowing = false;
        }
    }

    @Override
    public void onStop() {
        VpnStatus.removeStateListener(this);
        VpnStatus.removeByteCountListener(this);
        super.onStop();
    }

    @Override
    public void onStateChanged(String state, String logmessage, int messageResId, de.blinkt.openvpn.core.ConnectionLevel level, Intent intent) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(logmessage, "logmessage");
        Intrinsics.checkNotNullParameter(level, "level");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // CONNECTED sets the flag and shows the connected status. AUTH_FAILED shows
                // stopped but leaves VpnState.connected as it was, while NOPROCESS also clears it.
                // Any other state, such as a waiting state, changes nothing.
                if (Intrinsics.areEqual(state, "CONNECTED")) {
                    VpnState.connected = true;
                    updateStatus(true);
                }
                if (Intrinsics.areEqual(state, "AUTH_FAILED") || Intrinsics.areEqual(state, "NOPROCESS")) {
                    if (Intrinsics.areEqual(state, "NOPROCESS")) {
                        VpnState.connected = false;
                    }
                    updateStatus(false);
                }
            }
        });
    }

    @Override
    public void onProfileConnected(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
    }


    @Override
    public void handlePendingAction() {
        int action = this.pendingAction;
        if (action == 2) {
            changeServer();
            String message = getString(com.bravetro.proxy.turbovpn.R.string.change_server);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.change_server)");
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else if (action != 3) {
            Data_Manager.INSTANCE.getSubscription();
        } else {
            Country country = Data_Manager.INSTANCE.getCountry();
            if (country != null) {
                loadConfig(country);
            }
        }
        this.pendingAction = 1;
    }

    // Adds a new AdView to bannerContainer on each call, so bannerContainer must be set first. The
    // width in dp is pixels divided by density, for example 1080 px at density 2.625 gives 411 dp,
    // and the inline adaptive size caps the height at 100 dp.
    public void loadTopBannerAd(String unitId) {

        AdView adView = new AdView(this);
        adView.setAdUnitId(unitId);
        bannerContainer.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 100));
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                error.getMessage();
                error.getCode();

                // Retry once with the default banner unit
                if (!bannerRetried) {
                    bannerRetried = true;
                    // The retry adds a second AdView to the same container.
                    loadTopBannerAd(AdPrefs.magicBannerId);
                }
            }

            @Override
            public void onAdLoaded() {
                bannerText.setText("");
            }
        });
    }

    // Fills the exit dialog's Google slot with a medium rectangle and hides the other two slots.
    // The dialog fields must be set first, as onCreate does. Once an ad loads, the placeholder
    // text is hidden.
    public void loadDialogBannerAd() {
        this.dialogAdView = new AdView(this);
        this.dialogFbSmallBanner.setVisibility(View.GONE);
        this.dialogFbSmallFrame.setVisibility(View.GONE);
        this.dialogGoogleSmallBanner.setVisibility(View.VISIBLE);
        this.dialogAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.dialogAdView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.dialogAdView.setAdUnitId(AdPrefs.magicBannerId);
        this.dialogGoogleSmallBanner.addView(this.dialogAdView);
        this.dialogAdView.loadAd(new AdRequest.Builder().build());
        this.dialogAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MainVpnAct.this.dialogNativeBannerText.setVisibility(View.GONE);
            }
        });
    }

    // Looks a view up once and serves later calls from the map. A null result is stored too, but a
    // null map entry fails the check below, so missing ids are looked up again on each call.
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    // awaitingResult is set first so that the next updateStatus call treats its outcome as the
    // answer to this request; AdLauncher takes over from there.
    public final void startVpn() {
        ConnectionState.awaitingResult = true;
        new AdLauncher(this).run();
    }

    // Writes the connected or stopped text and swaps the connect button's image. awaitingResult is
    // consumed once: on a connect it records the country name, logo and connect time, and it opens
    // Connect_activity unless the exit dialog or a pause has set exitDialogShowing.
    public final void updateStatus(boolean connected) {
        TextView statusTextView = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.status);
        statusTextView.setText(connected ? com.bravetro.proxy.turbovpn.R.string.connected : com.bravetro.proxy.turbovpn.R.string.stopped);
        statusTextView.setTextColor(getResources().getColor(com.bravetro.proxy.turbovpn.R.color.white));

        if (ConnectionState.awaitingResult) {
            ConnectionState.awaitingResult = false;

            if (connected) {
                statusTextView.setTextColor(getResources().getColor(com.bravetro.proxy.turbovpn.R.color.white));
                Country country = Data_Manager.INSTANCE.getCountry();
                if (country != null) {
                   locationName = country.getName();
                    logoUrl = country.getLogo();
                }

                ConnectionState.connectTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                if (!exitDialogShowing) {
                    Intent intent = new Intent(this, Connect_activity.class);
                    intent.putExtra("name", locationName);
                    intent.putExtra("ip_connected", ipAddress);
                    startActivity(intent);
                }
            } else {
                statusTextView.setTextColor(getResources().getColor(com.bravetro.proxy.turbovpn.R.color.white));
            }
        }

        ImageView controlImage = (ImageView) findCachedView(com.bravetro.proxy.turbovpn.R.id.connect);
        controlImage.setImageResource(connected ? com.bravetro.proxy.turbovpn.R.drawable.ui_ic_off : com.bravetro.proxy.turbovpn.R.drawable.ui_ic_on);

        TextView ipText = (TextView) findCachedView(com.bravetro.proxy.turbovpn.R.id.ip);
        animationView.setVisibility(View.GONE);
        Intrinsics.checkNotNullExpressionValue(ipText, "ip");

        Data_Manager dataManager = Data_Manager.INSTANCE;
        Config config;

        // When connected, the IP comes from Data_Manager, which connectShortcut sets from the
        // profile's first server. Otherwise it is the config's IP, with null turned into "", or ""
        // when there is no config.
        if (connected) {
            ipAddress = dataManager.getIp();
        } else if ((config = dataManager.getConfig()) != null) {
            ipAddress = config.getIp();
            ipAddress = ipAddress == null ? "" : ipAddress;
        } else {
            ipAddress = "";
        }

        ipText.setText(ipAddress);
        if (connecting) {
            // Clears the connecting mark set by changeServer or the connect button.
            connecting = false;
        }
    }

    // Hands the profile ConnectTask saved under the device's name on to connectShortcut.
    public final void connectVpn() {
        // The profile is looked up by the device model name, and nothing happens when no profile
        // has that name. The hand-off is posted so it runs on the main thread.
        VpnProfile profile = ProfileManager.getInstance(this).getProfileByName(Build.MODEL);
        if (profile != null) {
            handler.post(new MainActivityRunnable(this, profile));
        }
    }

    // ConnectTask's callback: the activity, and whether to connect once the config is parsed.
    public static class ConnectTaskCallback implements ConnectTask.ConnectCallback {
        public final MainVpnAct activity;
        /**
         * Holds startConnectTask's afterConfigLoaded value: true after loadConfig succeeds, false
         * for the call in onCreate.
         */
        public final boolean connect;

        public ConnectTaskCallback(MainVpnAct activity, boolean connect) {
            this.activity = activity;
            this.connect = connect;
        }
    }





    // The requestToken error handler: its exit choice reaches the activity through it.
    public abstract static class ExitHandler implements Consumer<Throwable> {
        /**
         * Kept so the anonymous subclass in requestToken, and the listener built from it, can
         * reach this activity.
         */
        public final MainVpnAct activity;

        public ExitHandler(MainVpnAct activity) {
            this.activity = activity;
        }
    }

    // The no-internet dialog's exit choice ends the app, as the exit dialog's Exit does.
    public final void onExitConfirmed() {
        // finishAffinity closes this activity and the ones below it in the same task.
        finishAffinity();
    }
}
