/*
 * Shows a clickable tip view inside this container, fading it in over 500 ms and fading it out
 * again after a delay. showTips stores the tip view and its GlobalTip2 record, adds the view, and
 * posts the fade-out. When the fade-out ends, the container hides itself, detaches from its parent
 * and removes the stored tip record from TipManagerApi. dismiss starts the same fade-out early and
 * expects showTips to have set mContentView first.
 */
package com.tencent.news.ui.integral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.tips.api.GlobalTip2;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

public class IntegralClickableTipToastView extends FrameLayout {

    /**
     * Fade-out delay used in debug mode instead of the delay taken from the tip data.
     */
    public static final long DEFAULT_DEBUG_DELAY = 2000;

    /**
     * Set by showTips and cleared only when the fade-out animation ends, so a second showTips
     * during that time is ignored.
     */
    private boolean isShowing;

    public View mContentView;

    /**
     * The tip record taken from showTips, removed from TipManagerApi once the fade-out finishes.
     */
    private GlobalTip2 mController;

    public IntegralClickableTipToastView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public IntegralClickableTipToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public IntegralClickableTipToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * 淡入动画
     */
    private void startFadeIn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        // fillAfter keeps the content fully opaque after the animation instead of snapping back.
        fadeInAnimation.setFillAfter(true);
        mContentView.startAnimation(fadeInAnimation);
    }

    /**
     * 淡出动画
     */
    private void startFadeOut() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(500);
        // fillAfter holds the content at zero alpha until the container is removed, so it does not
        // flash back into view.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15345, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, IntegralClickableTipToastView.this);
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15345, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15345, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15345, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animation);
                    return;
                }
                // Cleanup happens only here, at the end of the fade-out; until then isShowing
                // stays true.
                isShowing = false;
                setVisibility(View.GONE);
                ViewParent parent = getParent();
                // With no parent there is nothing to detach, and the tip record is not removed
                // from TipManagerApi either.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(IntegralClickableTipToastView.this);
                    // Goes through Services.callMayNull to reach the TipManagerApi service and
                    // hand it to onTipDismissed.
                    Services.callMayNull(TipManagerApi.class, this::onTipDismissed);
                }
            }

            private void onTipDismissed(TipManagerApi integralTips) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15345, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, integralTips);
                    return;
                }
                // Removes the record stored by showTips, which has to be the same instance the tip
                // manager holds.
                integralTips.removeTip(mController);
            }
        });
        mContentView.startAnimation(fadeOutAnimation);
    }

    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Starts the same fade-out that the delayed task would run, so the same cleanup follows
        // when it ends.
        startFadeOut();
    }

    /**
     * @param tipView      tipView
     * @param clickListener 点击事件
     * @param tipsData tipsData
     */
    public void showTips(View tipView, OnClickListener clickListener,
                         GlobalTip2 tipsData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15346, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, tipView, clickListener, tipsData);
            return;
        }
        // Refuses to show while a tip is active or while the previous content view is still
        // attached to a parent.
        if (isShowing || mContentView != null && mContentView.getParent() != null) {
            return;
        }
        // Without tip data there is no delay or record, so nothing is shown and isShowing stays
        // false.
        if (tipsData == null) {
            return;
        }
        isShowing = true;
        mContentView = tipView;
        mController = tipsData;
        ViewUtils.addChildView(this, tipView);
        startFadeIn();
        tipView.setOnClickListener(clickListener);
        // The task fades the tip out after DEFAULT_DEBUG_DELAY in debug mode, otherwise after
        // tipsData.getTimestamp(), which postDelayed treats as milliseconds.
        postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15344, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, IntegralClickableTipToastView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15344, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                startFadeOut();
            }
        }, (AppUtil.isDebugMode() ? DEFAULT_DEBUG_DELAY : tipsData.getTimestamp()));
    }

}
