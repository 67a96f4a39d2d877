/*
 * Undoes the scroll KeyBoardScrollTask applied when the popup closes: the t view is scrolled back
 * by the amount held in u.
 */
package app.keyboard;

import android.view.View;
import android.widget.PopupWindow;

import com.jay.easykeyboard.widget.KeyBoardEditText;

/**
 * 重写PopupWindow dismiss事件  用于恢复EditText视图的位置
 */
public final class KeyBoardDismissListener implements PopupWindow.OnDismissListener {
    public final KeyBoardEditText editText;

    public KeyBoardDismissListener(KeyBoardEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onDismiss() {
        int scrolled = editText.u;
        // Only a positive u is undone, as KeyBoardScrollTask scrolls only then; clearing u first
        // makes a second dismiss do nothing.
        if (scrolled > 0) {
            editText.u = 0;
            View view = editText.t;
            if (view != null) {
                view.scrollBy(0, -scrolled);
            }
        }
    }
}
