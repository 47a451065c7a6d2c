package com.tencent.monet.api.module.singleinput;

import com.tencent.monet.api.module.IMonetModule;

/**
 * The blur overlay module: a blurred copy of the picture fills a background of the given size,
 * and the sharp picture is laid over it; the two rectangles are given in background pixels.
 */
public interface IMonetBlurOverlayModule extends IMonetModule {

    void setBlurBackgroundSize(int width, int height);

    void setBlurRect(float left, float top, float right, float bottom);

    void setOverlayRect(float left, float top, float right, float bottom);
}
