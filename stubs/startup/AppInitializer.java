// Stand-in for the Firebase SDK start-up (FirebaseApp.initializeApp; not served by a public registry):
// keeps the application context once.
package startup;

import android.content.Context;

public final class AppInitializer {

    private static Context context;

    public static synchronized void initialize(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
