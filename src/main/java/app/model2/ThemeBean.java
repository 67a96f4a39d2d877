/*
 * Describes a theme by resource ids for its background, theme, tab and selection colors, and
 * builds the fixed list of six themes. Each theme sets either a background image or a background
 * color and leaves the other at 0.
 */
package app.model2;

import com.melmemex.player.R;

import java.util.ArrayList;

public final class ThemeBean {
    /**
     * A value of 0 means no image; theme 0 uses backgroundColor instead.
     */
    public int backgroundRes;

    public int backgroundColor;

    public int themeColor;

    public int tabColor;

    public int selectColor;

    public ThemeBean(int backgroundRes, int backgroundColor, int themeColor, int tabColor, int selectColor) {
        this.backgroundRes = backgroundRes;
        this.backgroundColor = backgroundColor;
        this.themeColor = themeColor;
        this.tabColor = tabColor;
        this.selectColor = selectColor;
    }

    /**
     * Returns a new list on each call, and each position matches the numbered resources. For
     * example, index 2 uses bg_2, color_theme_2, color_tab_2 and select_color2. Only index 0 has a
     * plain color background and the unsuffixed select_color.
     */
    public static ArrayList<ThemeBean> createThemes() {
        ArrayList<ThemeBean> themes = new ArrayList<>();
        themes.add(new ThemeBean(0, R.color.dark_bg, R.color.color_theme_0, R.color.color_tab_0, R.color.select_color));
        themes.add(new ThemeBean(R.mipmap.bg_1, 0, R.color.color_theme_1, R.color.color_tab_1, R.color.select_color1));
        themes.add(new ThemeBean(R.mipmap.bg_2, 0, R.color.color_theme_2, R.color.color_tab_2, R.color.select_color2));
        themes.add(new ThemeBean(R.mipmap.bg_3, 0, R.color.color_theme_3, R.color.color_tab_3, R.color.select_color3));
        themes.add(new ThemeBean(R.mipmap.bg_4, 0, R.color.color_theme_4, R.color.color_tab_4, R.color.select_color4));
        themes.add(new ThemeBean(R.mipmap.bg_5, 0, R.color.color_theme_5, R.color.color_tab_5, R.color.select_color5));

        return themes;
    }


}
