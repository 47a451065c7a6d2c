package com.tencent.ilive.anchorstatecomponent_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.lottie.LottieLoader;

/**
 * Hands the anchor state component a Lottie loader for the context it shows in.
 */
public interface AnchorStateCallback {

    LottieLoader createLottieLoader(Context context);
}
