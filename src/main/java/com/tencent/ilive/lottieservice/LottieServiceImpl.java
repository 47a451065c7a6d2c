/*
 * Implements the lottie service interface by handing out new objects: each getLottieComposition
 * call returns a fresh LottieComposition, and each createLottieView call returns a fresh
 * LottieAnimationView bound to the given context. The lifecycle methods and clearEventOutput do
 * nothing.
 */
package com.tencent.ilive.lottieservice;

import android.content.Context;

import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface;
import com.tencent.falco.base.libapi.lottie.LottieServiceInterface;
import com.tencent.falco.base.libapi.lottie.LottieViewInterface;
import com.tencent.falco.base.libapi.lottie.LuxuryGiftLottieViewInterface;
import com.tencent.ilive.lottie.LottieAnimationView;
import com.tencent.ilive.lottie.LottieComposition;

public class LottieServiceImpl implements LottieServiceInterface {

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public LottieCompositionInterface getLottieComposition() {
        return new LottieComposition();
    }

    @Override
    public LottieViewInterface createLottieView(Context context) {
        return new LottieAnimationView(context);
    }

    @Override
    public void clearEventOutput() {

    }

    @Override
    public LuxuryGiftLottieViewInterface getLuxuryGiftLottieView(Context context) {
        // Returns null for every context, so this service never provides a luxury gift view.
        return null;
    }
}
