/*
 * Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not on Maven Central), with the pre-v20 builder
 * method addTestDevice that VideoListActivity calls.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
