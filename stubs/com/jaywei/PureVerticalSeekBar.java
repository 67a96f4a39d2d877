// Stand-in for PureVerticalSeekBar (com.jaywei, JitPack only): a vertical seek bar, 0 at the bottom to 100 at
// the top. q holds the progress colours and r the track colours (bottom, middle, top, drawn as a gradient).
// Dragging sets the progress and reports onStart / onProgress / onStop.
package com.jaywei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PureVerticalSeekBar extends View {
    /** Progress colours, bottom to top. */
    public int[] q = {0xff4caf50, 0xff4caf50, 0xff4caf50};
    /** Track colours, bottom to top. */
    public int[] r = {0xff7e7e7e, 0xff7e7e7e, 0xff7e7e7e};

    private int maxProgress = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnSlideChangeListener onSlideChangeListener;

    public PureVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        onSlideChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float barWidth = w / 3;
        float left = (w - barWidth) / 2;
        rect.set(left, 0, left + barWidth, h);
        paint.setShader(new LinearGradient(0, h, 0, 0, r, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        float top = h - h * progress / maxProgress;
        rect.set(left, top, left + barWidth, h);
        paint.setShader(new LinearGradient(0, h, 0, 0, q, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint);
        paint.setShader(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int h = Math.max(getHeight(), 1);
        setProgress(Math.round((h - event.getY()) * maxProgress / h));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSlideChangeListener != null) {
                    onSlideChangeListener.onStart(this, progress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (onSlideChangeListener != null) {
                    onSlideChangeListener.onProgress(this, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onSlideChangeListener != null) {
                    onSlideChangeListener.onStop(this, progress);
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnSlideChangeListener {
        void onStart(PureVerticalSeekBar slideView, int progress);

        void onProgress(PureVerticalSeekBar slideView, int progress);

        void onStop(PureVerticalSeekBar slideView, int progress);
    }
}
