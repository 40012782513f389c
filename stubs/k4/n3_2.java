// Stand-in for the measurement SDK's network check (not served by a public registry).
package k4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class n3_2 {
    private final Context context;

    public n3_2(Context context) {
        this.context = context;
    }

    /** True while a network is connected. */
    public boolean j() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
