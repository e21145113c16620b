/*
 * Displays the activity_redeem_option layout; no behavior is attached to its views here.
 */
package com.pritatec.app.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pritatec.funny.video.R;

public class RedeemOptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_option);

    }
}
