/*
 * Draws a circular progress indicator: a faint full ring, a white arc over it sweeping clockwise
 * from the top in proportion to the progress, and the progress as a percentage in the centre.
 * setProgress stores the value and invalidates, so the next onDraw renders it; stroke width and
 * text size are set once in dp from the display density.
 */
package com.zalnerel.awinel.inhnu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring that fills clockwise with the progress (0..100), with the percentage in its middle.
 */
public class CircleLoadingView extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(4 * density);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the ring's outer edge inside the view
        // bounds.
        float inset = mRingPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mRingPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.WHITE);
        // Starts at -90 degrees, the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mRingPaint);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the text is centred vertically.
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", getWidth() / 2f, baseline, mTextPaint);
    }
}
