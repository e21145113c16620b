// Stand-in for Google Mobile Ads' video options of native ads (the stand-in's ads hold no video).
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {

        /**
         * The muted flag is dropped here, unlike the SDK.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
