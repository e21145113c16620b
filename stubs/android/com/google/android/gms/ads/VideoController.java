// Stand-in for Google Mobile Ads' video controller of a native ad (the stand-in's ads hold no video,
// so no callback is ever called).
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
