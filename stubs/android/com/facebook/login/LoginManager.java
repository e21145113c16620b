// Stand-in for the Facebook SDK's login manager: logs in by an activity for result that the host
// answers (keys and outcomes in com.facebook.FacebookSdk).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The intent is answered by the host, not by the SDK's own login screen or the Facebook
        // app.
        activity.startActivityForResult(loginIntent(permissions), FacebookSdk.LOGIN_REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(permissions), FacebookSdk.LOGIN_REQUEST_CODE);
    }

    private static Intent loginIntent(Collection<String> permissions) {
        return new Intent(FacebookSdk.ACTION_LOGIN)
                .putExtra(FacebookSdk.EXTRA_PERMISSIONS, permissions.toArray(new String[0]));
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(FacebookSdk.LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra(FacebookSdk.EXTRA_ERROR)) {
                    callback.onError(new FacebookException(data.getStringExtra(FacebookSdk.EXTRA_ERROR)));
                } else if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                } else if (data.getStringExtra(FacebookSdk.EXTRA_ACCESS_TOKEN) == null) {
                    callback.onError(new FacebookException("No access token in the login result"));
                } else {
                    String userId = data.getStringExtra(FacebookSdk.EXTRA_USER_ID);
                    String name = data.getStringExtra(FacebookSdk.EXTRA_NAME);
                    AccessToken token = new AccessToken(userId, name, data.getStringExtra(FacebookSdk.EXTRA_EMAIL));
                    AccessToken.setCurrentAccessToken(token);
                    // The profile is built from the result at once, while the SDK fetches it from
                    // the Graph API after login.
                    Profile.setCurrentProfile(new Profile(userId, name));
                    callback.onSuccess(new LoginResult(token));
                }
                return true;
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
