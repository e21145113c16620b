/*
 * Gates entry to the main screen behind social tasks: a YouTube visit, a Facebook share, a
 * rewarded video and a WhatsApp share. Each task has a done flag that lets it add to
 * completedTasks only once. As soon as the count reaches two, submitCompletion posts an activation
 * request, and a success reply opens MainActivity and closes this screen. Task links come from the
 * server at startup, and onResume handles the YouTube and WhatsApp tasks when the user comes back
 * from those apps.
 */
package com.pritatec.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.databinding.RewardBinding;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeActivity extends AppCompatActivity implements View.OnClickListener{

    RewardBinding binding;
    AppCompatActivity activity;
    PreferencesHelper session;
    RequestManager apiClient;
    CustomLoader loader;
    HashMap<String, String> map = new HashMap<>();
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;
    /**
     * Counts distinct finished tasks; the done flags keep any task from counting twice, so the
     * value never exceeds four.
     */
    int completedTasks = 0;
    boolean youtubeDone, facebookDone, rewardVideoDone, whatsappDone;
    /**
     * Guards submitCompletion against the several places that can reach the two-task threshold. It
     * is cleared only when the request fails, which lets a later trigger retry.
     */
    boolean completionSent;

    /**
     * Holds the pending YouTube timer while the user is away; it is null when no timer is pending.
     */
    Handler handler;
    Runnable youtubeTimeout;

    CallbackManager callbackManager;
    ShareDialog shareDialog;

    String youtubeUrl, secondUrl, youtubeFlag;

    /**
     * Sends the activation flag at most once per attempt. Status "1" opens MainActivity and
     * finishes this screen; any other status shows the server's msg, and a malformed reply shows a
     * generic error. Only a failed request clears completionSent, so after a non-success reply
     * later triggers send nothing.
     */
    private void submitCompletion() {
        if (completionSent) return;
        completionSent = true;
        loader.show();
        map.clear();
        map.put("is_active", "1");
        apiClient.request(10008, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String response) {
                completionSent = false;
                loader.dismiss();
                Log.d("Response", response);
            }

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("Response", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        startActivity(new Intent(SubscribeActivity.this, MainActivity.class));
                        finish();
                    } else {
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(activity, "Failed to retrieve data.");
                }
            }
        });
    }

    /**
     * Fetches the task list: entry 0 supplies the YouTube url and flag, and entry 1 the second
     * url. Fewer than two entries raise a JSONException and show the error dialog, while a status
     * other than "1" leaves the urls null and shows nothing.
     */
    private void loadTasks() {
        loader.show();
        map.clear();
        apiClient.request(10013, map, RequestMethod.POST, new StringCallback() {

            @Override
            public void onSuccess(String response) {
                loader.dismiss();
                Log.d("Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {

                        JSONArray dataArr = jsonObject.getJSONArray("data");

                        youtubeUrl = dataArr.getJSONObject(0).getString("url");
                        secondUrl = dataArr.getJSONObject(1).getString("url");
                        youtubeFlag = dataArr.getJSONObject(0).getString("flag");
                        // Flag "1" hides the YouTube task entirely, leaving the other three tasks
                        // to reach the count of two.
                        if (youtubeFlag.equals("1")) {
                            binding.youtubeLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                    CustomLoader.showErrorDialog(activity, "Failed to retrieve data.");
                }
            }

            @Override
            public void onFailure(String response) {
                loader.dismiss();
                Log.d("Response", response);
            }
        });
    }

    /**
     * Loads a rewarded video with the id from resources and shows it as soon as it loads; the
     * loader stays up until then.
     */
    private void showRewardedVideo() {
        loader.show();
        loader.show();
        rewardedVideoAd.loadAd(getResources().getString(R.string.reward_video_id), AdDialogUtils.buildAdRequest());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            /**
             * Called when an ad is loaded.
             */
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
            public void onRewardedVideoAdClosed() {
                Log.e("video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("video", "onRewardedVideoAdLeftApplication");
            }

            // Falls back to an interstitial when the video cannot be loaded
            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // The loader stays up here; the interstitial listener from onCreate dismisses it
                // and credits the video task whether that ad loads or not.
                interstitialAd.loadAd(AdDialogUtils.buildAdRequest());
            }

            /**
             * Called when a reward-based video ad completes.
             */
            @Override
            public void onRewardedVideoCompleted() {

            }

            @Override
            public void onRewarded(RewardItem reward) {
                // Credits the task only on the reward callback, not when the video closes, so
                // closing the video early earns nothing.
                if (!rewardVideoDone) {
                    rewardVideoDone = true;
                    completedTasks++;
                    binding.videoCheck.setImageResource(R.drawable.green_check);
                    if (completedTasks >= 2) {
                        submitCompletion();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Facebook callback manager; without this the share dialog's
        // onSuccess never runs and the Facebook task cannot count.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.youtube_subscribe:
                // Without the task's url (its request failed) there is nothing to open.
                if (youtubeUrl == null) return;
                // The task counts only when the timer runs out before the user returns (onResume).
                handler = new Handler();
                // The timer is posted before the launch so that the catch below can remove it when
                // no YouTube app handles the intent.
                handler.postDelayed(youtubeTimeout, 15000);
                try {
                    // setPackage limits the intent to the YouTube app, so without that app this
                    // throws instead of opening a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl)).setPackage("com.google.android.youtube"));
                } catch (ActivityNotFoundException ex) {
                    handler.removeCallbacks(youtubeTimeout);
                    Toast.makeText(activity, "Youtube have not been installed.", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.facebook_like:
                // When the dialog cannot show link content, the click does nothing and the task
                // stays open.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    // The quote and the link both carry the stored user_id as the referral code.
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setQuote(getString(R.string.app_name) + " You can earn lot of money every day by using this amazing application. Join my team by using my referral code on signup : " + session.getString("user_id"))
                            .setContentUrl(Uri.parse("http://app.example/refer?id=" + session.getString("user_id")))
                            .build();
                    // The share is counted later, in the FacebookCallback registered in onCreate.
                    shareDialog.show(linkContent, ShareDialog.Mode.FEED);
                }
                break;

            case R.id.reward_video:

                showRewardedVideo();

                break;

            case R.id.share_whatsapp:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Targets WhatsApp only; if it is not installed, startActivity throws and the
                // method returns without counting the task.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " You can earn lot of money every day by using this amazing application and watching amazing videos.\n\n Join my team by using my referral code on signup : " + session.getString("user_id") + "\n\nhttp://app.example/refer?id=" + session.getString("user_id"));
                try {
                    activity.startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    return;
                }

                // The task counts as soon as the share screen opens, whatever the user does there;
                // its check mark and any submission follow in onResume.
                if (whatsappDone) return;
                whatsappDone = true;
                completedTasks++;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_subscribe);

        session = new PreferencesHelper(activity);
        loader = new CustomLoader(activity, false);
        apiClient = new RequestManager(activity);
        // The callback manager must exist before the share dialog registers with it and before
        // onActivityResult forwards to it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                handleResult(result);
            }

            // Counts the share once, marks it done, and submits when it is the second finished
            // task.
            private void handleResult(Sharer.Result result) {
                if (!facebookDone) {
                    facebookDone = true;
                    completedTasks++;
                    binding.facebookCheck.setImageResource(R.drawable.green_check);
                    if (completedTasks >= 2) {
                        submitCompletion();
                    }
                }
                Log.e("Result facebook Share ", "" + result);
            }

            @Override
            public void onCancel() {
                Log.e("Result facebook ", "OnCancel");
                Toast.makeText(activity, "you have not Share Link", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(activity, "Something went wrong Please try again", Toast.LENGTH_SHORT)
                        .show();
                Log.e("Result facebook Error ", "" + error.getMessage());
            }
        });

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            /**
             * Called when an ad is loaded.
             */
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loader.dismiss();
                // The video task is credited as soon as the ad is shown, not when the ad is
                // closed.
                interstitialAd.show();

                if (!rewardVideoDone) {
                    rewardVideoDone = true;
                    completedTasks++;
                    binding.videoCheck.setImageResource(R.drawable.green_check);
                    if (completedTasks >= 2) {
                        submitCompletion();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loader.dismiss();
                if (!rewardVideoDone) {
                    rewardVideoDone = true;
                    completedTasks++;
                    binding.videoCheck.setImageResource(R.drawable.green_check);
                    if (completedTasks >= 2) {
                        submitCompletion();
                    }
                }
            }
        });

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);

        binding.youtubeSubscribe.setOnClickListener(this);
        binding.facebookLike.setOnClickListener(this);
        binding.rewardVideo.setOnClickListener(this);
        binding.shareWhatsapp.setOnClickListener(this);

        // Runs after 15 seconds spent away in the YouTube app; it counts the task once and submits
        // when the count reaches two.
        youtubeTimeout = new Runnable() {
            @Override
            public void run() {
                if (!youtubeDone) {
                    youtubeDone = true;
                    completedTasks++;
                    binding.youtubeCheck.setImageResource(R.drawable.green_check);
                    if (completedTasks >= 2) {
                        submitCompletion();
                    }
                }
            }
        };
        // Tasks load after every listener is set; until the reply arrives, a YouTube tap finds a
        // null url and returns.
        loadTasks();
        AdDialogUtils.loadNativeAd(binding.adFrame, activity);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back before the timer fires cancels it, so that visit earns nothing; the handler
        // is cleared so the next tap starts a fresh timer.
        if (handler != null) {
            handler.removeCallbacks(youtubeTimeout);
            handler = null;
        }

        // Repeats the check mark and the submission for tasks finished while away; completionSent
        // stops a second request from being sent.
        if (youtubeDone) {
            binding.youtubeCheck.setImageResource(R.drawable.green_check);
            if (completedTasks >= 2) {
                submitCompletion();
            }
        }
        // The WhatsApp task was counted at launch; its check mark and any submission wait until
        // the user comes back to this screen.
        if (whatsappDone) {
            binding.whatsappCheck.setImageResource(R.drawable.green_check);
            if (completedTasks >= 2) {
                submitCompletion();
            }
        }
    }
}
