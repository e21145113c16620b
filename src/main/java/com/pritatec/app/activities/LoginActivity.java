/*
 * Social sign-in screen. Tapping the Google or Facebook icon starts that provider's flow. Provider
 * results come back through onActivityResult to the matching helper, whose listener fills the
 * shared map with name, email, social_id and type "g" or "f". submitLogin posts the map as request
 * 10001, stores the returned user fields, and routes to LoginDetailActivity, SubscribeActivity or
 * MainActivity. Both listeners are set in onCreate, before any result can arrive.
 */
package com.pritatec.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.databinding.SocialLoginBinding;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.pritatec.app.utils.FacebookLoginHelper;
import com.pritatec.app.utils.GoogleSignInHelper;
import com.pritatec.app.utils.RequestManager;
import com.pritatec.app.utils.RequestMethod;
import com.pritatec.app.utils.PreferencesHelper;
import com.pritatec.app.utils.StringCallback;
import com.pritatec.funny.video.R;
import com.wang.avi.CustomLoader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    Activity activity;
    PreferencesHelper prefs;

    RequestManager apiClient;
    SocialLoginBinding binding;

    private GoogleSignInHelper googleUtils;
    private FacebookLoginHelper facebookUtils;

    private Dialog progressDialog;


    /**
     * Shared by both listeners. It is cleared before each fill, so keys from an earlier attempt
     * never carry into the next request.
     */
    HashMap<String, String> map = new HashMap<>();

    /**
     * Inflates a fresh transparent progress dialog on each call and shows it before posting. Both
     * callbacks dismiss it only if it is still showing.
     */
    private void submitLogin(HashMap<String, String> map) {
        View view = LayoutInflater.from(this).inflate(R.layout.app_dialog_progress, null);
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(view);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back cannot dismiss it while the login request is pending; only a
        // callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        apiClient.request(10001, map, RequestMethod.POST, new StringCallback() {
            @Override
            public void onFailure(String error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomLoader.showErrorDialog(activity, error);
            }


            @Override
            public void onSuccess(String response) {
                try {
                    // Dismissed before parsing, so the dialog closes even when the JSON below
                    // fails to parse.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The user fields are stored before routing so later screens can read
                        // them. If any field is missing, JSONException aborts before navigation
                        // and the user stays here with only a printed trace.
                        prefs.setString("user_id",data.getString("user_id"));
                        prefs.setString("name",data.getString("name"));
                        prefs.setString("email",data.getString("email"));
                        prefs.setString("phone",data.getString("phone"));
                        prefs.setString("token",data.getString("token"));

                        // Checks run in order, so is_signup "1" wins even when is_active is "0".
                        // With is_signup "0": is_active "0" goes to SubscribeActivity and
                        // is_active "1" to MainActivity. Every branch finishes this activity so
                        // back does not return to login.
                        if(data.getString("is_signup").equals("1")) {
                            startActivity(new Intent(activity, LoginDetailActivity.class));
                            finish();
                        } else if(data.getString("is_active").equals("0")) {
                            startActivity(new Intent(activity, SubscribeActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(activity, MainActivity.class));
                            finish();
                        }

                    } else {
                        CustomLoader.showErrorDialog(activity, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google sign-in request code
        if (requestCode == 9001) {
            googleUtils.onActivityResult(requestCode, resultCode, data);
        } else {
            // Every result other than 9001 goes to the Facebook helper, including results from any
            // other activity this one starts.
            facebookUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_login);
        prefs = new PreferencesHelper(activity);
        googleUtils = new GoogleSignInHelper(this);
        facebookUtils = new FacebookLoginHelper(this);
        apiClient = new RequestManager(activity);

        binding.googleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // signOut runs before signIn so each tap starts the Google flow from a signed-out
                // state.
                googleUtils.signOut();
                googleUtils.signIn();
            }
        });

        binding.facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                facebookUtils.login(LoginActivity.this, null);
            }
        });

        googleUtils.setListener(new GoogleSignInHelper.GoogleSignInListener() {
            @Override
            public void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
                try {
                    Log.d("googleutils", "onLoginSuccess : " + googleSignInAccount.getId() + " : " + googleSignInAccount.getDisplayName());
                    // A null photo URL leaves any previously stored "user_url" unchanged.
                    if (googleSignInAccount.getPhotoUrl() != null) {
                        String url = googleSignInAccount.getPhotoUrl().toString();
                        prefs.setString("user_url",url);
                    }
                    map.clear();
                    map.put("name",googleSignInAccount.getDisplayName());
                    map.put("email",googleSignInAccount.getEmail());
                    map.put("social_id",googleSignInAccount.getId());
                    map.put("type","g");
                    // The Google session is signed out once its data is copied, before the server
                    // request is sent.
                    googleUtils.signOut();
                    submitLogin(map);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSignInFailure(int errorCode, String errorMessage) {
                Log.d("googleutils", "onConnectionFailed : " + errorCode + " : " + errorMessage);
            }

            @Override
            public void onSignInError(Status status) {
                Log.d("googleutils", "onFailed : " + "" + status.getStatusCode() + " : " + status.getStatusMessage());
            }
        });

        facebookUtils.setListener(new FacebookLoginHelper.FacebookLoginListener() {
            @Override
            public void onLoginCancel() {
                facebookUtils.logout();
                Log.d("facebookutils", "onLoginCancel : " + "");
            }

            @Override
            public void onLoginError(FacebookException e) {
                Log.d("facebookutils", "onLoginError : " + e.getMessage());
                facebookUtils.logout();
            }

            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Log.d("facebookutils", "onLoginSuccess : " + loginResult.getAccessToken().getUserId());
                // A successful Facebook login only passes the token to fetchUserData; the server
                // login is sent later from onProfileLoaded.
                facebookUtils.fetchUserData(loginResult.getAccessToken());
            }

            @Override
            public void onFriendsLoaded(JSONArray jsonArray) {
                if (jsonArray != null) {
                    Log.d("facebookutils", "onFriendsInfo : " + jsonArray.toString());
                }
            }

            @Override
            public void onProfileLoaded(JSONObject jsonObject) {
                // A null or empty profile is ignored, so no request is sent and the user stays on
                // this screen.
                if (jsonObject != null && jsonObject.length() > 0) {
                    Log.d("facebookutils", "onUserInfo : " + jsonObject.toString());
                    try {
                        facebookUtils.stopTracking();
                        String url = "https://graph.facebook.com/"+jsonObject.getString("id")+"/picture?type=large";
                        prefs.setString("user_url",url);
                        map.clear();
                        map.put("name",jsonObject.getString("name"));
                        // getString throws when the profile has no "email". The catch below then
                        // prints the trace and no login request is sent.
                        map.put("email",jsonObject.getString("email"));
                        map.put("social_id",jsonObject.getString("id"));
                        map.put("type","f");
                        facebookUtils.logout();
                        submitLogin(map);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

    }

}
