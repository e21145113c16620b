/*
 * Shows the final quiz score from the quiz_count_true and quiz_count_false extras. As soon as it
 * is created, it sends the correct-answer count as a POST through RequestManager. The reply is
 * parsed as JSON, and its msg is shown in a failure or success dialog chosen by status. Leaving
 * the screen sends a start_timer broadcast and finishes.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import app.databinding.AnswerFeedbackBinding;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizScoreActivity extends AppCompatActivity {
    AnswerFeedbackBinding binding;
    AppCompatActivity activity;
    int trueCount, falseCount;
    PreferencesHelper prefs;
    CustomLoader loader;
    RequestManager apiClient;
    /**
     * Reusable request parameters, cleared before each request so no earlier keys are sent.
     */
    HashMap<String, String> map = new HashMap<>();


    private void submitBonus() {
        loader.show();
        map.clear();
        map.put("title", "Quiz Bonus");
        // The bonus amount equals the number of correct answers, e.g. 4 right out of 5 sends "4".
        map.put("amount", String.valueOf(trueCount));
        apiClient.request(10003, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status "0" counts as failure and any other value shows the
                    // congratulation dialog; a reply that is not valid JSON or lacks a field is
                    // only logged, with the loader already dismissed so the screen stays usable.
                    if (jsonObject.getString("status").equals("0")) {
                        AdDialogUtils.showGeneralDialog(activity, "Oops..!", jsonObject.getString("msg"), "Ok");
                    } else {
                        AdDialogUtils.showGeneralDialog(activity, "Congratulation..!", jsonObject.getString("msg"), "Ok");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, message);
            }
        });
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction("start_timer");
        // Any receiver registered for the start_timer action gets this before the activity
        // finishes.
        sendBroadcast(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_quiz_score);
        loader = new CustomLoader(activity, false);
        prefs = new PreferencesHelper(activity);
        apiClient = new RequestManager(activity);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        trueCount = getIntent().getIntExtra("quiz_count_true", 0);
        falseCount = getIntent().getIntExtra("quiz_count_false", 0);
        binding.rightAnswer.setText(String.valueOf(trueCount));
        binding.wrongAnswer.setText(String.valueOf(falseCount));

        binding.msg.setText("Your score is : " + trueCount);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);

        // Runs on every onCreate, after the counts are read, because the request uses trueCount.
        submitBonus();
    }
}
