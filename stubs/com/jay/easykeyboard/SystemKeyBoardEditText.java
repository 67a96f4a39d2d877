// Stand-in for EasyKeyBoardView's SystemKeyBoardEditText (JitPack only): a KeyBoardEditText that uses the system
// keyboard layout. Nothing beyond its base class is used.
package com.jay.easykeyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.jay.easykeyboard.widget.KeyBoardEditText;

public class SystemKeyBoardEditText extends KeyBoardEditText {
    public SystemKeyBoardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
