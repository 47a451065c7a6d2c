package com.tencent.falco.base.libapi.lottie;

/**
 * The lottie view that the live SDK's lottie services create: plays an animation (from
 * LottieAnimationViewInterface), fetches its images through the host's loader, and can be handed a
 * composition; the anchor-state component knows it as its loader.
 */
public interface LottieViewInterface extends LottieAnimationViewInterface, LottieLoader {

    /** The host's loader of the animation's images (null: the view's own). */
    void setImageAssetDelegate(LottieImageLoader loader);

    void useHardwareAcceleration(boolean enabled);

    void setComposition(LottieCompositionInterface composition);
}
