// Stand-in for EasyKeyBoardView (com.github.Jay-huangjie:EasyKeyBoardView, JitPack only): SystemKeyboard, a
// numeric keypad view bound to an EditText. Keys go through the app's ui.input.KeyboardInputListener
// (the keypad's key handler): digits are inserted, -5 deletes one character, 152 clears the field.
package com.jay.easykeyboard;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.jay.easykeyboard.action.KeyBoardActionListener;
import com.jay.easykeyboard.impl.IKeyBoardUIChange;

import ui.input.KeyboardInputListener;

public class SystemKeyboard extends LinearLayout {
    private static final String[][] LABELS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"Clear", "0", "Del"}};
    private static final int[][] CODES = {
            {'1', '2', '3'}, {'4', '5', '6'}, {'7', '8', '9'}, {152, '0', -5}};

    private final KeyboardInputListener inputListener = new KeyboardInputListener();
    private final List<Button> keys = new ArrayList<>();

    public SystemKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int r = 0; r < LABELS.length; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < LABELS[r].length; c++) {
                final int code = CODES[r][c];
                Button key = new Button(context);
                key.setText(LABELS[r][c]);
                key.setGravity(Gravity.CENTER);
                key.setOnClickListener(v -> inputListener.onKey(code, new int[]{code}));
                row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                keys.add(key);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setEditText(EditText editText) {
        inputListener.editText = editText;
        editText.setShowSoftInputOnFocus(false);
    }

    public void setOnKeyboardActionListener(KeyBoardActionListener listener) {
        inputListener.listener = listener;
    }

    public void setKeyboardUI(IKeyBoardUIChange ui) {
        for (Button key : keys) {
            Paint paint = new Paint(key.getPaint());
            paint.setColor(key.getCurrentTextColor());
            paint = ui.setPaint(paint);
            key.setTextColor(paint.getColor());
            key.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
        }
    }
}
