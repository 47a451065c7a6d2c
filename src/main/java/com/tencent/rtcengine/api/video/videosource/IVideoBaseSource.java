package com.tencent.rtcengine.api.video.videosource;

/**
 * The common type of the engine's video sources (camera, screen capture, custom buffer or
 * texture). The engines keep the current source under this type and drive it through the
 * implementation's own interfaces.
 */
public interface IVideoBaseSource {
}
