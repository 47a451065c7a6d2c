package com.tencent.falco.base.libapi.lottie;

/**
 * The lottie view that plays a luxury gift's animation, as the lottie service hands it to the
 * luxury-gift component.
 */
public interface LuxuryLottieViewInterface extends LottieViewInterface {
}
