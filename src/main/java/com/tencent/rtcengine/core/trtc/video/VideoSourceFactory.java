package com.tencent.rtcengine.core.trtc.video;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.video.IRTCVideoSourceFactory;
import com.tencent.rtcengine.api.video.videosource.IRTCCustomBufferSource;
import com.tencent.rtcengine.api.video.videosource.IRTCCustomTextureSource;
import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;
import com.tencent.rtcengine.core.common.video.videosource.customcapture.CustomBufferSource;
import com.tencent.rtcengine.core.common.video.videosource.customcapture.CustomTextureSource;
import com.tencent.rtcengine.core.utils.Logger2;

/**
 * Creates the TRTC engine's video sources by type; one shared instance.
 */
public class VideoSourceFactory implements IRTCVideoSourceFactory {
    private static final String TAG = "RTCVideoSourceFactory";
    public static final VideoSourceFactory INSTANCE = new VideoSourceFactory();

    public static VideoSourceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends IVideoBaseSource> T createVideoSource(@NonNull Class<T> clazz) {
        Logger2.d(TAG, "create TRTC video source, class name:" + clazz.getSimpleName());
        if (clazz.equals(IRTCCustomBufferSource.class)) {
            return (T) new CustomBufferSource();
        } else if (clazz.equals(IRTCCustomTextureSource.class)) {
            return (T) new CustomTextureSource();
        }
        Logger2.e(TAG, "not support video source.");
        return null;
    }
}
