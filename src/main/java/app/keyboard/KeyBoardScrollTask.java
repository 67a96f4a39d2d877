/*
 * Measures how far the edit text's bottom, taken from the top of the visible window frame, goes
 * past q minus this view's height. It stores that amount in u and scrolls t up by it, which
 * KeyBoardDismissListener later reverses.
 */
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
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        float measuredHeight = this.view.getMeasuredHeight();
        Rect rect = new Rect();
        editText.s.getWindowVisibleDisplayFrame(rect);
        // Example: edit text top at 900 and height 100, frame top 50, q 800, view height 300 gives
        // 1000 - 50 - (800 - 300) = 450 pixels to scroll.
        editText.u = (int) (((location[1] + editText.getMeasuredHeight()) - rect.top) - (editText.q - measuredHeight));
        if (editText.u > 0) {
            editText.t.scrollBy(0, editText.u);
        }
    }
}
