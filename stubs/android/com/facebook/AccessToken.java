// Stand-in for the Facebook SDK's access token: the user the host's login result carried a token for
// (see FacebookSdk for the keys). Setting the current token tells the trackers.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    static final List<AccessTokenTracker> trackers = new ArrayList<>();

    private final String userId;
    final String name;
    final String email;

    /**
     * Unlike the SDK's token, this one holds no token string or permissions but the user's name
     * and email, which the stub's "me" request answers from.
     */
    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        for (AccessTokenTracker tracker : new ArrayList<>(trackers)) {
            tracker.onCurrentAccessTokenChanged(old, accessToken);
        }
    }

    public String getUserId() {
        return userId;
    }
}
