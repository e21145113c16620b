/*
 * Plays a whole five-question arithmetic quiz under Robolectric and checks every screen it passes
 * through. play() builds a QuizActivity from the intent the previous screen started and reads the
 * sum from the question text. It then works out the expected answer and answers right, answers
 * wrong, or lets the timer run out, and returns the intent the quiz started next. The test chains
 * questions 1 to 4 through QuizResultActivity. The fifth question leads to QuizScoreActivity,
 * where the tallies and the credited bonus are checked.
 */
package com.pritatec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pritatec.app.activities.QuizActivity;
import com.pritatec.app.activities.QuizResultActivity;
import com.pritatec.app.activities.QuizScoreActivity;
import com.pritatec.funny.video.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Five questions answered right, wrong or not in time, each result's back the next, then the score. */
public class MathQuizTest extends OfferTestBase {

    /**
     * Captures the one-digit question number, both operands and the operator, with two spaces
     * after the bracket. For example, "Q. 3)  12 - 5 = ?" gives the groups 3, 12, -, 5.
     */
    private static final Pattern QUESTION = Pattern.compile("Q\\. (\\d)\\)  (\\d+) ([+-]) (\\d+) = \\?");

    /** Plays one question of a fresh QuizActivity: 'r' right, 'w' wrong, 't' time up; returns what it opened. */
    private Intent play(Intent start, int number, char how) {
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, start).setup().get();
        Matcher m = QUESTION.matcher(text(quiz, R.id.txt_question));
        assertTrue(text(quiz, R.id.txt_question), m.matches());
        assertEquals(String.valueOf(number), m.group(1));
        int a = Integer.parseInt(m.group(2)), b = Integer.parseInt(m.group(4));
        // The expected button text uses two decimals, so 12 - 5 becomes "7.00". Matching this
        // exact string is how the right button is found.
        String right = String.format("%.2f", (double) (m.group(3).equals("+") ? a + b : a - b));
        // The answer buttons start hidden and must be shown after the 3-second wait, before either
        // one is read or clicked.
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.btn_one).getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.btn_two).getVisibility());
        if (how == 't') {
            // Eleven more seconds, 14 in all, lets the answer time run out, so the quiz must
            // finish with no click.
            idle(11000);
        } else {
            boolean oneIsRight = text(quiz, R.id.btn_one).equals(right);
            assertTrue(oneIsRight || text(quiz, R.id.btn_two).equals(right));
            // Clicks btn_one exactly when its rightness matches the wanted outcome. For 'w' with
            // btn_one right, btn_two is clicked and so must hold the wrong value.
            click(quiz, oneIsRight == (how == 'r') ? R.id.btn_one : R.id.btn_two);
            idle(10);
        }
        // Both paths must leave the quiz finishing, so reading what it started is valid.
        assertTrue(quiz.isFinishing());
        return nextStarted(quiz);
    }

    @Test
    public void fiveQuestionsThenTheScoreAndItsBonus() {
        user = signedIn();
        String[] messages = {"That is the right answer.", "That is the wrong answer.", "You didn't give an answer.", "That is the right answer."};
        // An empty intent starts question 1, as if nothing came before it.
        Intent next = new Intent();
        for (int n = 1; n <= 4; n++) {
            // The letter at index n - 1 of "rwtr" picks the outcome for question n, in the same
            // order as messages.
            Intent result = play(next, n, "rwtr".charAt(n - 1));
            assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
            QuizResultActivity shown = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
            assertEquals(messages[n - 1], text(shown, R.id.msg));
            click(shown, R.id.btn_next);
            next = nextStarted(shown);
            assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());
        }
        // Answering the fifth question right gives 3 right answers (1, 4, 5) and 1 wrong answer
        // (2). The timed-out question 3 counts in neither.
        Intent score = play(next, 5, 'r');
        assertEquals(QuizScoreActivity.class.getName(), score.getComponent().getClassName());
        QuizScoreActivity shown = Robolectric.buildActivity(QuizScoreActivity.class, score).setup().get();
        assertEquals("3", text(shown, R.id.right_answer));
        assertEquals("1", text(shown, R.id.wrong_answer));
        // Exactly one "Quiz Bonus" transaction is expected, and its amount of 3 equals this run's
        // right answers.
        assertEquals("3", credits("Quiz Bonus", 1));
    }
}
