// Stand-in for the measurement SDK's uploader (Google Analytics for Firebase, not served by a public
// registry): its store (c_4), network check (b), stored times (i), the batch in flight (w), the rows
// whose delete may fail (x), and its upload state. It sends nothing: no measurement server is rebuilt.
package k4;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class d6_2 {
    public final Host host;
    public final j_2 c_4;
    public final n3_2 b;
    public final Prefs i;
    public List<Long> w;
    public List<Long> x;
    public long y;
    public long n;
    public boolean s;

    public d6_2(Context context, Host host) {
        this.host = host;
        this.c_4 = new j_2(context, host);
        this.b = new n3_2(context);
        this.i = host.o();
    }

    /** Throws unless the part is there. */
    public static void F(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public Host d() {
        return host;
    }

    public Logger r() {
        return host.r();
    }

    public Clock s() {
        return host.s();
    }

    /** Checks that the uploader is set up (it is, once built). */
    public void M() {
        F(c_4);
    }

    /** True while queued rows wait for upload. */
    public boolean z() {
        return c_4.count() > 0;
    }

    /** Starts the next upload: the queued rows become the batch in flight. */
    public void f() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = c_4.A().rawQuery("SELECT rowid FROM queue ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        w = ids;
        s = true;
        r().n.d("Uploading rows", ids.size());
    }

    /** Plans the next upload: none is timed in this stand-in, so it logs the plan. */
    public void A() {
        r().n.d("Next upload, retry time", y);
    }

    /** Runs what waited for the upload to end: nothing waits in this stand-in. */
    public void B() {
    }
}
