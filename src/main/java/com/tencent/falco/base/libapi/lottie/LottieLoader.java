package com.tencent.falco.base.libapi.lottie;

/**
 * What the live SDK's lottie service makes for a context when a component asks it for a loader
 * (LottieService.createLoader): a lottie view, which loads and plays an animation.
 */
public interface LottieLoader extends LottieAnimationViewInterface {
}
