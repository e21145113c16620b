/*
 * Shows an interstitial ad at launch, then routes to the main screen for a logged-in user or to
 * the login screen otherwise. Navigation happens once the ad is closed or fails to load; when the
 * ad loads it is shown at once, and the splash waits for it to close.
 */
package com.pritatec.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

public class SplashActivity extends AppCompatActivity {

    PreferencesHelper session;

    private InterstitialAd interstitialAd;

    /**
     * Reads the stored is_loged_in flag to choose the next screen, and finishes the splash so that
     * Back does not return to it.
     */
    public void openNextScreen() {
        Intent intent;
        if (session.getBoolean("is_loged_in")) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        session = new PreferencesHelper(this);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            /**
             * Called when an ad is closed.
             */
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                openNextScreen();
            }

            /**
             * Called when an ad request failed.
             */
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                openNextScreen();
            }

            /**
             * Called when an ad is loaded.
             */
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
        // Loading starts last, after the listener is attached, so every outcome reaches a callback
        // that moves on.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        
    }
}
