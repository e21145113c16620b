// Stand-in for Facebook Audience Network's banner view: an empty frame. The stand-in's ads carry no
// creative and the app sets no listener on a banner, so a load has nothing to show or tell.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Loads nothing here, unlike the SDK.
     */
    public void loadAd() {
    }
}
