/*
 * Positive-button handler that sends the user to the store page through launchMarket, using the
 * context the dialog was built with.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import android.content.Context;
import android.content.DialogInterface;

public final class RateDialogRateListener implements DialogInterface.OnClickListener {
    public RateDialogRateListener(Context context) {
        this.context = context;
    }

    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        RateDialog_Kt.launchMarket(context);
    }

}
