package com.tencent.qqlive.tvkplayer.api.postprocess.effect.video;

/**
 * The TVM super resolution effect: the original and the enhanced picture can be shown side by side.
 */
public interface ITVKTVMSuperResolutionFx extends ITVKVideoFx {

    void setSeparateMode(int mode);

    void setSeparateRatio(float value);

    void showSeparateLine(boolean visible);
}
