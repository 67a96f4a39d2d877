/*
 * Reformats an EditText's content into groups of four characters while the user types and then
 * puts the cursor back in a matching spot. beforeTextChanged records the length before each edit,
 * afterTextChanged compares it with the length after and, on growth or shrinkage, rewrites the
 * text through format. The formatting flag makes the nested watcher calls caused by setText skip
 * reformatting, so the rewrite does not recurse.
 */
package ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class CardNumberFormatter implements TextWatcher {
    /**
     * Written by every beforeTextChanged, including the one triggered from inside format.
     */
    public int previousLength = 0;
    public int currentLength = 0;
    /**
     * True only while format is writing, so the nested afterTextChanged fired by setText returns
     * without reformatting.
     */
    public boolean formatting = false;
    public final EditText editText;

    public CardNumberFormatter(EditText editText) {
        this.editText = editText;
    }

    // Regroups the digits into blocks of four separated by single spaces
    public void format(String string) {
        this.formatting = true;
        String digits = string;
        if (string.contains(" ")) {
            // Only spaces are removed; any other character is kept and counted in the groups of
            // four.
            digits = string.replace(" ", "");
        }

        StringBuilder result = new StringBuilder();
        int length = digits.length();

        // For 9 characters this yields 0 to 4, 4 to 8 and 8 to 9, giving "1234 5678 9".
        for(int i = 0; i < length; i += 4) {
            int endIndex = i + 4;
            if (i + 4 > length) {
                endIndex = length;
            }

            result.append(digits.subSequence(i, endIndex));
            // No space is added after the last group, so 8 characters give "1234 5678" with no
            // trailing space.
            if (i + 4 < length) {
                result.append(" ");
            }
        }

        // setText re-enters this watcher synchronously, which updates previousLength and
        // currentLength to the pre- and post-format lengths.
        this.editText.setText(result.toString());
        this.formatting = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Set before the formatting check so the nested call from format overwrites it with the
        // formatted length, which the cursor clamp below then uses.
        this.currentLength = editable.length();
        if (!this.formatting) {
            int n;
            // Equal lengths, such as one character replaced by another, leave the text and cursor
            // untouched.
            if (this.previousLength < this.currentLength) {
                // The cursor is read before format, so it is an index in the unformatted text.
                n = this.editText.getSelectionEnd();
                this.format(editable.toString());
                // A cursor at a multiple of five sits where a separator now goes, so it is pushed
                // past it: typing "5" after "1234" leaves the cursor at 5, it becomes 6, and lands
                // after "5" in "1234 5". An empty field typed to "1" gives 1, which also stays 1.
                if (n % 5 == 0) {
                    ++n;
                    int selectionStart;
                    // The index is clamped to 0 through the formatted length so setSelection never
                    // gets an out-of-range position.
                    if (0 > n) {
                        selectionStart = 0;
                    } else if (n > this.currentLength) {
                        selectionStart = this.currentLength;
                    } else {
                        selectionStart = n;
                    }

                    this.editText.setSelection(selectionStart);
                } else {
                    int selectionStart;
                    if (0 > n) {
                        selectionStart = 0;
                    } else if (n > this.currentLength) {
                        selectionStart = this.currentLength;
                    } else {
                        selectionStart = n;
                    }

                    this.editText.setSelection(selectionStart);
                }
            } else if (this.previousLength > this.currentLength) {
                n = this.editText.getSelectionEnd();
                this.format(editable.toString());
                // A result of minus one, from a cursor at 0, is clamped to 0 below.
                if (n % 5 == 0) {
                    --n;
                    int selectionStart;
                    if (0 > n) {
                        selectionStart = 0;
                    } else if (n > this.currentLength) {
                        selectionStart = this.currentLength;
                    } else {
                        selectionStart = n;
                    }

                    this.editText.setSelection(selectionStart);
                } else {
                    int selectionStart;
                    if (0 > n) {
                        selectionStart = 0;
                    } else if (n > this.currentLength) {
                        selectionStart = this.currentLength;
                    } else {
                        selectionStart = n;
                    }

                    this.editText.setSelection(selectionStart);
                }
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This is the length before the edit, compared against currentLength after it.
        this.previousLength = charSequence.length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
