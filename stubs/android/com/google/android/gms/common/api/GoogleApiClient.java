// Stand-in for Google Play services' API client (the sign-in client is not served): takes the asked
// APIs and the auto-managing activity's connection-failure listener; the stand-in's connection does
// not fail, so neither is needed again.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    /**
     * Does nothing here, unlike Play services, where connect starts an asynchronous connection to
     * the service.
     */
    public void connect() {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
