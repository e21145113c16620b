/*
 * Stand-in for the Facebook SDK (the Facebook sign-in service; share uses the same core). All the
 * host-facing keys of the stand-in are here:
 * - Login: LoginManager.logInWithReadPermissions starts an activity for result: action ACTION_LOGIN,
 *   extra EXTRA_PERMISSIONS (String[]), request code LOGIN_REQUEST_CODE. The host answers
 *   onActivityResult(LOGIN_REQUEST_CODE, RESULT_OK, data) with extras EXTRA_ACCESS_TOKEN, EXTRA_USER_ID,
 *   EXTRA_NAME, EXTRA_EMAIL: the CallbackManager hands a LoginResult (that AccessToken, which becomes
 *   the current one, with the user as current Profile) to FacebookCallback.onSuccess. RESULT_CANCELED
 *   (or no data) gives onCancel; an EXTRA_ERROR message, or RESULT_OK without a token, gives onError.
 * - Graph: GraphRequest.newMeRequest answers the token's user (id, name, email as the login result
 *   carried them, limited to the asked "fields"); newMyFriendsRequest answers an empty list (the
 *   result carries no friends). Batches answer on the main looper.
 * - Share: ShareDialog.show starts ACTION_SHARE (extras EXTRA_LINK, EXTRA_QUOTE) with request code
 *   SHARE_REQUEST_CODE; RESULT_OK (optional extra EXTRA_POST_ID) gives onSuccess(Sharer.Result),
 *   RESULT_CANCELED gives onCancel, an EXTRA_ERROR message gives onError.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final int SHARE_REQUEST_CODE = 64207;
    public static final String ACTION_LOGIN = "com.facebook.sdk.LOGIN";
    public static final String ACTION_SHARE = "com.facebook.sdk.SHARE";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_ERROR = "error";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_QUOTE = "quote";
    public static final String EXTRA_POST_ID = "post_id";

    private FacebookSdk() {
    }

    /**
     * Does nothing here, while the SDK's version reads the application id and sets up its state.
     */
    public static void sdkInitialize(Context context) {
    }
}
