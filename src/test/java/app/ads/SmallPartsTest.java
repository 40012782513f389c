/*
 * Unit checks for small helpers: the ExtensionRegistry instances, an adapter that forwards
 * full-screen ad events, throwable reporting, a value holder that reads its source on demand, the
 * component suppliers, SchedulerHelper's wrapping and uncaught-error reporting, a chained
 * search-request builder, and two dialog button stylers. The tests share no state except
 * ExtensionRegistry's static fields, which the first test resets itself. Robolectric supplies the
 * Android classes, and the looper is idled only where a dialog's show listener has to run.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.notification.AlertDialogStyler;
import app.notification.DialogButtonStyler;
import app.provider.PrimaryComponent;
import app.provider.PrimarySupplier;
import app.provider.SecondaryComponent;
import app.provider.SecondarySupplier;

import com.bravetro.proxy.turbovpn.R;
import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzc;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scheduler.SchedulerHelper;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void extensionRegistryInstances() {
        // Clearing the static default makes getInstance pick the empty instance and store it. The
        // empty instance's map rejects writes, while the generated instance is fetched twice to
        // show it is one shared object and accepts a write.
        ExtensionRegistry.defaultInstance = null;
        assertSame(ExtensionRegistry.emptyInstance, ExtensionRegistry.getInstance());
        assertSame(ExtensionRegistry.emptyInstance, ExtensionRegistry.defaultInstance);
        assertThrows(UnsupportedOperationException.class, () -> ExtensionRegistry.emptyInstance.extensionsByKey.put(new ExtensionKey(this, 1), null));
        ExtensionRegistry generated = ExtensionRegistry.getGeneratedInstance();
        assertSame(generated, ExtensionRegistry.getGeneratedInstance());
        generated.extensionsByKey.put(new ExtensionKey(this, 1), new RegisteredExtension<>());
    }

    @Test
    public void fullScreenEventsAreForwarded() {
        // Each forwarded call appends one entry, so the list's order shows that all five adapter
        // methods reach the matching callback. The failure entry carries code 1 and the message
        // but not the domain.
        List<String> events = new ArrayList<>();
        FullScreenCallbackAdapter adapter = new FullScreenCallbackAdapter(new FullScreenContentCallback() {
            public void onAdClicked() { events.add("clicked"); }
            public void onAdDismissedFullScreenContent() { events.add("dismissed"); }
            public void onAdFailedToShowFullScreenContent(AdError e) { events.add("failed " + e.getCode() + " " + e.getMessage()); }
            public void onAdImpression() { events.add("impression"); }
            public void onAdShowedFullScreenContent() { events.add("shown"); }
        });
        adapter.onShown();
        adapter.onImpression();
        adapter.onClicked();
        adapter.onDismissed();
        adapter.onFailedToShow(new ErrorInfo(1, "expired", "ads"));
        assertEquals(List.of("shown", "impression", "clicked", "dismissed", "failed 1 expired"), events);
        // A null callback given a null error must not throw.
        new FullScreenCallbackAdapter(null).onFailedToShow(null);
    }

    @Test
    public void throwableReporterValueHolderAndSuppliers() {
        ThrowableReporter reporter = new ThrowableReporter();
        IOException error = new IOException("disk");
        IllegalStateException closing = new IllegalStateException("close");
        // The second throwable is attached to the first as suppressed, and the printed trace is
        // expected to include the standard "Suppressed:" section for it.
        reporter.recordSuppressed(error, closing);
        assertArrayEquals(new Throwable[]{closing}, error.getSuppressed());
        StringWriter out = new StringWriter();
        reporter.printStackTraceTo(error, new PrintWriter(out, true));
        assertTrue(out.toString().contains("Suppressed: java.lang.IllegalStateException: close"));

        // The holder has to read the source on each call: changing the source's value after the
        // holder is built changes what getValue returns.
        ValueSource source = new ValueSource();
        ValueHolder holder = new ValueHolder(source);
        source.value = "a";
        assertEquals("a", holder.getValue());
        source.value = "b";
        assertEquals("b", holder.getValue());

        // Each get on PrimarySupplier is expected to build a new component, so two calls give
        // distinct objects.
        assertTrue(PrimarySupplier.INSTANCE.get() instanceof PrimaryComponent);
        assertNotSame(PrimarySupplier.INSTANCE.get(), PrimarySupplier.INSTANCE.get());
        assertTrue(SecondarySupplier.INSTANCE.get() instanceof SecondaryComponent);
    }

    @Test
    public void schedulerHelper() {
        Scheduler single = Schedulers.single();
        // requireScheduler returns the supplied scheduler as it is. It throws NullPointerException
        // for a null result and wraps a checked exception in a RuntimeException whose cause is the
        // original.
        assertSame(single, SchedulerHelper.requireScheduler(() -> single));
        assertThrows(NullPointerException.class, () -> SchedulerHelper.requireScheduler(() -> null));
        RuntimeException wrapped = assertThrows(RuntimeException.class, () -> SchedulerHelper.requireScheduler(() -> { throw new IOException("x"); }));
        assertTrue(wrapped.getCause() instanceof IOException);

        List<Throwable> caught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        // The current thread's handler is swapped for one that collects what reportUncaught hands
        // over, and it is restored in finally so later tests keep the usual handler. Reporting
        // null is expected to deliver a NullPointerException.
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> caught.add(e));
        try {
            SchedulerHelper.reportUncaught(null);
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
        assertTrue(caught.get(0) instanceof NullPointerException);
    }

    /**
     * Empty sub-interfaces give the test NetworkExtras and CustomEvent types of its own, whose
     * class names the assertions look up.
     */
    interface Extras extends NetworkExtras { }

    interface Event extends CustomEvent { }

    @Test
    public void searchRequestBuilder() {
        // Three separate bundles let each assertSame tell which object ended up where.
        Bundle first = new Bundle(), second = new Bundle(), custom = new Bundle();
        Extras extras = new Extras() { };
        zzc builder = new zzc();
        assertSame(builder, builder.zza(extras).zzb(CustomEventAdapter.class, first).zzb(CustomEventAdapter.class, second).zzd("vpn"));
        builder.zzc(Event.class, custom);
        assertSame(extras, builder.a.extras.get(extras.getClass()));
        assertSame(second, builder.a.networkExtras.getBundle(CustomEventAdapter.class.getName()));
        assertSame(custom, second.getBundle(Event.class.getName()));
        assertEquals("vpn", builder.b);
    }

    @Test
    public void dialogButtonStylers() {
        // The app's theme is applied before the AppCompat dialog is built, because the dialog
        // needs an AppCompat theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Both stylers go through the same dialog setup and are held to the same results: black
        // positive text, and dark grey neutral text in a typeface other than the default.
        for (DialogInterface.OnShowListener styler : new DialogInterface.OnShowListener[]{new AlertDialogStyler(context), new DialogButtonStyler(context)}) {
            AlertDialog dialog = new AlertDialog.Builder(context).setPositiveButton("Rate", null).setNeutralButton("Later", null).create();
            dialog.setOnShowListener(styler);
            dialog.show();
            // The show listener is delivered through the main looper, so the looper is idled
            // before the buttons are read.
            shadowOf(Looper.getMainLooper()).idle();
            Button later = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            assertEquals(Color.BLACK, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
            assertEquals(Color.DKGRAY, later.getCurrentTextColor());
            assertTrue(later.getTypeface() != Typeface.DEFAULT && later.getTypeface() != null);
            dialog.dismiss();
        }
    }
}
