/*
 * Wraps one Kiip session callback per instance. start and stop hand that same callback object to
 * the shared Kiip instance, so stop ends the session that start opened. Results go to the
 * BoxCallback given at construction, with this manager as the source: successes through onEvent,
 * failures through onError.
 */
package com.pritatec.app.utils;

import android.app.Activity;
import android.content.Context;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

/**
 * Ties a screen to the rewards-box service: start and stop open and close the screen's session
 * (onStart/onStop), and a box published through getKiip() while the session is open comes back
 * to the screen's BoxCallback.
 */
public class AdManager {
    private final BoxCallback callback;

    private final Kiip.Callback session = new Kiip.Callback() {
        @Override
        public void onFinished(Kiip kiip, Poptart poptart) {
            // The exception argument is always null here; failures go through onError instead.
            callback.onEvent(AdManager.this, poptart, null);
        }

        @Override
        public void onFailed(Kiip kiip, Exception exception) {
            callback.onError(AdManager.this, exception);
        }
    };

    public AdManager(Context context, BoxCallback callback) {
        this.callback = callback;
    }

    /** The box service keeps sessions by callback, so the screen's activity needs no keeping. */
    public void attach(Activity activity) {
    }

    public void start(Activity activity) {
        // The same session object is used for every start, so repeated starts reuse one callback.
        getKiip().startSession(session);
    }

    public void stop(Activity activity) {
        getKiip().endSession(session);
    }

    public Kiip getKiip() {
        // Every manager shares this single instance; only the session callback differs from one
        // manager to another.
        return Kiip.getInstance();
    }

    public interface BoxCallback {
        void onEvent(AdManager adManager, Poptart poptart, Exception e);

        void onError(AdManager adManager, Exception e);
    }
}
