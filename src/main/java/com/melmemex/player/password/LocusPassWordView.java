/*
 * Touches feed hit(), which appends each newly reached dot to selected. On release,
 * finishDrawing() joins that list into the pattern string. It either hands the string to
 * onComplete or, on a confirmation mismatch, sends onPrompt and starts a timed clear.
 * clearPassword sets error, so onDraw paints the lines and the chosen dots in the error colour
 * until clearTask empties the drawing. Every position is worked out from the current view size on
 * each call, so the grid always spans the whole view.
 */
package com.melmemex.player.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melmemex.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 pattern lock. The drawn pattern is the string of the touched dots' indices (0-8, row by
 * row). While a first pattern is set, a drawing that differs from it is refused with a prompt.
 */
public class LocusPassWordView extends View {

    /**
     * Any non-empty pattern is reported, even a single dot; no minimum length is checked here.
     */
    public interface OnCompleteListener {
        void onComplete(String password);

        void onPrompt(String prompt);
    }

    private static final long CLEAR_TIME = 600;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot indices in the order they were reached; hit() never adds one twice, and this order is
     * both the pattern and the drawn path.
     */
    private final List<Integer> selected = new ArrayList<>();
    private OnCompleteListener listener;
    /**
     * An empty value (or null, for TextUtils.isEmpty) means there is nothing to confirm against,
     * so every pattern goes to onComplete.
     */
    private String firstPassword = "";
    private boolean error;
    private float touchX, touchY;
    private boolean touching;
    /**
     * A single shared instance, so removeCallbacks can cancel a clear that is still pending.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearNow();
        }
    };

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, e.g. 24px at density 3.
        linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void setFirstPassword(String firstPassword) {
        this.firstPassword = firstPassword;
    }

    public void clearPassword() {
        clearPassword(CLEAR_TIME);
    }

    /** Clears the drawing after the given delay; until then it shows in the error colour. */
    public void clearPassword(long time) {
        // Cancelling first restarts the delay, so repeated calls never clear early.
        removeCallbacks(clearTask);
        if (time <= 0) {
            clearNow();
        } else {
            error = true;
            invalidate();
            postDelayed(clearTask, time);
        }
    }

    private void clearNow() {
        selected.clear();
        error = false;
        touching = false;
        invalidate();
    }

    private float centerX(int index) {
        // The column is index % 3, centred in its third of the width: width 300 and index 5 give
        // column 2, so 300 × 2.5 / 3 = 250.
        return getWidth() * (index % 3 + 0.5f) / 3f;
    }

    private float centerY(int index) {
        // The row is index / 3: height 300 and index 5 give row 1, so 300 × 1.5 / 3 = 150.
        return getHeight() * (index / 3 + 0.5f) / 3f;
    }

    private float radius() {
        // 30% of a cell's shorter side, e.g. 30px on a 300×300 view; dots are drawn at half of
        // this.
        return Math.min(getWidth(), getHeight()) / 3f * 0.3f;
    }

    private void hit(float x, float y) {
        // Only the current event's point is tested, so a dot joins only when some event lands
        // within its radius, and at most one dot joins per event.
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            // Comparing squared distances avoids a square root.
            if (!selected.contains(i) && dx * dx + dy * dy <= radius() * radius()) {
                selected.add(i);
                invalidate();
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture drops any pending clear and the previous drawing, including one
                // shown as an error.
                removeCallbacks(clearTask);
                clearNow();
                touching = true;
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                hit(touchX, touchY);
                // Redrawn even without a new dot, so the trailing line follows the finger.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                hit(touchX, touchY);
                finishDrawing();
                break;
            case MotionEvent.ACTION_CANCEL:
                clearNow();
                break;
        }
        // Claiming every event keeps MOVE and UP coming to this view.
        return true;
    }

    private void finishDrawing() {
        // Nothing is reported; the redraw only removes the trailing line.
        if (selected.isEmpty()) {
            invalidate();
            return;
        }
        StringBuilder password = new StringBuilder();
        // e.g. selected 0, 4, 8 gives "048".
        for (int i : selected) {
            password.append(i);
        }
        if (!TextUtils.isEmpty(firstPassword) && !firstPassword.equals(password.toString())) {
            if (listener != null) {
                listener.onPrompt(getResources().getString(R.string.draw_pattern_confirm_error));
            }
            // The wrong pattern stays in the error colour for CLEAR_TIME (600 ms) before it is
            // cleared.
            clearPassword();
        } else if (listener != null) {
            listener.onComplete(password.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One colour serves the whole frame, so the lines and the selected dots switch to the
        // error colour together.
        int lineColor = getResources().getColor(error ? R.color.mine_pattern_error : R.color.mine_pattern_line);
        linePaint.setColor(lineColor);
        for (int k = 1; k < selected.size(); k++) {
            int a = selected.get(k - 1), b = selected.get(k);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        // The loose segment from the last dot to the finger is drawn only while touching.
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(selected.contains(i) ? lineColor : getResources().getColor(R.color.mine_pattern_dot));
            canvas.drawCircle(centerX(i), centerY(i), radius() / 2, dotPaint);
        }
    }
}
