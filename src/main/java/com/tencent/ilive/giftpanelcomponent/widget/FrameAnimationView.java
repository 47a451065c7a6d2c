/*
 * An ImageView that plays a frame-by-frame AnimationDrawable chosen by resource id.
 * setAnimationRes only records the id, and start loads that id as the image and starts it. The id
 * therefore has to be set first and must name a drawable that inflates to an AnimationDrawable for
 * the cast in start to succeed. stop halts whatever AnimationDrawable is currently shown. Each
 * method, constructors included, first checks PatchRedirectCenter under class id 33398 and passes
 * the call on when a redirector is returned.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class  FrameAnimationView extends ImageView {

    private Animator.AnimatorListener mAnimatorListener;
    /**
     * Zero until setAnimationRes runs, and read only by start.
     */
    private int mResId;

    public FrameAnimationView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public FrameAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    public void setAnimationRes(int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, res);
            return;
        }
        mResId = res;
    }

    public void setOnAnimationListener(Animator.AnimatorListener animatorListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, animatorListener);
            return;
        }
        mAnimatorListener = animatorListener;
    }

    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The drawable is fetched back through getDrawable after setImageResource, because the
        // animation to start is the instance the ImageView now holds.
        this.setImageResource(mResId);
        AnimationDrawable anim = (AnimationDrawable) this.getDrawable();
        anim.start();
    }

    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33398, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // getDrawable is null before any image has been set, hence the check; an image that is not
        // an AnimationDrawable would fail the cast.
        AnimationDrawable anim = (AnimationDrawable) this.getDrawable();
        if (anim != null) {
            anim.stop();
        }
    }
}
