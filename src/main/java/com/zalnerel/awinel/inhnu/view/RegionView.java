/*
 * Shows a bitmap stretched into a frame inset 20 px from each edge of the view, and draws over it
 * a selection rectangle with four round corner handles. Touches drag the whole selection or resize
 * it from a corner, and getBitmap crops the matching pixels out of the bitmap. setBitmap stores
 * the bitmap, then posts a layout pass that gives the view the bitmap's aspect ratio and clears
 * the cached rectangles. The next onDraw rebuilds those rectangles from the new size. rotateBitmap
 * rotates on a worker thread and hands the result back through setBitmap on the main thread.
 */
package com.zalnerel.awinel.inhnu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class RegionView extends View {
    /**
     * Handle radius in pixels. It also sets the 36 px square hit box around each corner and the
     * minimum selection side of 4 * mRadius = 72 px.
     */
    private final int mRadius = 18;

    /**
     * Records which part of the selection the current gesture drags. It is reset on ACTION_UP and
     * ACTION_CANCEL.
     */
    private static final int FLAG_MOVE = 1;
    /**
     * No handle or body was hit, so ACTION_MOVE changes nothing.
     */
    private static final int FLAG_NONE = 0;
    private static final int FLAG_SCALE_LEFT_TOP = 2;
    private static final int FLAG_SCALE_LEFT_BOTTOM = 3;
    private static final int FLAG_SCALE_RIGHT_TOP = 4;
    private static final int FLAG_SCALE_RIGHT_BOTTOM = 5;

    /**
     * Last touch position. It is updated on every move, so each delta is relative to the previous
     * event, not to the first touch.
     */
    private final PointF mDownPoint = new PointF(0f, 0f);
    private int mFlag = FLAG_NONE;

    private Bitmap mBitmap;
    private Rect mBitmapRect;
    /**
     * Selection in view coordinates. It stays null until the first doDraw after a layout reset,
     * and onTouchEvent and getBitmap need it set.
     */
    private RectF mRectF;
    /**
     * Full 20 px inset frame. getBitmap divides by its size to map view units to bitmap pixels.
     */
    private RectF mMaxRectF;
    private Paint mPaint;

    public RegionView(Context context) {
        super(context);
        init();
    }

    public RegionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs on the main thread. It goes through setBitmap, so the rotated bitmap also triggers a
     * relayout to its swapped width and height.
     */
    private void applyBitmap(final Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /**
     * Runs on a worker thread. A -90 degree rotation swaps width and height, which changes the
     * aspect ratio that fitLayoutToParent uses.
     */
    private void rotateCurrentBitmap() {
        final Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        final Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        // setBitmap changes layout params, so the result is posted back to the main looper.
        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        mainThreadHandler.post(() -> applyBitmap(bitmap));
    }

    /**
     * Each axis is checked separately, and a step that would cross the 20 px margin is dropped,
     * not clamped. For example, with left 30 and dx -15, left would become 15, which is below 20,
     * so the box stays at 30 on that axis.
     */
    private void constraintMove(float distanceX, float distanceY) {
        final int width = getWidth();
        final int height = getHeight();

        if (mRectF.left + distanceX >= 20 && mRectF.right + distanceX <= width - 20) {
            mRectF.left = mRectF.left + distanceX;
            mRectF.right = mRectF.right + distanceX;
        }

        if (mRectF.top + distanceY >= 20 && mRectF.bottom + distanceY <= height - 20) {
            mRectF.top = mRectF.top + distanceY;
            mRectF.bottom = mRectF.bottom + distanceY;
        }
    }

    /**
     * Unlike constraintMove, this clamps any edge pushed past the margin back onto it.
     */
    private void constraintScale() {
        final int width = getWidth();
        final int height = getHeight();

        if (mRectF.left < 20) {
            mRectF.left = 20;
        }

        if (mRectF.right > width - 20) {
            mRectF.right = width - 20;
        }

        if (mRectF.top < 20) {
            mRectF.top = 20;
        }

        if (mRectF.bottom  > height - 20) {
            mRectF.bottom = height - 20;
        }
    }

    /**
     * The rectangles are built lazily so they use the size measured after fitLayoutToParent
     * cleared them. A new selection covers the whole frame.
     */
    private void doDraw(Canvas canvas) {
        if (mMaxRectF == null) {
            int width = getWidth();
            int height = getHeight();
            mMaxRectF = new RectF(20, 20, width - 20, height - 20);
        }
        if (mRectF == null) {
            mRectF = new RectF(mMaxRectF);
        }

        // The one Paint is reconfigured before each pass. The white fill goes first so the blue
        // ring stays on top of it.
        mPaint.setStrokeWidth(8);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#5B9BF0"));
        canvas.drawRoundRect(mRectF, 4, 4, mPaint);

        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mRectF.left, mRectF.top, mRadius, mPaint);
        canvas.drawCircle(mRectF.left, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.top, mRadius, mPaint);

        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#5B9BF0"));
        canvas.drawCircle(mRectF.left, mRectF.top, mRadius, mPaint);
        canvas.drawCircle(mRectF.left, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.top, mRadius, mPaint);
    }

    /**
     * A null source rect stretches the whole bitmap into the frame. The aspect ratio is kept only
     * roughly, because the view was sized to the bitmap ratio before the 40 px of margins were
     * removed.
     */
    private void drawBitmap(Canvas canvas) {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            if (mBitmapRect == null) {
                // The same 20 px frame that getBitmap maps the selection through.
                mBitmapRect = new Rect(20, 20, getWidth() - 20, getHeight() - 20);
            }
            canvas.drawBitmap(mBitmap, null, mBitmapRect, null);
        }
    }

    /**
     * Fits the view inside the parent at the bitmap's ratio. Example: a 4000x3000 bitmap (ratio
     * 1.33) in a 1080x1920 parent (ratio 0.56) is wider, so the view becomes 1080x810.
     */
    private void fitLayoutToParent(final ViewGroup parent) {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();

        final float bitmapRatio = (mBitmap.getWidth() * 1.0f) / (mBitmap.getHeight() * 1.0f);
        final float viewRatio = (parent.getWidth() * 1.0f) / (parent.getHeight() * 1.0f);

        if (bitmapRatio > viewRatio) {
            layoutParams.width = parent.getWidth();
            layoutParams.height = (int) (parent.getWidth() / bitmapRatio);
        } else {
            layoutParams.width = (int) (parent.getHeight() * bitmapRatio);
            layoutParams.height = parent.getHeight();
        }

        setLayoutParams(layoutParams);
        this.setVisibility(VISIBLE);

        // Clearing these makes the next draw rebuild them for the new size, and the selection
        // resets to the full frame.
        mRectF = null;
        mMaxRectF = null;
        mBitmapRect = null;
        postInvalidate();
    }

    /**
     * Shared by every draw call. Stroke width, style and color are set before each use.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
    }

    /**
     * Returns null without a usable bitmap. Otherwise it maps the selection from frame units to
     * bitmap pixels. Example: a 1000x800 bitmap in a 500x400 frame gives scale 2, so a selection
     * at (120,70) of size 200x100 becomes x=200, y=100, 400x200. The int casts truncate.
     */
    public Bitmap getBitmap() {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        }
        final float scaleX = (mBitmap.getWidth() * 1.0f) / mMaxRectF.width();
        final float scaleY = (mBitmap.getHeight() * 1.0f) / mMaxRectF.height();
        final int x = (int) ((mRectF.left - mMaxRectF.left) * scaleX);
        final int y = (int) ((mRectF.top - mMaxRectF.top)  * scaleY);
        final int width = (int) (mRectF.width() * scaleX);
        final int height = (int) (mRectF.height() * scaleY);
        return Bitmap.createBitmap(mBitmap, x, y, width, height);
    }

    /**
     * The bitmap is drawn first so the selection overlay paints over it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);
        doDraw(canvas);
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF leftTop = new RectF(mRectF.left - mRadius, mRectF.top - mRadius, mRectF.left + mRadius, mRectF.top + mRadius);
                RectF leftBottom = new RectF(mRectF.left - mRadius, mRectF.bottom - mRadius, mRectF.left + mRadius, mRectF.bottom + mRadius);
                RectF rightTop = new RectF(mRectF.right - mRadius, mRectF.top - mRadius, mRectF.right + mRadius, mRectF.top + mRadius);
                RectF rightBottom = new RectF(mRectF.right - mRadius, mRectF.bottom - mRadius, mRectF.right + mRadius, mRectF.bottom + mRadius);
                // Corners are tested before the body, so a touch near a corner inside the
                // rectangle resizes instead of moving. With the 72 px minimum size, the 36 px
                // boxes never overlap.
                if (leftTop.contains(x, y)) {
                    mFlag = FLAG_SCALE_LEFT_TOP;
                } else if (leftBottom.contains(x, y)) {
                    mFlag = FLAG_SCALE_LEFT_BOTTOM;
                } else if (rightTop.contains(x, y)) {
                    mFlag = FLAG_SCALE_RIGHT_TOP;
                } else if (rightBottom.contains(x, y)) {
                    mFlag = FLAG_SCALE_RIGHT_BOTTOM;
                } else if (mRectF.contains(x, y)) {
                    mFlag = FLAG_MOVE;
                }
                // Recorded even when nothing was hit, so the first move delta is measured from
                // here.
                mDownPoint.set(x, y);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float distanceX = x - mDownPoint.x;
                final float distanceY = y - mDownPoint.y;
                switch (mFlag) {
                    case FLAG_MOVE: {
                        constraintMove(distanceX, distanceY);
                        break;
                    }
                    case FLAG_SCALE_LEFT_TOP: {
                        // A step that would make the side shorter than 4 * mRadius is dropped.
                        // constraintScale then pulls any edge back inside the margin.
                        if (mRectF.left + distanceX <= mRectF.right - 4 * mRadius) {
                            mRectF.left = mRectF.left + distanceX;
                        }
                        if (mRectF.top + distanceY <= mRectF.bottom - 4 * mRadius) {
                            mRectF.top = mRectF.top + distanceY;
                        }
                        constraintScale();
                        break;
                    }
                    case FLAG_SCALE_LEFT_BOTTOM: {
                        if (mRectF.left + distanceX <= mRectF.right - 4 * mRadius) {
                            mRectF.left = mRectF.left + distanceX;
                        }
                        if (mRectF.bottom + distanceY >= mRectF.top + 4 * mRadius) {
                            mRectF.bottom = mRectF.bottom + distanceY;
                        }
                        constraintScale();
                        break;
                    }
                    case FLAG_SCALE_RIGHT_TOP: {
                        if (mRectF.right + distanceX >= mRectF.left + 4 * mRadius) {
                            mRectF.right = mRectF.right + distanceX;
                        }
                        if (mRectF.top + distanceY <= mRectF.bottom - 4 * mRadius) {
                            mRectF.top = mRectF.top + distanceY;
                        }
                        constraintScale();
                        break;
                    }
                    case FLAG_SCALE_RIGHT_BOTTOM: {
                        if (mRectF.right + distanceX >= mRectF.left + 4 * mRadius) {
                            mRectF.right = mRectF.right + distanceX;
                        }
                        if (mRectF.bottom + distanceY >= mRectF.top + 4 * mRadius) {
                            mRectF.bottom = mRectF.bottom + distanceY;
                        }
                        constraintScale();
                        break;
                    }
                }
                mDownPoint.set(x, y);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            // Cleared so that moves in a later gesture need a new hit on ACTION_DOWN.
            case MotionEvent.ACTION_UP: {
                mFlag = FLAG_NONE;
                break;
            }
        }

        invalidate();
        return true;
    }

    /**
     * Starts a new thread on each call. Does nothing when there is no usable bitmap.
     */
    public void rotateBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            final Thread thread = new Thread(this::rotateCurrentBitmap);
            thread.start();
        }
    }

    /**
     * Null or recycled input is ignored. The view must already have a ViewGroup parent, and the
     * layout is posted to that parent so that it runs once the parent has a size.
     */
    public void setBitmap(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            mBitmap = Bitmap.createBitmap(bitmap);
            final ViewGroup parent = (ViewGroup) getParent();
            parent.post(() -> fitLayoutToParent(parent));
        }
    }
}
