/*
 * Groups shared-preference key names together with the two entry points of the rating prompt.
 * showRateDialog builds an alert whose buttons hand off to RateDialogRateListener and
 * RateDialogCancelListener. launchMarket records the rating as confirmed in Rate_Data before it
 * opens the store listing.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.bravetro.proxy.turbovpn.R;

import app.notification.AlertDialogStyler;

public final class RateDialog_Kt {
    /**
     * Of these keys, Rate_Data reads and writes the run-count and confirm-rate ones.
     */
    public static final String SHARED_PREF_IP = "SHARED_PREF_IP";
    public static final String SHARED_PREF_SUBSCRIPTION = "SHARED_PREF_SUBSCRIPTION";
    public static final String SHARED_PREF_SUBSCRIPTION_T = "SHARED_PREF_SUBSCRIPTION_T";
    public static final String SHARED_PREF_FIRST_RUN = "SHARED_PREF_FIRST_RUN";
    public static final String SHARED_PREF_CONFIRM_RATE = "SHARED_PREF_CONFIRM_RATE";
    public static final String SHARED_PREF_RUN_COUNT = "SHARED_PREF_RUN_RATE_COUNT";
    public static final String SHARED_PREF_MANAGER = "SHARED_PREF_MANAGER";
    public static final String SHARED_PREF_THEME = "SHARED_PREF_THEME";


    public static final void launchMarket(Context context) {
        // Confirmation is saved before the intent starts, so showRate stays false from then on
        // even when no app handles the market URI and the exception is swallowed.
        Rate_Data.INSTANCE.confirmRate();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the rate dialog. The positive button opens the app's store page,
     * the negative button resets the run count.
     *
     * @param context the context the dialog is shown in
     */
    public static final void showRateDialog(Context context) {
        // A null context returns silently without showing anything.
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.rate_app_title);
        builder.setMessage(R.string.rate_app_message);
        builder.setPositiveButton(R.string.rate_app, new RateDialogRateListener(context));
        builder.setNegativeButton(R.string.cancel, RateDialogCancelListener.INSTANCE);
        Dialog dialog = builder.create();
        // The styler is attached as the show listener, so it runs only once the dialog is
        // displayed, not at creation.
        dialog.setOnShowListener(new AlertDialogStyler(context));
        dialog.show();
    }

}
