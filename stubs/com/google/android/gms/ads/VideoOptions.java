/*
 * Stand-in for Google Mobile Ads' VideoOptions (play-services-ads is not on Maven Central).
 */
package com.google.android.gms.ads;

public class VideoOptions {
    VideoOptions(Builder builder) {
    }

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
