/*
 * Holds one static int that any caller can set through setValue or read directly.
 */
package app.media;

public final class SharedIntStore {
    public static int value;

    public static void setValue(int i) {
        value = i;
    }
}
