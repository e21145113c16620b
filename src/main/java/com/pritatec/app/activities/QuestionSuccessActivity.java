/*
 * Shows the result of an answered poll question: the question text, both answers and their vote
 * shares as filled bars and percentage text, all read from the launching Intent. onCreate also
 * counts the answer in the question_count preference, which decides the next screen. Tapping Next
 * shows a loader and requests an interstitial ad. The listener set in onCreate shows the ad once
 * it loads. When the ad closes or fails to load, it opens QuestionCompleteActivity if the count
 * has reached the total_question extra, otherwise QuestionActivity, and then finishes.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import app.databinding.QuizAnswerBinding;

public class QuestionSuccessActivity extends AppCompatActivity {

    QuizAnswerBinding binding;
    AppCompatActivity activity;
    PreferencesHelper prefs;
    /**
     * Vote shares in percent from the vote_1 and vote_2 extras, 0 when absent; the bar weights
     * below assume each lies between 0 and 100.
     */
    double vote1Percent, vote2Percent;

    private InterstitialAd interstitialAd;
    private CustomLoader loader;


    View vote1LeftBar, vote1RightBar, vote2LeftBar, vote2RightBar;


    /**
     * Back always opens a new QuestionActivity and finishes this screen rather than returning to
     * whatever was below it; the on-screen back button routes here too, so both paths behave the
     * same.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(QuestionSuccessActivity.this, QuestionActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_question_success);
        loader = new CustomLoader(activity, false);
        prefs = new PreferencesHelper(activity);
        // Counted once per answer, not again when the screen is recreated.
        if (savedInstanceState == null) {
            prefs.setInt("question_count", prefs.getInt("question_count") + 1);
        }

        binding.question.setText(getIntent().getStringExtra("question"));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));

        // Set once and reused by every Next tap; the loader shown by the tap is dismissed in
        // onAdLoaded or onAdFailedToLoad, so onAdClosed has nothing left to hide.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // question_count was already raised in onCreate, so with total_question 10 the
                // tenth answer gives 10 == 10 and opens the completion screen; a missing extra
                // reads as 0.
                if (prefs.getInt("question_count") == getIntent().getIntExtra("total_question", 0)) {
                    startActivity(new Intent(QuestionSuccessActivity.this, QuestionCompleteActivity.class));
                } else {
                    startActivity(new Intent(QuestionSuccessActivity.this, QuestionActivity.class));
                }
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loader.dismiss();
                // A failed ad load makes the same choice as a closed ad, so a missing ad never
                // strands the user on this screen.
                if (prefs.getInt("question_count") == getIntent().getIntExtra("total_question", 0)) {
                    startActivity(new Intent(QuestionSuccessActivity.this, QuestionCompleteActivity.class));
                } else {
                    startActivity(new Intent(QuestionSuccessActivity.this, QuestionActivity.class));
                }
                finish();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loader.dismiss();
                interstitialAd.show();
            }
        });


        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a fresh ad request; navigation happens only in the listener
                // callbacks.
                loader.show();
                interstitialAd.loadAd(AdDialogUtils.buildAdRequest());
            }
        });

        binding.loutAns1.setWeightSum(1);
        vote1Percent = getIntent().getDoubleExtra("vote_1", 0);
        vote2Percent = getIntent().getDoubleExtra("vote_2", 0);
        binding.tvAns1.setText(getIntent().getStringExtra("ans_1"));
        binding.tvAns2.setText(getIntent().getStringExtra("ans_2"));

        vote1LeftBar = new View(this);
        vote1RightBar = new View(this);
        vote2LeftBar = new View(this);
        vote2RightBar = new View(this);

        // Each answer row is split into a filled part and an empty part by the vote share
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // The two weights of a row always add up to 1, e.g. 62.5 gives 0.625 filled and 0.375
        // empty, so the row divides its width in that ratio.
        params1.weight = (float) (vote1Percent / 100);

        vote1LeftBar.setLayoutParams(params1);
        vote1LeftBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params2.weight = (float) ((100 - vote1Percent) / 100);

        vote1RightBar.setLayoutParams(params2);

        binding.loutAns1.addView(vote1LeftBar);
        binding.loutAns1.addView(vote1RightBar);


        // loutAns2 gets no explicit weightSum, but its two weights also sum to 1, so it splits the
        // same way as the first row.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params3.weight = (float) (vote2Percent / 100);

        vote2LeftBar.setLayoutParams(params3);
        vote2LeftBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        params4.weight = (float) ((100 - vote2Percent) / 100);

        vote2RightBar.setLayoutParams(params4);

        binding.loutAns2.addView(vote2LeftBar);
        binding.loutAns2.addView(vote2RightBar);

        // Concatenating a double prints at least one decimal, so 40 shows as 40.0%.
        binding.ans1Percentage.setText(vote1Percent + "%");
        binding.ans2Percentage.setText(vote2Percent + "%");

        // Exactly 50 takes the first branch: answer 1's percentage turns white and answer 2's
        // takes the primary color; below 50 the colors swap.
        if (vote1Percent >= 50) {
            binding.ans1Percentage.setTextColor(getResources().getColor(R.color.colorWhite));
            binding.ans2Percentage.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            binding.ans1Percentage.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.ans2Percentage.setTextColor(getResources().getColor(R.color.colorWhite));
        }

        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);


    }


}
