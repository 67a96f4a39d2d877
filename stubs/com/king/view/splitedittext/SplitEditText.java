// Stand-in for SplitEditText (jenly1314, com.king.view.splitedittext; not on Maven Central): an EditText drawn as
// one box per character. The box count is android:maxLength (6 when unset). Each change reports
// onTextInputChanged(text, length); reaching the box count also reports onTextInputCompleted(text).
package com.king.view.splitedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditText extends AppCompatEditText {
    private int boxCount = 6;
    private int borderColor = Color.GRAY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextInputListener onTextInputListener;

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                boxCount = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        setBackground(null);
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setInputBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        onTextInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onTextInputListener != null) {
            String s = text.toString();
            onTextInputListener.onTextInputChanged(s, s.length());
            if (s.length() == boxCount) {
                onTextInputListener.onTextInputCompleted(s);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        float spacing = 4 * stroke;
        float boxWidth = (getWidth() - spacing * (boxCount - 1)) / boxCount;
        float height = getHeight();
        borderPaint.setColor(borderColor);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        String text = getText() == null ? "" : getText().toString();
        Rect bounds = new Rect();
        for (int i = 0; i < boxCount; i++) {
            float left = i * (boxWidth + spacing);
            canvas.drawRect(left + stroke / 2, stroke / 2, left + boxWidth - stroke / 2, height - stroke / 2, borderPaint);
            if (i < text.length()) {
                String ch = text.substring(i, i + 1);
                textPaint.getTextBounds(ch, 0, 1, bounds);
                canvas.drawText(ch, left + boxWidth / 2, height / 2 + bounds.height() / 2f, textPaint);
            }
        }
    }

    public interface OnTextInputListener {
        void onTextInputChanged(String text, int length);

        void onTextInputCompleted(String text);
    }
}
