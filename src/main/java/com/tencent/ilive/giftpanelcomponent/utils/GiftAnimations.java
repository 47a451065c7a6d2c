/*
 * Builds a 300 ms entrance effect for gift views: the view shrinks from 120% to its normal size
 * while fading in from fully transparent, and both start after the caller's delay.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GiftAnimations {
    public static AnimationSet createEnterAnimation(long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33357, (short) 2);
        if (redirector != null) {
            return (AnimationSet) redirector.redirect((short) 2, new Object[]{Long.valueOf(delay)});
        }
        // Pivots of 0.5 relative to the view itself keep the shrink centred on the view.
        ScaleAnimation scale = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setFillAfter(true);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(300);
        animationSet.addAnimation(scale);
        animationSet.addAnimation(alpha);
        // With a delay of 100 the effect runs from 100 ms to 400 ms after it is started, which
        // lets callers stagger several views.
        animationSet.setStartOffset(delay);
        return animationSet;
    }
}
