/*
 * Base handler for VerticalViewPager pull and touch callbacks. It tracks three flags between touch
 * down and touch up, then on touch up passes the gesture to the subclass's onDragProgress,
 * onDismiss or onFling. dragStarted is set only by onSwipeLeft and cleared by onTouchDown and
 * onSwipeRight; onTouchUp runs onDismiss if dismissPending is set, otherwise onFling if
 * flingPending is set, and then clears both. The helper methods move the pager by translationY
 * while tinting or fading its parent: updateDragProgress and updateDismissProgress follow the
 * finger, and animateOut, settleWithFade and settleTranslation animate to an end state. Subclasses
 * supply getContentView, the view updateDismissProgress shows and slides as the pager is dragged.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.verticalviewpager.TouchHelper;
import com.tencent.news.widget.verticalviewpager.VerticalViewPager;

public abstract class VerticalDragHandler implements VerticalViewPager.PullListener {
    /**
     * True between an onSwipeLeft and the next onTouchDown or onSwipeRight; when true at touch up,
     * onDragProgress receives the absolute offset.
     */
    public boolean dragStarted;
    /**
     * Cleared at the start of every onPullUp and after every onTouchUp; onTouchUp runs onFling
     * only if this is set and dismissPending is not.
     */
    public boolean flingPending;
    /**
     * Takes precedence over flingPending in onTouchUp and is reset after every touch up.
     */
    public boolean dismissPending;

    public VerticalDragHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.dragStarted = false;
        this.flingPending = false;
        this.dismissPending = false;
    }

    // Paints the view with the given colour, its alpha scaled by the factor f.
    static void tintBackground(float f, View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, new Object[]{Float.valueOf(f), view, Integer.valueOf(i)});
            return;
        }
        int red = Color.red(i);
        int green = Color.green(i);
        int blue = Color.blue(i);
        int alpha = Color.alpha(i);
        // A null view gets no colour, and no exception is thrown.
        if (view != null) {
            // With a colour whose alpha is 200 and f = 0.5 the painted alpha is (int) 100.0 = 100;
            // updateDragProgress keeps f between 0 and 1, so the alpha never goes above the
            // colour's own.
            view.setBackgroundColor(Color.argb((int) (alpha * f), red, green, blue));
        }
    }

    public void animateOut(VerticalViewPager verticalViewPager, Animator.AnimatorListener animatorListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, verticalViewPager, animatorListener);
            return;
        }
        // A null pager returns at once, and the listener then gets no callbacks because no
        // animation starts.
        if (verticalViewPager == null) {
            return;
        }
        int contentWidth = ScreenUtils.getContentWidth(verticalViewPager.getContext());
        // The pager slides from wherever it was dragged to a translationY equal to the screen's
        // content width.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(verticalViewPager, "translationY", verticalViewPager.getTranslationY(), contentWidth);
        // The parent must be a ViewGroup, since the cast fails otherwise, and it must not be null,
        // since its alpha is read next.
        ViewGroup parentView = (ViewGroup) getParentView(verticalViewPager);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(parentView, "alpha", parentView.getAlpha(), 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300L);
        // Playing both animators with one another keeps the slide and the parent's fade to 0 in
        // step over the same 300 ms.
        animatorSet.play(ofFloat).with(ofFloat2);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public abstract View getContentView();

    public void settleWithFade(VerticalViewPager verticalViewPager, Animator.AnimatorListener animatorListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, verticalViewPager, animatorListener);
            return;
        }
        // The pager must be non-null here. When it is already at rest nothing starts, so the
        // listener gets no onAnimationEnd.
        if (verticalViewPager.getTranslationY() == 0.0f) {
            return;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(verticalViewPager, "translationY", verticalViewPager.getTranslationY(), 0.0f);
        ViewGroup parentView = (ViewGroup) getParentView(verticalViewPager);
        // The parent fades back to full opacity in step with the slide home, undoing the fade of
        // animateOut or a partial drag.
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(parentView, "alpha", parentView.getAlpha(), 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(260L);
        // OvershootInterpolator carries the values slightly past their targets and back, so the
        // pager springs past 0 before settling over 260 ms.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.play(ofFloat).with(ofFloat2);
        // The listener is optional here, unlike in animateOut, where it is added without a check.
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    public void settleTranslation(VerticalViewPager verticalViewPager, Animator.AnimatorListener animatorListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, verticalViewPager, animatorListener);
            return;
        }
        // The same as settleWithFade, except that the parent's alpha is left unchanged and only
        // the pager moves.
        if (verticalViewPager.getTranslationY() == 0.0f) {
            return;
        }
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(verticalViewPager, "translationY", verticalViewPager.getTranslationY(), 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(260L);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.play(ofFloat);
        if (animatorListener != null) {
            animatorSet.addListener(animatorListener);
        }
        animatorSet.start();
    }

    public void updateDismissProgress(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, verticalViewPager, Float.valueOf(f)});
            return;
        }
        if (verticalViewPager == null) {
            return;
        }
        // The pager follows the finger directly; f is an offset from the resting position, and its
        // sign gives the direction.
        verticalViewPager.setTranslationY(f);
        // Uses the content view's measured height, which is 0 when there is no content view or
        // before layout.
        int contentHeight = getContentHeight();
        View parentView = getParentView(verticalViewPager);
        // The parent is reset to a fixed background on every call, which replaces any tint set
        // earlier by updateDragProgress.
        parentView.setBackgroundColor(-16777216);
        // Once dragged past the content's height, show the content and let it follow the drag.
        if (Math.abs(f) > contentHeight) {
            ViewUtils.setVisible(getContentView(), true);
            // With a content height of 400 and f = -500, |f| is 500, so the content moves to 400 -
            // 500 = -100. getContentView must return non-null once |f| passes the height, because
            // its result is used directly.
            getContentView().setTranslationY(contentHeight - Math.abs(f));
        }
    }

    public void updateDragProgress(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, verticalViewPager, Float.valueOf(f)});
            return;
        }
        if (verticalViewPager == null) {
            return;
        }
        verticalViewPager.setTranslationY(f);
        // Unlike updateDismissProgress, this measures against the screen's content height, not the
        // content view's height.
        int contentHeight = ScreenUtils.getContentHeight(verticalViewPager.getContext());
        // Guards the division below; with a height of 0 the pager still moves but the parent's
        // tint is left as it was.
        if (contentHeight <= 0) {
            return;
        }
        // With a height of 1000 and f = 250 the factor is 1 - 0.25 = 0.75. At f = -1500 it would
        // be -0.5, which the next step clamps to 0, fully transparent.
        float abs = 1.0f - (Math.abs(f) / contentHeight);
        if (abs < 0.0f) {
            abs = 0.0f;
        }
        // The colour is resolved on each call, so a change to that resource shows on the next
        // move; at f = 0 the parent gets the colour's full alpha.
        int color = verticalViewPager.getContext().getResources().getColor(AttrRes2.attrGroup16);
        tintBackground(abs, (View) verticalViewPager.getParent(), color);
    }

    public final View getParentView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 16);
        if (redirector != null) {
            return (View) redirector.redirect((short) 16, this, view);
        }
        // The cast assumes the parent is a View; a pager that is not attached gives null, which
        // callers here then use without a check.
        return (View) view.getParent();
    }

    public final int getContentHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // getContentView is called twice, so it should return the same view each time.
        return getContentView() == null ? 0 : getContentView().getHeight();
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public double getSwipeRatio() {
        // Unlike the other methods here, this one never checks for a redirector and goes straight
        // to TouchHelper.getAngleTangent with this handler.
        return TouchHelper.getAngleTangent(this);
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onDragMove(VerticalViewPager verticalViewPager, float f, float f2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14,
                    new Object[]{this, verticalViewPager, Float.valueOf(f), Float.valueOf(f2)});
        }
        // Changes no state and reports false.
        return false;
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onPullDown(VerticalViewPager verticalViewPager, float f, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3,
                    new Object[]{this, verticalViewPager, Float.valueOf(f), Boolean.valueOf(z)});
        }
        // True only when the pager passes z as true and shouldDismiss agrees; the base
        // shouldDismiss returns false, so without an override this is always false.
        return z && shouldDismiss(verticalViewPager, f);
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onPullUp(VerticalViewPager verticalViewPager, float f, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2,
                    new Object[]{this, verticalViewPager, Float.valueOf(f), Boolean.valueOf(z)});
        }
        // Cleared before deciding, so a fling flag left from an earlier pull cannot carry into
        // this one.
        this.flingPending = false;
        return z && shouldFling(verticalViewPager, f);
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onSwipeLeft(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{this, verticalViewPager, Float.valueOf(f)});
        }
        // This is the only place that sets dragStarted, which makes a left swipe the sole trigger
        // for onDragProgress at touch up.
        this.dragStarted = true;
        return false;
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onSwipeRight(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, new Object[]{this, verticalViewPager, Float.valueOf(f)});
        }
        // A right swipe cancels a left swipe made earlier in the same touch.
        this.dragStarted = false;
        return false;
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onTouchCancel(VerticalViewPager verticalViewPager, MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, verticalViewPager, motionEvent);
        }
        return false;
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onTouchDown(VerticalViewPager verticalViewPager, MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, verticalViewPager, motionEvent);
        }
        // Each new touch starts with no drag, so a drag from the last gesture cannot reach this
        // touch up.
        this.dragStarted = false;
        return false;
    }

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean onTouchUp(VerticalViewPager verticalViewPager, float f, float f2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10,
                    new Object[]{this, verticalViewPager, Float.valueOf(f), Float.valueOf(f2)});
        }
        boolean z = false;
        if (this.dragStarted) {
            // The absolute value gives the subclass a distance whatever the direction; for example
            // f = -120 reports 120.
            onDragProgress(verticalViewPager, Math.abs(f));
        }
        // When both flags are set, dismissal wins and onFling is skipped; f2 is passed to onFling
        // only.
        if (this.dismissPending) {
            onDismiss(verticalViewPager);
            z = true;
        } else if (this.flingPending) {
            onFling(verticalViewPager, f2);
            z = true;
        }
        // Both flags are reset after every touch up, even when neither callback ran.
        this.flingPending = false;
        this.dismissPending = false;
        // True only when onDismiss or onFling ran; a plain onDragProgress call still returns
        // false.
        return z;
    }

    public abstract void onDismiss(VerticalViewPager verticalViewPager);

    public abstract void onDragProgress(VerticalViewPager verticalViewPager, float f);

    public abstract void onFling(VerticalViewPager verticalViewPager, float f);

    @Override // com.tencent.news.widget.verticalviewpager.VerticalViewPager.PullListener
    public boolean shouldAllowScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // The base handler always reports false; subclasses may override it.
        return false;
    }

    public boolean shouldDismiss(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, new Object[]{this, verticalViewPager, Float.valueOf(f)});
        }
        // The base rule never dismisses, so onPullDown returns false unless a subclass overrides
        // this.
        return false;
    }

    public boolean shouldFling(VerticalViewPager verticalViewPager, float f) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16856, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, verticalViewPager, Float.valueOf(f)});
        }
        // The base rule never flings, so onPullUp returns false unless a subclass overrides this.
        return false;
    }
}
