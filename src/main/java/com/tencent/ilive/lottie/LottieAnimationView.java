package com.tencent.ilive.lottie;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.RenderMode;
import com.tencent.falco.base.libapi.lottie.LottieCompositionInterface;
import com.tencent.falco.base.libapi.lottie.LottieImageInfo;
import com.tencent.falco.base.libapi.lottie.LottieImageLoader;
import com.tencent.falco.base.libapi.lottie.LottieViewInterface;

/**
 * The live room's animation view: the Lottie player under the live SDK's name (animations from
 * assets or urls, repeat count and mode, play and cancel); the live SDK's lottie service hands it
 * out as its LottieViewInterface.
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView implements LottieViewInterface {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The animation's images are asked of the loader (null: the player's own lookup). */
    @Override
    public void setImageAssetDelegate(LottieImageLoader loader) {
        if (loader == null) {
            setImageAssetDelegate((com.airbnb.lottie.ImageAssetDelegate) null);
            return;
        }
        setImageAssetDelegate((com.airbnb.lottie.ImageAssetDelegate) asset -> loader.loadBitmap(
                new LottieImageInfo(asset.getWidth(), asset.getHeight(), asset.getId(), asset.getFileName(),
                        asset.getDirName())));
    }

    @Override
    public void useHardwareAcceleration(boolean enabled) {
        setRenderMode(enabled ? RenderMode.HARDWARE : RenderMode.SOFTWARE);
    }

    /**
     * A composition of the live SDK's kind carries the span of frames to play: the player keeps to
     * it once its animation is loaded; a composition with no span leaves the whole animation.
     */
    @Override
    public void setComposition(LottieCompositionInterface composition) {
        if (!(composition instanceof LottieComposition)) {
            return;
        }
        LottieComposition timing = (LottieComposition) composition;
        if (timing.getDurationFrames() > 0 && getComposition() != null) {
            setMinAndMaxFrame((int) timing.getStartFrame(), (int) timing.getEndFrame());
        }
    }
}
