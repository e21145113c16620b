/*
 * Wraps Facebook login for one activity: the constructor initializes the SDK, turns on event
 * logging and logs the app's key hashes. login starts a read-permission login, registers a
 * callback that forwards the outcome to the listener, and starts the token and profile trackers.
 * The host must pass its onActivityResult calls here so the callback manager can deliver that
 * outcome. fetchUserData then sends profile and friends requests in one batch, hands each result
 * to the listener and logs out once both finish. The listener must be set before login or
 * fetchUserData, since every callback calls it without a null check.
 */
package com.pritatec.app.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookLoginHelper {

    private static final String TAG = "f";

    AppCompatActivity activity;
    private AccessTokenTracker accessTokenTracker;
    private AccessToken accessToken;
    private ProfileTracker profileTracker;
    private CallbackManager callbackManager;
    public FacebookLoginListener listener;

    public FacebookLoginHelper(AppCompatActivity activity) {
        this.activity = activity;
        FacebookSdk.sdkInitialize(activity);
        AppEventsLogger.activateApp(activity);
        printKeyHashes();
    }

    /**
     * Logs a Base64 SHA digest of each certificate the package is signed with, under the tag
     * KeyHash:, so the value can be read from the debug log.
     */
    private void printKeyHashes() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void startTracking() {
        // A login that starts again drops the trackers of the one before.
        if (accessTokenTracker != null) {
            stopTracking();
        }
        // Both trackers only write changes to the debug log; neither one calls the listener.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Token values are not written to the log
                Log.d(TAG, "onCurrentAccessTokenChanged : " + (oldAccessToken == null ? "" : "[token]") + "\n" + (currentAccessToken == null ? "" : "[token]"));
            }
        };
        // If the access token is available already assign it.
        accessToken = AccessToken.getCurrentAccessToken();
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                Log.d(TAG, "onCurrentProfileChanged : " + (oldProfile == null ? "" : oldProfile.toString()) + " : " + (currentProfile == null ? "" : currentProfile.toString()));
            }
        };
    }

    /**
     * Both trackers must already exist, so this may run only after startTracking, which login
     * calls.
     */
    public void stopTracking() {
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }

    public void login(AppCompatActivity activity, Fragment fragment) {
        // A new callback manager is made for each login; onActivityResult needs it, so it stays
        // null until the first login.
        callbackManager = CallbackManager.Factory.create();
        // The activity starts the login when one is given, otherwise the fragment does; both ask
        // for public_profile and email.
        if (activity != null)
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        else
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
        // The login result only arrives later through onActivityResult, so this callback is in
        // place before it is needed.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        listener.onLoginSuccess(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        listener.onLoginCancel();

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        listener.onLoginError(exception);
                    }
                });
        startTracking();
    }

    /**
     * Uses the given token for both requests, which run together in one asynchronous batch; each
     * result reaches the listener through its own callback.
     */
    public void fetchUserData(AccessToken currentAccessToken) {
        Bundle parameters = new Bundle();
        GraphRequest requestProfile = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        listener.onProfileLoaded(object);
                    }
                });
        // The profile request asks for only these four fields.
        parameters.putString("fields", "id,name,gender,email");
        requestProfile.setParameters(parameters);
        GraphRequest requestFriends = GraphRequest.newMyFriendsRequest(currentAccessToken,
                new GraphRequest.GraphJSONArrayCallback() {
                    @Override
                    public void onCompleted(final JSONArray object, GraphResponse response) {
                        listener.onFriendsLoaded(object);
                    }
                });
        Bundle parameters2 = new Bundle();
        // Each friend comes back with only the uid field.
        parameters2.putString("fields", "uid");
        requestFriends.setParameters(parameters2);
        GraphRequestBatch batch = new GraphRequestBatch(
                requestProfile, requestFriends);
        batch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                // Once both requests have finished the Facebook session is logged out, so every
                // fetch also ends the login.
                LoginManager.getInstance().logOut();
            }
        });
        batch.executeAsync();

    }

    public void setListener(FacebookLoginListener listener) {
        this.listener = listener;
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Must follow login, because callbackManager is created there; the host activity forwards its
     * results here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the login outcome from login and the two data results from fetchUserData; every
     * method is called from Facebook SDK callbacks.
     */
    public interface FacebookLoginListener {
        void onLoginSuccess(LoginResult loginResult);

        void onLoginCancel();

        void onLoginError(FacebookException error);

        void onProfileLoaded(final JSONObject profile);

        void onFriendsLoaded(final JSONArray friends);
    }
}
