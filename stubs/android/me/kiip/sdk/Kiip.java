/*
 * Stand-in for Kiip, the rewards-box service. init starts it for the app; saveMoment asks for a box at a
 * moment and the callback hears, on the main looper, onFinished(kiip, poptart) with the host's box or
 * onFinished(kiip, null) when there is none. Host switch: Kiip.hostPoptart (null by default: no box).
 * publish shows a box: it is marked shown and every open session's callback hears it
 * (startSession/endSession, as the app's screens open and close).
 */
package me.kiip.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Kiip {
    public static Poptart hostPoptart;
    private static Kiip instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> sessions = new ArrayList<>();

    private Kiip() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        instance = new Kiip();
    }

    public static Kiip getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
    }

    public void saveMoment(String momentId, Callback callback) {
        saveMoment(momentId, null, callback);
    }

    /**
     * The moment id and value are ignored and onFailed is never called here, unlike Kiip, which
     * sends the moment to its service and reports failures.
     */
    public void saveMoment(String momentId, Double value, final Callback callback) {
        final Poptart poptart = hostPoptart;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinished(Kiip.this, poptart);
            }
        });
    }

    public void publish(Poptart poptart) {
        poptart.shown = true;
        for (Callback session : new ArrayList<>(sessions)) {
            session.onFinished(this, poptart);
        }
    }

    public void startSession(Callback callback) {
        if (!sessions.contains(callback)) sessions.add(callback);
    }

    public void endSession(Callback callback) {
        sessions.remove(callback);
    }

    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception exception);
    }

    public interface OnContentListener {
        void onContent(String momentId, int quantity, String transactionId, String signature);
    }
}
