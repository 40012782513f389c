/*
 * Holds two untyped slots, primary and secondary, whose meaning depends entirely on which
 * constructor built the instance; each method casts the slots back to the types its matching
 * constructor stored, so calling it on an instance built another way throws ClassCastException.
 * The pairs cover a locked file channel, a preferences-backed keyset read as hex, an emoji-aware
 * text field, a file under a directory, a URL load callback, a scheduler, a transport batch load
 * run as a critical section, and an upload-result handler. ResultObservable also uses the
 * (Response, Throwable) form to carry one response or one error as a value.
 */
package app.net.rx;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.crypto.tink.subtle.Hex;
import com.google.firebase.iid.MessengerProxy;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import transport.TransportUploader;

import app.ads.AdsLog;
import app.ads.CustomEventSettings;
import app.ads.LoadFailure;
import app.ads.UrlLoadCallback;
import app.ads.UrlLoadListener;

import androidx.appcompat.R;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import measurement.DelayedTask;
import measurement.EventHandler;
import measurement.Flag;
import measurement.LocalStore;
import measurement.NetworkCheck;
import measurement.Scheduler;
import measurement.UploadCallback;
import measurement.Uploader;

import retrofit2.Response;

import thirdparty.FileStore;
import thirdparty.Marker;

public class KeysetHolder<T> implements Marker, SynchronizationGuard.CriticalSection, UrlLoadListener, UploadCallback {
    /**
     * The only slot that can be reassigned; the Scheduler constructor never sets it, so it starts
     * as null there, and the IBinder constructor sets it to null on the compat path.
     */
    public Object secondary;
    /**
     * Final, so every constructor assigns it exactly once, including the IBinder constructor,
     * which stores null here when it builds a Messenger.
     */
    public final Object primary;

    /**
     * Stores the adapter in secondary and the settings in primary; no method in this class casts
     * either slot to these types.
     */
    public KeysetHolder(CustomEventAdapter adapter, CustomEventSettings config) {
        this.secondary = adapter;
        this.primary = config;
    }

    /**
     * Needs the (String, FileStore) constructor. The file name is taken relative to primary.getDir().
     */
    public File getFile() {
        // For example, a directory of /data/files and a name of "keys" resolve to
        // /data/files/keys.
        return new File(((FileStore) this.primary).getDir(), (String) this.secondary);
    }


    /**
     * Needs the Scheduler constructor, which leaves secondary null, so callbacks are removed only if
     * secondary was assigned afterwards.
     */
    public void cancelPending() {
        ((Scheduler) this.primary).checkOnWorkerThread();
        // The DelayedTask comes from secondary; null means nothing was posted, so removeCallbacks
        // is skipped.
        DelayedTask pendingTask = (DelayedTask) this.secondary;
        if (pendingTask != null) {
            ((Scheduler) this.primary).handler.removeCallbacks(pendingTask);
        }

        // The flag is read with a null key and checked whether or not a task was pending, so a
        // cancel with no task can still reset the engaged preference to false.
        if (((Scheduler) this.primary).host.config.getBoolean((String) null, Flag.CLEAR_ENGAGED_ON_CANCEL)) {
            ((Scheduler) this.primary).host.prefs().engaged.set(false);
        }

    }


    @Override
    public void onLoadFailed(LoadFailure failure) {
        // The URL comes from secondary and the callback from primary, as stored by the (String,
        // UrlLoadCallback) constructor; after the warning is logged, the callback always receives
        // null, so a failure reaches it as a null response.
        String url = (String) this.secondary;
        String reason = failure.toString();
        // Capacity 21 covers "Failed to load URL: " (20 characters) plus the newline. Needs the
        // (String, UrlLoadCallback) constructor.
        AdsLog.warn((new StringBuilder(String.valueOf(url).length() + 21 + String.valueOf(reason).length())).append("Failed to load URL: ").append(url).append("\n").append(reason).toString());
        ((UrlLoadCallback) this.primary).onResponse((String) null);
    }

