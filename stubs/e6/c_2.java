// Stand-in for FirebaseApp (not served by a public registry): the app's options, whose b is the
// application id.
package e6;

public class c_2 {
    public static final class Options {
        public final String b;

        public Options(String applicationId) {
            this.b = applicationId;
        }
    }

    public final Options c;

    public c_2(String applicationId) {
        this.c = new Options(applicationId);
    }

    /** Checks that the app is usable; this stand-in's app is never deleted. */
    public void a() {
    }
}
