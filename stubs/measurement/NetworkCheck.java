// Stand-in for the measurement SDK's network check (internal to that SDK, not its public API).
package measurement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {
    private final Context context;

    public NetworkCheck(Context context) {
        this.context = context;
    }

    /** True while a network is connected. */
    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
