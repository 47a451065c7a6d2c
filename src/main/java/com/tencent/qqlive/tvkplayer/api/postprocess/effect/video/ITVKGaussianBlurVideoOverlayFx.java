package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The blur overlay effect: a blurred copy of the picture fills a background of the given size, with the sharp picture laid over it.
 */
public interface ITVKGaussianBlurVideoOverlayFx extends ITVKVideoFx {

    void setBlurBackgroundSize(int width, int height);

    void setBlurRect(float left, float top, float right, float bottom);

    void setOverlayRect(float left, float top, float right, float bottom);
}
