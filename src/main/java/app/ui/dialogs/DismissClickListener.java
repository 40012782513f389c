package app.ui.dialogs;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.MainVpnAct;

/**
 * Closes the exit dialog and clears exitDialogShowing, keeping the flag in step with the dialog.
 */
public class DismissClickListener implements View.OnClickListener {

    public final MainVpnAct activity;

    public DismissClickListener(@NonNull MainVpnAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.exitDialogShowing = false;
    }
}
