/*
 * Exit handler. It dismisses the exit dialog, finishes this activity together with those below it
 * in the task that share its affinity, clears exitDialogShowing, and sets the static
 * ConnectionState.exitRequested flag.
 */
package app.ui.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

import connection.ConnectionState;

public class ExitClickListener implements View.OnClickListener {

    public final MainVpnAct activity;

    public ExitClickListener(@NonNull MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
        activity.exitDialogShowing = false;
        ConnectionState.exitRequested = true;
    }
}
