/*
 * Draws a two-state on/off switch from three resource bitmaps and lets the user flip it by tapping
 * or dragging. Touch handling updates a shared thumb position, mDstX, and a drawing mode,
 * mSwitchStatus, which onDraw reads to paint either a settled track or a split track during
 * motion. On release, a ThumbAnimator on a new thread steps the thumb to one end, settles both
 * status fields and requests redraws with postInvalidate. When the committed state, mBeginStatus,
 * changes, the listener is told 200 ms later through the task dispatcher, while setStatus sets the
 * state from code without notifying anyone.
 */
package com.tencent.news.ui.view.pushfeedback;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.utils.SLog;

public class SlideSwitch extends View {
    /**
     * These are the three values of mSwitchStatus, and onDraw treats any value other than 0 or 1
     * as the scrolling case.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int SWITCH_SCROLING = 2;
    private static final int MIN_TIME = 100;
    /**
     * This is the pixel step of the animated thumb, the stop distance of its loop, and the divisor
     * for the drag thresholds.
     */
    private static final int MIN_GRADUATION = 5;
    public static final String TAG = "SlideSwitch";
    public Bitmap mSwitchOff;
    public Bitmap mSwitchOn;
    public Bitmap mSwitchThumb;
    private int thumb;
    private int on;
    private int off;
    private Rect srcRect;
    private Rect dstRect;
    /**
     * Drawing mode read by onDraw: off, on, or scrolling.
     */
    private int mSwitchStatus;
    /**
     * State last committed by a touch release or setStatus, and the value reported to the
     * listener.
     */
    private int mBeginStatus;
    /**
     * X of the last touch event seen, used as the start of the next move step.
     */
    private int mSrcX;
    /**
     * Current thumb edge in pixels, where the on background ends and the off background begins
     * while scrolling.
     */
    private int mDstX;
    /**
     * Press and release times in milliseconds, compared by isSingleClick.
     */
    private long mSrcTime;
    private long mDstTime;
    private int mBmpWidth;
    private int mBmpHeight;
    private int mThumbWidth;
    private Paint mPaint;
    private OnSwitchChangedListener mOnSwitchChangedListener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mSwitchStatus = 0;
        this.mBeginStatus = 0;
        this.mSrcX = 0;
        this.mDstX = 0;
        this.mSrcTime = 0L;
        this.mDstTime = 0L;
        this.mBmpWidth = 0;
        this.mBmpHeight = 0;
        this.mThumbWidth = 0;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.mPaint = new Paint(1);
        this.mOnSwitchChangedListener = null;
        this.init();
    }

    public SlideSwitch(Context context) {
        this(context, (AttributeSet) null);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mSwitchStatus = 0;
        this.mBeginStatus = 0;
        this.mSrcX = 0;
        this.mDstX = 0;
        this.mSrcTime = 0L;
        this.mDstTime = 0L;
        this.mBmpWidth = 0;
        this.mBmpHeight = 0;
        this.mThumbWidth = 0;
        this.mPaint = new Paint(1);
        this.mOnSwitchChangedListener = null;
        this.init();
    }

    private void init() {
        Resources resources = this.getResources();
        this.mSwitchOff = BitmapFactory.decodeResource(resources, LayoutIds.SWITCH_OFF_BG);
        this.mSwitchOn = BitmapFactory.decodeResource(resources, LayoutIds.SWITCH_ON_BG);
        this.mSwitchThumb = BitmapFactory.decodeResource(resources, LayoutIds.SWITCH_THUMB);
        // The on bitmap's size sets the track width and height used for drawing, clamping, drag
        // thresholds and layout size.
        this.mBmpWidth = this.mSwitchOn.getWidth();
        this.mBmpHeight = this.mSwitchOn.getHeight();
        this.mThumbWidth = this.mSwitchThumb.getWidth();
        this.srcRect = new Rect();
        this.dstRect = new Rect();
    }

    private boolean isSingleClick() {
        // A press and release under 100 ms apart counts as a tap, however far the finger
        // travelled.
        return Math.abs(this.mDstTime - this.mSrcTime) < 100L;
    }

    public void drawBitmap(Canvas canvas, Rect src, Rect dst, Bitmap bitmap) {
        // With no destination the bitmap is drawn at its own size at the canvas origin; a null
        // source takes the whole bitmap.
        if (dst == null)
            dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, dst, new Paint());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.mPaint.setTextSize(14.0F);
        this.mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Settled off: the thumb sits at the left, and the translation comes after both draws, so
        // it does not move them.
        if (this.mSwitchStatus == 0) {
            this.drawBitmap(canvas, null, null, this.mSwitchOff);
            this.drawBitmap(canvas, null, null, this.mSwitchThumb);
            canvas.translate(this.mSwitchThumb.getWidth(), 0.0F);
        } else if (this.mSwitchStatus == 1) {
            this.drawBitmap(canvas, null, null, this.mSwitchOn);
            // Shifts the origin so the thumb's right edge meets the background's, for example 100
            // - 40 = 60 pixels.
            canvas.translate(this.mSwitchOn.getWidth() - this.mSwitchThumb.getWidth(), 0.0F);
            this.drawBitmap(canvas, null, null, this.mSwitchThumb);
        } else {
            // Scrolling: pixels left of mDstX come from the on bitmap and the rest from the off
            // bitmap, so with mDstX 30 on a 100-pixel track, 0 to 30 shows on and 30 to 100 shows
            // off.
            this.srcRect.set(0, 0, this.mDstX, this.mBmpHeight);
            this.dstRect.set(0, 0, this.mDstX, this.mBmpHeight);
            this.drawBitmap(canvas, this.srcRect, this.dstRect, this.mSwitchOn);
            this.srcRect.set(this.mDstX, 0, this.mBmpWidth, this.mBmpHeight);
            this.dstRect.set(this.mDstX, 0, this.mBmpWidth, this.mBmpHeight);
            this.drawBitmap(canvas, this.srcRect, this.dstRect, this.mSwitchOff);
            // Snap the thumb to the right end once past half a thumb from it, otherwise keep it at the left
            if (this.mDstX >= this.mBmpWidth - this.mThumbWidth / 2) {
                // mBmpWidth - mThumbWidth + mThumbWidth is just mBmpWidth, so the thumb fills the
                // last thumb-width of the track.
                this.dstRect.set(this.mBmpWidth - this.mThumbWidth, 0, this.mBmpWidth - this.mThumbWidth + this.mThumbWidth, this.mBmpHeight);
                this.drawBitmap(canvas, null, this.dstRect, this.mSwitchThumb);
            } else if (this.mDstX <= this.mThumbWidth / 2) {
                this.dstRect.set(0, 0, this.mThumbWidth, this.mBmpHeight);
                this.drawBitmap(canvas, null, this.dstRect, this.mSwitchThumb);
            } else {
                this.dstRect.set(0, 0, this.mThumbWidth, this.mBmpHeight);
                this.drawBitmap(canvas, null, this.dstRect, this.mSwitchThumb);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start point and time of a gesture; mDstX is left as it was.
                mSrcX = (int) event.getX();
                mSrcTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is settled the same way as a release.
            case MotionEvent.ACTION_UP:
                mDstTime = System.currentTimeMillis();
                int status = mBeginStatus;
                // A tap flips the committed state: mDstX jumps to the far end at once and the
                // animator steps from the old position toward it, for instance from 0 to 100 when
                // off.
                if (this.isSingleClick()) {
                    int temp = 0;
                    if (mBeginStatus == 0) {
                        status = 1;
                        temp = mDstX;
                        mDstX = mBmpWidth;
                    } else if (mBeginStatus == 1) {
                        status = 0;
                        temp = mDstX;
                        mDstX = 0;
                    }
                    ThreadEx.newThreadWithTarget(new ThumbAnimator(temp, mDstX, 1)).start();
                } else {
                    // A drag settles by how far the thumb went. From off on a 100-pixel track, a
                    // position under 100 / 5 = 20 snaps back to 0 and anything else goes to 100;
                    // from on, only a position above 100 * 4 / 5 = 80 stays on.
                    int temp = 0;
                    int target = 0;
                    if (mBeginStatus == 0) {
                        temp = mDstX;
                        if (temp < mBmpWidth / MIN_GRADUATION) {
                            status = 0;
                            target = 0;
                        } else {
                            status = 1;
                            target = mBmpWidth;
                        }
                    } else if (mBeginStatus == 1) {
                        temp = mDstX;
                        if (temp > mBmpWidth * (MIN_GRADUATION - 1) / MIN_GRADUATION) {
                            status = 1;
                            target = mBmpWidth;
                        } else {
                            status = 0;
                            target = 0;
                        }
                    }
                    // The animator clamps both ends to the track and does nothing when they are
                    // equal, so this call changes nothing if the thumb already sits at the target.
                    ThreadEx.newThreadWithTarget(new ThumbAnimator(temp, target, 1)).start();
                }
                // The listener sees the value of mBeginStatus at the moment the delayed task runs,
                // not a copy taken here.
                if (mBeginStatus != status) {
                    mBeginStatus = status;
                    TaskBridge.getDispatcher().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (mOnSwitchChangedListener != null) {
                                mOnSwitchChangedListener.onSwitchChanged(SlideSwitch.this, mBeginStatus);
                            }
                        }
                    }, 200L);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // This is the raw touch x, not clamped; only the ThumbAnimator's own copies are
                // clamped to 0..mBmpWidth.
                this.mDstX = (int) event.getX();
                // Each move updates the thumb directly on the UI thread, without a stepped
                // animation, so only one writer touches mDstX and mSwitchStatus while dragging.
                new ThumbAnimator(this.mSrcX, this.mDstX, 0).run();
                // The next move is measured from this one.
                this.mSrcX = this.mDstX;
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The width and height requested by the caller are replaced by the track bitmap's size
        // before the params are applied.
        params.width = this.mBmpWidth;
        params.height = this.mBmpHeight;
        super.setLayoutParams(params);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.mOnSwitchChangedListener = onSwitchChangedListener;
    }

    public void setStatus(boolean switchOn) {
        // Sets the state from code without calling the listener or requesting a redraw; mDstX goes
        // to the matching end so a later drag or tap starts from there.
        this.mSwitchStatus = switchOn ? 1 : 0;
        this.mBeginStatus = switchOn ? 1 : 0;
        this.mDstX = switchOn ? this.mBmpWidth : 0;
    }

    public interface OnSwitchChangedListener {
        /**
         * status is SWITCH_OFF or SWITCH_ON.
         */
        void onSwitchChanged(SlideSwitch slideSwitch, int status);
    }

    // Moves the thumb from fromX to toX in small steps, redrawing after each step
    public class ThumbAnimator implements Runnable {
        /**
         * Endpoints are clamped to 0..mBmpWidth by the constructor; animated 0 means a single
         * redraw, and any other value means a stepped run.
         */
        public int fromX;
        public int toX;
        public int animated;

        public ThumbAnimator(float fromX, float toX, int animated) {
            if (fromX < 0.0F) {
                this.fromX = 0;
            } else if (fromX > (float) mBmpWidth) {
                this.fromX = mBmpWidth;
            } else {
                this.fromX = (int) fromX;
            }

            if (toX < 0.0F) {
                this.toX = 0;
            } else if (toX > (float) mBmpWidth) {
                this.toX = mBmpWidth;
            } else {
                this.toX = (int) toX;
            }

            this.animated = animated;
        }

        @Override
        public void run() {
            int val;
            // Step of 5 pixels toward toX.
            val = this.toX > this.fromX ? 5 : -5;

            // Equal endpoints end the run with no state change; the range checks hold because the
            // constructor clamps.
            if (this.toX != this.fromX && this.toX >= 0 && this.fromX >= 0 && this.toX <= mBmpWidth && this.fromX <= mBmpWidth) {
                if (this.animated == 0) {
                    // Drag step: mDstX was already set by the touch handler, so only the mode and
                    // a redraw are needed.
                    mSwitchStatus = SWITCH_SCROLING;
                    postInvalidate();
                } else {
                    mSwitchStatus = SWITCH_SCROLING;
                    // Stops once within 5 pixels of toX: going from 0 to 100, the thumb visits 5,
                    // 10, ... 95, one step every 10 ms, then lands on 100 below.
                    for (int i = this.fromX + val; Math.abs(i - this.toX) > MIN_GRADUATION; i += val) {
                        mDstX = i;
                        postInvalidate();

                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged, and the stepping goes on.
                            SLog.logException(e);
                        }
                    }
                    // Only an end position settles the state; any other target leaves the mode at
                    // scrolling.
                    mDstX = this.toX;
                    if (mDstX == 0) {
                        mSwitchStatus = SWITCH_OFF;
                        mBeginStatus = SWITCH_OFF;
                    } else if (mDstX == mBmpWidth) {
                        mSwitchStatus = SWITCH_ON;
                        mBeginStatus = SWITCH_ON;
                    }
                    postInvalidate();
                }
            }
        }
    }
}
