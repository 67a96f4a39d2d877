/*
 * Plain holder whose constructor sets a page's background value, title and description in public
 * fields.
 */
package app.model2;

/** One page of the VIP screen. */
public class VipInfo {
    public int background;
    public String title;
    public String description;

    public VipInfo(int background, String title, String description) {
        this.background = background;
        this.title = title;
        this.description = description;
    }
}
