/*
 * Stand-in for Google Sign-In (the sign-in service). All the host-facing keys are here:
 * - getSignInIntent gives an intent with action ACTION_SIGN_IN, which the app starts for result.
 * - The host answers that activity result with a data intent whose extras carry the account:
 *   EXTRA_ID, EXTRA_DISPLAY_NAME, EXTRA_EMAIL, EXTRA_PHOTO_URL (strings; the photo url may be left out).
 * - getSignInResultFromIntent(data) gives a successful GoogleSignInResult with that account, or, when
 *   the data carries no account (no data, or no EXTRA_ID), a failed one with Status
 *   CommonStatusCodes.CANCELED.
 * - signOut answers a success Status on the main looper.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photo_url";

    /**
     * The client is ignored here, whereas the service builds the intent from the client's sign-in
     * options.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        final PendingResult<Status> result = new PendingResult<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                result.setResult(new Status(CommonStatusCodes.SUCCESS));
            }
        });
        return result;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            // A missing account maps to CommonStatusCodes.CANCELED here, whereas the service
            // reports a user cancel as GoogleSignInStatusCodes.SIGN_IN_CANCELLED.
            return new GoogleSignInResult(null, new Status(CommonStatusCodes.CANCELED, "No account in the sign-in result"));
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL),
                photoUrl == null ? null : Uri.parse(photoUrl));
        return new GoogleSignInResult(account, new Status(CommonStatusCodes.SUCCESS));
    }
}
