/*
 * Lets a caller draw into a SurfaceTexture built on an engine-provided GL texture, and turns each
 * frame-available notification into an RTCTextureFrame handed to the FrameCallback. The expected
 * order is setEngine (state 1), then surfaceProvider set, optionally setFixSize, then
 * getSurfaceTexture. getSurfaceTexture reads the texture id, rebuilds the cached frame and wires
 * frameAvailableListener. The frame is cached and reused, so its size, texture id and EGL context
 * are snapshots from the last createFrame; setFixSize and getSurfaceTexture rebuild it.
 * resetSource sets state 2 and detaches the listener.
 */
package com.tencent.rtcengine.core.common.video.videosource.customcapture;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.videosource.IRTCCustomTextureSource;
import com.tencent.rtcengine.api.video.videosource.IRTMPCustomTextureSource;
import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.common.opengl.GLTextureSource;
import com.tencent.rtcengine.core.common.video.videosource.FrameCallback;
import com.tencent.rtcengine.core.common.video.videosource.SourceState;
import com.tencent.rtcengine.core.common.video.videosource.VideoSource;
import com.tencent.rtcengine.core.utils.Logger2;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CustomTextureSource implements VideoSource, IRTCCustomTextureSource, IRTMPCustomTextureSource  {
    /**
     * Supplies the texture id and EGL context; setGlContext does not store it, so this field must
     * be assigned before getSurfaceTexture.
     */
    public GLTextureSource surfaceProvider;
    /**
     * Stays 0 until getSurfaceTexture reads it from surfaceProvider, so a frame built earlier
     * carries texture 0.
     */
    public int textureId = 0;
    public int width;
    public int height;

    /**
     * Reused for every delivered frame so nothing is allocated per frame; rebuilt when the size or
     * texture changes.
     */
    public RTCTextureFrame cachedFrame;
    public FrameCallback frameListener;
    public SurfaceTexture surfaceTexture;

    public SourceState state;

    public CustomTextureSource() {
        Logger2.i("CustomTextureSource", "CustomTextureSource.");
        state = new SourceState();
    }

    /**=======================================外部接口==============================================*/
    @Nullable
    @Override
    public SurfaceTexture getSurfaceTexture() throws IllegalStateException {
        if (!state.isRunning()) {
            Logger2.e("CustomTextureSource", "getSurfaceTexture, not init.");
            throw new IllegalStateException("not init. please call setVideoSource by IVideoSourceCtrl.");
        }

        // Without a provider there is no texture to wrap, so null is returned instead of throwing.
        if (null == surfaceProvider) {
            Logger2.e("CustomTextureSource", "mSurfaceProvider not set.");
            return null;
        }
        textureId = surfaceProvider.getTextureId();
        // Rebuilt after reading the id so the cached frame refers to this texture rather than an
        // earlier one.
        cachedFrame = createFrame();
        SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
        // Uses the current fixed size; if setFixSize was never called, both values are still 0.
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
        // Kept so setFixSize and resetSource can reach the surface later; each call creates a new
        // SurfaceTexture and replaces this reference.
        this.surfaceTexture = surfaceTexture;
        return surfaceTexture;
    }

    @Override
    public void setFixSize(int width, int height) {
        Logger2.i("CustomTextureSource", "setFixSize, width="+width+":height="+height
                    +",old width="+this.width+":old height="+this.height);
        // Setting the same size again is a no-op and does not rebuild the cached frame.
        if (width == this.width && height == this.height) {
            return;
        }
        this.width = width;
        this.height = height;
        // For example, going from 1280x720 to setFixSize(640, 360) rebuilds the cached frame at
        // 640x360, and an existing surface gets the same buffer size.
        cachedFrame = createFrame();
        // Before getSurfaceTexture there is no surface yet; the stored size is applied when it is
        // created.
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.setDefaultBufferSize(width, height);
    }

    /**=======================================VideoSource - 生命周期==============================*/
    @Override
    public void setEngine(@Nullable EngineContextProvider engine) throws IllegalArgumentException {
        Logger2.i("CustomTextureSource", "initSource.");

        state.setState(1);
    }

    @Override
    public void setHandler(@NonNull Handler handler) {

    }

    @Override
    public void resetSource() {
        Logger2.i("CustomTextureSource", "resetSource.");
        state.setState(2);

        // Unhooking the listener stops onFrameAvailable from calling into a source that has been
        // reset.
        if (surfaceTexture != null) {
            surfaceTexture.setOnFrameAvailableListener(null);
        }
        cachedFrame = null;
        frameAvailableListener = null;
    }

    /**=======================================VideoSource - 帧处理================================*/
    @Override
    public void setFrameCallback(FrameCallback frameListener) {
        this.frameListener = frameListener;
    }

    /**=======================================VideoSource - 设置属性==============================*/
    @Override
    public void setGlContext(@NonNull GLTextureSource provider) {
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

    /**=======================================内部操作接口==========================================*/
    @NonNull
    public final RTCTextureFrame createFrame() {
        // The EGL context is optional: with no provider, or a provider without a context, the
        // frame is built with a null context.
        EGLContext eglContext = null;
        if (surfaceProvider != null && surfaceProvider.getEglContext() != null) {
            eglContext = (EGLContext) surfaceProvider.getEglContext().getContext();
        }
        // The frame captures width, height and textureId as they are at this moment.
        return new RTCTextureFrame.Builder()
                .setTextureType(2)
                .setWidthAndHeight(width, height)
                .setTextureWithContext14(eglContext, textureId)
                .build();
    }

    @NonNull
    public final RTCTextureFrame getOrCreateFrame() {
        // Rebuilds lazily after resetSource cleared the cache, so callbacks always receive a
        // non-null frame.
        if (cachedFrame == null) {
            Logger2.i("CustomTextureSource", "generate new frame.");
            cachedFrame = createFrame();
        }
        return cachedFrame;
    }

    public SurfaceTexture.OnFrameAvailableListener frameAvailableListener
                = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Frames that arrive before setFrameCallback are logged and ignored.
            if (frameListener == null) {
                Logger2.e("CustomTextureSource", "IFrameAvailableListener is null.");
                return;
            }

            // The same cached instance is delivered for each notification while the size and
            // texture stay unchanged.
            frameListener.onFrame(getOrCreateFrame());
        }
    };
}
