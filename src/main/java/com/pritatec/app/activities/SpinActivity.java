/*
 * Runs a prize wheel. A tap picks a random slot and plays a lead-in rotation, then a decelerating
 * spin that lands on that slot. After that it shows an interstitial ad, posts the slot's bonus
 * amount to the server and reports the reply in a dialog. The canSpin flag is cleared when a spin
 * starts and set back only in applyPrize, so taps are ignored from the first animation until the
 * ad has closed or failed to load.
 */
package com.pritatec.app.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import app.databinding.SpinWheelBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity {

    SpinWheelBinding binding;
    AppCompatActivity activity;
    PreferencesHelper session;
    CustomLoader loader;
    RequestManager apiClient;
    /**
     * Request parameters shared by every call from this screen; they are cleared before each use
     * so keys from an earlier request never reach the next one.
     */
    HashMap<String, String> map = new HashMap<>();
    private boolean canSpin = true;
    /**
     * Holds the amount last chosen by applyPrize; because it is a field, a slot with no case in
     * the switch reuses the previous amount.
     */
    private int prizeAmount;

    private InterstitialAd interstitialAd;

    /**
     * Posts the amount with a fixed title and shows the server's msg in a dialog: a status of "0"
     * gets the failure heading, and any other status gets the success heading. The loader shown
     * here is dismissed first on both success and failure.
     */
    private void requestSpinBonus(int amount) {
        loader.show();
        map.clear();
        map.put("title", "Spin Bonus");
        map.put("amount", String.valueOf(amount));
        apiClient.request(10003, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String response) {
                loader.dismiss();
                CustomLoader.showErrorDialog(activity, response);
            }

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
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chains two animations: the resource animation runs first, and its end starts the computed
     * spin, whose end hands off to the ad and then the reward.
     */
    private void startSpinAnimation(final int prize) {
        // Blocks further taps for the whole chain; only applyPrize sets it back.
        canSpin = false;
        // Each slot spans 36 degrees; the wheel stops on the chosen slot
        final RotateAnimation spinAnimation = new RotateAnimation(0, (360 - 36 * prize),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Higher slots stop sooner. For prize 3 the wheel turns from 0 to 360 - 108 = 252 degrees
        // over 1000 + 36 * 7 = 1252 ms, while prize 0 turns a full 360 degrees over 1360 ms.
        spinAnimation.setDuration(1000 + 36 * (10 - prize));
        spinAnimation.setInterpolator(new DecelerateInterpolator());
        // Keeps the wheel at its final angle after the spin ends, so the chosen slot stays in
        // view.
        spinAnimation.setFillAfter(true);

        binding.spinWheel.setDrawingCacheEnabled(true);
        RotateAnimation animation = (RotateAnimation) AnimationUtils.loadAnimation(binding.getRoot().getContext(),
                R.anim.spinrotate);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The computed spin starts only when the lead-in has finished, so the two
                // rotations never overlap.
                binding.spinWheel.startAnimation(spinAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showInterstitialThenReward(prize);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.spinWheel.startAnimation(animation);
    }

    /**
     * Loads a fresh interstitial and grants the prize only after that ad is closed or fails to
     * load, so the bonus request always comes after the ad. The listener is replaced on every
     * call, which ties it to this spin's prize.
     */
    private void showInterstitialThenReward(final int prize) {
        loader.show();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The loader was already dismissed in onAdLoaded, so closing the ad only triggers
                // the reward.
                applyPrize(prize);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loader.dismiss();
                applyPrize(prize);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loader.dismiss();
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(AdDialogUtils.buildAdRequest());
    }

    // Maps the wheel slot to its bonus amount
    private void applyPrize(int slot) {
        // The button is re-enabled before the bonus request is sent, not after its reply.
        canSpin = true;
        // Slots 0 to 6 step up by 10 (0 to 60), then slots 7, 8 and 9 jump to 100, 300 and 500;
        // for example, slot 4 posts 40.
        switch (slot) {
            case 0:
                prizeAmount = 0;
                break;
            case 1:
                prizeAmount = 10;
                break;
            case 2:
                prizeAmount = 20;
                break;
            case 3:
                prizeAmount = 30;
                break;
            case 4:
                prizeAmount = 40;
                break;
            case 5:
                prizeAmount = 50;
                break;
            case 6:
                prizeAmount = 60;
                break;
            case 7:
                prizeAmount = 100;
                break;
            case 8:
                prizeAmount = 300;
                break;
            case 9:
                prizeAmount = 500;
                break;
        }
        requestSpinBonus(prizeAmount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_spin);
        loader = new CustomLoader(activity, false);
        session = new PreferencesHelper(activity);
        apiClient = new RequestManager(activity);

        // The ad unit id is set once here; each spin calls loadAd again on this same instance.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));

        binding.spinWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored from the start of a spin until applyPrize runs for it.
                if (canSpin) {
                    Random random = new Random();
                    // nextInt(5) yields 0 to 4, so this button only reaches the slots that
                    // applyPrize maps to 0 through 40.
                    int position = random.nextInt(5);

                    startSpinAnimation(position);
                }
            }
        });
    }
}
