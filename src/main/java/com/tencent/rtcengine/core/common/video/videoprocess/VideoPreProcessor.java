/*
 * Runs video frames through a chain of preprocess models on a managed GL context and hands the
 * result on as a new texture frame. inputFrame queues each frame onto the context with submit;
 * processFrame converts it with FrameConvertor, passes it through every registered model in order,
 * copies the final texture into the owned outputTexture and calls deliverFrame. Model registration
 * and the frame callback also change inside submitted tasks, on the same path as frame processing.
 * The context lifecycle callbacks create and release the GL resources and inform each model and
 * the debug listener.
 */
package com.tencent.rtcengine.core.common.video.videoprocess;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.os.Build;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.video.data.RTCProcessorFrame;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;
import com.tencent.rtcengine.api.videoprocess.IEGLContextWrapper;
import com.tencent.rtcengine.api.videoprocess.IFrameDebugListener;
import com.tencent.rtcengine.api.videoprocess.IRTCVideoPreProcessorCtrl;
import com.tencent.rtcengine.api.videoprocess.IRTMPVideoPreProcessorCtrl;
import com.tencent.rtcengine.api.videoprocess.IVideoPreprocess;
import com.tencent.rtcengine.core.common.opengl.EglContextCallback;
import com.tencent.rtcengine.core.common.opengl.ManagedGLContext;
import com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor.FrameConvertor;
import com.tencent.rtcengine.core.common.video.videoprocess.frameconvertor.Texture2D;
import com.tencent.rtcengine.core.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class VideoPreProcessor implements EglContextCallback, IRTCVideoPreProcessorCtrl, IRTMPVideoPreProcessorCtrl {

    public final List<IVideoPreprocess> preprocessModels = new LinkedList<>();
    public final FrameConvertor frameConverter = new FrameConvertor();
    public final TextureCopier textureCopier = new TextureCopier();
    /**
     * Surface texture transform matrix, refreshed only for texture frames of type 2 and otherwise
     * reused from the last such frame.
     */
    public float[] transformMatrix = new float[16];
    /**
     * Weak, so this processor does not keep the context alive; methods that need it check get()
     * and do nothing, or log, once it is gone.
     */
    public WeakReference<ManagedGLContext> glThreadRef;
    public IEGLContextWrapper eglContextWrapper;
    public Texture2D outputTexture = new Texture2D();
    public SurfaceTexture inputSurfaceTexture;
    public TimestampProvider timestampProvider;

    public FrameCallback frameCallback = null;
    public IFrameDebugListener frameDebugListener = null;

    public VideoPreProcessor(WeakReference<ManagedGLContext> refGLES) {
        this.glThreadRef = refGLES;
        ManagedGLContext glContext = glThreadRef.get();
        if (glContext != null) {
            glContext.addCallback(this);
        }
    }

    @Override
    public void addPreProcessorModel(final @NonNull IVideoPreprocess preprocess) throws IllegalStateException {
        if (null == preprocess) {
            Logger2.warn("RTCVideoPreProcessorCtrl", "addPreProcessorModel: preprocess = null!");
            return;
        }
        ManagedGLContext glContext = glThreadRef.get();
        if (glContext != null) {
            glContext.submit(new Runnable() {
                @Override
                public void run() {
                    preprocessModels.add(preprocess);
                    // eglContextWrapper is whatever the latest onContextCreated stored, or null if
                    // none has run yet.
                    preprocess.onGLContextCreated(eglContextWrapper);
                }
            });
        }
    }

    @Override
    public void removePreProcessorModel(final @NonNull IVideoPreprocess preprocess) {
        if (null == preprocess) {
            Logger2.warn("RTCVideoPreProcessorCtrl", "addPreProcessorModel: preprocess = null!");
            return;
        }
        ManagedGLContext glContext = glThreadRef.get();
        if (glContext != null) {
            glContext.submit(new Runnable() {
                @Override
                public void run() {
                    preprocess.onGLContextDestory(eglContextWrapper);
                    preprocessModels.remove(preprocess);
                }
            });
        }
    }

    // Releases all GL resources and detaches the preprocessors from the context
    @Override
    public void onContextDestroyed(IEGLContextWrapper eglContextWrapper) {
        this.frameConverter.release();
        this.textureCopier.deleteFramebuffer();
        for (IVideoPreprocess preprocess : this.preprocessModels) {
            preprocess.onGLContextDestory(this.eglContextWrapper);
        }
        // Models are dropped after being told of destruction, so a model must be added again to
        // take part in a later context.
        this.preprocessModels.clear();
        // Cleared so the next texture frame given to inputFrame fetches the surface texture from
        // the context again.
        this.inputSurfaceTexture = null;

        if (this.frameDebugListener != null)
            this.frameDebugListener.onOpenGLContextDestroy(this.eglContextWrapper);

        this.outputTexture.release();
    }

    // Sets up GL resources and attaches the preprocessors to the new context
    @Override
    public void onContextCreated(IEGLContextWrapper eglContextWrapper) {
        // Stored first so the models, the debug listener and later deliverFrame calls all see this
        // wrapper.
        this.eglContextWrapper = eglContextWrapper;
        this.frameConverter.setup();
        this.textureCopier.createFramebuffer();
        for (IVideoPreprocess preprocess : this.preprocessModels) {
            preprocess.onGLContextCreated(this.eglContextWrapper);
        }

        if (this.frameDebugListener != null)
            this.frameDebugListener.onOpenGLContextCreated(this.eglContextWrapper);
    }

    public void inputFrame(final RTCVideoFrameBase frame) {
        ManagedGLContext glContext = glThreadRef.get();
        if (glContext != null) {
            // Fetched on the calling thread, only for texture frames, and only while no surface
            // texture is held.
            if (inputSurfaceTexture == null && frame instanceof RTCTextureFrame) {
                inputSurfaceTexture = glContext.getSurfaceTexture();
            }
            glContext.submit(new Runnable() {
                @Override
                public void run() {
                    processFrame(frame);
                }
            });
        } else {
            Logger2.error("RTCVideoPreProcessorCtrl", "glesContext == null");
        }
    }

    public void setFrameCallback(final FrameCallback frameCallback) {
        ManagedGLContext glContext = glThreadRef.get();
        if (glContext != null) {
            glContext.submit(new Runnable() {
                @Override
                public void run() {
                    VideoPreProcessor.this.frameCallback = frameCallback;
                }
            });
        }
    }

    /**
     * Assigned directly on the caller's thread, unlike the frame callback, which is set inside a
     * submitted task.
     */
    public void setTimestampProvider(TimestampProvider provider) {
        timestampProvider = provider;
    }

    /**
     * Debug hooks do nothing without a listener; beforeProcess sees the converted frame,
     * afterProcess the frame after all models.
     */
    public final void notifyBeforeProcess(RTCProcessorFrame frame) {
        if (this.frameDebugListener == null)
            return;
        this.frameDebugListener.beforeProcess(frame);
    }

    public final void notifyAfterProcess(RTCProcessorFrame frame) {
        if (this.frameDebugListener == null)
            return;
        this.frameDebugListener.afterProcess(frame);
    }

    public final void processFrame(RTCVideoFrameBase frame) {
        long timestamp = -1;

        if (frame instanceof RTCTextureFrame) {
            // Texture frames are dropped until a non-null surface texture has been fetched.
            if (inputSurfaceTexture == null) {
                return;
            }
            // Only texture type 2 refreshes the matrix and timestamp; other frames keep the
            // previous matrix and pass timestamp -1.
            if (((RTCTextureFrame) frame).getTextureType() == 2) {
                if (inputSurfaceTexture == null) {
                    Logger2.error("RTCVideoPreProcessorCtrl", "mInputSurfaceTexture == null");
                    return;
                }
                inputSurfaceTexture.getTransformMatrix(transformMatrix);
                // A provider, when set, overrides the surface texture time; without one, a reading
                // of 33366000000 ns becomes 33366 ms.
                if (timestampProvider != null) {
                    timestamp = this.timestampProvider.getTimestamp();
                } else {
                    // SurfaceTexture timestamp is in nanoseconds; convert to milliseconds
                    timestamp = inputSurfaceTexture.getTimestamp() / 1000000;
                }
            }
        } else {
            timestamp = -1;
        }

        RTCProcessorFrame output;
        try {
            output = this.frameConverter.convert(frame, this.transformMatrix, timestamp);
        } catch (IllegalArgumentException | IllegalStateException e) {
            Logger2.error("RTCVideoPreProcessorCtrl", "ProcessFrame failed. msg = " + e.getMessage());
            return;
        }

        // The delivered timestamp is the one the converter put on its output, not necessarily the
        // value computed above.
        timestamp = output.getTimestamp();

        notifyBeforeProcess(output);

        // Each model receives the previous model's output and may return a different frame; order
        // is the order of addition.
        for (IVideoPreprocess preprocess : preprocessModels) {
            output = preprocess.onProcessVideoFrame(output);
        }

        // Sized to the final frame before copying, since the copy writes width by height texels
        // into it.
        outputTexture.setSize(output.getWidth(), output.getHeight());

        // A zero or negative size from a model makes copyTexture throw IllegalArgumentException,
        // which is not caught here.
        this.textureCopier.copyTexture(
                output.getWidth(),
                output.getHeight(),
                output.getTextureId(),
                this.outputTexture.getTextureId()
        );

        notifyAfterProcess(output);

        deliverFrame(timestamp);
    }

    public final void deliverFrame(long timestamp) {
        if (this.frameCallback == null)
            return;

        // The delivered frame always refers to outputTexture, which the next processed frame
        // overwrites, with type 1, no rotation and no mirroring.
        RTCTextureFrame.Builder builder = new RTCTextureFrame.Builder()
                .setTextureType(1)
                .setRotation(0)
                .setMirror(false)
                .setWidthAndHeight(outputTexture.getWidth(), outputTexture.getHeight())
                .setTimestamp(timestamp);

        // API 17 added android.opengl.EGLContext; older devices get the javax EGL10 context, so
        // getContext must return the matching type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setTextureWithContext14((EGLContext)this.eglContextWrapper.getContext(), outputTexture.getTextureId());
        } else {
            builder.setTextureWithContext10((javax.microedition.khronos.egl.EGLContext)this.eglContextWrapper.getContext(), outputTexture.getTextureId());
        }

        RTCTextureFrame frame = builder.build();

        this.frameCallback.onFrame(frame);
    }
}
