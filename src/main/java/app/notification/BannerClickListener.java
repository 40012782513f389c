/*
 * Opens a banner's link when a dialog button is pressed: onClick reads the URL from the banner
 * given at construction and starts a VIEW intent for it from the stored context.
 */
package app.notification;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bravetro.proxy.turbovpn.vpn_data.model.banner;

public final class BannerClickListener implements DialogInterface.OnClickListener {
    public final banner banner;
    public final Context context;

    public BannerClickListener(banner banner, Context context) {
        this.banner = banner;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        String url = this.banner.getUrl();
        // Any exception from parsing the URL or starting the activity is swallowed, so the click
        // just does nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }
}
