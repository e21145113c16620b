/*
 * Starts SplashActivity and checks which screen it hands over to. startSplash confirms the
 * application class is App, waits until the splash finishes and returns the intent it started.
 * Signing in before the splash is what switches the target from Login to Main.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pritatec.app.activities.LoginActivity;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** App starts, Splash's interstitial fails to fill, then Login or Main. */
public class StartTest extends HostTestBase {

    private Intent startSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Finishing happens after setup, so the test polls until the splash reports it is
        // finishing.
        waitFor("splash to finish", () -> splash.get().isFinishing());
        return nextStarted(splash.get());
    }

    @Test
    public void opensLoginWhenNobodyIsSignedIn() {
        assertEquals(LoginActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void opensMainWhenSignedIn() {
        // A stored sign-in must be in place before the splash runs, since the splash decides on
        // it.
        signedIn();
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
    }
}
