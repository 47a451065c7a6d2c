package com.tencent.ams.dsdk.view.video;

/**
 * Stands in for the dynamic ad SDK's video player (a renderer); only the type is handed around.
 */
public interface DKVideoPlayer {
}
