/*
 * Runs a timed arithmetic quiz in which each question adds or subtracts two random numbers and is
 * shown in a QuizFragment with one wrong answer. The fragment reports back through AnswerListener
 * and TimeListener, and an 11-second CountDownTimer drives the progress bar and turns an
 * unanswered question into a missed one. Answered or timed out, every question goes through
 * showAdThenNext, which raises the quiz_count preference and tries an interstitial ad. openResult
 * then records the outcome in preference counters and finishes. It opens QuizResultActivity, or
 * QuizScoreActivity on the fifth question, so progress lives in preferences, not in this activity.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.wang.avi.CustomLoader;
import com.pritatec.funny.video.R;

import app.fragments.QuizFragment;

import app.databinding.QuizProgressBinding;

import api.model.QuizQuestion;

import java.util.Random;

public class QuizActivity extends AppCompatActivity implements QuizFragment.AnswerListener, QuizFragment.TimeListener {
    PreferencesHelper prefs;
    AppCompatActivity activity;
    CustomLoader loader;
    /**
     * Candidate left operands, refilled with values 50..99 for every question.
     */
    int[] bigNumbers = new int[4];
    /**
     * Candidate right operands, refilled with values 1..79 for every question.
     */
    int[] smallNumbers = new int[4];
    String[] operators = {"+", "-"};
    QuizProgressBinding binding;
    QuizFragment questionFragment;
    private InterstitialAd interstitialAd;
    QuizQuestion currentQuestion;
    CountDownTimer timer;
    /**
     * Filled with 1..5 in onCreate before the first createQuestion call; until then every entry is
     * 0 and the wrong answer would equal the right one.
     */
    int[] wrongAnswerOffsets = new int[5];


    /**
     * Picks one big number, one small number and an operator, e.g. 72 and 15 with + gives 87 and a
     * wrong answer from 88 to 92. With - the result ranges from 50-79 = -29 up to 99-1 = 98. The
     * wrong answer is always greater than the right one.
     */
    private QuizQuestion createQuestion() {
        QuizQuestion question = new QuizQuestion();
        for (int j = 0; j < bigNumbers.length; j++) {
            bigNumbers[j] = new Random().nextInt(100 - 50) + 50;
        }

        for (int j = 0; j < smallNumbers.length; j++) {
            smallNumbers[j] = new Random().nextInt(80 - 1) + 1;
        }
        Double bigNum = (double) bigNumbers[new Random().nextInt(bigNumbers.length)];
        Double smallNum = (double) smallNumbers[new Random().nextInt(smallNumbers.length)];
        Double answer = 0.0;
        String operator = operators[new Random().nextInt(operators.length)];
        if (operator.equals("+")) {
            answer = bigNum + smallNum;
        }
        if (operator.equals("-")) {
            answer = bigNum - smallNum;
        }
        // Wrong answer: the result shifted by a random offset from 1 to 5
        Double wrongAnswer = answer + wrongAnswerOffsets[new Random().nextInt(wrongAnswerOffsets.length)];
        question.setAnswer(answer);
        question.setWrongAnswer(wrongAnswer);
        question.setFirstNumber(bigNum);
        question.setSecondNumber(smallNum);
        question.setOperator(operator);
        // The index is the quiz_count value before showAdThenNext raises it for this question.
        question.setIndex(prefs.getInt("quiz_count"));
        return question;
    }

    /**
     * Builds the next question and passes it to showQuestion, which creates the fragment that is
     * actually displayed.
     */
    private void startQuestion() {
        currentQuestion = createQuestion();
        questionFragment = new QuizFragment();
        questionFragment.setQuestion(currentQuestion);
        questionFragment.setAnswerListener(this);
        showQuestion(currentQuestion);
    }

    /**
     * Counts down 11 seconds in 1-second ticks against a progress maximum of 11000 set in
     * onCreate, so progress is elapsed time in whole seconds, e.g. 7990 ms left gives sec 7 and
     * progress 4000.
     */
    private void startTimer() {
        timer = new CountDownTimer(11 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long sec = millisUntilFinished / 1000;
                Log.d("CountDownTimer", "onTick :- " + sec);
                binding.progressBar.setProgressWithAnim(11000 - (int) (sec * 1000));
            }

            @Override
            public void onFinish() {
                Log.d("CountDownTimer", "onFinish :- " + 0);
                binding.progressBar.setProgressWithAnim(11000);
                // Running out of time is neither correct nor answered, so openResult books it as
                // missed.
                showAdThenNext(false, true);
            }
        }.start();
    }

    private void showQuestion(QuizQuestion currentQuestion) {
        binding.progressBar.setProgressWithAnim(0);
        questionFragment = new QuizFragment();
        questionFragment.setQuestion(currentQuestion);
        questionFragment.setAnswerListener(QuizActivity.this);
        questionFragment.setTimeListener(QuizActivity.this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.question_slide_in, R.anim.question_slide_out, R.anim.question_slide_in, R.anim.question_slide_out);
        // Replacing the one fragment in frame_quiz keeps only the current question on screen;
        // commitAllowingStateLoss lets the commit proceed even after the activity's state has been
        // saved.
        transaction.replace(com.pritatec.funny.video.R.id.frame_quiz, questionFragment, questionFragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Correct wins over time-up, which wins over wrong, and exactly one counter is raised; missed
     * answers are counted but only the true and false totals go to the score screen.
     */
    private void openResult(boolean isCorrect, boolean isTimeUp, boolean isLast) {
        Intent intent;
        if (!isLast) {
            if (isCorrect) {
                prefs.setInt("quiz_count_true", prefs.getInt("quiz_count_true") + 1);
                intent = new Intent(this, QuizResultActivity.class).putExtra("msg_title", "Congratulation...").putExtra("msg", "That is the right answer.");
            } else if (isTimeUp) {
                prefs.setInt("quiz_count_missed", prefs.getInt("quiz_count_missed") + 1);
                intent = new Intent(this, QuizResultActivity.class).putExtra("msg_title", "Times up!").putExtra("msg", "You didn't give an answer.");
            } else {
                prefs.setInt("quiz_count_false", prefs.getInt("quiz_count_false") + 1);
                intent = new Intent(this, QuizResultActivity.class).putExtra("msg_title", "Opps...").putExtra("msg", "That is the wrong answer.");
            }
        } else {
            if (isCorrect) {
                prefs.setInt("quiz_count_true", prefs.getInt("quiz_count_true") + 1);
                intent = new Intent(this, QuizScoreActivity.class);
            } else if (isTimeUp) {
                prefs.setInt("quiz_count_missed", prefs.getInt("quiz_count_missed") + 1);
                intent = new Intent(this, QuizScoreActivity.class);
            } else {
                prefs.setInt("quiz_count_false", prefs.getInt("quiz_count_false") + 1);
                intent = new Intent(this, QuizScoreActivity.class);
            }
            intent.putExtra("quiz_count_true", prefs.getInt("quiz_count_true")).putExtra("quiz_count_false", prefs.getInt("quiz_count_false"));
        }
        startActivity(intent);
        // Finishing removes the quiz from the back stack; QuizResultActivity starts a new
        // QuizActivity, which carries on from the stored quiz_count.
        finish();
    }

    private void showAdThenNext(final boolean correct, final boolean timeUp) {
        binding.progressBar.setProgress(0);
        // Incrementing before the ad means the count already includes this question, e.g. the
        // fifth answer raises 4 to 5 and the callbacks take the last-question path; only equality
        // with 5 counts as last.
        prefs.setInt("quiz_count", prefs.getInt("quiz_count") + 1);
        // A new listener per call captures this question's outcome; closing the ad and failing to
        // load both lead to openResult, so a missing ad never blocks the quiz.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (prefs.getInt("quiz_count") == 5) {
                    openResult(correct, timeUp, true);

                } else {
                    openResult(correct, timeUp, false);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loader.dismiss();
                if (prefs.getInt("quiz_count") == 5) {
                    openResult(correct, timeUp, true);

                } else {
                    openResult(correct, timeUp, false);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loader.dismiss();
                interstitialAd.show();
            }
        });
        loader.show();
        interstitialAd.loadAd(AdDialogUtils.buildAdRequest());

    }

    @Override
    public void onTimeUp(boolean isAnswered) {
        // The timer starts only when the fragment reports true; a false report does nothing.
        if (isAnswered) {
            startTimer();
        }
    }

    @Override
    public void onAnswer(boolean isCorrect) {
        // Cancelling stops onFinish from also firing for the answered question, which would count
        // it again as missed and raise quiz_count twice.
        if (timer != null) {
            timer.cancel();
        }
        showAdThenNext(isCorrect, false);

    }


    @Override
    public void onBackPressed() {
        // Cancelling here and in onDestroy keeps a pending onFinish from starting the ad and
        // result flow after the user has left.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, com.pritatec.funny.video.R.layout.activity_quiz);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        prefs = new PreferencesHelper(this);
        loader = new CustomLoader(activity, false);
        binding.progressBar.setMax(11000);
        currentQuestion = new QuizQuestion();
        wrongAnswerOffsets[0] = 1;
        wrongAnswerOffsets[1] = 2;
        wrongAnswerOffsets[2] = 3;
        wrongAnswerOffsets[3] = 4;
        wrongAnswerOffsets[4] = 5;

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without touching the timer; onDestroy cancels it.
                finish();
            }
        });
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
        startQuestion();

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
