/*
 * Draws a thin horizontal progress line with a bitmap thumb and turns touches into a progress
 * value that it reports to an optional listener. onMeasure works out the span the thumb may travel
 * (mLeft to mRight, length mTrackLength), and both drawing and touch handling read it, so
 * positions only make sense after a measure pass. While no drag is active, onDraw places the thumb
 * from mProgress. During a drag, onTouchEvent moves mThumbCenterX directly and derives mProgress
 * from it, so the flag isThumbOnDragging decides which of the two fields drives the other.
 * setProgress pushes a value in from outside and only schedules a redraw.
 */
package com.tencent.ads.legonative.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.math.BigDecimal;

public class CustomSeekBar extends View {
    private static final String TAG = CustomSeekBar.class.getSimpleName();
    private Paint mPaint;

    private float mTrackSize;// 没有拖动时，进度线宽度
    private int mTrackColor;// 没有拖动时，进度线未拖过的部分的颜色
    private float mMax;
    private float mMin;
    private float mProgress;
    private float mThumbRadius;// 没有拖动时，拖动点的半径
    /**
     * Fixed pixel inset (not dp) used by onMeasure to keep the thumb center this far inside the
     * padding at both ends.
     */
    private float mThumbRadiusOnDragging = (float) 5.0;// 拖动时，拖动点的半径
    private int mSecondTrackColor;// 没有拖动时，进度线已拖过的部分的颜色

    private float mTrackLength;// 进度条长度
    private float mSecondTrackSize;
    /**
     * Offset between the finger x and the thumb center, captured on ACTION_DOWN and added on every
     * ACTION_MOVE so the thumb keeps its grab point instead of jumping under the finger.
     */
    public float dx;
    private float mThumbCenterX;// 拖动圆心x坐标
    private boolean isThumbOnDragging;// 是否拖动中
    private boolean isTouchToSeek = true; // 是否点击修改进度
    private Bitmap mThumbBitmap;
    /**
     * Both bounds are set only in onMeasure; until then they and mTrackLength are 0.
     */
    private float mLeft;// thumb中线起点x
    private float mRight;// thumb中线终点x
    private OnSeekBarChangeListener mSeekbarChangeListener;

