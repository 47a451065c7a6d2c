package com.tencent.rtcengine.core.common.opengl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.rtcengine.api.videoprocess.IEGLContextWrapper;
import com.tencent.rtcengine.core.common.opengl.egl.EglContextWrapper;
import com.tencent.rtcengine.core.common.opengl.egl.EglSession;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadManager2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 引擎的 GL 线程与上下文：一个离屏（1x1 pbuffer）EGL 上下文，一张 OES 纹理及其 SurfaceTexture 供采集写入。
 * 任务经 submit 在 GL 线程上执行；上下文建好、销毁时通知已登记的回调。
 */
public class ManagedGLContext implements GLTextureSource {

    private static final String TAG = "ManagedGLContext";

    public final HandlerThread glThread;
    public final Handler glHandler;
    public final CopyOnWriteArrayList<EglContextCallback> callbacks = new CopyOnWriteArrayList<>();
    public volatile EglSession eglSession;
    public volatile IEGLContextWrapper eglContextWrapper;
    public volatile int textureId = -1;
    public volatile SurfaceTexture surfaceTexture;
    public volatile SurfaceCreatedListener surfaceCreatedListener;

    public ManagedGLContext() {
        glThread = ThreadManager2.getInstance().createHandlerThread("RTC_GLContext_Thread");
        glHandler = new Handler(glThread.getLooper());
    }

    /**
     * 登记回调；上下文已建好时，随即在 GL 线程上补发一次创建通知。
     */
    public void addCallback(final EglContextCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        submit(new Runnable() {
            @Override
            public void run() {
                if (eglContextWrapper != null) {
                    callback.onContextCreated(eglContextWrapper);
                }
            }
        });
    }

    public void removeCallback(EglContextCallback callback) {
        callbacks.remove(callback);
    }

    public void submit(Runnable runnable) {
        if (runnable != null && glThread.isAlive()) {
            glHandler.post(runnable);
        }
    }

    /**
     * 在 GL 线程上建上下文与纹理（已建则不重复），再通知回调。
     */
    @Override
    public void start() {
        submit(new Runnable() {
            @Override
            public void run() {
                if (eglSession != null) {
                    return;
                }
                try {
                    eglSession = new EglSession(1, 1);
                } catch (Exception e) {
                    Logger2.error(TAG, "create egl context failed: " + e.getMessage());
                    return;
                }
                eglContextWrapper = new EglContextWrapper(eglSession.getContext());
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                textureId = textures[0];
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                surfaceTexture = new SurfaceTexture(textureId);
                SurfaceCreatedListener listener = surfaceCreatedListener;
                if (listener != null) {
                    listener.onSurfaceCreated();
                }
                for (EglContextCallback callback : callbacks) {
                    callback.onContextCreated(eglContextWrapper);
                }
            }
        });
    }

    /**
     * 在 GL 线程上通知回调、释放纹理与上下文，之后线程退出。
     */
    @Override
    public void setOnSurfaceCreatedListener(SurfaceCreatedListener listener) {
        surfaceCreatedListener = listener;
    }

    public void destroy() {
        submit(new Runnable() {
            @Override
            public void run() {
                if (eglSession == null) {
                    return;
                }
                for (EglContextCallback callback : callbacks) {
                    callback.onContextDestroyed(eglContextWrapper);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture = null;
                }
                if (textureId != -1) {
                    GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                    textureId = -1;
                }
                eglSession.release();
                eglSession = null;
                eglContextWrapper = null;
            }
        });
        glThread.quitSafely();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    @Override
    public IEGLContextWrapper getEglContext() {
        return eglContextWrapper;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }
}
