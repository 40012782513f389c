/*
 * Share button handler. It builds a plain-text send intent with the app name as subject and a
 * store link for this package, opens the system chooser, and then dismisses the dialog.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class ShareClickListener implements View.OnClickListener {

    public final Disconnect_activity activity;
    public final Dialog dialog;

    public ShareClickListener(@NonNull Disconnect_activity activity, @NonNull Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any exception while building or starting the share is swallowed, so the dismiss below
        // still runs.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            // The link is built from getPackageName(), so it always matches the installed
            // application id.
            String shareMessage = "VPN fast a secure and free VPN, check out now...\n\n"
                    + "https://play.google.com/store/apps/details?id="
                    + activity.getPackageName()
                    + "\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            activity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
        }
        dialog.dismiss();
    }
}
