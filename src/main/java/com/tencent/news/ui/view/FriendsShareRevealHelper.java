/*
 * Runs a one-time reveal animation for a share icon and keeps a neighbouring content view's right
 * padding in step with it. showWithAnimation builds or reuses one AnimatorSet that pops the icon
 * in with a scale bounce while a padding animation widens the icon and pulls the content view
 * right by a share of the anchor view's width. The progress of that animation is kept in
 * revealPercent, which adjustOnAnchorLayout reads later to recompute the content offset when the
 * anchor's width changes. isAnimating and the animator listener together stop overlapping runs.
 * Every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it instead of running its own body.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class FriendsShareRevealHelper {
    /**
     * Created lazily on the first showWithAnimation call and reused after that, so its listener is
     * attached only once.
     */
    public AnimatorSet animatorSet;
    public View rootView;
    /**
     * Progress of the padding animation from 0 to 100; it stays 0 until a reveal has run, which
     * keeps adjustOnAnchorLayout inactive.
     */
    public int revealPercent;
    public Item item;
    /**
     * True while a one-shot global layout listener is registered on the anchor, so repeated calls
     * do not stack listeners.
     */
    public boolean layoutListenerAttached;
    /**
     * Final horizontal padding in pixels given to each side of the icon when the reveal ends; at
     * density 3 the 16 dp becomes 48 px.
     */
    public int revealPadding;
    /**
     * Anchor width in pixels used to turn revealPercent into a content offset; it is updated only
     * when a width change passes the threshold.
     */
    public float lastWidth;
    /**
     * Guards showWithAnimation against restarting while a run is in progress; cleared on cancel or
     * end.
     */
    public boolean isAnimating;
    public IconFontView iconView;
    public View contentView;
    public View anchorView;
    public View extraView;

    public FriendsShareRevealHelper(IconFontView iconFontView, View view, View view2, View view3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27994, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, iconFontView, view, view2, view3);
            return;
        }
        // Converted once here, so later density changes do not affect it.
        this.revealPadding = DimenUtils.dpToPx(16);
        this.lastWidth = 0.0f;
        this.isAnimating = false;
        this.iconView = iconFontView;
        this.contentView = view;
        this.anchorView = view2;
        this.extraView = view3;
        // Tags the icon with an element id so the exposure reported when the animation starts can
        // be attributed to it.
        new ElementReporter.ElementReporterBuilder().setElementWithId(iconFontView, "em_share_friends").report();
    }

    /**
     * Stops any running set; the listener's onAnimationCancel also clears isAnimating, and the
     * flag is cleared here too in case no set exists yet.
     */
    public void cancelAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27994, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        this.isAnimating = false;
    }

    public void showWithAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27994, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        TextView textView = this.iconView;
        // Runs only when the icon exists, is not yet VISIBLE (0) and no reveal is running, so a
        // shown icon is never animated again.
        if (textView != null && textView.getVisibility() != 0 && !this.isAnimating) {
            // Clears any leftover set state before the flag is set, since cancelling would
            // otherwise reset the flag just set below.
            cancelAnimation();
            this.isAnimating = true;
            if (this.animatorSet == null) {
                AnimatorSet animatorSet = new AnimatorSet();
                this.animatorSet = animatorSet;
                animatorSet.addListener(new Animator.AnimatorListener() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27991, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, FriendsShareRevealHelper.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27991, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, animator);
                            return;
                        }
                        FriendsShareRevealHelper.this.isAnimating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27991, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, animator);
                            return;
                        }
                        FriendsShareRevealHelper.this.isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27991, (short) 5);
                        if (redirector != null) {
                            redirector.redirect((short) 5, this, animator);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27991, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, animator);
                            return;
                        }
                        // Resets the icon padding and the content view's right padding so each run
                        // starts from the collapsed layout, then makes the icon visible at the
                        // first frame while its scale is still 0.
                        FriendsShareRevealHelper.this.iconView.setPadding(0, 0, 0, 0);
                        if (FriendsShareRevealHelper.this.contentView != null) {
                            FriendsShareRevealHelper.this.contentView.setPadding(FriendsShareRevealHelper.this.contentView.getPaddingLeft(), 0, 0, 0);
                            FriendsShareRevealHelper.this.revealPercent = 0;
                        }
                        FriendsShareRevealHelper.this.iconView.setVisibility(0);
                        ElementReporter.reportExposure(FriendsShareRevealHelper.this.iconView, null);
                        FriendsShareRevealHelper.this.isAnimating = true;
                    }
                });
            }
            // Captures the anchor width before the reveal; with no anchor the width is 0 and the
            // content view gets no offset.
            View view = this.anchorView;
            if (view != null) {
                this.lastWidth = view.getWidth();
            } else {
                this.lastWidth = 0.0f;
            }
            // Scale keyframes overshoot to 1.16, dip to 0.94 and settle at 1.0, giving a bounce
            // over 667 ms on both axes.
            ObjectAnimator duration = ObjectAnimator.ofFloat(this.iconView, "scaleX", 0.0f, 1.16f, 0.94f, 1.02f, 1.0f).setDuration(667L);
            duration.setInterpolator(new DecelerateInterpolator());
            ObjectAnimator duration2 = ObjectAnimator.ofFloat(this.iconView, "scaleY", 0.0f, 1.16f, 0.94f, 1.02f, 1.0f).setDuration(667L);
            duration2.setInterpolator(new DecelerateInterpolator());
            // The padding grows over half the scale duration, so the icon finishes widening while
            // the bounce is still settling.
            ValueAnimator duration3 = ValueAnimator.ofInt(0, this.revealPadding).setDuration(333L);
            duration3.setInterpolator(new DecelerateInterpolator());
            duration3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27992, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, FriendsShareRevealHelper.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27992, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animator);
                        return;
                    }
                    int padding = (Integer) animator.getAnimatedValue();
                    // progress of the padding animation in percent
                    int percent = padding * 100 / Math.max(1, FriendsShareRevealHelper.this.revealPadding);
                    // Continuing the example with lastWidth 300, offset is 150, so the content
                    // view's right padding becomes -150.
                    int offset = (int) (percent * FriendsShareRevealHelper.this.lastWidth / 100.0f);
                    FriendsShareRevealHelper.this.iconView.setPadding(padding, 0, padding, 0);
                    if (FriendsShareRevealHelper.this.contentView != null) {
                        // The left padding is kept and top and bottom are forced to 0; the
                        // negative right padding lets the content extend past its right edge by
                        // offset.
                        FriendsShareRevealHelper.this.contentView.setPadding(FriendsShareRevealHelper.this.contentView.getPaddingLeft(), 0, -offset, 0);
                        FriendsShareRevealHelper.this.revealPercent = percent;
                    }
                    // Forwards every frame to onRevealUpdate after the layout changes have been
                    // applied.
                    FriendsShareRevealHelper.this.onRevealUpdate(animator);
                }
            });
            this.animatorSet.play(duration).with(duration2).with(duration3);
            this.animatorSet.start();
        }
    }

    /**
     * Call after the anchor may have resized; it does nothing until a reveal has set a non-zero
     * revealPercent.
     */
    public void adjustOnAnchorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27994, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (this.anchorView != null && this.revealPercent != 0 && !this.layoutListenerAttached) {
            this.layoutListenerAttached = true;
            this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27993, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, FriendsShareRevealHelper.this);
                    }
                }

                @Override
                public void onGlobalLayout() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27993, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 16) {
                        // The listener removes itself so it runs once per call; only on API 16 and
                        // above is the flag cleared, which allows a new listener later.
                        FriendsShareRevealHelper.this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        FriendsShareRevealHelper.this.layoutListenerAttached = false;
                    }
                    int width = FriendsShareRevealHelper.this.anchorView.getWidth();
                    // ignore small width changes of the anchor
                    if (Math.abs(FriendsShareRevealHelper.this.lastWidth - width) <= FriendsShareRevealHelper.this.anchorView.getResources().getDimensionPixelOffset(ResourceIds.widthChangeThreshold)) {
                        // On an early return lastWidth is left unchanged, so small changes do not
                        // add up against the stored width.
                        return;
                    }
                    FriendsShareRevealHelper.this.lastWidth = width;
                    // Applies the stored progress to the new width, for example revealPercent 100
                    // and width 400 give a right padding of -400.
                    int i = (int) ((FriendsShareRevealHelper.this.lastWidth * FriendsShareRevealHelper.this.revealPercent) / 100.0f);
                    if (FriendsShareRevealHelper.this.contentView != null) {
                        FriendsShareRevealHelper.this.contentView.setPadding(FriendsShareRevealHelper.this.contentView.getPaddingLeft(), 0, -i, 0);
                    }
                }
            });
        }
    }

    /**
     * Called on each frame of the padding animation; apart from the redirector check its body is
     * empty, so by default the frames change nothing further.
     */
    public void onRevealUpdate(ValueAnimator valueAnimator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27994, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, valueAnimator);
        }
    }
}
