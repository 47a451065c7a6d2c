package com.tencent.ads.tvkbridge;

import android.view.View;

/**
 * The view an ad video is drawn on (a SurfaceView or TextureView), which tells its callback when
 * its surface is created, changed or destroyed.
 */
public interface IQAdPlayerView {

    View getPlayerView();

    /**
     * The surface holder or surface texture to render into.
     */
    Object getRender();

    boolean isPlayerViewReady();

    void setOpaqueInfo(boolean isOpaque);

    void setPlayerCallback(IQAdPlayerViewCallback callback);

    void setVideoWidthAndHeight(int width, int height);
}
