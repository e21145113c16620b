/*
 * Shows a thank-you screen that closes itself after four seconds unless the user leaves it first.
 */
package com.pritatec.app.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.pritatec.funny.video.R;

public class ThankYouActivity extends AppCompatActivity {

    Handler handler;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);

        handler = new Handler();

        runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        // After 4000 ms the runnable finishes the screen; onDestroy removes it so finish is not
        // called on an activity that is already gone.
        handler.postDelayed(runnable, 4000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
