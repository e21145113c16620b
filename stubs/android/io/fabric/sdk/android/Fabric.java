// Stand-in for Fabric (the crash reporting service): started once, with its kits; no report leaves the
// device.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    /**
     * Kits are ignored here; Fabric starts each.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) singleton = new Fabric();
        return singleton;
    }
}
