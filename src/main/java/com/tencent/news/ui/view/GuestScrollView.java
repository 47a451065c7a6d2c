/*
 * ScrollView for the guest page that can have dragging switched off, swallows flings, and can ease
 * the content back to a fixed resting offset after the finger lifts. On release, onTouchEvent
 * decides whether to start a ScrollBackTimer. The timer calls scrollTo on 15 ms ticks along a
 * cubic ease-out curve and snaps to bottomScrollY when its 500 ms run ends. The isBusy flag,
 * shared by the view and the timer, keeps a second timer from starting while one runs. Callers set
 * the resting offset with setFinalBottomScrollY and turn the behaviour on with setCanScrollBack.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 访客页scrollview
 */
public class GuestScrollView extends ScrollView {

    /**
     * Only stored and reported through isCanScroll(); the touch handling here reads
     * isCanScrollPrimary instead.
     */
    private boolean isCanScroll;
    /**
     * When false, onTouchEvent returns false without calling super, so drags do not move the
     * content.
     */
    private boolean isCanScrollPrimary;
    /**
     * Turns on the ease-back after a finger release; off by default.
     */
    private boolean isCanScrollBack;
    /**
     * True from beginScroll until onFinish, so a release during a running ease-back starts no
     * second timer.
     */
    private boolean isBusy;
    /**
     * Shared by every ScrollBackTimer and built once in the static block below.
     */
    private static final Interpolator INTERPOLATOR;
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            INTERPOLATOR = null;
        } else {
            INTERPOLATOR = new Interpolator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31691, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public float getInterpolation(float v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31691, (short) 2);
                    if (redirector != null) {
                        return (Float) redirector.redirect((short) 2, new Object[]{this, Float.valueOf(v)});
                    } else {
                        // Cubic ease-out: for v = 0.5 it gives (-0.5)^3 + 1 = 0.875, so half the
                        // time covers seven eighths of the distance; v = 0 gives 0 and v = 1 gives
                        // 1.
                        return (float) Math.pow(v - 1.0F, 3.0) + 1.0F;
                    }

                }
            };
        }
    }
    /**
     * Resting scroll offset that the ease-back aims for; 0 until setFinalBottomScrollY is called.
     */
    private float bottomScrollY;

    /**
     * Optional; while null, scroll changes are not forwarded.
     */
    private OnScrollChangedListener onScrollChangedListener;
    public interface OnScrollChangedListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public GuestScrollView(Context paramContext) {
        super(paramContext);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, paramContext);
            return;
        }
        // Defaults shared by all three constructors: dragging allowed, ease-back off, no timer
        // running, rest offset 0.
        isCanScroll = true;
        isCanScrollPrimary = true;
        isCanScrollBack = false;
        isBusy = false;
        bottomScrollY = 0.0f;
    }

    public GuestScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, paramContext, paramAttributeSet);
            return;
        }
        isCanScroll = true;
        isCanScrollPrimary = true;
        isCanScrollBack = false;
        isBusy = false;
        bottomScrollY = 0.0f;
    }

    public GuestScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, paramContext, paramAttributeSet, Integer.valueOf(paramInt)});
            return;
        }
        isCanScroll = true;
        isCanScrollPrimary = true;
        isCanScrollBack = false;
        isBusy = false;
        bottomScrollY = 0.0f;
    }

    public boolean isCanScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        } else {
            return isCanScroll;
        }

    }

    /**
     * 不执行fling
     * **/
    @Override
    public void fling(int velocityY) {
        // Without a redirector the body is empty and super.fling is never called, so a fast swipe
        // leaves no momentum scroll after the finger lifts.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, velocityY);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(oldl),
                    Integer.valueOf(oldt));
            return;
        }
        // Super runs first, so the base ScrollView finishes its own handling before the listener
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);

        if(onScrollChangedListener != null) {
        	onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 手指抬起时， 启动计时器 达到scrollview慢慢回弹的效果
     * **/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        } else {
            // Returning false without calling super means the event is not consumed and the
            // content does not move.
            if (!this.isCanScrollPrimary) {
                return false;

            } else {

                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // isBusy blocks a second timer while one is still easing; with ease-back off,
                    // a release starts nothing.
                    if (isCanScrollBack && !this.isBusy) {
                        // The distance is an absolute value; e.g. scrollY 800 with a rest offset
                        // of 500 gives 300 px to cover over 500 ms.
                        ScrollBackTimer timer = new ScrollBackTimer(500, (int) Math.abs(this.getScrollY() - bottomScrollY));
                        timer.beginScroll();
                    }
                }

                // The release still reaches super, so the ScrollView finishes its own drag
                // handling while the timer runs.
                return super.onTouchEvent(ev);
            }
        }
    }

    public void setCanScroll(boolean paramBoolean) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, paramBoolean);
            return;
        }
        isCanScroll = paramBoolean;
    }

    public void setCanScrollBack(boolean paramBoolean) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, paramBoolean);
            return;
        }
        isCanScrollBack = paramBoolean;
    }

    public void setCanScrollPrimary(boolean paramBoolean) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, paramBoolean);
            return;
        }
        isCanScrollPrimary = paramBoolean;
    }

    /**
     * Sets the rest offset used both by the tick guard in onTick and by the final snap in
     * onFinish.
     */
    public void setFinalBottomScrollY(float paramFloat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Float.valueOf(paramFloat)});
            return;
        }
        bottomScrollY = paramFloat;
    }
    public void setOnScrollListener(OnScrollChangedListener onScrollChangedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31694, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, onScrollChangedListener);
            return;
        }
    	this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * 通过计时器， 从它的当前滚动位置赶回到原来的位置
     */
    public class ScrollBackTimer extends CountDownTimer {
        /**
         * Reciprocal of the run length, so elapsed milliseconds times this value give progress
         * from 0 toward 1; for 500 ms this is 0.002.
         */
        public float invDuration;
        public float distance;
        /**
         * Last position computed by onTick.
         */
        public int targetY;
        /**
         * Scroll offset captured at construction; every tick measures from here, not from the
         * current offset.
         */
        public int startY;
        /**
         * Set in beginScroll immediately before start().
         */
        public long startTime;

        public ScrollBackTimer(long millisInFuture, int distanceToOriginal) {
            // Ticks every 15 ms, which gives about 33 ticks over the 500 ms run.
            super(millisInFuture, 15);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31693, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1,
                        new Object[]{this, GuestScrollView.this, Long.valueOf(millisInFuture), Integer.valueOf(distanceToOriginal)});
                return;
            }
            invDuration = 1.0f / millisInFuture;
            distance = distanceToOriginal;
            startY = getScrollY();
        }

        @Override
        public void onFinish() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31693, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            // Clearing isBusy here is what lets the next release start a new ease-back.
            isBusy = false;
            // Snapping to the exact rest offset removes any gap left by integer truncation or by
            // ticks that the guard skipped.
            scrollTo(0, (int) bottomScrollY);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31693, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, millisUntilFinished);
                return;
            }
            // Progress comes from the animation clock rather than from millisUntilFinished, so
            // uneven tick delivery does not bend the curve.
            long curr = AnimationUtils.currentAnimationTimeMillis();
            long elapsedTime = curr - startTime;
            int elaspedTimeInt = (int) elapsedTime;
            float t = elaspedTimeInt * invDuration;
            t = INTERPOLATOR.getInterpolation(t);
            // Worked example: startY 800, distance 300 and 250 ms elapsed give t = 0.5, eased to
            // 0.875, which is 262 px after truncation, so targetY = 538.
            targetY = (startY - (int) (distance * t));
            // Moves only while scrollY is greater than the rest offset; otherwise ticks do nothing
            // and the snap in onFinish is the only scroll.
            if (GuestScrollView.this.getScrollY() > GuestScrollView.this.bottomScrollY) {
                scrollTo(0, targetY);
            }
        }

        public void beginScroll() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31693, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // startTime must be set before start() so that the elapsed time on the first tick
            // begins near 0.
            startTime = AnimationUtils.currentAnimationTimeMillis();
            // Marked busy before the timer runs, so onTouchEvent sees the flag on the next
            // release.
            isBusy = true;
            start();
        }
    }
}
