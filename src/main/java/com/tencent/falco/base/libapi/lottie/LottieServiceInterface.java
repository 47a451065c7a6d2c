package com.tencent.falco.base.libapi.lottie;

import android.content.Context;

/**
 * The live SDK's lottie service: creates lottie views, the luxury-gift view and compositions.
 */
public interface LottieServiceInterface extends LottieService {

    LottieViewInterface createLottieView(Context context);

    LottieCompositionInterface getLottieComposition();

    LuxuryGiftLottieViewInterface getLuxuryGiftLottieView(Context context);

    /** A lottie view for an animation: the service's own lottie view. */
    default LottieAnimationViewInterface createLottieAnimationView(Context context) {
        return createLottieView(context);
    }

    /** A loader for a context: the service's own lottie view. */
    @Override
    default LottieLoader createLoader(Context context) {
        return createLottieView(context);
    }
}
