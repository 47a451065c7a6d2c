/*
 * Lays out a window of its children, taken from a head index to a tail index that wraps around the
 * child list like a ring, one after another along a horizontal or vertical axis, and sizes itself
 * to the first child in that window. A ValueAnimator with accelerate-decelerate easing drives the
 * scrolling: on each update while the state is SCROLLING, it scrolls the content by progress times
 * the head child's width or height, and at progress 1 it calls setScrollStartView and then start.
 * Measuring and layout walk the same wrapped index range, so the head and tail indices must be
 * valid for both. setAdapter and stop both pass through resetView, which clears the children and
 * all indices.
 */
package com.tencent.news.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarqueeLayout extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    public static final int NONE = 0;
    public static final int SCROLLING = 1;
    public static final int GAP = 2;
    public static final int STOP = 3;

    public interface ScrollChangeListener {
        void onNextViewShow(int position, View view);
    }

    private static int INIT_SIZE = 3; // 初始化加载好的view数量

    private ScrollChangeListener mScrollChangeListener;

    private int mOrientation;

    /**
     * Also passed to the animator when the field is created; setDuration keeps the field and the
     * animator equal.
     */
    private int duration = 1000; // ms
    private int gap = 2000;

    /**
     * processAnimator 当前滚动进度
     */
    private ValueAnimator processAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);

    private Adapter2 mAdapter;

    /**
     * 队列头View索引
     */
    private int mChildStartIndex = 0;
    /**
     * 队列尾View索引
     */
    private int mChildEndIndex = 0;

    // 滚动到第几条数据
    private int dataPosition = -1;

    /**
     * Holds one of NONE, SCROLLING, GAP or STOP; the update listener cancels the animation on any
     * frame where this is not SCROLLING.
     */
    private int state = NONE;

    public MarqueeLayout(Context context) {
        super(context);
        init();
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so each instance gets the interpolator and exactly one update
     * listener.
     */
    private void init() {
        processAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimator();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold measure modes, not sizes; they only decide below whether the parent's exact
        // size replaces the child's size on the cross axis.
        int sizeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeH = MeasureSpec.getMode(heightMeasureSpec);

        // Negative indices are what resetView leaves behind, so an empty or reset layout measures
        // as zero by zero.
        if (mChildStartIndex < 0 || mChildEndIndex < 0 || getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        // Unwraps the ring, for example with 3 children, head 2 and tail 0, end becomes 3, so the
        // loop visits i = 2, 3, which are children 2 and 0.
        int end = mChildEndIndex;
        if (end < mChildStartIndex) {
            end += getChildCount();
        }
        for (int i = mChildStartIndex; i <= end && getChildCount() != 0; i++) {
            View child = getChildAt(i % getChildCount());
            // 测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        int width = 0;
        int height = 0;

        // Along the scroll axis the container takes the head child's size, so only one item fits
        // in view at a time.
        if (getScrollViewCount() > 0) {
            View firstScrollView = getFirstScrollChildView();
            if (firstScrollView != null) {
                width = firstScrollView.getMeasuredWidth();
                height = firstScrollView.getMeasuredHeight();
            }
        }

        // On the cross axis an EXACTLY spec from the parent wins, for example the height of a
        // horizontal marquee.
        if (sizeH == MeasureSpec.EXACTLY && mOrientation == HORIZONTAL) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        if (sizeW == MeasureSpec.EXACTLY && mOrientation == VERTICAL) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mOrientation == VERTICAL) {
            layoutVertical(l, t, r, b);
        } else {
            layoutHorizontal(l, t, r, b);
        }
    }

    public void layoutVertical(int l, int t, int r, int b) {
        int end = mChildEndIndex;
        if (end < mChildStartIndex) {
            end += getChildCount();
        }
        for (int i = mChildStartIndex; i <= end && getChildCount() != 0; i++) {
            View child = getChildAt(i % getChildCount());
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // 摆放子view，采用垂直布局
            child.layout(l, t, l + childW, t + childH);
            // Each child starts where the previous one ends, so scrolling by the head child's
            // height brings the next child fully into view.
            t += childH;
        }
    }

    public void layoutHorizontal(int l, int t, int r, int b) {
        int end = mChildEndIndex;
        if (end < mChildStartIndex) {
            end += getChildCount();
        }
        for (int i = mChildStartIndex; i <= end && getChildCount() != 0; i++) {
            View child = getChildAt(i % getChildCount());
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // 摆放子view，采用水平布局
            child.layout(l, t, l + childW, t + childH);
            l += childW;
        }
    }


    /**
     * 设置适配器
     *
     * @param adapter
     */
    public void setAdapter(Adapter2 adapter) {
        resetView();
        start();
    }


    /**
     * Reports dataPosition together with the child one step after the head in ring order; nothing
     * is sent when no listener is set or when getNextShowViewIndex returns -1.
     */
    private void onNextViewShowCallback() {
        if (mScrollChangeListener != null) {
            final int nextIndex = getNextShowViewIndex();
            if (nextIndex < 0) {
                return;
            }
            mScrollChangeListener.onNextViewShow(dataPosition, getChildAt(nextIndex));
        }
    }


    private void resetView() {
        // Clears the scroll offset before the children go, so the next content starts from the
        // origin rather than from a partial scroll.
        scrollTo(0, 0);
        removeAllViews();
        mChildStartIndex = mChildEndIndex = -1;
        dataPosition = -1;
        state = NONE;
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.mScrollChangeListener = scrollChangeListener;
    }


    /**
     * Only stores the value; nothing here requests a new layout, so the new axis takes effect at
     * the next measure and layout pass.
     */
    public void setOrientation(int orientation) {
        if (mOrientation != orientation) {
            mOrientation = orientation;
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
        processAnimator.setDuration(duration);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }


    /**
     * 开始滚动
     */
    private void start() {
        if (getScrollViewCount() > 0) {
            moveToNext();
        }
    }

    /**
     * STOP is set before cancelling so that any pending update frame cancels itself; resetView
     * then moves the state to NONE.
     */
    public void stop() {
        state = STOP;
        if (processAnimator.isRunning()) {
            processAnimator.cancel();
        }
        resetView();
    }

    private void moveToNext() {

    }


    /**
     * 按进度滚动第一个view的宽(高)，进度到1时切换起始view并重新开始
     */
    private void setAnimator() {


        processAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (state != SCROLLING) {
                    animation.cancel();
                    return;
                }

                // A float running from 0 to 1, since the animator was built with ofFloat(0, 1).
                float progress = (float) animation.getAnimatedValue();

                View firstChild = getFirstScrollChildView();
                if (firstChild == null) {
                    return;
                }
                // The final frame reaches the end value of exactly 1, which hands over to the next
                // head view instead of scrolling.
                if (progress == 1) {
                    setScrollStartView();
                    start();
                } else {
                    if (mOrientation == VERTICAL) {
                        int h = firstChild.getMeasuredHeight();
                        // For example, a head child 120 px tall at progress 0.5 gives scrollTo(0,
                        // 60).
                        scrollTo(0, (int) (h * progress));
                    } else {
                        int w = firstChild.getMeasuredWidth();
                        scrollTo((int) (w * progress), 0);// x 0->w
                    }
                }

            }
        });

    }

    // 切换scrollview 起始view
    private void setScrollStartView() {

    }

    /**
     * 获取当前显示滚动view的个数 , 相加为mChildEndIndex构成了一个环型
     *
     * @return
     */
    private int getScrollViewCount() {
        // Counts the views in the wrapped window, for example with 5 children, head 3 and tail 1
        // it gives 5 - 3 + 1 + 1 = 4, which are children 3, 4, 0 and 1.
        return mChildEndIndex >= mChildStartIndex ? (mChildEndIndex - mChildStartIndex + 1) : (getChildCount() - mChildStartIndex + mChildEndIndex + 1);
    }

    /**
     * 获取当前滚动的第一个view
     *
     * @return
     */
    private View getFirstScrollChildView() {
        if (mChildStartIndex < getChildCount()) {
            // 避免越界
            return getChildAt(mChildStartIndex);
        }
        return null;
    }

    /**
     * 获取下一个显示的view index
     *
     * @return
     */
    private int getNextShowViewIndex() {
        if (mChildStartIndex < 0 || getChildCount() == 0) {
            return -1;
        }
        // Wraps past the last child, for example with 3 children and head 2 the next index is 0.
        return (mChildStartIndex + 1) % getChildCount();
    }

    /**
     * 获取下一个预加载的view index
     *
     * @return
     */
    private int getNextPreloadPosition() {
        return -1;
    }

    public abstract static class Adapter2 {
    }
}
