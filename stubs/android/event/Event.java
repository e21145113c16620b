// Stand-in for the rewards-box service's event: one box the service hands out. The host makes one
// (see EventManager); publishing it marks it shown.
package event;

public class Event {
    boolean shown;

    public boolean isShown() {
        return shown;
    }
}
