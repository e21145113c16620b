/*
 * Referral screen. It shows the user's ID from PreferencesHelper as the referral code, copies that
 * ID to the clipboard from the copy button, shares the app through AdDialogUtils, and closes on
 * back.
 */
package com.pritatec.app.activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.databinding.ReferralBinding;

import com.pritatec.app.utils.AdDialogUtils;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.funny.video.R;

public class LevelEarnActivity extends AppCompatActivity {
    Activity activity;
    PreferencesHelper prefs;
    ReferralBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity,R.layout.activity_level_earn);
        prefs = new PreferencesHelper(activity);
        binding.referralCode.setText(prefs.getString("user_id"));
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored "user_id" is read again at click time, not taken from the label, so
                // the copied value always matches the preference.
                AdDialogUtils.copyToClipboard(activity,prefs.getString("user_id"));
            }
        });

        binding.shareCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdDialogUtils.shareApp(activity);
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
