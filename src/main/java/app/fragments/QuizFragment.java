/*
 * Shows one two-choice arithmetic question and reports the user's pick. The question must be set
 * with setQuestion before the view is created, since onCreateView reads it to fill the question
 * text and both buttons. A Handler fires once after 3 seconds to make both buttons visible and
 * call the TimeListener. A tap on either button disables both and reports through the
 * AnswerListener. onDestroy cancels the delayed call if it has not run yet.
 */
package app.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.funny.video.R;

import api.model.QuizQuestion;
import app.databinding.QuizBinding;

import java.util.Random;

public class QuizFragment extends Fragment {
    Activity activity;
    QuizBinding binding;
    AnswerListener answerListener;
    TimeListener timeListener;
    private QuizQuestion question;
    /**
     * Value shown on button one; otherValue is shown on button two.
     */
    private Double chosenValue;
    Handler handler;
    Runnable runnable;

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    private Double otherValue = 0.0;

    public void setQuestion(QuizQuestion question) {
        this.question = question;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz, container, false);
        activity = getActivity();
        // Runs once. After it fires, handler is set to null so onDestroy does not try to cancel it
        // again.
        runnable = new Runnable() {
            @Override
            public void run() {
                binding.oneButton.setVisibility(View.VISIBLE);
                binding.twoButton.setVisibility(View.VISIBLE);
                // The time listener has to be set by the time the 3-second delay ends, since it is
                // called here without a check.
                timeListener.onTimeUp(true);
                handler.removeCallbacks(this);
                handler = null;
            }
        };
        handler = new Handler();
        handler.postDelayed(runnable, 3000);
        if (question != null) {
            // The answer or the wrong answer goes on button one with equal chance and the other
            // value on button two, so the answer is not always in the same place.
            Double[] values = new Double[]{question.getAnswer(), question.getWrongAnswer()};
            Random random = new Random();
            int randomPos = random.nextInt(values.length);
            chosenValue = values[randomPos];
            otherValue = chosenValue == question.getWrongAnswer() ? question.getAnswer() : question.getWrongAnswer();
            // Answers are shown with two decimals, so 12.0 appears as "12.00". The question
            // numbers below use none.
            binding.oneButton.setText(String.format("%.2f", chosenValue));
            binding.twoButton.setText(String.format("%.2f", otherValue));
            // The index is shown 1-based: index 2, first 5, operator "+", second 7 gives
            // "Q. 3)  5 + 7 = ?".
            String questionText = "Q. " + (question.getIndex() + 1) + ")  " +
                    String.format("%.0f", question.getFirstNumber()) + " " + question.getOperator() + " " +
                    String.format("%.0f", question.getSecondNumber()) + " = ?";
            binding.questionText.setText(questionText);
        }
        binding.oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled so only one answer is reported per question. An answer
                // counts as correct when the tapped value is not the wrong answer.
                binding.oneButton.setEnabled(false);
                binding.twoButton.setEnabled(false);
                binding.oneButton.setClickable(false);
                binding.twoButton.setClickable(false);
                if (chosenValue == question.getWrongAnswer()) {
                    answerListener.onAnswer(false);
                } else {
                    answerListener.onAnswer(true);
                }
            }
        });
        binding.twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.oneButton.setEnabled(false);
                binding.twoButton.setEnabled(false);
                binding.oneButton.setClickable(false);
                binding.twoButton.setClickable(false);
                if (otherValue == question.getWrongAnswer()) {
                    answerListener.onAnswer(false);
                } else {
                    answerListener.onAnswer(true);
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Receives true for a correct tap and false for a wrong one, once per question.
     */
    public interface AnswerListener {
        void onAnswer(boolean correct);
    }

    /**
     * Called with true when the 3-second delay ends.
     */
    public interface TimeListener {
        void onTimeUp(boolean timeOut);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null once the runnable has run, so only a pending call is removed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }
}
