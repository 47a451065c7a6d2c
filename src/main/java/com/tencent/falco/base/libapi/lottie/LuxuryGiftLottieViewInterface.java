package com.tencent.falco.base.libapi.lottie;

/**
 * The luxury gift's lottie view under the name the lottie service returns it by
 * (LottieServiceInterface.getLuxuryGiftLottieView).
 */
public interface LuxuryGiftLottieViewInterface extends LuxuryLottieViewInterface {
}
