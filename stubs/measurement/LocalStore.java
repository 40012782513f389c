// Stand-in for the measurement SDK's local store (internal to that SDK, not its public API): the queue table
// of bundles waiting for upload, in SQLite.
package measurement;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class LocalStore extends SQLiteOpenHelper {
    public final Host host;

    public LocalStore(Context context, Host host) {
        super(context, "measurement.db", null, 1);
        this.host = host;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Checks that the call runs on the worker thread. */
    public void checkOnWorkerThread() {
        host.checkOnWorkerThread();
    }

    /** Checks that the store is ready: the database opens. */
    public void checkReady() {
        getDatabase();
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(getDatabase(), "queue");
    }

    /** Puts a batch back in the queue for a later upload, counting the retry. */
    public void requeue(List<Long> rowIds) {
        for (Long rowId : rowIds) {
            getDatabase().execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{rowId});
        }
    }
}
