/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not on Maven Central), under the
 * obfuscated names AppOpenManager uses: b() = dismissed, d() = failed to show, g() = showed.
 */
package e1;

public class d_2 {
    public void b() {
    }

    public void d() {
    }

    public void g() {
    }
}
