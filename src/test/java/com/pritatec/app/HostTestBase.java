/*
 * Gives every Robolectric test a running BackendServer. The base URLs and the plain HTTP proxy are
 * pointed at it, the app gets a signature, and Picasso's provider is installed. After each test
 * the server stops and the static host flags of the ad and reward libraries are reset. The helpers
 * drive the main looper until a condition holds, sign a user in, and find views, started intents
 * and showing dialogs.
 */
package com.pritatec.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The host's part of each test: the backend replacement on 127.0.0.1, the settings that point the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Started with port 0. The real port and base URL are read back from the server.
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("video.base.url", server.baseUrl());
        // These standard proxy properties send plain http requests, such as those to
        // upload.media.example, to the backend whatever the host name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // an installed app is signed: Login's Facebook helper prints the signature's key hash
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // Android installs the manifest's providers (Picasso's) before the app runs
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        // The static host settings are reset so that one test's ad fill or reward setup does not
        // leak into the next.
        server.stop();
        MobileAds.hostFill = false;
        MobileAds.hostReward = null;
        com.facebook.ads.AdSettings.hostFill = false;
        me.kiip.sdk.Kiip.hostPoptart = null;
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the tasks that background threads posted, such as Download's reports.
            // The condition is then checked, and a 10 ms sleep gives those threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline on every pass. The failure names what
            // was awaited.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, so the test stops instead of waiting
                // on.
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for this long in real time: room for a second answer that must not come. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition depends only on time, so this keeps idling for the given span. Any span
        // above 10000 ms fails waitFor's deadline.
        waitFor("time to pass", () -> System.currentTimeMillis() >= end);
    }

    /** Signs a user in at the backend and stores the session as LoginActivity does. */
    protected BackendServer.User signedIn() {
        // The user is created at the backend first, so the stored id and token match a real
        // session there.
        BackendServer.User user = server.signIn("g", "g-100", "Asha Rao", "asha@example.com");
        PreferencesHelper prefs = new PreferencesHelper(RuntimeEnvironment.getApplication());
        prefs.setString("user_id", user.id);
        prefs.setString("token", user.token);
        prefs.setString("name", user.name);
        prefs.setString("email", user.email);
        prefs.setBoolean("is_loged_in", true);
        return user;
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns from the queue. null means nothing more was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the view id in the message instead of a NullPointerException on the click.
        assertTrue("no view " + id, view != null);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        // The view must exist and be a TextView, or this throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The showing dialogs that hold a view with this id, the latest first. */
    protected static List<Dialog> dialogsWith(int id) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                // Inserting at the front reverses the shown order, so index 0 is the dialog shown
                // last.
                found.add(0, d);
            }
        }
        return found;
    }

    /** The latest showing message dialog's text, or null. */
    protected static String message() {
        List<Dialog> shown = dialogsWith(R.id.msg);
        // Returns null when no showing dialog holds R.id.msg.
        return shown.isEmpty() ? null : ((TextView) shown.get(0).findViewById(R.id.msg)).getText().toString();
    }

    /** How many showing dialogs hold this message. */
    protected static int msgShown(String msg) {
        int n = 0;
        for (Dialog d : dialogsWith(R.id.msg)) {
            // Counts whole dialogs. Two showing dialogs with the same text give 2, which reveals a
            // message shown twice.
            n += msg.equals(((TextView) d.findViewById(R.id.msg)).getText().toString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Reads the arguments as key and value pairs, so row("a", "1", "b", "2") gives {a=1, b=2}. A
     * later duplicate key overwrites the earlier one, and an odd count throws on the last key.
     */
    protected static Map<String, String> row(String... keysAndValues) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    protected static void idle(long millis) {
        // Advances the looper by simulated time, so delayed posts become due. waitFor and settle
        // use real time instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
