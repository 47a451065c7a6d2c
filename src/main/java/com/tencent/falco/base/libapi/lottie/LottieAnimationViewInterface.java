package com.tencent.falco.base.libapi.lottie;

import android.animation.Animator;

/**
 * A view that plays a lottie animation, as the live SDK's lottie service hands it out.
 */
public interface LottieAnimationViewInterface {

    /** The animation to play: an asset name, or a url. */
    void setAnimation(String animation);

    void setRepeatCount(int count);

    /** ValueAnimator.RESTART or ValueAnimator.REVERSE. */
    void setRepeatMode(int mode);

    void addAnimatorListener(Animator.AnimatorListener listener);

    void playAnimation();
}
