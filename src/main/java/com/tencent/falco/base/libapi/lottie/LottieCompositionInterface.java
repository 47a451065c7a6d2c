package com.tencent.falco.base.libapi.lottie;

/**
 * A parsed lottie animation as the live SDK's lottie service hands it out (for a lottie view's
 * setComposition).
 */
public interface LottieCompositionInterface {
}
