/*
 * Stand-in for the rewards-box service. init starts it for the app; load asks for a box at a location
 * and the callback hears, on the main looper, onEvent(manager, box) with the host's box or
 * onEvent(manager, null) when there is none. Host switch: EventManager.hostEvent (null by default: no
 * box). publish shows a box: it is marked shown and every open session's callback hears it
 * (startSession/endSession, as the app's screens open and close).
 */
package event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManager {
    public static Event hostEvent;
    private static EventManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> sessions = new ArrayList<>();

    private EventManager() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        instance = new EventManager();
    }

    public static EventManager getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
    }

    public void load(String location, Callback callback) {
        load(location, null, callback);
    }

    public void load(String location, Double value, final Callback callback) {
        final Event event = hostEvent;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(EventManager.this, event);
            }
        });
    }

    public void publish(Event event) {
        event.shown = true;
        for (Callback session : new ArrayList<>(sessions)) {
            session.onEvent(this, event);
        }
    }

    public void startSession(Callback callback) {
        if (!sessions.contains(callback)) sessions.add(callback);
    }

    public void endSession(Callback callback) {
        sessions.remove(callback);
    }

    public interface Callback {
        void onEvent(EventManager manager, Event event);

        void onError(EventManager manager, Exception error);
    }

    public interface Listener {
        void onMessage(String message, int what, String toast, String event);
    }
}
