/*
 * Shows the feedback for one quiz answer, with its title and message taken from the extras set by
 * QuizActivity.openResult. Next, the back button and the system back key all go through
 * onBackPressed, which finishes this screen and starts a new QuizActivity. That activity resumes
 * from the quiz_count stored in preferences, so the quiz continues with the next question.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.funny.video.R;

import app.databinding.QuizResultBinding;

public class QuizResultActivity extends AppCompatActivity {
    QuizResultBinding binding;
    AppCompatActivity activity;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; starting the intent afterwards still
        // opens the quiz.
        super.onBackPressed();
        Intent intent = new Intent(QuizResultActivity.this, QuizActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_quiz_result);
        binding.msgTitle.setText(getIntent().getStringExtra("msg_title"));
        binding.msg.setText(getIntent().getStringExtra("msg"));
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
    }

}
