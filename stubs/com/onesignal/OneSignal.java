// Stand-in for the OneSignal push SDK (not served by a public registry): keeps the log levels, the
// context and the app id it is given; it registers for no push.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    /** log level (logcat) */
    public static int logLevel;
    /** log level (visual) */
    public static int visualLogLevel;
    static Context context;
    static String appId;

    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
