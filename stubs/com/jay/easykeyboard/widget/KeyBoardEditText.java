// Stand-in for EasyKeyBoardView's KeyBoardEditText (com.github.Jay-huangjie:EasyKeyBoardView, JitPack only): an
// EditText whose keyboard popup scrolls a view up so the field stays visible. Only the state the app's
// app.keyboard.KeyBoardScrollTask / KeyBoardDismissListener read and write: q = the keyboard's height, s = the view
// whose window frame is measured, t = the view that is scrolled, u = how far it is scrolled now.
package com.jay.easykeyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class KeyBoardEditText extends EditText {
    public int q;
    public View s;
    public View t;
    public int u;

    public KeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
