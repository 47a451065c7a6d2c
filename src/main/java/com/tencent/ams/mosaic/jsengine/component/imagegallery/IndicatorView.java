/*
 * Draws a horizontal row of round page-indicator dots centred in the view, where the current page
 * is a stretched pill that morphs toward the next one while a gallery scrolls. With animation on,
 * the gallery feeds scroll progress through onPageScrolled; with it off, it feeds page changes
 * through onPageSelected. Both wrap the adapter position into 0..mCount-1 and call move, which
 * stores position, progress and a pixel offset, then invalidates so onDraw repaints from that
 * state. The constructor runs setStyle before initPaint because each paint takes its color only
 * once, when it is first created.
 */
package com.tencent.ams.mosaic.jsengine.component.imagegallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tencent.ams.mosaic.utils.MLog;
import com.tencent.ams.mosaic.utils.MosaicUtils;

@SuppressLint("ViewConstructor")
public class IndicatorView extends View {
    private static final String TAG = "IndicatorView";
    /**
     * Scroll value from the previous onPageScrolled call, -1 until the first one; only its value
     * divided by 10 is compared.
     */
    private int lastValue             = -1;
    /**
     * Pixel radius of every dot, default 20; it also sets the spacing, since each slot is three
     * radii wide.
     */
    private float mRadius             = 20;
    private int mPosition;
    /**
     * Page recorded when move receives percent 0; onDraw reads it only when the last page is
     * current, to pick the right pill's color.
     */
    private int mSelectPosition;
    private float mPercent;
    private int mSelectedColor        = 0xFFFFFFFF;
    private int mDefaultColor         = 0xB3CFCFCF;
    private Paint paintStroke;
    private Paint paintFill;
    private int mCount;
    /**
     * Horizontal pixel shift of the pills, growing from 0 to one full slot as mPercent goes from 0
     * to 1.
     */
    private float mOffset;
    private boolean mAnimation        = true;
    private boolean mIsLeft;

    public IndicatorView(Context context, StyleConfig styleConfig) {
        super(context);
        setStyle(styleConfig);
        initPaint();
    }

    /**
     * Each paint is built once and later calls skip it. paintStroke keeps the default color for
     * plain dots, while onDraw recolors paintFill before every pill.
     */
    private void initPaint() {
        if (paintStroke == null) {
            paintStroke = new Paint();
            paintStroke.setStyle(Paint.Style.FILL);
            paintStroke.setColor(mDefaultColor);
            paintStroke.setAntiAlias(true);
        }
        if (paintFill == null) {
            paintFill = new Paint();
            paintFill.setStyle(Paint.Style.FILL);
            paintFill.setColor(mSelectedColor);
            paintFill.setAntiAlias(true);
        }
    }

    private void setStyle(StyleConfig styleConfig) {
        if (styleConfig != null) {
            // Colors other than NOT_SET (-1) replace the defaults; only positive values replace
            // the built-in radius or count.
            if (styleConfig.selectedColor != StyleConfig.NOT_SET) {
                mSelectedColor = styleConfig.selectedColor;
            }
            if (styleConfig.defaultColor != StyleConfig.NOT_SET) {
                mDefaultColor = styleConfig.defaultColor;
            }
            if (styleConfig.radius > 0) {
                mRadius = styleConfig.radius;
            }
            if (styleConfig.count > 0) {
                mCount = styleConfig.count;
            }
            mAnimation = styleConfig.animation;
        }
        invalidate();
    }

    public static class StyleConfig {
        public static final int NOT_SET = -1;
        public int selectedColor        = NOT_SET;
        public int defaultColor         = NOT_SET;
        public float radius             = NOT_SET;
        public int indicatorType        = NOT_SET;
        public float distance           = NOT_SET;
        public boolean animation        = true;
        public int count                = NOT_SET;
        public boolean isInfiniteCircle = true;
    }

