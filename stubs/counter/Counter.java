/*
 * Stand-in for the ad SDK's count of app-open ads shown (AppOpenManager shows one only while it is 6 or less). The
 * stand-in service never fills, so nothing is shown and the count stays at its start.
 */
package counter;

public class Counter {
    private static int shown;

    public static int get() {
        return shown;
    }
}
