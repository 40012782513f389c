package app.ui.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

/**
 * The exit dialog's Rate us: opens the app's store page, as the drawer's Rate us does. The dialog
 * stays open, so exitDialogShowing stays as it is.
 */
public class RateUsClickListener implements View.OnClickListener {

    public final MainVpnAct activity;

    public RateUsClickListener(@NonNull MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
    }
}
