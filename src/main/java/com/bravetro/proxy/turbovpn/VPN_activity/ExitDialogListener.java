/*
 * Dialog click listener that calls onExitConfirmed on the activity held by the given
 * MainVpnAct.ExitHandler, whichever button is pressed.
 */
package com.bravetro.proxy.turbovpn.VPN_activity;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final MainVpnAct.ExitHandler handler;

    public ExitDialogListener(MainVpnAct.ExitHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.activity.onExitConfirmed();
    }
}
