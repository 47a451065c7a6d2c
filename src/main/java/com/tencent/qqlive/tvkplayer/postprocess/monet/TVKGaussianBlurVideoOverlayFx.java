/*
 * Blur-overlay effect. It keeps a blur rectangle, an overlay rectangle and a background size, and
 * forwards each change to the Monet module when one exists. ensureModule replays all three onto
 * the module it obtains, so values set before the module existed are not lost.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet;

import com.tencent.monet.api.ExecutionContext;
import com.tencent.monet.api.module.IMonetModule;
import com.tencent.monet.api.module.singleinput.IMonetBlurOverlayModule;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.ITVKGaussianBlurVideoOverlayFx;
import com.tencent.qqlive.tvkplayer.api.postprocess.effect.video.TVKVideoFxType;

public class TVKGaussianBlurVideoOverlayFx extends BaseMonetFx implements ITVKGaussianBlurVideoOverlayFx {
    @Override
    public TVKVideoFxType getEffectType() {
        return TVKVideoFxType.EFFECT_GAUSSIAN_BLUR_VIDEO_OVERLAY;
    }

    @Override
    public void setBlurBackgroundSize(int width, int height) {
        backgroundWidth = width;
        backgroundHeight = height;
        // Without a module the size is only stored, and ensureModule applies it later.
        if (module != null && module instanceof IMonetBlurOverlayModule) {
            ((IMonetBlurOverlayModule) module).setBlurBackgroundSize(width, height);
        }
    }

    @Override
    public void setBlurRect(float left, float top, float right, float bottom) {
        blurRect.left = left;
        blurRect.top = top;
        blurRect.right = right;
        blurRect.bottom = bottom;
        // As with the size, the rectangle is written in place first, so ensureModule can replay it
        // later.
        if (module != null && module instanceof IMonetBlurOverlayModule) {
            ((IMonetBlurOverlayModule) module).setBlurRect(left, top, right, bottom);
        }
    }

    @Override
    public void setOverlayRect(float left, float top, float right, float bottom) {
        overlayRect.left = left;
        overlayRect.top = top;
        overlayRect.right = right;
        overlayRect.bottom = bottom;
        if (module != null && module instanceof IMonetBlurOverlayModule) {
            ((IMonetBlurOverlayModule) module).setOverlayRect(left, top, right, bottom);
        }
    }

    @Override
    public String getModuleName() {
        return "MonetGaussianBlurVideoOverlayModule";
    }

    @Override
    public IMonetModule ensureModule(ExecutionContext ctx) {
        IMonetModule module = super.ensureModule(ctx);
        // Replays the stored values even when they are still the defaults, so a new module starts
        // with full-frame rectangles and a 720x1280 background.
        if (module instanceof IMonetBlurOverlayModule) {
            ((IMonetBlurOverlayModule) module).setBlurRect(blurRect.left, blurRect.top, blurRect.right, blurRect.bottom);
            ((IMonetBlurOverlayModule) module).setOverlayRect(overlayRect.left, overlayRect.top, overlayRect.right, overlayRect.bottom);
            ((IMonetBlurOverlayModule) module).setBlurBackgroundSize(backgroundWidth, backgroundHeight);
        }
        return module;
    }

    /**
     * Both rectangles default to the full frame, from (0,0) to (1,1).
     */
    public NormalizedRect blurRect = new NormalizedRect();
    public NormalizedRect overlayRect = new NormalizedRect();
    /**
     * Default background is 720 wide and 1280 high until setBlurBackgroundSize is called.
     */
    public int backgroundWidth = 720;
    public int backgroundHeight = 1280;
    /**
     * Non-static inner class; the setters change its fields in place and never replace the object.
     */
    public class NormalizedRect {
        public float left = 0.0f;
        public float top = 0.0f;
        public float right = 1.0f;
        public float bottom = 1.0f;
    }
}
