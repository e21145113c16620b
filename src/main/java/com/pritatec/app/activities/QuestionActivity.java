/*
 * Shows one poll question with two answers, submits the user's choice and moves on to
 * QuestionSuccessActivity with the vote results. loadQuestion fetches the quiz and indexes it with
 * the stored "question_count" preference. Tapping a card records selectedIndex, and the next
 * button calls submitAnswer. submitAnswer fills the answer and vote fields before loading an
 * interstitial, so both the close and the load-failure callbacks can forward them, start the
 * result screen and finish. Going back while the poll is incomplete returns RESULT_OK to the
 * caller.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.databinding.QuizQuestionBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import api.model.QuizResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionActivity extends AppCompatActivity {
    PreferencesHelper prefs;
    CustomLoader loader;
    RequestManager api;
    AppCompatActivity activity;
    QuizQuestionBinding binding;
    /**
     * Stays false until one of the two cards is tapped; the next button refuses to submit until
     * then.
     */
    boolean answerSelected;

    private InterstitialAd interstitialAd;
    /**
     * Either 0 or 1, used as the index into the current question's options list.
     */
    int selectedIndex;
    QuizResponse quizResponse;
    Gson gson = new Gson();
    HashMap<String, String> params = new HashMap<>();
    /**
     * Filled from the submit reply and forwarded as extras to the result screen.
     */
    double vote1, vote2;
    String answer1, answer2;

    private void loadQuestion() {
        final CustomLoader dialog = new CustomLoader(activity, false);
        dialog.show();
        api.request(10010, new HashMap<String, String>(), RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                quizResponse = gson.fromJson(response, QuizResponse.class);

                (quizResponse.getData().getCompleteCount().equals("1") ? binding.completeLayout : binding.incompleteLayout).setVisibility(View.VISIBLE);
                // The displayed counter is one-based: a stored count of 0 with five questions
                // reads "(1/5)".
                binding.questionCount.setText("(" + (prefs.getInt("question_count") + 1) + "/" + quizResponse.getData().getData().size() + ")");
                // question_count is used as a zero-based index, so it must be below the question
                // list size, and the question needs at least two options.
                binding.question.setText(quizResponse.getData().getData().get(prefs.getInt("question_count")).getQuestion());
                binding.tvAns1.setText(quizResponse.getData().getData().get(prefs.getInt("question_count")).getOptions().get(0).getAnswer());
                binding.tvAns2.setText(quizResponse.getData().getData().get(prefs.getInt("question_count")).getOptions().get(1).getAnswer());
            }

            @Override
            public void onFailure(String error) {
                dialog.dismiss();
                AdDialogUtils.showGeneralDialog(activity, "Oops..!", error, "Ok");
            }
        });
    }

    private void submitAnswer() {
        params.clear();
        // Both ids are read again from question_count at submit time, so they belong to the
        // question on screen.
        params.put("question_id", quizResponse.getData().getData().get(prefs.getInt("question_count")).getId());
        params.put("answer_id", quizResponse.getData().getData().get(prefs.getInt("question_count")).getOptions().get(selectedIndex).getId());
        loader.show();
        api.request(10012, params, RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        answer1 = jsonObject.getJSONArray("data").getJSONObject(0).getString("answer");
                        answer2 = jsonObject.getJSONArray("data").getJSONObject(1).getString("answer");
                        vote1 = jsonObject.getJSONArray("data").getJSONObject(0).getDouble("vote");
                        vote2 = jsonObject.getJSONArray("data").getJSONObject(1).getDouble("vote");
                        // The loader stays up through the ad load; onAdLoaded or onAdFailedToLoad
                        // dismisses it.
                        loader.show();
                        // Moving on to the result screen happens in the ad callbacks, not here.
                        interstitialAd.loadAd(AdDialogUtils.buildAdRequest());

                    } else {
                        loader.dismiss();
                        AdDialogUtils.showGeneralDialog(activity, "Oops..!", jsonObject.getString("msg"), "Ok");
                    }
                } catch (JSONException e) {
                    // Reached when the reply lacks a status, fewer than two data entries or an
                    // answer or vote field.
                    e.printStackTrace();
                    loader.dismiss();
                    AdDialogUtils.showGeneralDialog(activity, "Oops..!", "Failed to retrieve data.", "Ok");
                }
            }

            @Override
            public void onFailure(String error) {
                loader.dismiss();
                AdDialogUtils.showGeneralDialog(activity, "Oops..!", error, "Ok");
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Before the questions have loaded nothing is known of the poll, so no result is set.
        if (quizResponse != null && quizResponse.getData().getCompleteCount().equals("0")) {
            // A complete count of "0" means the poll is still open, so MainActivity's request 110
            // receives RESULT_OK and resets its flag; "1" leaves the result unset.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the anonymous listeners can use the activity as a context.
        QuestionActivity.this.activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_question);
        loader = new CustomLoader(this, false);
        api = new RequestManager(activity);
        prefs = new PreferencesHelper(activity);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Created once here; an ad is only requested from submitAnswer after a successful submit.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Runs once the ad is dismissed; finishing afterwards means back from the result
                // screen does not return to this question.
                startActivity(new Intent(activity, QuestionSuccessActivity.class)
                        .putExtra("ans_1", answer1)
                        .putExtra("ans_2", answer2)
                        .putExtra("vote_1", vote1)
                        .putExtra("vote_2", vote2)
                        .putExtra("question", quizResponse.getData().getData().get(prefs.getInt("question_count")).getQuestion())
                        .putExtra("total_question", quizResponse.getData().getData().size())
                );
                finish();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loader.dismiss();
                // Sends the same extras as onAdClosed, so a failed ad still leads to the result
                // screen.
                startActivity(new Intent(activity, QuestionSuccessActivity.class)
                        .putExtra("ans_1", answer1)
                        .putExtra("ans_2", answer2)
                        .putExtra("vote_1", vote1)
                        .putExtra("vote_2", vote2)
                        .putExtra("question", quizResponse.getData().getData().get(prefs.getInt("question_count")).getQuestion())
                        .putExtra("total_question", quizResponse.getData().getData().size())
                );
                finish();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loader.dismiss();
                // The ad is shown as soon as it loads.
                interstitialAd.show();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answerSelected) {
                    submitAnswer();
                } else {
                    AdDialogUtils.showGeneralDialog(activity, "Alert..!", "Please select one answer.", "Ok");
                }
            }
        });
        binding.ans1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ticks are exclusive: choosing one card greys the other and records its
                // index.
                binding.tick1.setImageResource(R.drawable.green_check);
                binding.tick2.setImageResource(R.drawable.gray_check);
                answerSelected = true;
                selectedIndex = 0;
            }
        });
        binding.ans2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tick1.setImageResource(R.drawable.gray_check);
                binding.tick2.setImageResource(R.drawable.green_check);
                answerSelected = true;
                selectedIndex = 1;
            }
        });
        binding.btnNextComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complete layout's button closes the screen without setting a result.
                finish();
            }
        });
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
        loadQuestion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
