package com.tencent.qqlive.tvkplayer.postprocess.api;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.annotation.Nullable;

/**
 * The player's side of a post processor (the name callers use): the processor hands the player
 * the surface texture that the decoder draws into, and draws the processed picture into the
 * player's output surface, of the size the player tells it.
 */
public interface ButtonBinder {

    @Nullable
    SurfaceTexture getSurfaceTexture();

    void setOutputSurface(@Nullable Surface surface);

    void notifyOutputSurfaceSizeChanged(int width, int height);

    void setErrorListener(VideoFxErrorListener errorListener);

    void setLogTag(String tag);
}
