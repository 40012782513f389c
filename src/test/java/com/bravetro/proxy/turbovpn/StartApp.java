/*
 * Runs the app end to end inside one Robolectric test. It starts the two local servers and runs
 * the startup initializers, then creates and binds every service the manifest declares and opens
 * the launcher activity. A stack of open activities, each with its request code, drives a loop:
 * settle advances time, screenshots the top screen and any new dialog, runs requested services and
 * opens in-app activities. When nothing changes within a settle window, the next tap from -Dtaps
 * is made. The run ends when the taps or the stack run out.
 */
package com.bravetro.proxy.turbovpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import servers.AdsConfigServer;
import servers.VpnApiServer;

/**
 * The app's start, as a phone starts it, with Robolectric as the host: the stand-in servers on
 * 127.0.0.1, the content providers and services, the launcher activity, then each activity the app
 * starts (results handed back, started services run) until it waits for a tap. Each screen and
 * dialog is printed with its visible texts and saved as target/start/NN-Name.png. The taps listed in
 * -Dtaps (view id names or texts, comma-separated) are made, one each time the app waits.
 * Run with: mvn -q test -Dtest=StartApp [-Dtaps=skip,Later,connect,Germany]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File out = new File("target/start");
    /**
     * Service controllers keyed by class name, filled from the manifest so that started-service
     * intents can be routed to the matching controller.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * The head is the screen on top, since push and peek both work on the head.
     */
    private final Deque<Object[]> stack = new ArrayDeque<>();  // {activity, request code}
    /**
     * The last dialog already shown, so each dialog is printed once and taps go to it while it is
     * showing.
     */
    private Dialog lastDialog;
    /**
     * Screenshot counter used to number the files, so the third screenshot's name starts with 03.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("ads-config server: " + AdsConfigServer.start());
        System.out.println("VPN API server: " + VpnApiServer.start());
        Robolectric.setupContentProvider(InitializationProvider.class);
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            // Each declared service is created once up front. Class.forName throws if a declared
            // name does not load, which ends the run.
            ServiceController<? extends Service> service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create();
            services.put(info.name, service);
            // onBind is called with an empty intent, and the returned binder is what every bind to
            // this component receives.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.get().onBind(new Intent()));
        }
        out.mkdirs();
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        // List.remove drops only the first empty entry, which is the whole list when -Dtaps is
        // empty or absent, leaving no taps.
        taps.remove("");
        // The launcher intent is wrapped with request code -1, so its closing is never reported as
        // a result to anything below it.
        open(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null));
        // Each pass lets the app settle first. A changed top restarts settling without using a
        // tap, and only a quiet screen consumes the next tap.
        while (!stack.isEmpty()) {
            if (settle()) {
                continue;
            }
            if (taps.isEmpty()) {
                break;
            }
            tap(taps.remove(0));
        }
        System.out.println("The app waits for a tap.");
    }

    private void open(IntentForResult started) throws Exception {
        Class<? extends Activity> screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(new Object[]{Robolectric.buildActivity(screen, started.intent).setup().get(), started.requestCode});
        System.out.println("-> " + screen.getSimpleName());
    }

    /** Runs the app a second at a time for up to 15 s; true when the screen on top changed. */
    private boolean settle() throws Exception {
        // The top is fixed when the call starts, so only activities started by it are picked up. A
        // screen pushed by open is settled on the next call.
        Activity top = (Activity) stack.peek()[0];
        for (int second = 0; second < 15; second++) {
            // The 300 ms of real sleep gives background threads, such as network calls, time to
            // post back before one simulated second of looper time runs.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Only the first second screenshots the screen, so each settle call saves the top
            // screen once.
            if (second == 0) {
                show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the newest dialog is checked, and it is shown just once while it is new and
            // showing.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                show(top.getClass().getSimpleName() + " dialog", dialog.getWindow().getDecorView());
            }
            Intent service;
            // Each started service is routed to its controller by class name and given
            // onStartCommand with flags 0 and startId 1.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                System.out.println("   service " + service.getComponent().getShortClassName());
                services.get(service.getComponent().getClassName()).withIntent(service).startCommand(0, 1);
            }
            boolean changed = false;
            IntentForResult started;
            while ((started = shadowOf(top).getNextStartedActivityForResult()) != null) {
                // Only activities of this package are opened; a chooser, browser, store or other
                // component-less intent is just printed.
                if (started.intent.getComponent() != null && app.getPackageName().equals(started.intent.getComponent().getPackageName())) {
                    open(started);
                    changed = true;
                } else {
                    System.out.println("   starts " + started.intent);
                }
            }
            // Iterates a copy, because entries are removed from the stack inside the loop.
            for (Object[] entry : new ArrayList<>(stack)) {
                Activity activity = (Activity) entry[0];
                if (activity.isFinishing()) {
                    stack.remove(entry);
                    changed = true;
                    System.out.println("<- " + activity.getClass().getSimpleName() + " closes");
                    // A result goes back only for an entry opened with a non-negative request
                    // code, that is through startActivityForResult, and only to the activity now
                    // on top.
                    if ((int) entry[1] >= 0 && stack.peek() != null) {
                        shadowOf((Activity) stack.peek()[0]).receiveResult(activity.getIntent(),
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                }
            }
            if (changed) {
                return true;
            }
        }
        return false;
    }

    private void tap(String name) {
        // A tap searches the showing dialog if there is one, otherwise the top activity's window.
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView()
                : ((Activity) stack.peek()[0]).getWindow().getDecorView();
        View view = find(root, name);
        // Walks up from the matched view to the nearest clickable ancestor, so a label inside a
        // clickable row clicks the row. Reaching the root without finding one leaves nothing to
        // tap.
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        System.out.println("   tap " + name + (view == null ? ": not on the screen" : ""));
        if (view != null) {
            view.performClick();
        }
    }

    private View find(View view, String name) {
        // Hidden views are skipped along with their whole subtree, since isShown is false for any
        // view under a hidden parent.
        if (!view.isShown()) {
            return null;
        }
        // A view matches by its resource entry name (skip for R.id.skip, for example) or by its
        // exact text. Ids of zero or below, such as NO_ID, are not looked up. The search is
        // depth-first and the first match in child order wins.
        if (view.getId() > 0 && name.equals(view.getResources().getResourceEntryName(view.getId()))
                || view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(String name, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + ": " + texts);
        // A root that has not been laid out yet has zero size, so a 1080 by 1920 canvas is used
        // instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The counter is incremented before use, so numbering starts at 01, and spaces become
        // dashes: the third shot of a Splash_Act dialog is saved as 03-Splash_Act-dialog.png.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name.replace(' ', '-')));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        // Collects visible TextViews with non-empty text in depth-first order; buttons are
        // included because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
