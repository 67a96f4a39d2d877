// Stand-in for EasyKeyBoardView (com.github.Jay-huangjie:EasyKeyBoardView, JitPack only): lets the app restyle
// the key labels; it gets the paint the keys are drawn with and returns the one to use.
package com.jay.easykeyboard.impl;

import android.graphics.Paint;

public interface IKeyBoardUIChange {
    Paint setPaint(Paint paint);
}
