/*
 * Moves a content view for a slide-to-dismiss screen and animates its surroundings.
 * updateSlideProgress places the content at a given offset and fades the surrounding views by
 * distance. animateSlideOut or restorePosition then finishes the motion. Slide-out moves the
 * content off screen over 300 ms, and SlideOutListener quits the hosting SlidingBaseActivity when
 * the set ends. Restore springs the content back to a given Y over 260 ms and returns the
 * surrounding views and background to full opacity. Mask changes go through SlidingAnimHelper with
 * the shared MaskSlideControl. Every method first asks PatchRedirectCenter for a redirector and
 * hands the whole call to it when one exists.
 */
package com.tencent.news.ui.imagedetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.slidingout.MaskSlideControl;
import com.tencent.news.ui.slidingout.SlidingAnimHelper;
import com.tencent.news.ui.slidingout.SlidingBaseActivity;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SlidingImageAnimator {
    /**
     * Holds only the slide-out set, which isAnimating checks. restorePosition keeps its own set
     * locally, so a running restore does not stop a later slide-out from starting.
     */
    public AnimatorSet animatorSet;

    /**
     * Held strongly; moved down on a downward exit and faded with the drag, like the view in
     * bottomViewRef.
     */
    public View bottomView;

    /**
     * Weakly held, so get() may return null once the view is collected; the animation methods
     * check for that before building animators.
     */
    public WeakReference<View> bottomViewRef;

    /**
     * Extra views faded with the drag and restored to full alpha. Starts empty, and setViews
     * replaces it with the caller's list itself, not a copy.
     */
    public List<View> fadeViews;

    /**
     * Its ColorDrawable background is animated to full opacity at the end of restorePosition.
     */
    public View backgroundView;

    /**
     * Read by SlideOutListener through getContext. restorePosition also uses it to reach the
     * window's decor view when it is an Activity.
     */
    public Context context;

    /**
     * Weakly held like bottomViewRef; moved up to minus its own height on an upward exit.
     */
    public WeakReference<View> topViewRef;

    /**
     * Faded with the drag, but snapped straight back to alpha 1 when a restore begins instead of
     * being animated.
     */
    public View overlayView;

    public MaskSlideControl maskSlideControl;

    /**
     * The view whose Y position the drag and both end animations move.
     */
    public View contentView;

    /** Closes the hosting sliding activity once the slide-out animation ends. */
    private class SlideOutListener implements Animator.AnimatorListener {

        SlideOutListener() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6944, (short) 1);
            if (iPatchRedirector == null) {
                return;
            }
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) SlidingImageAnimator.this);
        }

        /**
         * Only onAnimationEnd acts; this and the other callbacks do nothing unless redirected.
         */
        @Override
        public void onAnimationCancel(Animator animator) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6944, (short) 4);
            if (iPatchRedirector == null) {
                return;
            }
            iPatchRedirector.redirect((short) 4, this, animator);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // An AnimatorSet also calls onAnimationEnd after a cancel, so a cancelled slide-out
            // still quits the activity. A context that is not a SlidingBaseActivity is left open.
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6944, (short) 3);
            if (iPatchRedirector == null) {
                if (SlidingImageAnimator.getContext(SlidingImageAnimator.this) instanceof SlidingBaseActivity) {
                    ((SlidingBaseActivity) SlidingImageAnimator.getContext(SlidingImageAnimator.this)).quitActivity(true);
                }
            } else {
                iPatchRedirector.redirect((short) 3, this, animator);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6944, (short) 5);
            if (iPatchRedirector == null) {
                return;
            }
            iPatchRedirector.redirect((short) 5, this, animator);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6944, (short) 2);
            if (iPatchRedirector == null) {
                return;
            }
            iPatchRedirector.redirect((short) 2, this, animator);
        }
    }

    /**
     * Static accessor used by the inner listener to read the context field; a null argument throws
     * a NullPointerException when no redirector is present.
     */
    public static Context getContext(SlidingImageAnimator slidingImageAnimator) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 9);
        if (iPatchRedirector == null) {
            return slidingImageAnimator.context;
        }
        return (Context) iPatchRedirector.redirect((short) 9, (Object) slidingImageAnimator);
    }

    /**
     * Same channel rule as SlideUpDownViewBase.alphaFull: RGB kept, alpha set to 255.
     */
    public final int toOpaqueColor(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 8);
        if (iPatchRedirector == null) {
            return Color.argb(255, Color.red(i), Color.green(i), Color.blue(i));
        }
        return ((Integer) iPatchRedirector.redirect((short) 8, (Object) this, i)).intValue();
    }

    /**
     * True only while the stored slide-out set runs; false before any slide-out and after it ends.
     */
    public boolean isAnimating() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 4);
        if (iPatchRedirector == null) {
            AnimatorSet animatorSet2 = this.animatorSet;
            return animatorSet2 != null && animatorSet2.isRunning();
        }
        return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) this)).booleanValue();
    }

    /**
     * z chooses the direction. True sends the content to minus the usable height together with the
     * top view; false sends it to plus that height with both bottom views. Example: usable height
     * 2000, content at y 150, z true animates y from 150 to -2000, and the top view goes to minus
     * its own height. Ignored while a slide-out is already running.
     */
    public void animateSlideOut(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 5);
        if (iPatchRedirector == null) {
            if (!isAnimating()) {
                int usableHeight = ScreenUtils.getUsableHeight();
                float f = -((float) usableHeight);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.contentView, "y", this.contentView.getY(), z ? f : (float) usableHeight);
                // setDuration on the set gives every child animator added below the same 300 ms.
                this.animatorSet = new AnimatorSet().setDuration(300);
                AnimatorSet.Builder play = this.animatorSet.play(ofFloat);
                if (!z) {
                    View view = this.bottomView;
                    if (view != null) {
                        play.with(ObjectAnimator.ofFloat(view, "y", view.getY(), (float) usableHeight));
                    }
                    View view2 = this.bottomViewRef.get();
                    if (view2 != null) {
                        play.with(ObjectAnimator.ofFloat(view2, "y", view2.getY(), (float) usableHeight));
                    }
                } else {
                    View view3 = this.topViewRef.get();
                    if (view3 != null) {
                        play.with(ObjectAnimator.ofFloat(view3, "y", view3.getY(), -view3.getHeight()));
                    }
                }
                // The mask follows the content animator frame by frame and is also tied to the
                // whole set; the flag is true here and false in restorePosition.
                SlidingAnimHelper.attachMaskUpdater(this.maskSlideControl, ofFloat);
                SlidingAnimHelper.attachMaskAnimator(this.maskSlideControl, this.animatorSet, true);
                this.animatorSet.addListener(new SlideOutListener());
                this.animatorSet.start();
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 5, this, Boolean.valueOf(z));
    }

    /**
     * Springs the content back to Y f and brings the surrounding views to alpha 1 over 260 ms;
     * skipped while a slide-out runs.
     */
    public void restorePosition(float f) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 6);
        if (iPatchRedirector == null) {
            if (!isAnimating()) {
                ViewUtils.setAlphaValue(this.overlayView, 1.0f);
                // "Y" resolves to the same setY/getY pair as "y", because ObjectAnimator
                // capitalises the property name.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.contentView, "Y", this.contentView.getY(), f);
                AnimatorSet restoreSet = new AnimatorSet().setDuration(260);
                // OvershootInterpolator lets the content pass f slightly and settle back.
                restoreSet.setInterpolator(new OvershootInterpolator());
                AnimatorSet.Builder play = restoreSet.play(ofFloat);
                Context context = this.context;
                if (context instanceof Activity) {
                    // Fades the whole window back in, covering any lowered alpha on the decor
                    // view.
                    ViewGroup viewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                    play.with(ObjectAnimator.ofFloat(viewGroup, "alpha", viewGroup.getAlpha(), 1.0f));
                }
                View view = this.bottomView;
                if (view != null) {
                    play.with(ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f));
                }
                View view2 = this.topViewRef.get();
                if (view2 != null) {
                    play.with(ObjectAnimator.ofFloat(view2, "alpha", view2.getAlpha(), 1.0f));
                }
                View view3 = this.bottomViewRef.get();
                if (view3 != null) {
                    play.with(ObjectAnimator.ofFloat(view3, "alpha", view3.getAlpha(), 1.0f));
                }
                // Null entries in fadeViews are skipped.
                if (!CollectionUtils.isEmpty(this.fadeViews)) {
                    for (View fadeView : this.fadeViews) {
                        if (fadeView != null) {
                            play.with(ObjectAnimator.ofFloat(fadeView, "alpha", fadeView.getAlpha(), 1.0f));
                        }
                    }
                }
                restoreSet.start();
                SlidingAnimHelper.attachMaskUpdater(this.maskSlideControl, ofFloat);
                SlidingAnimHelper.attachMaskAnimator(this.maskSlideControl, restoreSet, false);
                // Uses the same 260 ms as the set, so the background reaches full opacity together
                // with the content.
                animateBackgroundToOpaque(this.backgroundView, 260);
            }
        } else {
            iPatchRedirector.redirect((short) 6, this, Float.valueOf(f));
        }
    }

    /**
     * Stores the list itself, so later changes to it show up in the next drag update or restore.
     */
    public void setViews(List<View> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 3);
        if (iPatchRedirector == null) {
            this.fadeViews = list;
        } else {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) list);
        }
    }

    /**
     * The content is placed at Y f + f2, with f as the base and f2 the offset. With z true every
     * surrounding view is hidden at once. Otherwise alpha falls linearly with distance in either
     * direction: f2 = -60 gives 1 - 60/240 = 0.75, and any |f2| of 240 or more gives 0.
     */
    public void updateSlideProgress(float f, float f2, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 2);
        if (iPatchRedirector == null) {
            ViewUtils.setYValue(this.contentView, f + f2);
            // The mask is reset on each drag update; only the end animations attach it to an
            // animator again.
            SlidingAnimHelper.resetMaskView(this.maskSlideControl);
            // Surrounding views fade out as the content moves away from its start.
            float f3 = 0.0f;
            if (!z) {
                f3 = Math.max(0.0f, 1.0f - (Math.abs(f2) / 240.0f));
            }
            ViewUtils.setAlphaValue(this.bottomView, f3);
            ViewUtils.setAlphaValue(this.topViewRef.get(), f3);
            ViewUtils.setAlphaValue(this.bottomViewRef.get(), f3);
            ViewUtils.setAlphaValue(this.overlayView, f3);
            if (!CollectionUtils.isEmpty(this.fadeViews)) {
                for (View view : this.fadeViews) {
                    ViewUtils.setAlphaValue(view, f3);
                }
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 2, this, Float.valueOf(f), Float.valueOf(f2), Boolean.valueOf(z));
    }

    /**
     * Same as SlideUpDownViewBase.startBgRestAnimation: animates a ColorDrawable background to its
     * opaque form over j ms. Does nothing for a null view or any other drawable type.
     */
    public final void animateBackgroundToOpaque(View view, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 7);
        if (iPatchRedirector == null) {
            if (view != null) {
                Drawable background = view.getBackground();
                if (background != null && (background instanceof ColorDrawable)) {
                    int color = ((ColorDrawable) background).getColor();
                    ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(color), Integer.valueOf(toOpaqueColor(color)));
                    ofObject.setDuration(j);
                    ofObject.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        {
                            // Listener initializer: passes the new listener, the outer animator
                            // and the captured view to the redirector if one exists, and otherwise
                            // does nothing.
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6945, (short) 1);
                            if (iPatchRedirector != null) {
                                iPatchRedirector.redirect((short) 1, this, SlidingImageAnimator.this, view);
                            }
                        }

                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6945, (short) 2);
                            if (iPatchRedirector == null) {
                                // Each frame paints the interpolated colour, ending at
                                // toOpaqueColor(color).
                                view.setBackgroundColor(((Integer) valueAnimator.getAnimatedValue()).intValue());
                            } else {
                                iPatchRedirector.redirect((short) 2, this, valueAnimator);
                            }
                        }
                    });
                    ofObject.start();
                    return;
                }
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 7, this, view, Long.valueOf(j));
    }

    /**
     * Arguments map in order to contentView, bottomView, overlayView and backgroundView, then to
     * the top and bottom views, which are held only through weak references.
     */
    public SlidingImageAnimator(Context context, MaskSlideControl maskSlideControl, View view, View view2, View view3, View view4, View view5, View view6) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6946, (short) 1);
        if (iPatchRedirector == null) {
            this.fadeViews = new ArrayList();
            this.context = context;
            this.maskSlideControl = maskSlideControl;
            this.contentView = view;
            this.bottomView = view2;
            this.overlayView = view3;
            this.backgroundView = view4;
            this.topViewRef = new WeakReference<>(view5);
            this.bottomViewRef = new WeakReference<>(view6);
            return;
        }
        iPatchRedirector.redirect((short) 1, (Object) this, (Object) context, (Object) maskSlideControl, (Object) view, (Object) view2, (Object) view3, (Object) view4, (Object) view5, (Object) view6);
    }
}
