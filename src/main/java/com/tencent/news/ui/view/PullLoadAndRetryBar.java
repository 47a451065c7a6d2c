/*
 * Footer for a pull-to-load list that tracks how far the user has pulled. The list feeds heights
 * into setFooterHeight, which stores the height, switches between the pull, release, loading and
 * complete displays, requests layout and notifies the height listener. On release, shrink picks a
 * target and starts a ShrinkTimer, whose ticks feed eased heights back into setFooterHeight until
 * it snaps to the primary height. mUpdatingStatus carries state between calls: shrink(true) marks
 * READY so the next height update switches to loading, and reset ends a load as idle or finished.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullFooter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 下拉加载 ，加载失败后显示重新加载，列表底部的状态控件
 */

public class PullLoadAndRetryBar extends LoadAndRetryBar implements IPullFooter {
    /**
     * Upper bound in ms for the shrink animation; shrink spends three ms per pixel of distance, so
     * any distance of 117 px or more takes 350 ms.
     */
    public static final int MAX_DURATION = 350;
    public static final long REFRESH_SHOW_TIME = 1000L;
    private static final int UPDATING_IDLE = 0;
    private static final int UPDATING_READY = 1;
    private static final int UPDATING_ON_GOING = 2;
    private static final int UPDATING_FINISH = 3;
    private static final int INVALID_STATE = -1;
    /**
     * Ceiling for the footer height, 200 dp converted to pixels once when the class loads;
     * setFooterHeight ignores any larger height.
     */
    private static final int MAX_PULL_HEIGHT_PX;

    static {
        MAX_PULL_HEIGHT_PX = DimenUtils.dp(200);
    }

    private int primaryHeight; // 默认高度
    private int mInitHeight; // 开始收缩时的高度
    private int mHeight;// 当前高度
    private int mUpdateHeight;//刷新状态高度
    private int mUpdateTouchSlop;// 可更新状态的高度
    private int mNextState = INVALID_STATE;//下一个模式
    private int mMaxPullHeight = MAX_PULL_HEIGHT_PX;
    /**
     * Moves to READY in shrink(true), from READY to ON_GOING on the next setFooterHeight, and back
     * to IDLE or FINISH through reset.
     */
    private int mUpdatingStatus = UPDATING_IDLE; //刷新状态
    /**
     * Set once the height reaches mUpdateTouchSlop and cleared when it drops back below, so the
     * pull and release texts change only when the threshold is crossed.
     */
    private boolean mCanUpdate;//是否能触发刷新
    private ShrinkTimer mUpdateTimer;
    /**
     * Pixels the shrink animation removes from mInitHeight; shrink clamps it to zero or more.
     */
    private int mDistance;
    private HeightChangeListener mOnHeightChangeListener;

    public PullLoadAndRetryBar(Context context) {
        super(context);
        mInitHeight = 0;
        primaryHeight = DimenUtils.dimenPx(ResourceIds.footerPrimaryHeight);
        // The load target equals the resting height, so shrink(true) and shrink(false) animate to
        // the same height and differ only in the state they set.
        mUpdateHeight = primaryHeight;
        mUpdateTouchSlop = DimenUtils.dimenPx(ResourceIds.footerUpdateTouchSlop);
        mHeight = primaryHeight;
    }

