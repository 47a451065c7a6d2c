/*
 * Drives the visible height of one attached view between 0 and a maximum, either at once or
 * through a timed, interpolated animation. attachView must come before any height change, because
 * setCurrentHeight writes straight to the target view. expand, collapse and both timers all go
 * through setCurrentHeight, which clamps the value, scrolls the content up by the hidden amount,
 * sets the layout height and notifies the scroll listener. Each timer reads the shared
 * startPosition and scrollDelta captured by animateExpand or animateCollapse, and reports the
 * final state to the state listener when it ends. Every method first yields to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.search;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.view.PullHeadView;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public class ScrollHeightController {
    /**
     * Maximum height in pixels, read once from the search header dimension when the class loads;
     * each new controller and each attachView starts from it.
     */
    public static int defaultMaxHeight;
    /**
     * Starts at -1 until a height is first applied, so a fresh controller reports collapsed and
     * not expanded.
     */
    public int currentHeight;
    public int maxHeight;
    public ScrollListener scrollListener;
    /**
     * Distance and starting height of the running animation. animateExpand or animateCollapse
     * writes them, and the timers read them through the static accessors, so starting a new
     * animation overwrites them for any timer still running.
     */
    public int scrollDelta;
    public int startPosition;
    public StateListener stateListener;
    public View targetView;

    /**
     * Receives each applied height after a change in setCurrentHeight.
     */
    public interface ScrollListener {
        void onScroll(int i);
    }

    /**
     * Receives true when an expand animation finishes and false when a collapse animation
     * finishes; direct expand and collapse calls do not fire it.
     */
    public interface StateListener {
        void onStateChanged(boolean z);
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
        } else {
            defaultMaxHeight = DimenUtils.getDimensionPixelSize(ResourceIds.searchHeaderMaxHeight);
        }
    }

    public ScrollHeightController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        this.currentHeight = -1;
        this.maxHeight = defaultMaxHeight;
        ThemeSettingsHelper.getInstance();
    }

    /**
     * Also resets maxHeight to the default, which drops any earlier maximum. currentHeight is left
     * as is, so the next setCurrentHeight compares against the height applied to the previous
     * view.
     */
    public void attachView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) view);
            return;
        }
        view.getContext();
        this.targetView = view;
        this.maxHeight = defaultMaxHeight;
    }

    /**
     * Jumps straight to the maximum with no animation and no state callback.
     */
    public void expand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this);
        } else {
            setCurrentHeight(this.maxHeight);
        }
    }

    public void animateExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this);
            return;
        }
        // Example: with maxHeight 200 and currentHeight 50, scrollDelta is 150, and 150 * 3 = 450
        // ms is cut to 350 ms; from 120 px the delta is 80 and the run takes 240 ms. A fresh
        // controller starts from -1, which gives a delta one pixel larger than the maximum.
        this.startPosition = this.currentHeight;
        int i = this.maxHeight;
        int i2 = this.startPosition;
        this.scrollDelta = i - i2;
        // Duration is three times the distance, capped at 350 ms
        int i3 = this.scrollDelta * 3;
        if (i3 > 350) {
            i3 = 350;
        }
        new ExpandTimer((long) i3).startAnimation();
    }

    public View getTargetView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 15);
        return redirector != null ? (View) redirector.redirect((short) 15, (Object) this) : this.targetView;
    }

    public int getMaxHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 4);
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : this.maxHeight;
    }

    public int getCurrentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : this.currentHeight;
    }

    public boolean isExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 6);
        return redirector != null ? ((Boolean) redirector.redirect((short) 6, (Object) this)).booleanValue() : this.currentHeight >= this.maxHeight;
    }

    /**
     * Also true for the initial -1, before any height has been applied.
     */
    public boolean isCollapsed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 8);
        return redirector != null ? ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue() : this.currentHeight <= 0;
    }

    /**
     * Sets the height to 0 at once, bypassing the timers and the state listener.
     */
    public void collapse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        } else {
            setCurrentHeight(0);
        }
    }

    public void setCurrentHeight(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this, i);
            return;
        }
        // Requests above maxHeight are cut to it first. The no-change check runs before negatives
        // are raised to 0, so a request of -5 while already at 0 still reapplies 0 and fires
        // onScroll(0).
        int min = Math.min(i, this.maxHeight);
        if (this.currentHeight != min) {
            if (min < 0) {
                min = 0;
            }
            this.currentHeight = min;
            // Scrolls the content up by the part that no longer fits. With maxHeight 200 and
            // height 150 the view scrolls to y = 50, and at full height it scrolls to 0.
            this.targetView.scrollTo(0, this.maxHeight - min);
            this.targetView.getLayoutParams().height = View.MeasureSpec.makeMeasureSpec(this.currentHeight, 1073741824);
            this.targetView.requestLayout();
            ScrollListener scrollListener2 = this.scrollListener;
            // The listener is optional; without one the height still changes.
            if (scrollListener2 != null) {
                scrollListener2.onScroll(min);
            }
        }
    }

    public void setScrollListener(ScrollListener scrollListener2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this, (Object) scrollListener2);
        } else {
            this.scrollListener = scrollListener2;
        }
    }

    public void setStateListener(StateListener stateListener2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this, (Object) stateListener2);
        } else {
            this.stateListener = stateListener2;
        }
    }

    public void animateCollapse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this);
            return;
        }
        // Start and delta are both the current height, so the timers move from there to exactly 0.
        // From 120 px the run lasts 350 ms; from 60 px it lasts 180 ms.
        int i = this.currentHeight;
        this.startPosition = i;
        this.scrollDelta = i;
        int i2 = this.scrollDelta * 3;
        if (i2 > 350) {
            i2 = 350;
        }
        new CollapseTimer((long) i2).startAnimation();
    }

    /**
     * Counts down over the computed duration with a tick every 15 ms, growing the height from
     * startPosition toward startPosition + scrollDelta.
     */
    public class ExpandTimer extends CountDownTimer {
        public long startTime;
        public float progressPerMs;

        public ExpandTimer(long j) {
            super(j, 15);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27901, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, ScrollHeightController.this, Long.valueOf(j)});
                return;
            }
            // Fraction of the run covered per millisecond. For a 300 ms run it is about 0.0033, so
            // 150 ms elapsed maps to 0.5.
            this.progressPerMs = 1.0f / ((float) j);
        }

        /**
         * Snaps to the exact end height, since the last tick can fall short of it, and then
         * reports the expanded state.
         */
        @Override
        public void onFinish() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27901, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) this);
                return;
            }
            ScrollHeightController scrollHeightController = ScrollHeightController.this;
            scrollHeightController.setCurrentHeight(ScrollHeightController.getStartPosition(scrollHeightController) + ScrollHeightController.getScrollDelta(ScrollHeightController.this));
            if (ScrollHeightController.getStateListener(ScrollHeightController.this) != null) {
                ScrollHeightController.getStateListener(ScrollHeightController.this).onStateChanged(true);
            }
        }

        @Override
        public void onTick(long j) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27901, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, (Object) this, j);
                return;
            }
            // Progress comes from the animation clock measured since startAnimation, not from the
            // remaining time passed in. It then goes through the shared PullHeadView interpolator
            // before it scales scrollDelta.
            float currentAnimationTimeMillis = ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime))) * this.progressPerMs;
            float interpolation = PullHeadView.INTERPOLATOR.getInterpolation(currentAnimationTimeMillis);
            ScrollHeightController scrollHeightController = ScrollHeightController.this;
            scrollHeightController.setCurrentHeight((int) (ScrollHeightController.getStartPosition(scrollHeightController) + (((float) ScrollHeightController.getScrollDelta(ScrollHeightController.this)) * interpolation)));
        }

        public void startAnimation() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27901, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this);
                return;
            }
            // The start time must be recorded before start, so the first tick measures elapsed
            // time from this moment.
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            start();
        }
    }

    /**
     * Mirror of ExpandTimer that subtracts the interpolated delta, shrinking the height from
     * startPosition toward startPosition - scrollDelta.
     */
    public class CollapseTimer extends CountDownTimer {
        public long startTime;
        public float progressPerMs;

        public CollapseTimer(long j) {
            super(j, 15);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27904, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, new Object[]{this, ScrollHeightController.this, Long.valueOf(j)});
                return;
            }
            this.progressPerMs = 1.0f / ((float) j);
        }

        @Override
        public void onFinish() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27904, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) this);
                return;
            }
            ScrollHeightController scrollHeightController = ScrollHeightController.this;
            // startPosition - scrollDelta is 0 here, because animateCollapse sets both fields to
            // the same height; the listener then gets false.
            scrollHeightController.setCurrentHeight(ScrollHeightController.getStartPosition(scrollHeightController) - ScrollHeightController.getScrollDelta(ScrollHeightController.this));
            if (ScrollHeightController.getStateListener(ScrollHeightController.this) != null) {
                ScrollHeightController.getStateListener(ScrollHeightController.this).onStateChanged(false);
            }
        }

        @Override
        public void onTick(long j) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27904, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, (Object) this, j);
                return;
            }
            float currentAnimationTimeMillis = ((float) ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime))) * this.progressPerMs;
            float interpolation = PullHeadView.INTERPOLATOR.getInterpolation(currentAnimationTimeMillis);
            ScrollHeightController scrollHeightController = ScrollHeightController.this;
            // Example: starting at 120 px with the interpolator returning 0.25, the height becomes
            // 120 - 30 = 90.
            scrollHeightController.setCurrentHeight((int) (((float) ScrollHeightController.getStartPosition(scrollHeightController)) - (((float) ScrollHeightController.getScrollDelta(ScrollHeightController.this)) * interpolation)));
        }

        public void startAnimation() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27904, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this);
                return;
            }
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
            start();
        }
    }

    /**
     * These static accessors let the timers read the outer controller's animation fields, and each
     * can be redirected like any other method.
     */
    public static int getStartPosition(ScrollHeightController scrollHeightController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 17);
        return redirector != null ? ((Integer) redirector.redirect((short) 17, (Object) scrollHeightController)).intValue() : scrollHeightController.startPosition;
    }

    public static int getScrollDelta(ScrollHeightController scrollHeightController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 18);
        return redirector != null ? ((Integer) redirector.redirect((short) 18, (Object) scrollHeightController)).intValue() : scrollHeightController.scrollDelta;
    }

    public static StateListener getStateListener(ScrollHeightController scrollHeightController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27905, (short) 19);
        return redirector != null ? (StateListener) redirector.redirect((short) 19, (Object) scrollHeightController) : scrollHeightController.stateListener;
    }
}
