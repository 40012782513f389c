// Stand-in for the measurement SDK's local store (not served by a public registry): the queue table
// of bundles waiting for upload, in SQLite.
package k4;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class j_2 extends SQLiteOpenHelper {
    public final Host a;

    public j_2(Context context, Host a) {
        super(context, "measurement.db", null, 1);
        this.a = a;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase A() {
        return getWritableDatabase();
    }

    /** Checks that the call runs on the worker thread. */
    public void f() {
        a.f();
    }

    /** Checks that the store is ready: the database opens. */
    public void g() {
        A();
    }

    public void x() {
        A().beginTransaction();
    }

    public void y() {
        A().setTransactionSuccessful();
    }

    public void z() {
        A().endTransaction();
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(A(), "queue");
    }

    /** Puts a batch back in the queue for a later upload, counting the retry. */
    public void k(List<Long> rowIds) {
        for (Long rowId : rowIds) {
            A().execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{rowId});
        }
    }
}
