package com.tencent.falco.base.libapi.lottie;

import android.graphics.Bitmap;

/**
 * The host's loader of a lottie animation's images: gives the bitmap for an image of the animation,
 * or null to leave it undrawn.
 */
public interface LottieImageLoader {

    Bitmap loadBitmap(LottieImageInfo info);
}