    /**
     * Setting the key listener on a TextView can change its input type and focusability, so both
     * are captured before the listener is set again to its own current value and written back
     * afterwards.
     */
    public void restoreInputType() {
        boolean focusable = ((EditText) this.secondary).isFocusable();
        int inputType = ((EditText) this.secondary).getInputType();
        ((EditText) this.secondary).setKeyListener(((EditText) this.secondary).getKeyListener());
        ((EditText) this.secondary).setRawInputType(inputType);
        ((EditText) this.secondary).setFocusable(focusable);
    }

    public void applyStyleAttributes(AttributeSet attributes, int defStyleAttr) {
        Context context = ((EditText) this.secondary).getContext();
        // The TypedArray must be recycled, so the read happens in a try block whose finally
        // releases it even if getBoolean throws.
        TypedArray array = context.obtainStyledAttributes(attributes, R.styleable.AppCompatTextView, defStyleAttr, 0);

        boolean enabled;
        try {
            // A missing attribute and an explicit true both enable the helper; only an explicit
            // false disables it.
            enabled = array.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)
                    ? array.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true)
                    : true;
        } finally {
            array.recycle();
        }

        this.setEnabledFlag(enabled);
    }

    /**
     * Needs the EditText constructor, which stores the EmojiEditTextHelper in primary.
     */
    public void setEnabledFlag(boolean enabled) {
        ((EmojiEditTextHelper) this.primary).setEnabled(enabled);
    }

    public InputConnection createInputConnection(InputConnection connection, EditorInfo info) {
        EmojiEditTextHelper helper = (EmojiEditTextHelper) this.primary;
        Objects.requireNonNull(helper);
        // A null connection is returned as null without reaching the helper; otherwise the helper
        // wraps the connection together with the editor info.
        return connection == null ? null : helper.onCreateInputConnection(connection, info);
    }

    public KeysetHolder(EditText editText) {
        this.secondary = editText;
        // The helper is created here, which is why setEnabledFlag and createInputConnection work
        // only on instances built by this constructor.
        this.primary = new EmojiEditTextHelper(editText, false);
    }

    // Opens the named file in the app's files dir and takes an exclusive lock on it; null on failure
    public static KeysetHolder openLockedFile(Context context, String fileName) {
        FileChannel channel = null;
        FileLock lock = null;

        try {
            File file = new File(context.getFilesDir(), fileName);
            channel = (new RandomAccessFile(file, "rw")).getChannel();
            // lock() blocks until an exclusive lock on the whole file is granted; it throws
            // OverlappingFileLockException if this process already holds an overlapping lock.
            lock = channel.lock();
            return new KeysetHolder(channel, lock);
        } catch (IOException | OverlappingFileLockException | Error e) {
            // Cleanup runs in reverse order of acquisition, and errors from it are ignored so that
            // the method still returns null. For example, if lock() throws, lock is still null, so
            // only the channel is closed.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException releaseError) {
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException closeError) {
                }
            }

            return null;
        }
    }

    /**
     * releaseLock expects the channel in secondary and the lock in primary, which is the order
     * used here.
     */
    public KeysetHolder(FileChannel channel, FileLock lock) {
        this.secondary = channel;
        this.primary = lock;
    }

    public void releaseLock() {
        // Releases the lock before closing its channel; any IOException is swallowed.
        try {
            ((FileLock) this.primary).release();
            ((FileChannel) this.secondary).close();
        } catch (IOException e) {
        }
    }

    /**
     * primary holds the preference key and secondary the preferences. A null file name uses the
     * default preferences. The application context is used so no activity is held.
     */
    public KeysetHolder(Context context, String prefKey, String prefFileName) {
        this.primary = prefKey;
        context = context.getApplicationContext();
        if (prefFileName == null) {
            this.secondary = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            // MODE_PRIVATE limits the named preferences file to this app.
            this.secondary = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        }

    }

    /**
     * A missing value throws FileNotFoundException. A non-String value, or one that Hex.decode
     * rejects, throws CharConversionException.
     */
    public byte[] readKeyset() throws CharConversionException, FileNotFoundException {
        try {
            String value = ((SharedPreferences) this.secondary).getString((String) this.primary, (String) null);
            if (value != null) {
                // Each pair of hex characters becomes one byte, so a 64-character value decodes to
                // 32 bytes.
                return Hex.decode(value);
            } else {
                throw new FileNotFoundException(String.format("can't read keyset; the pref value %s does not exist", (String) this.primary));
            }
        } catch (ClassCastException | IllegalArgumentException e) {
            // Both the cast failure and a decode failure are reported as the same
            // CharConversionException, which names the key but not the value.
            throw new CharConversionException(String.format("can't read keyset; the pref value %s is not a valid hex string", (String) this.primary));
        }
    }

    @Override
    public void onUploadResult(String appId, int status, Throwable error, byte[] response, Map<String, List<String>> headers) {
        // Needs the (Uploader, String) constructor; the appId argument is replaced by the id
        // stored in secondary.
        Uploader uploader = (Uploader)this.primary;
        appId = (String)this.secondary;
        uploader.host().checkOnWorkerThread();
        uploader.checkInitialized();

        try {
            // A null body becomes an empty array, so the success log reports a size of 0 instead
            // of throwing.
            if (response == null) {
                response = new byte[0];
            }

            // The in-flight ids are taken and the field is cleared before the status is examined,
            // so this batch is handled only once. With no batch in flight, requireNonNull throws,
            // but the finally block still resets the uploading state.
            List<Long> pendingIds = uploader.inFlightRowIds;
            Objects.requireNonNull(pendingIds, "null reference");
            uploader.inFlightRowIds = null;
            // Only a 200 or 204 with no error counts as success. A 200 that arrives with an error
            // falls through to the default branch and is requeued, just like a 500.
            switch(status) {
                case 200:
                case 204:
                    if (error == null) {
                        try {
                            // The success times are recorded and the next upload is scheduled
                            // before any rows are deleted, so a later database error does not undo
                            // them.
                            uploader.prefs.lastUploadTime.set(uploader.clock().currentTimeMillis());
                            uploader.prefs.lastFailedUploadTime.set(0L);
                            uploader.scheduleNextUpload();
                            uploader.logger().verbose.log("Successful upload. Got network response. code, size", status, response.length);
                            LocalStore store = uploader.store;
                            Uploader.checkCreated(store);
                            store.beginTransaction();

                            try {
                                // Each uploaded row is deleted between store.beginTransaction() and
                                // store.setTransactionSuccessful(). store.endTransaction() runs in
                                // finally whether or not setTransactionSuccessful() was reached.
                                for (Long rowId : pendingIds) {
                                    try {
                                        LocalStore queueStore = uploader.store;
                                        Uploader.checkCreated(queueStore);
                                        long id = rowId;
                                        queueStore.checkOnWorkerThread();
                                        queueStore.checkReady();
                                        SQLiteDatabase database = queueStore.getDatabase();
                                        String[] whereArgs = {String.valueOf(id)};
                                        try {
                                            // Each delete must remove exactly one row. Zero rows,
                                            // for example when the row is already gone, is turned
                                            // into an SQLiteException.
                                            if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                                throw new SQLiteException("Deleted fewer rows from queue than expected");
                                            }
                                        } catch (SQLiteException deleteError) {
                                            queueStore.host.logger().error.log("Failed to delete a bundle in a queue table", deleteError);
                                            throw deleteError;
                                        }
                                    } catch (SQLiteException rowError) {
                                        // A failed delete is tolerated only for rows listed in
                                        // uploader.retriedRowIds. Any other failure aborts the loop
                                        // and reaches the outer handler.
                                        List<Long> retriedIds = uploader.retriedRowIds;
                                        if (retriedIds == null || !retriedIds.contains(rowId)) {
                                            throw rowError;
                                        }
                                    }
                                }

                                store = uploader.store;
                                Uploader.checkCreated(store);
                                store.setTransactionSuccessful();
                            } finally {
                                store = uploader.store;
                                Uploader.checkCreated(store);
                                store.endTransaction();
                            }

                            // The retried ids are cleared only after the transaction has ended
                            // without an exception escaping.
                            uploader.retriedRowIds = null;
                            NetworkCheck network = uploader.network;
                            Uploader.checkCreated(network);
                            // While connected and with rows still queued, the next upload starts
                            // at once; otherwise retryTime is set to -1 and the next upload is
                            // scheduled instead.
                            if (network.isConnected() && uploader.hasQueuedRows()) {
                                uploader.startUpload();
                            } else {
                                uploader.retryTime = -1L;
                                uploader.scheduleNextUpload();
                            }

                            uploader.uploadDisabledTime = 0L;
                        } catch (SQLiteException dbError) {
                            uploader.logger().error.log("Database error while trying to delete uploaded bundles", dbError);
                            // A database error stores clock().elapsedRealtime() in
                            // uploadDisabledTime, which is logged as the upload-disable time.
                            // Success resets it to 0.
                            uploader.uploadDisabledTime = uploader.clock().elapsedRealtime();
                            uploader.logger().verbose.log("Disable upload, time", uploader.uploadDisabledTime);
                        }
                        break;
                    }
                default:
                    // This branch covers every status other than 200 and 204, and also success
                    // codes that arrived with an error.
                    uploader.logger().verbose.log("Network upload failed. Will retry later. code, error", status, error);
                    uploader.prefs.lastFailedUploadTime.set(uploader.clock().currentTimeMillis());
                    // 503 and 429 also record the time in uploader.prefs.backoffTime, on top of the
                    // general failure time.
                    if (status == 503 || status == 429) {
                        uploader.prefs.backoffTime.set(uploader.clock().currentTimeMillis());
                    }

                    LocalStore queue = uploader.store;
                    Uploader.checkCreated(queue);
                    // The batch is handed back to the queue through requeue() for a later retry.
                    queue.requeue(pendingIds);
                    uploader.scheduleNextUpload();
            }

            return;
        } finally {
            // Runs on every path, including success, failure, a database error and an exception
            // thrown from above, so the uploading flag is never left set.
            uploader.uploading = false;
            uploader.runAfterUpload();
        }

    }

    @Override
    public Object execute() {
        // Runs as a SynchronizationGuard critical section and returns the batch that the
        // uploader's event store loads for the TransportContext in primary.
        return ((TransportUploader) this.secondary).eventStore.loadBatch((TransportContext) this.primary);
    }

    /**
     * Used by onLoadFailed, which reads the URL from secondary and the callback from primary.
     */
    public KeysetHolder(String url, UrlLoadCallback callback) {
        this.secondary = url;
        this.primary = callback;
    }



    /**
     * Used by cancelPending; secondary stays null until it is assigned a DelayedTask.
     */
    public KeysetHolder(Scheduler scheduler) {
        this.primary = scheduler;

    }


    /**
     * Stores the service in primary and the listener in secondary; no method in this class reads
     * these slots as these types.
     */
    public KeysetHolder(AppMeasurementDynamiteService service, EventHandler listener) {
        this.primary = service;
        this.secondary = listener;
    }


    /**
     * Used by execute, which reads the uploader from secondary and the context from primary.
     */
    public KeysetHolder(TransportUploader loader, TransportContext key) {
        this.secondary = loader;
        this.primary = key;
    }


    /**
     * Exactly one slot is set. android.os.IMessenger puts a Messenger in secondary, and the compat
     * descriptor puts a MessengerProxy in primary. Any other descriptor throws RemoteException.
     */
    public KeysetHolder(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            this.secondary = new Messenger(binder);
            this.primary = null;
        } else {
            if (!"com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
                // Thrown without a message when the descriptor is neither of the two supported
                // ones, including when it is null.
                throw new RemoteException();
            }

            this.primary = new MessengerProxy(binder);
            this.secondary = null;
        }

    }

    /**
     * ResultObserver always fills exactly one of these slots: the response with a null error, or
     * the error with a null response.
     */
    public KeysetHolder(Response<?> response, Throwable error) {
        this.secondary = response;
        this.primary = error;
    }

    /**
     * Used by getFile, which reads the name from secondary and the directory from primary.
     */
    public KeysetHolder(String fileName, FileStore directory) {
        this.secondary = fileName;
        this.primary = directory;
    }

    /**
     * Used by onUploadResult, which reads the uploader from primary and the app id from secondary.
     */
    public KeysetHolder(Uploader uploader, String appId) {
        this.primary = uploader;
        this.secondary = appId;
    }


}
