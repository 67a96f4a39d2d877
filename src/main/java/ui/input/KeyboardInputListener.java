/*
 * Applies keys from an on-screen KeyboardView to a target EditText and reports each action to a
 * KeyBoardActionListener. The three fields are public and must be set from outside; keys arriving
 * while editText is null are ignored, while listener must be set before any key arrives. Only
 * onKey does any work; the other keyboard callbacks are empty.
 */
package ui.input;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jay.easykeyboard.action.KeyBoardActionListener;

public final class KeyboardInputListener implements KeyboardView.OnKeyboardActionListener {
    public KeyBoardActionListener listener;
    public PopupWindow popupWindow;
    public EditText editText;

    @Override
    public void onKey(int key, int[] keyCodes) {
        if (this.editText != null) {
            Editable editable = this.editText.getText();
            // Only the selection start is used, so a selected range is neither replaced nor
            // removed by inserts and deletes.
            int start = this.editText.getSelectionStart();
            if (key == Keyboard.KEYCODE_DONE) {
                // The popup is optional; completion is still reported when none is set or it is
                // already hidden.
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                }

                this.listener.onComplete();
            } else if (key == Keyboard.KEYCODE_DELETE) {
                // The character before the cursor is removed only when one exists, yet onClear is
                // called even when nothing was deleted.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }

                this.listener.onClear();
            } else if (key == 152) {
                editable.clear();
                this.listener.onClearAll();
            } else {
                // Every other code is inserted as the single character with that code; a code
                // above 65535 is truncated by the char cast.
                editable.insert(start, Character.toString((char)key));
                this.listener.onTextChange(editable);
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
