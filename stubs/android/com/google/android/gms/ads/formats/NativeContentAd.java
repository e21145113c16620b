// Stand-in for Google Mobile Ads' native content ad; the stand-in's ads carry empty assets.
package com.google.android.gms.ads.formats;

import java.util.ArrayList;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public CharSequence getAdvertiser() {
        return "";
    }

    public List<Image> getImages() {
        return new ArrayList<>();
    }

    public Image getLogo() {
        return null;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
