package com.tencent.qqlive.tvkplayer.api.render;

import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player SDK's render view: it tells registered callbacks when its surface is created,
 * changed or destroyed, and can keep its surface texture across a detach.
 */
public interface ITVKVideoViewBase {

    interface IVideoViewCallback {
        void onSurfaceCreated(ITVKVideoViewBase videoView, Surface surface);

        void onSurfaceChanged(ITVKVideoViewBase videoView, Surface surface, int width, int height);

        void onSurfaceDestroyed(ITVKVideoViewBase videoView, Surface surface);
    }

    void addViewCallback(IVideoViewCallback callback);

    void removeViewCallback(IVideoViewCallback callback);

    /**
     * The view currently showing frames (a SurfaceView or TextureView), or null.
     */
    View getCurrentDisplayView();

    /**
     * Gives a stored surface texture back to the display view.
     */
    void resumeSurfaceTexture();

    /**
     * The layer above the picture that subtitles are drawn into, or null when the view has none.
     */
    ViewGroup getSubtitleView();
}