    public PullLoadAndRetryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInitHeight = 0;
        primaryHeight = DimenUtils.dimenPx(ResourceIds.footerPrimaryHeight);
        mUpdateHeight = primaryHeight;
        mUpdateTouchSlop = DimenUtils.dimenPx(ResourceIds.footerUpdateTouchSlop);
        mHeight = primaryHeight;
    }

    public PullLoadAndRetryBar(Context context, int defStyleAttr) {
        super(context, defStyleAttr);
        mInitHeight = 0;
        primaryHeight = DimenUtils.dimenPx(ResourceIds.footerPrimaryHeight);
        mUpdateHeight = primaryHeight;
        mUpdateTouchSlop = DimenUtils.dimenPx(ResourceIds.footerUpdateTouchSlop);
        mHeight = primaryHeight;
    }

    /**
     * Returns the child only when there is exactly one; with zero or several children, measure and
     * layout leave the children alone.
     */
    private View getChildView() {
        int childCount = getChildCount();
        View childAt = null;
        if (childCount == 1) {
            childAt = getChildAt(0);
        }
        return childAt;
    }

    @Override
    public void cancelTimer() {
        if (this.mUpdateTimer != null) {
            this.mUpdateTimer.cancel();
            this.mUpdateTimer = null;
        }
    }

    @Override
    public boolean isUpdateLoadMore() {
        return this.mHeight - this.mUpdateTouchSlop >= 0;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        View childView = getChildView();
        if (childView == null) {
            return;
        }
        int width = childView.getMeasuredWidth();
        int height = childView.getMeasuredHeight();
        getMeasuredHeight();
        childView.layout(0, 0, width, height);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (this.mHeight < this.primaryHeight) {
            this.mHeight = this.primaryHeight;
        }
        setMeasuredDimension(width, mHeight);
        View childView = getChildView();
        if (childView != null) {
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void reset(boolean isSuccess) {
        if (!isSuccess) {
            this.mUpdatingStatus = UPDATING_FINISH;
            showComplete();
        } else {
            this.mUpdatingStatus = UPDATING_IDLE;
            mCompleteLayout.setVisibility(GONE);
            setFooterHeight(this.primaryHeight);
        }
    }

    @Override
    public void setFooterHeight(int height) {
        // Heights above the cap are dropped entirely: no state change, no layout and no listener
        // call.
        if (height > this.mMaxPullHeight) {
            return;
        }
        this.mHeight = height;
        switch (this.mUpdatingStatus) {
            default:
                break;
            case UPDATING_IDLE:
            case UPDATING_FINISH:
                // The height has fallen back below the slop after passing it: show the complete
                // text if the load finished, otherwise the pull text.
                if (height < this.mUpdateTouchSlop && this.mCanUpdate) {
                    if (this.mUpdatingStatus == UPDATING_FINISH) {
                        showComplete();
                    } else {
                        showPullState();
                    }
                    this.mCanUpdate = false;
                    break;
                } else if (height >= this.mUpdateTouchSlop && !this.mCanUpdate) {
                    showReleaseState();
                    this.mCanUpdate = true;
                    break;
                }
                break;
            // The first height update after shrink(true) starts the loading display, whatever that
            // height is.
            case UPDATING_READY:
                this.mUpdatingStatus = UPDATING_ON_GOING;
                showLoadingBar();
                break;
        }
        requestLayout();
        if (this.mOnHeightChangeListener != null) {
            this.mOnHeightChangeListener.onHeightChanged(height);
        }
        // Back at the resting height while idle: clear the release flag and show the pull text,
        // even if the switch above just showed it.
        if (height == primaryHeight && this.mUpdatingStatus == UPDATING_IDLE) {
            this.mCanUpdate = false;
            showPullState();
        }
    }

    public void setOnHeightChangeListener(HeightChangeListener onHeightChangeListener) {
        this.mOnHeightChangeListener = onHeightChangeListener;
    }

    @Override
    public void showComplete() {
        if (mShowBaseComplete) {
            mCompleteLayout.setVisibility(GONE);
            super.showComplete();
        } else {
            mCompleteLayout.setVisibility(VISIBLE);
            mLayoutMessage.setVisibility(GONE);
            mHeight = DimenUtils.dp(80);
            mLayoutLoading.setVisibility(GONE);
            requestLayout();
        }
    }

    @Override
    public void showError() {
        super.showError();
        mCompleteLayout.setVisibility(GONE);
    }

    @Override
    public void showLoadingBar() {
        super.showLoadingBar();
        mCompleteLayout.setVisibility(GONE);
    }

    @Override
    public void showManualMessage() {
        reset(true);
    }

    public void showPullState() {
        // mNeverShow suppresses both the pull and the release text.
        if (mNeverShow) {
            return;
        }
        thisView.setVisibility(VISIBLE);
        mLayoutLoading.setVisibility(GONE);
        mLayoutMessage.setVisibility(VISIBLE);
        mCompleteLayout.setVisibility(GONE);
        shortText.setText(NewsListResourceIdsAlt.pullStateText);
    }

    public void showReleaseState() {
        if (mNeverShow) {
            return;
        }
        thisView.setVisibility(VISIBLE);
        mLayoutLoading.setVisibility(GONE);
        mCompleteLayout.setVisibility(GONE);
        mLayoutMessage.setVisibility(VISIBLE);
        shortText.setText(NewsListResourceIdsAlt.releaseStateText);
    }

    @Override
    public void shrink(boolean z) {
        // Records the start height, then picks the distance: to mUpdateHeight when z starts a
        // load, otherwise to primaryHeight while keeping a FINISH status. The duration is three ms
        // per pixel, capped at MAX_DURATION; for example, a 50 px distance animates over 150 ms.
        this.mInitHeight = this.mHeight;
        if (z) {
            this.mUpdatingStatus = UPDATING_READY;
            this.mDistance = this.mHeight - this.mUpdateHeight;
        } else {
            if (this.mUpdatingStatus != UPDATING_FINISH) {
                this.mUpdatingStatus = UPDATING_IDLE;
            }
            this.mDistance = this.mHeight - this.primaryHeight;
        }
        // A footer that is already below the target does not grow back.
        if (this.mDistance < 0) {
            this.mDistance = 0;
        }
        int d = (this.mDistance * 3);
        if (d > MAX_DURATION) {
            d = MAX_DURATION;
        }
        this.mUpdateTimer = new ShrinkTimer(d);
        this.mUpdateTimer.beginAnimation();
    }

    public interface HeightChangeListener {
        void onHeightChanged(int i);
    }

    /**
     * 手指释放时，动画过度到UPDATING_READY或UPDATING_IDLE的计时器
     *
     */
    public class ShrinkTimer extends CountDownTimer {
        /**
         * Reciprocal of the duration, which turns elapsed ms into a fraction of the animation; for
         * 300 ms, each ms adds about 0.0033.
         */
        public float progressPerMs; // 每毫秒动画进展程度
        public long startTime;

        public ShrinkTimer(long millisInFuture) {
            // Ticks every 15 ms until millisInFuture has passed.
            super(millisInFuture, 15);
            this.progressPerMs = 1.0f / ((float) millisInFuture);
        }

        @Override
        public void onFinish() {
            // Snaps to primaryHeight whatever the shrink target was, because the last tick may
            // stop short of it.
            setFooterHeight(PullLoadAndRetryBar.this.primaryHeight);
        }

        @Override
        public void onTick(long times) {
            // Progress comes from the animation clock since beginAnimation, not from the
            // remaining-time argument. Example: with init 300, distance 200 and half the duration
            // gone, f is 0.5, which eases to 0.875, so the height is 300 - 175 = 125.
            float f = ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime))) * this.progressPerMs;
            setFooterHeight((int) (((float) PullLoadAndRetryBar.this.mInitHeight) - (((float) PullLoadAndRetryBar.this.mDistance) * PullLoadAndRetryBar.sInterpolator.getInterpolation(f))));
        }

        public void beginAnimation() {
            // startTime has to be set before start, so that the first tick measures elapsed time
            // from this call.
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            start();
        }
    }

    /**
     * Cubic ease-out, (x-1)^3 + 1: 0 maps to 0, 1 maps to 1 and 0.5 maps to 0.875, so the shrink
     * moves fast at first and slows near the end.
     */
    public static final Interpolator sInterpolator = new Interpolator() {
        public float getInterpolation(float input) {
            input -= 1.0f;
            return (((input * input) * input) + 1.0f);
        }
    };
}
