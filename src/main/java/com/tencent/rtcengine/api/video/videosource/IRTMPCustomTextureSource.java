package com.tencent.rtcengine.api.video.videosource;

import android.graphics.SurfaceTexture;

/**
 * 自定义采集（纹理）视频源，RTMP 推流。
 */
public interface IRTMPCustomTextureSource extends IVideoBaseSource {
    SurfaceTexture getSurfaceTexture();

    void setFixSize(int width, int height);

    void resetSource();

}
