/*
 * Base activity whose enter animation moves and scales a target view from a source rectangle,
 * passed in the intent as fromRect, to the view's own on-screen bounds while fading it in.
 * onCreate reads fromRect. setContentView then asks the subclass for the target view and, when
 * both exist, registers a PreDrawScaleListener, which measures the view into toRect and startPoint
 * and posts a ScaleAnimationRunnable that calls playScaleAnimation. Without a rect or a view,
 * onAnimationPrepare and onEnterAnimationEnd are called at once, so subclasses get both callbacks
 * on either path. Those helper classes reach the fields through the static accessors, and touch
 * and configuration events are also passed to EventCollector.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * desc:抽象缩放动画类
 */
public abstract class BaseScaleElementAnimaActivity<V extends View> extends AbsDetailActivity {

    /**
     * Matches the 300 ms duration that playScaleAnimation sets.
     */
    public static final int ANIMATION_TIME = 300;
    /**
     * Control points of the cubic Bezier easing curve built in the constructor, (0.167, 0.167) and
     * (0.3, 1.0), which starts gently and settles at the end.
     */
    public static final float CONTROL_X_1 = 0.167f;
    public static final float CONTROL_X_2 = 0.3f;
    public static final float CONTROL_Y_1 = 0.167f;
    public static final float CONTROL_Y_2 = 1.0f;
    public static final float PIVOT_X = 0.5f;
    public static final float PIVOT_Y = 0.5f;
    /**
     * Holds the running animation: it is stored in onAnimationStart and cleared on end or cancel,
     * which lets playScaleAnimation cancel an earlier run.
     */
    public AnimatorSet animatorSet;
    public Interpolator interpolator;

    /**
     * Source bounds from the intent; whether this is present decides whether any animation is
     * attempted.
     */
    public Rect fromRect;
    /**
     * Starts true in the constructor and is then narrowed in initFromIntent and
     * setupAnimationTarget. If it is still true after setup, fromRect, toRect, startPoint and
     * targetView are all set.
     */
    public boolean shouldAnimate;
    /**
     * Global offset that getGlobalVisibleRect fills for the target view; it is subtracted from
     * both rects before animating.
     */
    public Point startPoint;
    /**
     * Destination bounds in global coordinates, filled in onPreDraw and allocated only when
     * animation is enabled.
     */
    public Rect toRect;
    public V targetView;

    /**
     * May return null, which turns the animation off.
     */
    public abstract V findTargetView();

    /**
     * Called just before the view animates, from onAnimationStart, or at once when no animation
     * runs.
     */
    public abstract void onAnimationPrepare();

    public BaseScaleElementAnimaActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.shouldAnimate = true;
            // The same curve as the CONTROL_X_1, CONTROL_Y_1, CONTROL_X_2 and CONTROL_Y_2
            // constants.
            this.interpolator = PathInterpolatorCompat.create(0.167f, 0.167f, 0.3f, 1.0f);
        }
    }

    private void initFromIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // An extra that cannot be read is logged and treated as absent, so the activity opens
        // without animation instead of failing.
        try {
            this.fromRect = (Rect) getIntent().getParcelableExtra("fromRect");
        } catch (Exception e) {
            SLog.logException(e);
        }
        boolean z = this.fromRect != null;
        this.shouldAnimate = z;
        // toRect and startPoint are created only here, so playScaleAnimation must run only while
        // shouldAnimate is true, or they would be null.
        if (z) {
            this.toRect = new Rect();
            this.startPoint = new Point();
        }
    }

    /**
     * PreDrawScaleListener uses this to get the Point that getGlobalVisibleRect fills.
     */
    public static Point getStartPoint(BaseScaleElementAnimaActivity baseScaleElementAnimaActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 11);
        if (redirector != null) {
            return (Point) redirector.redirect((short) 11, baseScaleElementAnimaActivity);
        }
        return baseScaleElementAnimaActivity.startPoint;
    }

    /**
     * PreDrawScaleListener uses this to get the Rect that getGlobalVisibleRect fills.
     */
    public static Rect getToRect(BaseScaleElementAnimaActivity baseScaleElementAnimaActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 10);
        if (redirector != null) {
            return (Rect) redirector.redirect((short) 10, baseScaleElementAnimaActivity);
        }
        return baseScaleElementAnimaActivity.toRect;
    }

    /**
     * ScaleAnimationRunnable starts the animation through this.
     */
    public static void runScaleAnimation(BaseScaleElementAnimaActivity baseScaleElementAnimaActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, baseScaleElementAnimaActivity);
        } else {
            baseScaleElementAnimaActivity.playScaleAnimation();
        }
    }

    /**
     * Returns its argument. The anonymous animator listener sets and clears the field through
     * this.
     */
    public static AnimatorSet setAnimatorSet(BaseScaleElementAnimaActivity baseScaleElementAnimaActivity, AnimatorSet animatorSet) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 13);
        if (redirector != null) {
            return (AnimatorSet) redirector.redirect((short) 13, baseScaleElementAnimaActivity, animatorSet);
        }
        baseScaleElementAnimaActivity.animatorSet = animatorSet;
        return animatorSet;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // This must run before the subclass calls setContentView, because setupAnimationTarget
        // reads the shouldAnimate value set here.
        initFromIntent();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            super.onResume();
        }
    }

    /**
     * Empty hook for subclasses. It is called from onAnimationEnd, which Android also sends after
     * a cancel, or at once when there is no animation.
     */
    public void onEnterAnimationEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
        }
    }

    @Override
    public void setContentView(@LayoutRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, i);
            return;
        }
        super.setContentView(i);
        // Setup runs right after inflation so findTargetView can find views in the new layout.
        // Only this int overload does this.
        setupAnimationTarget();
    }

    public final void setupAnimationTarget() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        V findTargetView = findTargetView();
        this.targetView = findTargetView;
        boolean z = this.shouldAnimate;
        // Example: fromRect is present but findTargetView returns null, so this is false and the
        // immediate path runs.
        boolean z2 = z && findTargetView != null;
        this.shouldAnimate = z2;
        if (z2) {
            // Measuring waits for the pre-draw pass, so the view's laid-out bounds are known.
            findTargetView.getViewTreeObserver().addOnPreDrawListener(new PreDrawScaleListener(this));
        } else {
            onAnimationPrepare();
            onEnterAnimationEnd();
        }
    }

    public final void playScaleAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Any running set is cancelled first, and its cancel callback clears animatorSet.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        Rect rect = this.fromRect;
        Point point = this.startPoint;
        // Both rects are shifted in place by startPoint, so running this twice would shift them
        // twice. Example: startPoint (0,80) turns fromRect (100,200,300,400) into
        // (100,120,300,320). toRect moves by the same amount, so a fully visible view's toRect
        // then starts at (0,0).
        rect.offset(-point.x, -point.y);
        Rect rect2 = this.toRect;
        Point point2 = this.startPoint;
        rect2.offset(-point2.x, -point2.y);
        // The start scale is source size over destination size, so the view begins at the source's
        // size and ends at scale 1.
        float[] computeScale = computeScale(this.fromRect, this.toRect);
        this.targetView.setPivotX(0.5f);
        this.targetView.setPivotY(0.5f);
        final AnimatorSet animatorSet2 = new AnimatorSet();
        // All five animators run together: X and Y move from the source corner to the destination
        // corner, scale goes to 1 and alpha goes from 0 to 1.
        animatorSet2.play(ObjectAnimator.ofFloat(this.targetView, View.X, this.fromRect.left, this.toRect.left)).with(ObjectAnimator.ofFloat(this.targetView, View.Y, this.fromRect.top, this.toRect.top)).with(ObjectAnimator.ofFloat(this.targetView, View.SCALE_X, computeScale[0], 1.0f)).with(ObjectAnimator.ofFloat(this.targetView, View.SCALE_Y, computeScale[1], 1.0f)).with(ObjectAnimator.ofFloat(this.targetView, View.ALPHA, 0.0f, 1.0f));
        animatorSet2.setDuration(300L);
        animatorSet2.setInterpolator(this.interpolator);
        // The anonymous listener stores animatorSet at start, clears it on cancel or end, and
        // calls onEnterAnimationEnd from onAnimationEnd.
        animatorSet2.addListener(new Animator.AnimatorListener() {

            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2300, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BaseScaleElementAnimaActivity.this, animatorSet2);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2300, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animator);
                } else {
                    BaseScaleElementAnimaActivity.setAnimatorSet(BaseScaleElementAnimaActivity.this, null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2300, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                    return;
                }
                BaseScaleElementAnimaActivity.setAnimatorSet(BaseScaleElementAnimaActivity.this, null);
                BaseScaleElementAnimaActivity.this.onEnterAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2300, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animator);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2300, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                    return;
                }
                BaseScaleElementAnimaActivity.this.onAnimationPrepare();
                // Stored at start so a later playScaleAnimation can cancel this run.
                BaseScaleElementAnimaActivity.setAnimatorSet(BaseScaleElementAnimaActivity.this, animatorSet2);
            }
        });
        animatorSet2.start();
    }

    public final float[] computeScale(Rect rect, Rect rect2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 9);
        if (redirector != null) {
            return (float[]) redirector.redirect((short) 9, this, rect, rect2);
        }
        // Width and height ratios of source to destination. For example, a 200x100 source over a
        // 400x300 destination gives {0.5, 0.333}. A destination with zero width or height gives
        // infinity or NaN from float division.
        return new float[]{(rect.width() * 1.0f) / (rect2.width() * 1.0f), (rect.height() * 1.0f) / (rect2.height() * 1.0f)};
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        // Registers the interceptor with SlideInterceptorRegistry together with this activity;
        // removeSlideCaller undoes it.
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, motionEvent);
        }
        // EventCollector is called once before dispatch and once after with the real result,
        // around the super call.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(2301, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // The collector is told only after super has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }
}
