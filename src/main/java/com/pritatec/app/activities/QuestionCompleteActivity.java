/*
 * Grants a bonus for watching an ad. The next button loads a rewarded video, and if none loads an
 * interstitial is requested instead. The reward callback, or the interstitial closing or failing
 * to load, calls grantBonus(1). That posts a "Poll Bonus" with request 10003 and shows the
 * server's message. The shared loader covers ad loading and the request, and the callbacks dismiss
 * it.
 */
package com.pritatec.app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.databinding.MessageBinding;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCompleteActivity extends AppCompatActivity {
    MessageBinding binding;

    CustomLoader loader;
    RequestManager api;
    AppCompatActivity activity;
    /**
     * Only grantBonus uses this map, and it clears it before each request.
     */
    private HashMap<String, String> params = new HashMap<>();
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;

    private void showRewardVideo() {
        loader.show();
        // The loader stays up until the video loads or the interstitial path takes over.
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_video_id), AdDialogUtils.buildAdRequest());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The bonus comes only when the video reports a reward; closing it early grants
                // nothing.
                grantBonus(1);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("video", "onRewardedVideoAdLeftApplication");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // Fall back to an interstitial when no rewarded video is available
                interstitialAd.loadAd(AdDialogUtils.buildAdRequest());
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("video", "onRewardedVideoAdLoaded");
                loader.dismiss();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    /**
     * Sends title "Poll Bonus" and the amount as a decimal string, so number 1 becomes "1". A
     * status of "0" shows the server msg under an error title; any other status shows it as a
     * congratulation.
     */
    private void grantBonus(int number) {
        loader.show();
        params.clear();
        params.put("title", "Poll Bonus");
        params.put("amount", String.valueOf(number));

        api.request(10003, params, RequestMethod.POST, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("0")) {
                        AdDialogUtils.showGeneralDialog(activity, "Oops..!", jsonObject.getString("msg"), "Ok");
                    } else {
                        AdDialogUtils.showGeneralDialog(activity, "Congratulation..!", jsonObject.getString("msg"), "Ok");
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the loader was already dismissed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, error);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuestionCompleteActivity.this.activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_question_complete);
        loader = new CustomLoader(activity, false);
        api = new RequestManager(activity);
        // The rewarded video instance comes from MobileAds once, in onCreate, and is reused by
        // every button press.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the interstitial grants the same bonus of 1 as a rewarded video.
                grantBonus(1);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The loader left up by showRewardVideo is dismissed here, and the bonus is still
                // granted when no ad of either kind loads.
                loader.dismiss();
                grantBonus(1);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The interstitial is shown as soon as it loads; its close callback then grants
                // the bonus.
                interstitialAd.show();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardVideo();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
