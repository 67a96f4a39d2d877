package app.keyboard;

import android.graphics.Rect;
import android.view.View;

import com.jay.easykeyboard.SystemKeyBoardEditText;
import com.jay.easykeyboard.widget.KeyBoardEditText;

public final class KeyBoardScrollTask implements Runnable {
    public final KeyBoardEditText editText;
    public final View view;

    public KeyBoardScrollTask(SystemKeyBoardEditText editText, View view) {
        this.editText = editText;
        this.view = view;
    }

    @Override
    public final void run() {
        int[] iArr = new int[2];
        editText.getLocationOnScreen(iArr);
        float measuredHeight = this.view.getMeasuredHeight();
        Rect rect = new Rect();
        (editText.s).getWindowVisibleDisplayFrame(rect);
        KeyBoardEditText keyBoardEditText = editText;
        int i = keyBoardEditText.q;
        keyBoardEditText.u = (int) (((iArr[1] + keyBoardEditText.getMeasuredHeight()) - rect.top) - (i - measuredHeight));
        KeyBoardEditText keyBoardEditText2 = editText;
        int i2 = keyBoardEditText2.u;
        if (i2 > 0) {
            keyBoardEditText2.t.scrollBy(0, i2);
        }
    }
}
