/*
 * Each test starts from the poll intent that Main started in @Before, after the user's startup
 * flag was set to 1. The main test votes through three questions. Each vote passes through a
 * QuestionSuccessActivity that shows percentage labels and bar weights, and the last leads to
 * QuestionCompleteActivity and its bonus. The other tests cover where share labels sit and their
 * colour, a failed load and a refused vote, counting once on recreation, and back from an
 * unfinished poll clearing the flag on the server.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.activities.MainActivity;
import com.pritatec.app.activities.QuestionActivity;
import com.pritatec.app.activities.QuestionCompleteActivity;
import com.pritatec.app.activities.QuestionSuccessActivity;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.google.android.gms.ads.reward.RewardItem;

/** Main opens the pending poll for result 110; vote on each question, see the shares, then the bonus. */
public class PollTest extends OfferTestBase {

    /**
     * One row per question: the question text, then the first and second answers. question()
     * checks columns 0 and 2, and the share screen checks 0 and 1.
     */
    private static final String[][] POLL = {{"Do you watch videos every day?", "Yes", "No"},
            {"Which do you like more?", "Funny videos", "Music videos"}, {"Would you invite a friend?", "Yes", "Maybe later"}};
    private MainActivity main;
    private Intent poll;

    @Before
    public void openPendingPoll() {
        user = signedIn();
        // Startup flag 1 on the server is what makes this Main start the poll once it loads.
        server.setStartupFlag(user.id, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        // Only peeks while waiting, so the queued start is still there for
        // getNextStartedActivityForResult to take.
        waitFor("the poll to open", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(110, started.requestCode);
        poll = started.intent;
        assertEquals(QuestionActivity.class.getName(), poll.getComponent().getClassName());
    }

    /**
     * Builds a question screen from the given intent and waits for the text, which arrives after
     * the activity is set up. It also checks the "(n/3)" counter and the second answer's label.
     */
    private QuestionActivity question(Intent start, int n) {
        QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, start).setup().get();
        waitFor("question " + n, () -> POLL[n - 1][0].equals(text(q, R.id.question)));
        assertEquals("(" + n + "/3)", text(q, R.id.question_count));
        assertEquals(POLL[n - 1][2], text(q, R.id.tv_ans_2));
        return q;
    }

    /**
     * Reads the layout weight of one bar child inside a row, which shows how much of the row the
     * bar fills.
     */
    private static float weight(Activity activity, int row, int bar) {
        return ((LinearLayout.LayoutParams) ((LinearLayout) activity.findViewById(row)).getChildAt(bar).getLayoutParams()).weight;
    }

    @Test
    public void voteOnEachQuestionThenTakeThePollBonus() {
        Intent start = poll;
        for (int n = 1; n <= 3; n++) {
            QuestionActivity q = question(start, n);
            // On question 1 only, Next with nothing selected must be refused before any vote is
            // sent.
            if (n == 1) {
                click(q, R.id.btn_next);
                assertEquals("Please select one answer.", message());
            }
            // Chooses answer 1 on questions 1 and 3 and answer 2 on question 2. As the only voter,
            // the chosen answer shows "100.0%" and weight 1, and the other shows "0.0%" and weight
            // 0.
            click(q, n == 2 ? R.id.ans_2 : R.id.ans_1);
            click(q, R.id.btn_next);
            waitFor("the shares", q::isFinishing);
            QuestionSuccessActivity shares = Robolectric.buildActivity(QuestionSuccessActivity.class, nextStarted(q)).setup().get();
            assertEquals(POLL[n - 1][0], text(shares, R.id.question));
            assertEquals(POLL[n - 1][1], text(shares, R.id.tv_ans_1));
            assertEquals(n == 2 ? "0.0%" : "100.0%", text(shares, R.id.ans_1_percentage));
            assertEquals(n == 2 ? "100.0%" : "0.0%", text(shares, R.id.ans_2_percentage));
            assertEquals(n == 2 ? 0f : 1f, weight(shares, R.id.lout_ans1, 0), 0f);
            assertEquals(n == 2 ? 1f : 0f, weight(shares, R.id.lout_ans_2, 0), 0f);
            click(shares, R.id.btn_next);
            waitFor("the next screen", shares::isFinishing);
            start = nextStarted(shares);
            // Next on the share screen opens the next question after questions 1 and 2, and the
            // completion screen after question 3.
            assertEquals((n < 3 ? QuestionActivity.class : QuestionCompleteActivity.class).getName(), start.getComponent().getClassName());
        }
        QuestionCompleteActivity done = Robolectric.buildActivity(QuestionCompleteActivity.class, start).setup().get();
        click(done, R.id.btn_next);
        assertEquals("1", credits("Poll Bonus", 1));
        waitFor("bonus dialog", () -> "Poll Bonus of 1 added to your wallet.".equals(message()));
        // With a filled ad rewarding 5 coins, a second completion screen built without an intent
        // still credits a Poll Bonus of 1, giving "1,1".
        MobileAds.hostFill = true;
        MobileAds.hostReward = new RewardItem("coins", 5);
        click(Robolectric.buildActivity(QuestionCompleteActivity.class).setup().get(), R.id.btn_next);
        assertEquals("1,1", credits("Poll Bonus", 2));
        // Empties the started-activity queue so the final check sees only what the new Main
        // starts.
        shadowOf(main).clearNextStartedActivities();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the server has answered 10024 twice, then allows 300 ms more before checking
        // that the finished poll is not started again.
        waitFor("10024 at the next start", () -> server.answered(10024) == 2);
        settle(300);
        assertNull("an answered poll opens again", shadowOf(next).peekNextStartedActivityForResult());
    }

    @Test
    public void eachShareLabelSitsWhereItsColourIsReadable() {
        // Fixed shares of 33.33 and 66.67 are passed as extras, so no server call or vote is
        // needed.
        QuestionSuccessActivity shares = Robolectric.buildActivity(QuestionSuccessActivity.class, new Intent()
                .putExtra("vote_1", 33.33).putExtra("vote_2", 66.67)).setup().get();
        // Runs what is queued on the looper before any view positions are read.
        idle(0);
        int[][] rows = {{R.id.lout_ans1, R.id.ans_1_percentage}, {R.id.lout_ans_2, R.id.ans_2_percentage}};
        for (int[] row : rows) {
            TextView label = shares.findViewById(row[1]);
            // A label counts as on the bar when its horizontal centre lies left of the bar's right
            // edge. White text is expected exactly in that case.
            boolean onBar = label.getLeft() + label.getWidth() / 2 < ((LinearLayout) shares.findViewById(row[0])).getChildAt(0).getRight();
            assertEquals(label.getText() + " on the bar", onBar, label.getCurrentTextColor() == Color.WHITE);
        }
    }

    @Test
    public void backAfterAFailedLoadSetsNoResultAndARefusedVoteLeavesNoLoader() {
        // Pointing the API base at a path the server does not serve makes the question load fail.
        System.setProperty("api.base.url", server.baseUrl() + "missing/");
        QuestionActivity failed = Robolectric.buildActivity(QuestionActivity.class, poll).setup().get();
        waitFor("the failure", () -> "Failed to get data from server.".equals(message()));
        failed.onBackPressed();
        // Back after the failure must set no result, which shows as RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(failed).getResultCode());
        // Restores the working base URL so the second screen loads normally.
        System.setProperty("api.base.url", server.baseUrl());
        QuestionActivity q = question(poll, 1);
        // Counts the dialogs showing before the vote, as the baseline for the refusal.
        long showing = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
        // A stale token makes the server refuse the vote.
        new PreferencesHelper(q).setString("token", "stale");
        click(q, R.id.ans_1);
        click(q, R.id.btn_next);
        waitFor("the refusal", () -> "Please login again.".equals(message()));
        // Exactly one more dialog must be showing, the refusal message, so the loader opened for
        // the vote must have been dismissed.
        assertEquals(showing + 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void aRecreatedShareScreenCountsItsAnswerOnce() {
        PreferencesHelper prefs = new PreferencesHelper(main);
        int before = prefs.getInt("question_count");
        // recreate() runs the share screen's setup a second time, yet question_count must rise by
        // only one.
        Robolectric.buildActivity(QuestionSuccessActivity.class, new Intent().putExtra("total_question", 3)).setup().recreate();
        assertEquals(before + 1, prefs.getInt("question_count"));
    }

    @Test
    public void backFromAnUnfinishedPollClearsTheFlag() {
        QuestionActivity q = question(poll, 1);
        q.onBackPressed();
        // Back from question 1 sets RESULT_OK. Handing that result to Main must lead Main to set
        // the user's startup flag back to 0 on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        shadowOf(main).receiveResult(poll, Activity.RESULT_OK, null);
        waitFor("flag 0", () -> server.user(user.id).startupFlag == 0);
    }
}
