/*
 * Creates video source objects for the RTMP path from an interface class token. A single eagerly
 * built instance is exposed both as INSTANCE and through getInstance. createVideoSource compares
 * the token with four source interfaces and returns a new concrete source on each matching call.
 * Any other token gets an error log and null.
 */
package com.tencent.rtcengine.core.rtmp.video;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.video.IRTMPVideoSourceFactory;
import com.tencent.rtcengine.api.video.videosource.IRTMPCameraCaptureSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPCustomBufferSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPCustomTextureSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPScreenCaptureSource;
import com.tencent.rtcengine.api.video.videosource.IVideoBaseSource;
import com.tencent.rtcengine.core.common.video.videosource.customcapture.CustomBufferSource;
import com.tencent.rtcengine.core.common.video.videosource.camera.CameraCaptureVideoSource;
import com.tencent.rtcengine.core.common.video.videosource.customcapture.CustomTextureSource;
import com.tencent.rtcengine.core.rtmp.video.videosource.screen.RTMPScreenCaptureSource;
import com.tencent.rtcengine.core.utils.Logger2;

public class DefaultRTMPVideoSourceFactory implements IRTMPVideoSourceFactory {
    public static final DefaultRTMPVideoSourceFactory INSTANCE = new DefaultRTMPVideoSourceFactory();

    public static DefaultRTMPVideoSourceFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public <T extends IVideoBaseSource> T createVideoSource(@NonNull Class<T> clazz) {
        Logger2.d("RTMPVideoSourceFactory", "create RTMP video source, class name:" + clazz.getSimpleName());
        // The comparison is exact class equality. A subinterface or an implementation class of a
        // supported interface does not match and yields null.
        if (clazz.equals(IRTMPCustomBufferSource.class)) {
            Logger2.d("RTMPVideoSourceFactory", "create custom buffer video source.");
            // The cast to T is unchecked because of erasure. A mismatch between the requested
            // interface and the concrete class would only surface where the caller uses the
            // result.
            return (T) new CustomBufferSource();
        } else if (clazz.equals(IRTMPCustomTextureSource.class)) {
            Logger2.d("RTMPVideoSourceFactory", "create custom texture video source.");
            return (T) new CustomTextureSource();
        } else if (clazz.equals(IRTMPCameraCaptureSource.class)) {
            Logger2.d("RTMPVideoSourceFactory", "create camera capture video source.");
            // A fresh object is built on every call; nothing is cached, so two calls return two
            // independent sources.
            return (T) new CameraCaptureVideoSource();
        } else if (clazz.equals(IRTMPScreenCaptureSource.class)) {
            Logger2.d("RTMPVideoSourceFactory", "create screen capture video source.");
            return (T) new RTMPScreenCaptureSource();
        } else {
            Logger2.e("RTMPVideoSourceFactory", "not support video source.");
            // Callers must handle null for any class token other than the four listed.
            return null;
        }
    }
}
