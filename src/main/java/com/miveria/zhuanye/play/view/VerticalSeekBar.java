package com.miveria.zhuanye.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 竖直 SeekBar (音量): a SeekBar measured, drawn and touched rotated by -90 degrees, so the
 * bottom is 0 and the top is max.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener onSeekBarChangeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Kept to report the start and end of a drag, which this class handles itself.
        onSeekBarChangeListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb position is computed for a horizontal bar; lay it out again rotated.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(this);
                }
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                setProgressFromY(event.getY());
                setPressed(false);
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Top of the bar is max, bottom is 0. setProgress reports the change to the listener.
     */
    private void setProgressFromY(float y) {
        int height = getHeight();
        if (height <= 0) {
            return;
        }
        int progress = getMax() - (int) (getMax() * y / height);
        progress = Math.max(0, Math.min(getMax(), progress));
        setProgress(progress);
    }
}
