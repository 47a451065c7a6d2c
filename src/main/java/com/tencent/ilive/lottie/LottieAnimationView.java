package com.tencent.ilive.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live room's animation view: the Lottie player under the live SDK's name (animations from
 * assets or urls, repeat count and mode, play and cancel).
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
