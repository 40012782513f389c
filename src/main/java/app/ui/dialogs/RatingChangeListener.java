/*
 * Copies every rating bar change, whether made by the user or by code, into activity.userRating.
 * RateClickListener reads that value when the dialog is submitted.
 */
package app.ui.dialogs;

import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.bravetro.proxy.turbovpn.VPN_activity.Disconnect_activity;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Disconnect_activity activity;

    public RatingChangeListener(@NonNull Disconnect_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.userRating = rating;
    }
}
