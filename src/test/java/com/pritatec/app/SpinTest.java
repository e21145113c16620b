/*
 * Opens SpinActivity for a signed-in user and clicks the spin button. The wheel's animations are
 * read by reflection, and the final end angle is turned into a prize slot that must match the
 * credited "Spin Bonus" and the server's message. The second test shows that a click during a
 * running spin is ignored and that each finished spin credits once.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.animation.Animation;

import com.pritatec.app.activities.SpinActivity;
import com.pritatec.funny.video.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The wheel turns twice, the interstitial fails, the slot's prize is credited as "Spin Bonus". */
public class SpinTest extends OfferTestBase {

    /**
     * Prize per slot, with slot 0 to 9 covering 36 degrees each of the wheel.
     */
    private static final int[] PRIZES = {0, 10, 20, 30, 40, 50, 60, 100, 300, 500};
    private SpinActivity spin;
    private View wheel;

    @Before
    public void openSpin() {
        user = signedIn();
        spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        wheel = spin.findViewById(R.id.spin_wheel);
    }

    @Test
    public void spinCreditsTheSlotPrize() {
        click(spin, R.id.spin_win);
        Animation first = wheel.getAnimation();
        // The first animation ends at 1080 degrees, three full turns. After about 1.1 s a second
        // animation runs, and its end angle decides the slot.
        assertEquals(1080f, (float) ReflectionHelpers.getField(first, "mToDegrees"), 0f);
        idle(1100);
        float to = ReflectionHelpers.getField(wheel.getAnimation(), "mToDegrees");
        // For example, an end angle of 288 gives (360 - 288) / 36 = 2, which is a prize of 20, and
        // 360 gives slot 0, which is a prize of 0.
        int slot = Math.round((360 - to) / 36);
        idle(1500);
        assertEquals(String.valueOf(PRIZES[slot]), credits("Spin Bonus", 1));
        waitFor("the server's message", () -> ("Spin Bonus of " + PRIZES[slot] + " added to your wallet.").equals(message()));
    }

    @Test
    public void secondSpinIsRefusedWhileOneRuns() {
        click(spin, R.id.spin_win);
        Animation running = wheel.getAnimation();
        click(spin, R.id.spin_win);
        // A click during a spin must leave the running animation in place rather than start a new
        // one.
        assertSame(running, wheel.getAnimation());
        idle(3000);
        // Each finished spin adds exactly one Spin Bonus, so a third click after the first spin
        // ends must add the second.
        credits("Spin Bonus", 1);
        click(spin, R.id.spin_win);
        idle(3000);
        credits("Spin Bonus", 2);
    }
}
