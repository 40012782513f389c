/*
 * Submit handler for the rating dialog. It first records in shared preferences that the user has
 * rated. For a stored rating of zero or more, it then opens this app's store listing. In both
 * branches it shows a thank-you toast and dismisses the dialog.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class RateClickListener implements View.OnClickListener {

    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final Disconnect_activity activity;

    public RateClickListener(@NonNull Disconnect_activity activity, @NonNull SharedPreferences.Editor editor, @NonNull Dialog dialog) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("rate_pref", true);
        // apply() saves in the background, so the flag is queued before any activity switch below.
        editor.apply();

        // userRating holds whatever RatingChangeListener last stored. For example, a rating of 3.5
        // takes this branch.
        if (activity.userRating >= 0.0f) {
            try {
                String packageName = activity.getPackageName();
                // The market scheme needs an installed store app. Without one, startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException activityNotFoundException) {
                // no store app installed: open the store page in a browser
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(activity.getPackageName());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuilder.toString())));
            }
            Toast.makeText(activity, "Thanks for good Rating..", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Thanks for Rating..", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