    //percent 为 0 时记录选中位置
    public void move(float percent, int position, boolean isLeft) {
        if (percent == 0) {
            MLog.i(TAG, "move onPageSelected: " + position);
            mSelectPosition = position;
        }
        mPosition = position;
        mPercent = percent;
        mIsLeft = isLeft;
        // With radius 20 and percent 0.5 the offset is 0.5 * 20 * 3 = 30 px, half of one 60 px
        // slot.
        mOffset = percent * mRadius * 3;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        // After this translate, slot i has its centre at x = -mCount * box / 2 + i * box, with y 0
        // on the vertical centre line.
        float translateX = getWidth() / 2.0f;
        float translateY = getHeight() / 2.0f;
        canvas.translate(translateX, translateY);
        initPaint();
        float start = 0;
        float top = -mRadius;
        float box = 3 * mRadius;
        // On the last page the left pill starts at slot 0's left edge and grows right by mOffset,
        // while the right pill narrows.
        if (mPosition == mCount - 1) {
            start = -box * mCount * 0.5f - mRadius;
            float end = start + (2 * mRadius) + mOffset;
            // Inner dots 1..mCount-2 are shifted right by mOffset, so they slide one slot over as
            // progress reaches 1.
            for (int i = 1; i < mCount - 1; i++) {
                float x = -mRadius + end + (i * box);
                canvas.drawCircle(x, 0f, mRadius, paintStroke);
            }
            //画滚动渐变
            if (mPercent < 1 && mPercent > 0) {
                RectF left = new RectF(start, top, end, mRadius);
                paintFill.setColor(
                        MosaicUtils.calculateColor(mDefaultColor, mSelectedColor, mPercent));
                canvas.drawRoundRect(left, mRadius, mRadius, paintFill);
            } else {
                canvas.drawCircle(end - mRadius, 0f, mRadius, paintStroke);
            }
            //画最后一个跳动圈
            float endSelected = -box * mCount * 0.5f + (mCount * box) + mRadius;
            float startSelected = endSelected - (mRadius * 2) - box + mOffset;
            RectF right = new RectF(startSelected, -mRadius, endSelected, mRadius);
            int colorSelected;
            if (mSelectPosition == 0) {
                colorSelected = MosaicUtils.calculateColor(mDefaultColor, mSelectedColor,
                        1 - mPercent);
            } else if (mSelectPosition == mPosition) {
                colorSelected = MosaicUtils.calculateColor(mSelectedColor, mDefaultColor, mPercent);
            } else {
                colorSelected = MosaicUtils.calculateColor(mDefaultColor, mSelectedColor, mPercent);
            }
            paintFill.setColor(colorSelected);
            canvas.drawRoundRect(right, mRadius, mRadius, paintFill);
        } else {
            // Slots mPosition+3..mCount and 0..mPosition-1 get plain dots; slots
            // mPosition..mPosition+2 are left to the two pills.
            for (int i = mPosition + 3; i <= mCount; i++) {
                float x = -mCount * 0.5f * box + i * box;
                canvas.drawCircle(x, 0f, mRadius, paintStroke);
            }
            for (int j = mPosition - 1; j >= 0; j--) {
                float x = -mCount * 0.5f * box + j * box;
                canvas.drawCircle(x, 0f, mRadius, paintStroke);
            }
            if (mPercent < 1) {
                //画缩小
                start = -mCount * 0.5f * box + mPosition * box - mRadius;
                // With radius 20 the shrinking pill is 40 + 60 - mOffset wide: 100 px at percent 0
                // and 70 px at 0.5. It is skipped at percent 1, where it would be a single dot.
                float end = start + (2 * mRadius) + box - mOffset;
                RectF left = new RectF(start, -mRadius, end, mRadius);
                paintFill.setColor(
                        MosaicUtils.calculateColor(mSelectedColor, mDefaultColor, mPercent));
                canvas.drawRoundRect(left, mRadius, mRadius, paintFill);
            }
            //画跳动圈
            if (mPosition < mCount - 1) {
                int selectedIndex = mPosition + 2;
                float endSelected = -mCount * 0.5f * box + selectedIndex * box + mRadius;
                // The growing pill is anchored at its right edge and widens left by mOffset, from
                // 40 px to 100 px, mirroring the shrinking one.
                float startSelected = endSelected - (mRadius * 2) - mOffset;
                RectF right = new RectF(startSelected, -mRadius, endSelected, mRadius);
                int colorSelected = MosaicUtils.calculateColor(mDefaultColor, mSelectedColor,
                        mPercent);
                paintFill.setColor(colorSelected);
                canvas.drawRoundRect(right, mRadius, mRadius, paintFill);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int value) {
        if (mAnimation) {
            boolean isLeft = mIsLeft;
            // Direction comes from comparing the values' tens: 25 then 31 gives 2 < 3, so isLeft
            // becomes true. Equal tens keep the previous direction, and Java's truncating division
            // turns the initial -1 into 0.
            if (lastValue / 10 > value / 10) {
                isLeft = false;
            } else if (lastValue / 10 < value / 10) {
                isLeft = true;
            }
            // With a finite gallery and with an infinite circle the adapter position is wrapped
            // into 0..mCount-1.
            if (mCount > 0) {
                move(positionOffset, position % mCount, isLeft);
            }
            lastValue = value;
        }
    }

    public void onPageSelected(int position) {
        // Used only when scroll animation is off, so the pill jumps straight to the selected page
        // with zero progress.
        if (!mAnimation) {
            if (mCount > 0) {
                move(0, position % mCount, false);
            }
        }
    }

    /**
     * A count of zero or less makes onDraw return without drawing anything.
     */
    public void setCount(int count) {
        mCount = count;
        invalidate();
    }
}
