/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not on Maven Central), under the name app/ads
 * uses: why an interstitial did not load.
 */
package app.admob;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
