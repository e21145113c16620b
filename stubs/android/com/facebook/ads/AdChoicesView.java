// Stand-in for Facebook Audience Network's ad-choices view (empty: the stand-in's ads carry no choices icon).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
