package app.model2;

/**
 * Holds a title, an icon id and a selected flag that starts false; toString prints the flag as
 * isSelect.
 */
public final class ModeBean {
    public String title;
    public int icon;

    public boolean selected;

    public ModeBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "ModeBean{" +
                "title='" + title + '\'' +
                ", icon=" + icon +
                ", isSelect=" + selected +
                '}';
    }


}
