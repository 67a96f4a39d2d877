// Stand-in for EasyKeyBoardView (com.github.Jay-huangjie:EasyKeyBoardView, JitPack only): what a SystemKeyboard
// reports after each key: text changed, one character deleted (onClear), all cleared, done.
package com.jay.easykeyboard.action;

import android.text.Editable;

public interface KeyBoardActionListener {
    void onComplete();

    void onTextChange(Editable editable);

    void onClear();

    void onClearAll();
}
