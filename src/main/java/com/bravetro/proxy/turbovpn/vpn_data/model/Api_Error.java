/*
 * Turns a throwable into a dialog title resource and message text, using -1 to mean "no resource".
 * When a field is still -1, the getters fall back to the generic error title or the stored
 * message.
 */
package com.bravetro.proxy.turbovpn.vpn_data.model;

import android.content.Context;

import com.bravetro.proxy.turbovpn.R;

import java.io.IOException;
import java.net.UnknownHostException;

public final class Api_Error {

    private boolean isNoInternet = false;
    private String message = "An error occurred";
    private int messageResource = -1;
    private int titleResource = -1;

    public Api_Error(Throwable error) {
        // A null error keeps every default, which gives the generic title and the default message
        // text.
        if (error == null) return;
        // UnknownHostException is a subclass of IOException, so it must be tested first to be
        // reported as missing internet rather than as a connection error.
        if (error instanceof UnknownHostException) {
            isNoInternet = true;
            messageResource = R.string.no_internet_message;
            titleResource = R.string.no_internet_title;
        } else if (error instanceof IOException) {
            messageResource = R.string.connection_error;
        } else {
            String msg = error.getLocalizedMessage();
            message = (msg != null) ? msg : message;
        }
    }

    public final boolean isNoInternet() {
        return isNoInternet;
    }

    public final void setNoInternet(boolean noInternet) {
        isNoInternet = noInternet;
    }

    public final int getTitle() {
        return titleResource == -1 ? R.string.error : titleResource;
    }

    public final String getMessage(Context context) {
        return messageResource == -1 ? message : context.getString(messageResource);
    }
}
