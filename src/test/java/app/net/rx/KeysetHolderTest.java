/*
 * Exercises the generic KeysetHolder through its constructors, each of which wraps a different
 * kind of object and exposes it through the primary and secondary fields. The cases cover a keyset
 * read as hex from shared preferences, a file lock, upload results for measurement rows, an emoji
 * edit-text helper, a file under a store, a load-failure answer, a transport batch load,
 * cancelling a delayed task and wrapping binders. Each test builds its own objects; within a test,
 * shared preferences, the queue database and files carry state from step to step.
 */
package app.net.rx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Binder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.io.CharConversionException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import measurement.Config;
import measurement.DelayedTask;
import measurement.Host;
import measurement.Scheduler;
import measurement.Uploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysetHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keysetIsReadFromPrefsAsHex() throws Exception {
        // "good" holds valid hex and "bad" holds non-hex characters. Reading "0aff" gives the
        // bytes 10 and -1 (0xff as a signed byte), and reading the bad value throws
        // CharConversionException.
        context.getSharedPreferences("keys", Context.MODE_PRIVATE).edit().putString("good", "0aff").putString("bad", "0axx").commit();
        assertArrayEquals(new byte[]{10, -1}, new KeysetHolder<>(context, "good", "keys").readKeyset());
        assertThrows(CharConversionException.class, () -> new KeysetHolder<>(context, "bad", "keys").readKeyset());
        // With a null file name the default preferences are read. Before the key is written there,
        // reading throws FileNotFoundException; after "01" is written, it returns one byte of
        // value 1.
        assertThrows(FileNotFoundException.class, () -> new KeysetHolder<>(context, "good", null).readKeyset());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("good", "01").commit();
        assertArrayEquals(new byte[]{1}, new KeysetHolder<>(context, "good", null).readKeyset());
    }

    @Test
    public void lockedFileIsOpenedAndReleased() throws Exception {
        // The lock is taken on keyset.lock in the files directory, so a second channel in the same
        // process gets OverlappingFileLockException. After releaseLock, the lock is invalid, the
        // channel is closed and the file can be locked again.
        KeysetHolder<?> holder = KeysetHolder.openLockedFile(context, "keyset.lock");
        File file = new File(context.getFilesDir(), "keyset.lock");
        try (FileChannel other = new RandomAccessFile(file, "rw").getChannel()) {
            assertThrows(OverlappingFileLockException.class, other::tryLock);
            holder.releaseLock();
            assertFalse(((FileLock) holder.primary).isValid());
            assertFalse(((FileChannel) holder.secondary).isOpen());
            other.tryLock().release();
        }
    }

    @Test
    public void uploadedRowsAreDeletedAndAFailedBatchIsRequeued() {
        Uploader uploader = new Uploader(context, new Host(context, new Config(Map.of())));
        // Three queued rows get ids 1, 2 and 3, and the first two are marked as in flight with
        // uploading set, as if an upload were running.
        for (int i = 0; i < 3; i++) uploader.store.getDatabase().execSQL("INSERT INTO queue (app_id, data) VALUES ('app', x'00')");
        List<Long> rows = List.of(1L, 2L, 3L);
        uploader.inFlightRowIds = new ArrayList<>(rows.subList(0, 2));
        uploader.uploading = true;
        // A 200 with no error deletes the two in-flight rows, leaving one. It clears uploading,
        // keeps uploadDisabledTime at 0, and leaves only row 3 in inFlightRowIds.
        new KeysetHolder<>(uploader, "app").onUploadResult("ignored", 200, null, null, Map.of());
        assertEquals(1, uploader.store.count());
        assertFalse(uploader.uploading);
        assertEquals(0L, uploader.uploadDisabledTime);
        assertEquals(List.of(rows.get(2)), uploader.inFlightRowIds);

        // A 503 with an error drops the in-flight list, raises the remaining row's retry_count to
        // 1 and stores a backoff time in the measurement preferences.
        new KeysetHolder<>(uploader, "app").onUploadResult("app", 503, new RuntimeException("busy"), null, Map.of());
        assertNull(uploader.inFlightRowIds);
        try (Cursor c = uploader.store.getDatabase().rawQuery("SELECT retry_count FROM queue", null)) {
            assertTrue(c.moveToFirst());
            assertEquals(1, c.getInt(0));
        }
        assertTrue(context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE).contains("backoff_time"));

        uploader.inFlightRowIds = new ArrayList<>(rows.subList(2, 3));
        // A 200 that still carries an error and an empty body is expected to leave the in-flight
        // row in place, so one row remains.
        new KeysetHolder<>(uploader, "app").onUploadResult("app", 200, new RuntimeException("bad body"), new byte[0], Map.of());
        assertEquals(1, uploader.store.count());
    }

    @Test
    public void emojiEditTextHelper() {
        EditText text = new EditText(context);
        // Number input and no focus are set first, so the test can check that restoreInputType
        // leaves both as they were.
        text.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        text.setFocusable(false);
        KeysetHolder<?> holder = new KeysetHolder<>(text);
        EmojiEditTextHelper helper = (EmojiEditTextHelper) holder.primary;
        // Null attributes leave emoji support enabled, while an attribute set with
        // emojiCompatEnabled false turns the helper off.
        holder.applyStyleAttributes(null, 0);
        assertTrue(helper.isEnabled());
        holder.applyStyleAttributes(Robolectric.buildAttributeSet()
                .addAttribute(androidx.appcompat.R.attr.emojiCompatEnabled, "false").build(), 0);
        assertFalse(helper.isEnabled());
        holder.restoreInputType();
        assertEquals(InputType.TYPE_CLASS_NUMBER, text.getInputType());
        assertFalse(text.isFocusable());
        // A null base connection gives null, and a real one yields a non-null connection.
        assertNull(holder.createInputConnection(null, new EditorInfo()));
        assertNotNull(holder.createInputConnection(new BaseInputConnection(text, true), new EditorInfo()));
    }

    @Test
    public void otherConstructorsMethods() throws Exception {
        assertEquals(new File(context.getCacheDir(), "f.bin"), new KeysetHolder<>("f.bin", new thirdparty.FileStore(context.getCacheDir())).getFile());

        List<String> answers = new ArrayList<>();
        // A load failure answers the consumer with a single null.
        new KeysetHolder<>("http://localhost/x", answers::add).onLoadFailed(new app.ads.LoadFailure("timeout"));
        assertEquals(java.util.Collections.singletonList(null), answers);

        TransportContext key = TransportContext.builder().setBackendName("logs").build();
        List<PersistedEvent> batch = new ArrayList<>();
        // A dynamic proxy implements EventStore and returns the batch list only for loadBatch with
        // the matching context, and null for every other call. execute is expected to return that
        // same list.
        EventStore store = (EventStore) Proxy.newProxyInstance(EventStore.class.getClassLoader(), new Class<?>[]{EventStore.class},
                (proxy, method, args) -> method.getName().equals("loadBatch") && key.equals(args[0]) ? batch : null);
        assertSame(batch, new KeysetHolder<>(new transport.TransportUploader(store), key).execute());

        Scheduler scheduler = new Scheduler(new Host(context, new Config(Map.of("clear_engaged_on_cancel", true))));
        KeysetHolder<?> pending = new KeysetHolder<>(scheduler);
        // Cancelling with nothing pending must not throw. Once a delayed task is set as secondary,
        // cancelling removes it from the handler. answers already holds the earlier null, so a
        // size of 1 shows the task never ran. With clear_engaged_on_cancel set, the engaged
        // preference is written as false.
        pending.cancelPending();
        DelayedTask task = new DelayedTask(() -> answers.add("ran"));
        scheduler.handler.postDelayed(task, 1000);
        pending.secondary = task;
        pending.cancelPending();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(1, answers.size());
        assertFalse(context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE).getBoolean("engaged", true));

        // A binder carrying the framework messenger descriptor is wrapped in a Messenger, and one
        // carrying the compat descriptor fills primary. A plain binder with no descriptor makes
        // the constructor throw RemoteException.
        Binder messenger = new Binder();
        messenger.attachInterface(null, "android.os.IMessenger");
        assertTrue(new KeysetHolder<>(messenger).secondary instanceof Messenger);
        Binder compat = new Binder();
        compat.attachInterface(null, "com.google.android.gms.iid.IMessengerCompat");
        assertNotNull(new KeysetHolder<>(compat).primary);
        assertThrows(RemoteException.class, () -> new KeysetHolder<>(new Binder()));
    }
}
