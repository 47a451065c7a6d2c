package com.tencent.ams.dsdk.view.video.glvideo;

/**
 * Stands in for the dynamic ad SDK's GL video player (a renderer); only the type is handed around.
 */
public interface DKGLVideoPlayer {
}
