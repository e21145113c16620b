// Stand-in for Kiip's Poptart, the rewards-box service's box: one box the service hands out. The host
// makes one (see Kiip); publishing it marks it shown.
package me.kiip.sdk;

public class Poptart {
    boolean shown;

    public boolean isShown() {
        return shown;
    }
}
