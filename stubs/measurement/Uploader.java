// Stand-in for the measurement SDK's uploader (Google Analytics for Firebase, internal to that SDK, not its
// public API): its store, network check, stored times (prefs), the batch in flight, the rows whose
// delete may fail, and its upload state. It sends nothing: no measurement server is rebuilt.
package measurement;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Uploader {
    public final Host host;
    public final LocalStore store;
    public final NetworkCheck network;
    public final Prefs prefs;
    public List<Long> inFlightRowIds;
    public List<Long> retriedRowIds;
    public long retryTime;
    public long uploadDisabledTime;
    public boolean uploading;

    public Uploader(Context context, Host host) {
        this.host = host;
        this.store = new LocalStore(context, host);
        this.network = new NetworkCheck(context);
        this.prefs = host.prefs();
    }

    /** Throws unless the part is there. */
    public static void checkCreated(Object part) {
        if (part == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public Host host() {
        return host;
    }

    public Logger logger() {
        return host.logger();
    }

    public Clock clock() {
        return host.clock();
    }

    /** Checks that the uploader is set up (it is, once built). */
    public void checkInitialized() {
        checkCreated(store);
    }

    /** True while queued rows wait for upload. */
    public boolean hasQueuedRows() {
        return store.count() > 0;
    }

    /** Starts the next upload: the queued rows become the batch in flight. */
    public void startUpload() {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = store.getDatabase().rawQuery("SELECT rowid FROM queue ORDER BY rowid", null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        inFlightRowIds = ids;
        uploading = true;
        logger().verbose.log("Uploading rows", ids.size());
    }

    /** Plans the next upload: none is timed in this stand-in, so it logs the plan. */
    public void scheduleNextUpload() {
        logger().verbose.log("Next upload, retry time", retryTime);
    }

    /** Runs what waited for the upload to end: nothing waits in this stand-in. */
    public void runAfterUpload() {
    }
}
