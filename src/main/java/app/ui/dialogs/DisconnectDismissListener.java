/*
 * Click handler that sets the static Splash_Act.launched flag, which is state shared with
 * Splash_Act, and then dismisses the given dialog. The activity argument is accepted but not
 * stored.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;
import com.bravetro.proxy.turbovpn.vpn_ui.activities.Splash_Act;

public class DisconnectDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DisconnectDismissListener(@NonNull Disconnect_activity activity, @NonNull Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Splash_Act.launched = true;
        dialog.dismiss();
    }
}
