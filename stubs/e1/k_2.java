/*
 * Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not on Maven Central), under the obfuscated name
 * AppOpenManager uses: why an app-open ad did not load.
 */
package e1;

public class k_2 {
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
