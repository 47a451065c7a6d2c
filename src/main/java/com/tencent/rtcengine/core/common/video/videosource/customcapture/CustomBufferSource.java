/*
 * Passes caller-supplied video frames straight through to a registered FrameCallback, as a
 * VideoSource whose format, size, rate and GL setters do nothing. The engine side calls setEngine
 * to move the shared SourceState to 1 and setFrameCallback to attach the consumer. The caller then
 * pushes frames with fillCustomVideoFrame, which forwards only while the state reports running.
 * resetSource moves the state to 2 and drops the callback.
 */
package com.tencent.rtcengine.core.common.video.videosource.customcapture;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.api.video.videosource.IRTCCustomBufferSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPCustomBufferSource;
import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.common.opengl.GLTextureSource;
import com.tencent.rtcengine.core.common.video.videosource.FrameCallback;
import com.tencent.rtcengine.core.common.video.videosource.SourceState;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.utils.Logger2;

public class CustomBufferSource implements VideoSource, IRTCCustomBufferSource, IRTMPCustomBufferSource {
    public FrameCallback frameListener;

    public SourceState state;

    public CustomBufferSource() {
        Logger2.i("CustomBufferSource", "CustomBufferSource.");
        state = new SourceState();
    }

    /**=======================================外部接口==============================================*/
    @Override
    public void fillCustomVideoFrame(final RTCVideoFrameBase frame)
            throws IllegalStateException {
        // Frames pushed while SourceState does not report running fail loudly with an exception,
        // so a caller learns it skipped installing the source through the video source control.
        if (!state.isRunning()) {
            Logger2.e("CustomBufferSource", "fillCustomVideoFrame, not init.");
            throw new IllegalStateException("not init. please call setVideoSource by IVideoSourceCtrl.");
        }

        // Read the field once into a local so a concurrent resetSource or setFrameCallback(null)
        // cannot null it between the check and the call.
        FrameCallback callback = frameListener;
        if (callback == null) {
            Logger2.e("CustomBufferSource", "IFrameAvailableListener is null.");
            // A running source with no callback attached logs and drops the frame; nothing is
            // thrown.
            return;
        }

        callback.onFrame(frame);
    }

    /**=======================================VideoSource - 生命周期==============================*/
    @Override
    public void setEngine(@Nullable EngineContextProvider engine) throws IllegalArgumentException {
        Logger2.i("CustomBufferSource", "initSource.");

        state.setState(1);
    }

    /**
     * The handler is ignored; frames are delivered on whichever thread calls fillCustomVideoFrame.
     */
    @Override
    public void setHandler(@NonNull Handler handler) {

    }

    @Override
    public void resetSource() {
        Logger2.i("CustomBufferSource", "resetSource.");
        state.setState(2);

        // After a reset the consumer is released, so reusing the source needs setFrameCallback
        // again.
        frameListener = null;
    }

    /**=======================================VideoSource - 帧处理================================*/
    @Override
    public void setFrameCallback(FrameCallback frameListener) {
        this.frameListener = frameListener;
    }

    /**=======================================VideoSource - 设置属性==============================*/
    @Override
    public void setGlContext(GLTextureSource provider) {
        // Do nothing.
    }

    @Override
    public void setPixelFormat(int format) throws IllegalStateException {
        // Do nothing.
    }

    @Override
    public void setSize(int width, int height) throws IllegalStateException, IllegalArgumentException {
        // Do nothing.
    }

    @Override
    public void setFrameRate(int fps) throws IllegalStateException {
        // Do nothing.
    }
}
