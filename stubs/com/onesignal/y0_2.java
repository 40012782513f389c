// Stand-in for the OneSignal push SDK (not served by a public registry): keeps the log levels, the
// context and the app id it is given; it registers for no push.
package com.onesignal;

import android.content.Context;

public final class y0_2 {

    /** log level (logcat) */
    public static int g;
    /** log level (visual) */
    public static int f;
    static Context context;
    static String appId;

    public static void z(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void O(String id) {
        appId = id;
    }
}
