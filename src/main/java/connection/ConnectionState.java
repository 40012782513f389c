package connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's connection flags and times, shared by the screens.
 */
public class ConnectionState {
    /** Set by startVpn: the next status change is that attempt's result. */
    public static boolean awaitingResult;
    /** disconnectVpn stops at once, without asking. */
    public static boolean disconnectRequested;
    /** disconnectVpn asks first, with the disconnect dialog. */
    public static boolean disconnectPending;
    public static boolean userDisconnect;
    public static boolean delayReconnect;
    public static boolean exitRequested;
    public static boolean needsRefresh;
    public static boolean launchSuppressed;
    public static String selectedCountryName;
    /** Times of day ("HH:mm:ss") of the last connect and disconnect. */
    public static String connectTime;
    public static String disconnectTime;

    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr == null ? null : conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
