/*
 * Collects a mobile number and an optional referral code. It validates the number, posts both as
 * request 10002, and on status "1" saves the phone and moves to SubscribeActivity. Otherwise it
 * shows the server's "msg" and stays, so the user can try again.
 */
package com.pritatec.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import app.databinding.PhoneInputBinding;

import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDetailActivity extends AppCompatActivity {
    Activity activity;
    PreferencesHelper prefs;
    RequestManager apiClient;
    PhoneInputBinding binding;
    HashMap<String,String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =  this;
        binding = DataBindingUtil.setContentView(this,R.layout.activity_login_detail);
        prefs = new PreferencesHelper(activity);
        apiClient = new RequestManager(activity);



        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run on the trimmed text: empty input gets its own message, then lengths
                // 10 to 13 pass. For example, "9876543210" (10 characters) passes and "98765"
                // fails; only the length is tested here.
                if(binding.numberInput.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(activity,"Please enter mobile number");
                } else if(binding.numberInput.getText().toString().trim().length() < 10 || binding.numberInput.getText().toString().trim().length() > 13) {
                    CustomLoader.showErrorDialog(activity,"Please enter valid mobile number");
                } else {
                    // The map is a field reused across taps. Clearing it drops a refer_by left
                    // from an earlier tap when the referral field is now empty.
                    map.clear();
                    map.put("phone",binding.numberInput.getText().toString().trim());
                    // refer_by is sent only when the trimmed referral text is non-empty, so a
                    // blank field adds no key at all.
                    if(!binding.referralInput.getText().toString().trim().isEmpty()) {
                        map.put("refer_by",binding.referralInput.getText().toString().trim());
                    }

                    // A request failure or a status other than "1" both end in an error dialog on
                    // this screen; only status "1" leaves it.
                    apiClient.request(10002, map, RequestMethod.POST,new StringCallback() {
                        @Override
                        public void onFailure(String error) {
                            Log.d("response",error);
                            CustomLoader.showErrorDialog(activity, error);

                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.d("response",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.getString("status").equals("1")) {

                                    // The phone is saved only after the server accepts it, read
                                    // from the input field at response time.
                                    prefs.setString("phone",binding.numberInput.getText().toString().trim());
                                    startActivity(new Intent(LoginDetailActivity.this, SubscribeActivity.class));
                                    finish();

                                } else {
                                    CustomLoader.showErrorDialog(activity,jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }
}
