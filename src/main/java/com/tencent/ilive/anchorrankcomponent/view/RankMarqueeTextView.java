/*
 * Scrolls its text to the left by hand, one step per posted run(), and calls a listener when the
 * text fits or has scrolled to its end. startFor0 resets the offset and schedules the first step
 * after MARQUEE_DELAY. onDraw measures the text width once per reset, and run compares it with the
 * view width. When the end is reached, the scroll is set back to 0 and a negative left margin
 * keeps the tail in view. reset undoes that margin and the measurement, so call it before starting
 * again with new text.
 */
package com.tencent.ilive.anchorrankcomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Marquee跑马灯，用于主播端排行榜左右滚动展示名称
 */
public class RankMarqueeTextView extends AppCompatTextView implements Runnable {
    private final static String TAG = "marqueeTest";
    /**
     * Milliseconds between scroll steps; with velocity 1 the text moves at most about 100 pixels
     * per second.
     */
    private static final int MARQUEE_RESTART_DELAY = 10;//单位毫秒
    /**
     * Milliseconds the text rests before the first step after startScroll.
     */
    private static final int MARQUEE_DELAY = 1200;

    private int currentScrollX;// 当前滚动的位置
    /**
     * Zero until the first onDraw after construction or reset; while it is zero, run treats the
     * text as fitting.
     */
    private int textWidth;
    private boolean isStop;
    /**
     * Lets onDraw measure only once until reset clears it.
     */
    private boolean isMeasure;
    private int mMarqueeRepeatLimit; //文字滚动次数
    private int mMarqueeVelocity; //每次滚动位移
    private MarqueeCompleteListener marqueeCompleteListener;

    public RankMarqueeTextView(Context context) {
        this(context, null);
    }

    public RankMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isStop = false;
        isMeasure = false;
        mMarqueeRepeatLimit = 1;
        mMarqueeVelocity = 1;
        mMarqueeRepeatLimit = getMarqueeRepeatLimit();
    }

    /**
     * Reporting neither focus nor selection here and in isSelected keeps TextView's focus- and
     * selection-driven behaviour from treating this view as active; the scrolling comes from run
     * instead.
     */
    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return false;
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return false;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    /**
     * 开始滚动
     */
    private void startScroll() {
        isStop = false;
        // Removing any pending run before posting again means a restart never leaves two chains of
        // steps, which would double the speed.
        removeCallbacks(this);
        invalidate();
        currentScrollX = 0;
        postDelayed(this, MARQUEE_DELAY);
    }

    public MarqueeCompleteListener getMarqueeCompleteListener() {
        return marqueeCompleteListener;
    }

    public int getMarqueeVelocity() {
        return mMarqueeVelocity;
    }

    /**
     * Measures the whole text with the current paint, regardless of view width or padding.
     */
    public int getTextWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    @Override
    public void onDetachedFromWindow() {
        // Pending steps are dropped and the listener is released, so it must be set again after
        // the view is reattached.
        removeCallbacks(this);
        isStop = true;
        currentScrollX = 0;
        marqueeCompleteListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isMeasure) {
            textWidth = getTextWidth();
            isMeasure = true;
        }
    }


    /**
     * 重置TextView
     */
    public void reset() {
        // Clears the offset, the measured width and the end-of-scroll margin that run set, so the
        // next onDraw measures afresh.
        isStop = false;
        currentScrollX = 0;
        textWidth = 0;
        isMeasure = false;
        scrollTo(0, 0);

        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                setLayoutParams(layoutParams);
            }
        } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                setLayoutParams(layoutParams);
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 核心运行逻辑
     */
    @Override
    public void run() {
        // Checked before isStop, so a text that fits (or has not been drawn yet, width 0) reports
        // completion at once, even after stop.
        if (textWidth <= getWidth()) {//文字未超出宽度，不需要滚动
            if (marqueeCompleteListener != null) {
                marqueeCompleteListener.onMarqueeComplete();
            }
            return;
        }

        // Set by stop, by detaching, or when the end was reached, so a step already posted does
        // nothing.
        if (isStop) {
            return;
        }

        currentScrollX += mMarqueeVelocity;
        scrollTo(currentScrollX, 0);
        int width = getWidth();
        // With width 200, textWidth 500 and velocity 1, this is hit after 300 steps, when the last
        // 200 pixels of text are showing.
        if (getScrollX() >= textWidth - width && textWidth != 0) {
            isStop = true;
            currentScrollX = 0;

            //重新计算初始边框位置,左边距必须要负数差值
            final int[] parentLocation = new int[2];
            ((ViewGroup) getParent()).getLocationOnScreen(parentLocation);
            int[] location = new int[2];
            getLocationOnScreen(location);

            if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    // Offset of this view inside its parent on screen; with width 200, textWidth
                    // 500 and an offset of 20, the left margin becomes -280, so with scroll back
                    // at 0 the same tail stays visible.
                    int midMargin = location[0] - parentLocation[0];
                    layoutParams.setMargins(width - textWidth + midMargin, 0, 0, 0);
                    setLayoutParams(layoutParams);

                    this.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            RankMarqueeTextView.this.getLocationOnScreen(location);
                        }
                    });
                    scrollTo(currentScrollX, 0);
                }
            } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    // Shifts the view left by the overflow (200 - 500 = -300 in the example
                    // above), so the end of the text stays where scrolling left it.
                    layoutParams.setMargins(width - textWidth, 0, 0, 0);
                    setLayoutParams(layoutParams);
                    scrollTo(currentScrollX, 0);
                }
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.setMargins(width - textWidth, 0, 0, 0);
                    setLayoutParams(layoutParams);
                    scrollTo(currentScrollX, 0);
                }
            }
            // Notified once per finished pass; nothing reposts, so another pass needs startFor0
            // again.
            if (marqueeCompleteListener != null) {
                marqueeCompleteListener.onMarqueeComplete();
            }
        } else {
            // Schedules the next step until the end condition above is met.
            postDelayed(this, MARQUEE_RESTART_DELAY);
        }
    }

    public void setMarqueeVelocity(int marqueeVelocity) {
        mMarqueeVelocity = marqueeVelocity;
    }

    /**
     * 设置滚动完成监听
     */
    public void setOnMarqueeCompleteListener(MarqueeCompleteListener marqueeCompleteListener) {
        this.marqueeCompleteListener = marqueeCompleteListener;
    }

    /**
     * 停止滚动
     */
    public void stop() {
        // Stops further steps and scrolls back to the start without notifying the listener or
        // clearing any end-of-scroll margin.
        removeCallbacks(this);
        isStop = true;
        currentScrollX = 0;
        scrollTo(0, 0);
    }

    /**
     * Starts a pass from offset 0 using the width last measured in onDraw.
     */
    public void startFor0() {
        currentScrollX = 0;
        startScroll();
    }

    /**
     * 跑马灯完成滚动回调
     */
    public interface MarqueeCompleteListener {
        void onMarqueeComplete();
    }

}
