/*
 * Runs Google sign-in for one activity, using an email-requesting client whose connection the
 * activity manages. signIn opens the sign-in screen under request code 9001, and the host must
 * forward onActivityResult here so the result reaches the listener as an account or an error
 * status. Connection failures and sign-out results also go to the listener, which must be set
 * before any of these calls.
 */
package com.pritatec.app.utils;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class GoogleSignInHelper implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "g";

    private GoogleSignInOptions signInOptions;
    private AppCompatActivity activity;
    private GoogleApiClient googleApiClient;
    private GoogleSignInListener listener;

    public GoogleSignInHelper(AppCompatActivity activity) {
        this.activity = activity;
        buildClients();
    }

    private void buildClients() {
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to the activity's lifecycle
        // and reports failures to onConnectionFailed in this class.
        googleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .build();
    }

    public void signIn() {
        googleApiClient.connect();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // This request code must match the check in onActivityResult.
        activity.startActivityForResult(signInIntent, 9001);
    }

    public void signOut() {
        // The sign-out Status goes to onSignInError whatever its outcome, so the listener has to
        // inspect it.
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback() {
                    @Override
                    public void onResult(Result status) {
                        handleResult((Status) status);
                    }

                    public void handleResult(Status status) {
                        listener.onSignInError(status);
                    }
                });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        listener.onSignInFailure(connectionResult.getErrorCode(), connectionResult.getErrorMessage());
    }

    public void setListener(GoogleSignInListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the host can forward all of them here.
        if (requestCode == 9001) {
            GoogleSignInResult googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (googleSignInResult.isSuccess()) {
                GoogleSignInAccount account = googleSignInResult.getSignInAccount();
                listener.onSignInSuccess(account);
            } else {
                // On failure the status carries the reason, which is passed on through
                // onSignInError.
                Status status = googleSignInResult.getStatus();
                listener.onSignInError(status);
            }
        }
    }

    /**
     * onSignInFailure covers connection failures; onSignInError covers failed sign-ins and every
     * sign-out.
     */
    public interface GoogleSignInListener {
        void onSignInSuccess(final GoogleSignInAccount lastSignedInAccount);

        void onSignInFailure(final int errorCode, final String errorMessage);

        void onSignInError(final Status status);
    }
}
