/*
 * Pairs an icon resource id with a text label.
 */
package app.model2;

public final class IconTextItem {
    public int iconRes;
    public String label;

    public IconTextItem(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
