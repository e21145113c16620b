/*
 * Offers four reward actions: a spin screen, a rewarded video, a quiz with a one-hour cooldown and
 * a Kiip reward moment. The rewarded video's reward callback calls grantBonus, which posts a bonus
 * of 2 to the server and shows the server's message. The quiz cooldown is kept as a start time in
 * the "quiz_time" preference. A "start_timer" broadcast writes it and starts a CountDownTimer
 * whose finish clears it, and onCreateView restarts the timer for the time left or clears a stale
 * value. The quiz button reads the same preference to open the quiz or report the time left.
 */
package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.activities.QuizActivity;
import com.pritatec.app.activities.SpinActivity;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.AdManager;
import com.pritatec.app.utils.AppConstants;
import com.pritatec.app.utils.BaseFragment;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import app.databinding.PlayQuizBinding;
import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferFragment extends BaseFragment {
    // The quiz can be played again one hour after the last round
    private final long quizCooldown = 3600000L;

    PlayQuizBinding binding;
    AppCompatActivity activity;

    /**
     * Reused by grantBonus. It is cleared before each request so no old keys are sent.
     */
    private HashMap<String, String> map = new HashMap<>();
    RequestManager apiClient;
    CustomLoader loader;
    PreferencesHelper prefs;

    public OfferFragment() {
    }

    private RewardedVideoAd rewardedVideoAd;

    private void showRewardVideo() {
        // The listener is set right after loadAd. The loader stays up until the ad loads or fails,
        // and a loaded ad is shown at once.
        loader.show();
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_video_id), AdDialogUtils.buildAdRequest());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Grants a fixed 2, not the amount carried in rewardItem.
                grantBonus(2);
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
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                loader.dismiss();
                AdDialogUtils.showGeneralDialog(activity, "Oops..!", "No reward video available. Please try after some time.", "Ok");
            }

            @Override
            public void onRewardedVideoCompleted() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("video", "onRewardedVideoAdLeftApplication");
            }
        });
    }

    /**
     * Posts request 10003 with a title and the amount. A status of "0" shows the server's msg as
     * an error, and any other status shows it as a congratulation. A body that does not parse as
     * JSON shows a generic error.
     */
    private void grantBonus(int value) {
        loader.show();
        map.clear();
        map.put("title", "Video Bonus");
        map.put("amount", String.valueOf(value));
        apiClient.request(10003, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String error) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, error);
            }

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equals("0")) {
                        AdDialogUtils.showGeneralDialog(activity, "Oops..!", jsonObject.getString("msg"), "Ok");
                    } else {
                        AdDialogUtils.showGeneralDialog(activity, "Congratulation..!", jsonObject.getString("msg"), "Ok");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(activity, "Failed to retrieve data.");
                }
            }
        });
    }

    /**
     * On "start_timer" it stamps the quiz start time as now and runs the full cooldown, so the
     * quiz button stays locked for the next hour.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("start_timer")) {
                prefs.setString("quiz_time", "" + System.currentTimeMillis());
                startTimer(quizCooldown);
            }
        }
    };

    private CountDownTimer quizTimer;
    /**
     * Zero means no quiz time was stored.
     */
    long lastQuizTime = 0l;

    /**
     * Counts down duration in one-second ticks. The ticks only log the time left; the effect is
     * onFinish clearing "quiz_time", which reopens the quiz.
     */
    private void startTimer(long duration) {
        quizTimer = new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.d("onTick", "onTick :- " + millisUntilFinished);
                // Example: 125,000 ms left gives 125 s, which is logged as 2:5.
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                seconds = seconds % 60;
                Log.d("TIME **** ", "" + minutes + ":" + seconds);
            }

            public void onFinish() {
                PreferencesHelper prefs = new PreferencesHelper(activity);
                // An empty value is what the quiz button and onCreateView treat as no cooldown.
                prefs.setString("quiz_time", "");
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offer, container, false);
        activity = (AppCompatActivity) getActivity();
        loader = new CustomLoader(activity, false);
        prefs = new PreferencesHelper(activity);
        apiClient = new RequestManager(activity);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        binding.playSpinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SpinActivity.class));
            }
        });
        binding.watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardVideo();
            }
        });
        binding.playQuizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no cooldown, the four quiz counters are reset to 0 before the quiz opens.
                if (prefs.getString("quiz_time").isEmpty()) {
                    prefs.setInt("quiz_count_true", 0);
                    prefs.setInt("quiz_count", 0);
                    prefs.setInt("quiz_count_false", 0);
                    prefs.setInt("quiz_count_missed", 0);
                    startActivity(new Intent(activity, QuizActivity.class));
                } else {
                    long timeDiff = System.currentTimeMillis() - Long.parseLong(new PreferencesHelper(getActivity()).getString("quiz_time"));
                    // Example: 1,500,000 ms since the stored time leaves 2,100,000 ms, which is 35
                    // minutes and 0 seconds, so the minutes message is shown. With 45,000 ms left,
                    // minutes is 0 and the seconds message says 45.
                    long remaining = quizCooldown - timeDiff;
                    long minutes = remaining / (60 * 1000);
                    long seconds = (remaining - 60 * minutes * 1000) / 1000;
                    Log.d("TIME **** ", "" + minutes + ":" + seconds);
                    if (minutes > 0)
                        AdDialogUtils.showGeneralDialog(activity, "Sorry..!", "You have already complete the quiz. You can play quiz again after " + String.format("%02d", minutes) + " minutes.", "Ok");
                    else
                        AdDialogUtils.showGeneralDialog(activity, "Sorry..!", "You have already complete the quiz. You can play quiz again after " + String.format("%02d", seconds) + " seconds.", "Ok");
                }
            }
        });
        binding.kiipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOffer(AppConstants.boxName, true);
            }
        });
        // Restores the cooldown for a new view. A stored time less than an hour old restarts the
        // timer for the rest: a start 20 minutes ago gives a 40-minute timer. An older stored time
        // is cleared.
        if (!(new PreferencesHelper(getActivity()).getString("quiz_time").isEmpty()))
            lastQuizTime = Long.parseLong(new PreferencesHelper(getActivity()).getString("quiz_time"));
        if (lastQuizTime != 0l) {
            long timeDiff = System.currentTimeMillis() - lastQuizTime;
            if (timeDiff < quizCooldown) {
                long timeLeft = quizCooldown - timeDiff;
                startTimer(timeLeft);
            } else {
                PreferencesHelper prefs = new PreferencesHelper(getActivity());
                prefs.setString("quiz_time", "");
            }

        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("start_timer");
        // Registered for each view and unregistered in onDestroyView, so the two calls stay
        // paired.
        activity.registerReceiver(broadcastReceiver, filter);

        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
        binding.adView.addView(AdDialogUtils.createFacebookBanner(activity));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(broadcastReceiver);
        // The timer goes with the view; the next view starts it again from "quiz_time".
        if (quizTimer != null) {
            quizTimer.cancel();
        }
    }

    @Override
    public void onEvent(AdManager adManager, Poptart poptart, Exception ex) {

    }

    @Override
    public void onError(AdManager adManager, Exception ex) {

    }

    /**
     * Shows the loader and saves a Kiip moment for location at priority 1.0 under the stored user
     * id. A returned poptart is passed to postEvent only when autoOpen is set. No poptart, or a
     * failure, shows a retry dialog.
     */
    public void loadOffer(String location, final boolean autoOpen) {
        try {
            loader.show();
            Double priority;
            priority=1.0;
            Kiip.getInstance().setUserId(prefs.getString("user_id") + "");
            Kiip.Callback boxListener = new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    loader.dismiss();
                    if (poptart != null) {
                        if (autoOpen) postEvent(poptart);
                    } else
                        AdDialogUtils.showGeneralDialog(activity, "No Mili Box..!", "Please Try after few second !!", "Ok");
                }

                @Override
                public void onFailed(Kiip kiip, Exception e) {
                    loader.dismiss();
                    AdDialogUtils.showGeneralDialog(activity, "No Mili Box..!", "Please Try after few second !!", "Ok");
                }
            };
            if (priority == null) {
                Kiip.getInstance().saveMoment(location, boxListener);
            } else {
                Kiip.getInstance().saveMoment(location, priority, boxListener);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