    public CustomSeekBar(Context context) {
        super(context);
        init();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(CustomSeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(CustomSeekBar seekBar);

        void getProgressOnActionUp(CustomSeekBar seekBar, int progress, float progressFloat);

        void getProgressOnFinally(CustomSeekBar seekBar, int progress, float progressFloat);

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mTrackColor = Color.parseColor("#55ffffff");
        mSecondTrackColor = Color.parseColor("#fc5a00");
        mTrackSize = Utils.dpToPx(1.f);// 进度条的宽度
        mSecondTrackSize = mTrackSize;
        mThumbRadius = mTrackSize + Utils.dpToPx(2.f);// 进度条上拖动的圆点半径
        mThumbBitmap = Utils.bitmapFromAssets(getContext(), "images/ln_player_seek_dot.png");
    }

    /**
     * Maps the thumb position back to progress on a 0..mMax scale; e.g. mMax 100, mLeft 5,
     * mTrackLength 200 and thumb at 105 gives 100 * 100 / 200 = 50.
     */
    private float calculateProgress() {
        return mMax * (mThumbCenterX - mLeft) / mTrackLength;// 进度获取
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        float paddingRight = getMeasuredWidth() - getPaddingRight();

        // During a drag mThumbCenterX is owned by onTouchEvent, so it is recomputed from mProgress
        // only when idle; otherwise the thumb would snap away from the finger.
        if (!isThumbOnDragging) {
            mThumbCenterX = paddingLeft + (mTrackLength * mProgress) / (mMax - mMin);
        }

        //跟距
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(mTrackSize);// 进度总刻度宽度
        // The unplayed track runs from the left padding to mRight at y = paddingTop, and the
        // played part is drawn over it up to the thumb center.
        canvas.drawLine(paddingLeft, paddingTop, mRight, paddingTop, mPaint);

        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(mSecondTrackSize); //进度宽度
        canvas.drawLine(paddingLeft, paddingTop, mThumbCenterX, paddingTop, mPaint);

        //普通Thumb
        mPaint.setColor(mTrackColor);
        // The thumb bitmap is offset by half its height on both axes to sit around the point
        // (mThumbCenterX, paddingTop).
        canvas.drawBitmap(mThumbBitmap, mThumbCenterX - mThumbBitmap.getHeight() / 2, paddingTop - mThumbBitmap.getHeight() / 2, null);

        Log.d(TAG, "onDraw -> mThumbCenterX:" + mThumbCenterX);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The thumb span depends on the measured width, so it is refreshed on every measure pass;
        // e.g. width 310, padding 0 gives mLeft 5, mRight 305, mTrackLength 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //thumb点跟左边距离
        mLeft = getPaddingLeft() + mThumbRadiusOnDragging;
        //thumb点跟右边距离
        mRight =  getMeasuredWidth() - getPaddingRight() - mThumbRadiusOnDragging; //thumb点跟右边距离
        //进度总长
        mTrackLength = mRight - mLeft;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once a touch starts on
                // this view; ACTION_UP and ACTION_CANCEL release it.
                performClick();
                //禁止父View拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // A hit on the thumb starts a drag and fires onStartTrackingTouch. A tap elsewhere
                // on the track jumps the thumb there and also starts a drag, without firing that
                // callback.
                isThumbOnDragging = isThumbTouched(event);
                if (isThumbOnDragging) {//拖动thumb
                    Log.d(TAG, "onTouchEvent -> ACTION_DOWN: isThumbOnDragging");
                    invalidate();
                    if (mSeekbarChangeListener != null) {
                        mSeekbarChangeListener.onStartTrackingTouch(this);
                    }
                } else if (isTouchToSeek && isTrackTouched(event)) {//点击seek track
                    Log.d(TAG, "onTouchEvent -> ACTION_DOWN: isTouchToSeek && isTrackTouched");
                    isThumbOnDragging = true;
                    mThumbCenterX = event.getX();

                    // 不能让进度条拖到头
                    if (mThumbCenterX < mLeft) {
                        mThumbCenterX = mLeft;
                    }
                    if (mThumbCenterX > mRight) {
                        mThumbCenterX = mRight;
                    }

                    mProgress = calculateProgress();
                    invalidate();
                }
                // After a track tap this is 0 because the thumb was moved to the finger. If
                // nothing was hit, the value is stored but ignored, because ACTION_MOVE only acts
                // while a drag is active.
                dx = mThumbCenterX - event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves without an active drag change nothing; each accepted move clamps,
                // recomputes progress, redraws and reports both the rounded and the one-decimal
                // value.
                if (isThumbOnDragging) {
                    Log.d(TAG, "onTouchEvent -> ACTION_MOVE");
                    mThumbCenterX = event.getX() + dx;

                    // 解决滑出区域问题
                    if (mThumbCenterX < mLeft) {
                        mThumbCenterX = mLeft;
                    }
                    if (mThumbCenterX > mRight) {
                        mThumbCenterX = mRight;
                    }

                    mProgress = calculateProgress();

                    invalidate();
                    if (mSeekbarChangeListener != null) {
                        mSeekbarChangeListener.onProgressChanged(this, getProgress(), getProgressFloat());
                    }
                }
                break;

            // ACTION_UP reports through getProgressOnFinally and ACTION_CANCEL through
            // getProgressOnActionUp. Both fire even if no drag took place, and both end any drag.
            case MotionEvent.ACTION_UP:

                getParent().requestDisallowInterceptTouchEvent(false);
                if (mSeekbarChangeListener != null) {
                    mSeekbarChangeListener.getProgressOnFinally(this, getProgress(), getProgressFloat());
                }
                isThumbOnDragging = false;
                break;

            case MotionEvent.ACTION_CANCEL:

                getParent().requestDisallowInterceptTouchEvent(false);
                if (mSeekbarChangeListener != null) {
                    mSeekbarChangeListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                }
                isThumbOnDragging = false;
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture even
        // when the down touch hit neither thumb nor track.
        return true;
    }

    // 判断是否可点击拖动点
    private boolean isThumbTouched(MotionEvent event) {
        if (!isEnabled())
            return false;
        // Recomputes the thumb center from progress rather than reading mThumbCenterX, measured
        // from mLeft, and takes the vertical center of the view as the thumb's y.
        float thumbX = mLeft + mTrackLength * mProgress / (mMax - mMin);
        float thumbY = getMeasuredHeight() / 2.f;
        float thumbOffsetSize = Utils.dpToPx(8.f);// 增大拖动点响应区域，使拖动点好拖动
        // The hit radius squared is compared against (mThumbRadius + 8dp), so the size of the
        // touch area follows the thumb size.
        return ((event.getX() - thumbX) * (event.getX() - thumbX) + (event.getY() - thumbY) * (event.getY() - thumbY) <= (mThumbRadius + thumbOffsetSize) * (mThumbRadius + thumbOffsetSize));
    }

    // 判断是否点击到进度条
    private boolean isTrackTouched(MotionEvent event) {
        // The whole padded content rectangle counts as track, not just the drawn line.
        return isEnabled() &&
                event.getX() >= getPaddingLeft() &&
                event.getX() <= getMeasuredWidth() - getPaddingRight() &&
                event.getY() >= getPaddingTop() &&
                event.getY() <= getMeasuredHeight() - getPaddingBottom();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mSeekbarChangeListener = listener;
    }

    /**
     * Only stores the value; the thumb moves on the next redraw.
     */
    public synchronized void setMax(int max) {
        this.mMax = max;
    }

    /**
     * Uses postInvalidate, so it may be called off the UI thread. The value is stored unclamped
     * and is taken as relative to mMax when drawn.
     */
    public synchronized void setProgress(int progress) {
        this.mProgress = progress;
        postInvalidate();
        Log.d(TAG, "setProgress:" + progress);
    }

    public int getProgress() {
        // Rounds half up to the nearest integer, e.g. 49.5 becomes 50.
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return formatFloat(mProgress);
    }

    /**
     * Rounds half up to one decimal through BigDecimal, e.g. 12.34 becomes 12.3 and 12.36 becomes
     * 12.4.
     */
    private float formatFloat(float progress) {
        BigDecimal b = BigDecimal.valueOf(progress);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
