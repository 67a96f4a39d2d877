package app.model2;

/**
 * Pairs a title with an icon id, like ModeBean but with no selection flag.
 */
public final class ModeItem {
    public int icon;
    public String title;

    public ModeItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
