/*
 * Exercises the offer tab's buttons on one MainActivity that is opened in @Before for a signed-in
 * user. A PreferencesHelper on that activity seeds and reads the stored quiz_count and quiz_time,
 * so the quiz cooldown can be placed anywhere in its hour. The video and box tests switch the
 * static host fields on MobileAds and Kiip between "nothing available" and a filled result, then
 * wait for the dialog or display that follows.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.QuizActivity;
import com.pritatec.app.activities.QuizScoreActivity;
import com.pritatec.app.activities.SpinActivity;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;
import com.google.android.gms.ads.reward.RewardItem;

/** The offer tab's spin, quiz (one-hour cooldown), reward video and box. */
public class OfferTabTest extends OfferTestBase {

    /**
     * Kept so the cooldown test can pause, stop and destroy the first Main and show that its timer
     * does not clear quiz_time.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private PreferencesHelper prefs;

    @Before
    public void openMain() {
        user = signedIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        prefs = new PreferencesHelper(main);
    }

    /**
     * Clicks the button and returns the class name of whatever the click started.
     */
    private String opened(int id) {
        click(main, id);
        return nextStarted(main).getComponent().getClassName();
    }

    @Test
    public void spinAndQuizOpenTheirScreens() {
        assertEquals(SpinActivity.class.getName(), opened(R.id.play_spin));
        // A leftover count of 4 must be reset to 0 when the quiz is opened from the tab.
        prefs.setInt("quiz_count", 4);
        assertEquals(QuizActivity.class.getName(), opened(R.id.play_quiz));
        assertEquals(0, prefs.getInt("quiz_count"));
    }

    @Test
    public void quizIsRefusedForAnHourAfterARoundEvenWhenMainIsLeft() {
        // Backing out of a score screen is what starts the one-hour cooldown here, so the next
        // quiz click is refused with 59 minutes left.
        Robolectric.buildActivity(QuizScoreActivity.class).setup().get().onBackPressed();
        idle(10);
        click(main, R.id.play_quiz);
        assertEquals("You have already complete the quiz. You can play quiz again after 59 minutes.", message());
        // Stores a round start of an hour less 30 seconds ago, so the refusal reports seconds. The
        // pattern [23]\d accepts 20 to 39 seconds to allow for rounding and elapsed time.
        prefs.setString("quiz_time", String.valueOf(System.currentTimeMillis() - 3600000 + 30000));
        click(main, R.id.play_quiz);
        assertTrue(message(), message().matches(".* after [23]\\d seconds\\."));
        controller.pause().stop().destroy();
        idle(3600000);
        // quiz_time must still be set after an hour of idle time with the old Main destroyed. An
        // empty value would mean a timer kept running past its view.
        assertTrue("the timer outlived its view", !prefs.getString("quiz_time").isEmpty());
        // A fresh Main has to start its own countdown from the stored quiz_time.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(31000); // the new view's timer runs out the seconds left
        assertEquals(QuizActivity.class.getName(), opened(R.id.play_quiz));
    }

    @Test
    public void aRoundOverAnHourAgoIsClearedWhenTheTabOpens() {
        // A start two hours ago is past the hour, so opening the tab clears it and the quiz opens
        // with no refusal.
        prefs.setString("quiz_time", String.valueOf(System.currentTimeMillis() - 7200000));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(QuizActivity.class.getName(), opened(R.id.play_quiz));
    }

    @Test
    public void watchVideoNeedsAFilledAdAndCreditsItsReward() {
        click(main, R.id.watch_video);
        waitFor("no-fill dialog", () -> "No reward video available. Please try after some time.".equals(message()));
        // These static fields make the next ad fill and reward one coin. That leads to exactly one
        // Video Bonus transaction of 2, so the credit does not copy the reward item's amount.
        MobileAds.hostFill = true;
        MobileAds.hostReward = new RewardItem("coins", 1);
        click(main, R.id.watch_video);
        assertEquals("2", credits("Video Bonus", 1));
        waitFor("bonus dialog", () -> "Video Bonus of 2 added to your wallet.".equals(message()));
    }

    @Test
    public void boxShowsNoBoxOrPublishesTheHostsBox() {
        click(main, R.id.kiip);
        waitFor("no-box dialog", () -> "Please Try after few second !!".equals(message()));
        // The Poptart placed on Kiip.hostPoptart is the box that the second click must show.
        Poptart box = new Poptart();
        Kiip.hostPoptart = box;
        click(main, R.id.kiip);
        waitFor("box shown", box::isShown);
    }
}
