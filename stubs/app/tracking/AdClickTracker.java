/*
 * Stand-in for the ad-click analytics call of the ad SDK (not on Maven Central): an analytics hook that does nothing.
 */
package app.tracking;

public class AdClickTracker {
    public static void trackClick() {
    }
}
