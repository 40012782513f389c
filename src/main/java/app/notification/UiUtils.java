/*
 * Static UI helpers: log connection changes and country selections to Firebase Analytics, load an
 * image URL into an ImageView with Glide, and show an alert dialog whose buttons depend on whether
 * a click listener is given.
 */
package app.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.bravetro.proxy.turbovpn.R;
import com.bravetro.proxy.turbovpn.vpn_data.model.Country;

import kotlin.jvm.internal.Intrinsics;

public final class UiUtils {
    public static final void logConnectionState(Context context, boolean connectionState) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The event name is connected or disconnected depending on the flag, with no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(connectionState ? "connected" : "disconnected", null);
    }

    public static final void logSelectContent(Context context, Country country) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(country, "country");
        Bundle bundle = new Bundle();
        // The numeric country id is sent as a string next to the country name under the item keys
        // of select_content.
        bundle.putString("item_id", String.valueOf(country.getIdCountry()));
        bundle.putString("item_name", country.getName());
        FirebaseAnalytics.getInstance(context).logEvent("select_content", bundle);
    }

    public static final void loadImage(String imageUrl, ImageView imageView, int placeHolder) {
        // A null ImageView or a view without a context skips loading silently; a null URL is
        // passed on as an empty string.
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context != null) {
                if (imageUrl == null) {
                    imageUrl = "";
                }
                Glide.with(context).load(imageUrl).placeholder(placeHolder).into(imageView);
            }
        }
    }

    public static final void showDialog(Context context, String message, int title, DialogInterface.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // With a listener the positive button reads update and a close button that only dismisses
        // is added; without one a single OK button just dismisses.
        int positiveText = listener != null ? R.string.update : R.string.ok;
        builder.setPositiveButton(positiveText, listener);
        if (listener != null) {
            builder.setNegativeButton(R.string.close, null);
        }
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogButtonStyler(context));
        dialog.show();
    }
}
