// Stand-in for Google Mobile Ads' native app-install ad; the stand-in's ads carry empty assets.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {
    private final VideoController videoController = new VideoController();
    private final Image icon = new Image(null);

    public VideoController getVideoController() {
        return videoController;
    }

    public Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return null;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
