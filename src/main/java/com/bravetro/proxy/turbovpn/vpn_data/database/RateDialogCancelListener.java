/*
 * Negative-button handler for the rate dialog that sets the stored run count back to zero, so the
 * prompt waits for ten more counted runs.
 */
package com.bravetro.proxy.turbovpn.vpn_data.database;

import android.content.DialogInterface;

public final class RateDialogCancelListener implements DialogInterface.OnClickListener {

    public static final RateDialogCancelListener INSTANCE = new RateDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        Rate_Data.INSTANCE.clearRunCount();
    }

}
