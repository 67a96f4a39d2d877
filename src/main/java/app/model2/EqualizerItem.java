package app.model2;

/** One band of the equalizer list: its label and the level the slider was moved to. */
public class EqualizerItem {
    public String title;
    public int level;

    public EqualizerItem(String title) {
        this.title = title;
    }
}
