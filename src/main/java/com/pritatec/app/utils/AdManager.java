package com.pritatec.app.utils;

import android.app.Activity;
import android.content.Context;

import event.Event;
import event.EventManager;

/**
 * Ties a screen to the rewards-box service: start and stop open and close the screen's session
 * (onStart/onStop), and a box published through getEventManager() while the session is open comes back
 * to the screen's DownloadCallback.
 */
public class AdManager {
    private final DownloadCallback callback;

    private final EventManager.Callback session = new EventManager.Callback() {
        @Override
        public void onEvent(EventManager manager, Event event) {
            callback.onEvent(AdManager.this, event, null);
        }

        @Override
        public void onError(EventManager manager, Exception error) {
            callback.onError(AdManager.this, error);
        }
    };

    public AdManager(Context context, DownloadCallback callback) {
        this.callback = callback;
    }

    /** The box service keeps sessions by callback, so the screen's activity needs no keeping. */
    public void attach(Activity activity) {
    }

    public void start(Activity activity) {
        getEventManager().startSession(session);
    }

    public void stop(Activity activity) {
        getEventManager().endSession(session);
    }

    public EventManager getEventManager() {
        return EventManager.getInstance();
    }

    public interface DownloadCallback {
        void onEvent(AdManager adManager, Event event, Exception e);

        void onError(AdManager adManager, Exception e);
    }
}
