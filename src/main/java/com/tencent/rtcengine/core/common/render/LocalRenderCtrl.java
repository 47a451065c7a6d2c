/*
 * Draws local video frames into a SurfaceView placed inside a caller-given parent view. Surface
 * callbacks and renderFrame queue work on a shared executor, where the EGL session is built
 * against the frame's shared context and the current Surface, rebuilt when that context changes
 * and released when the Surface goes away; the TextureRenderer draws each frame into it. Adding
 * and removing the view runs on the main thread. surface and eglSession are written by executor
 * tasks, while renderFrame reads surface on the caller's thread.
 */
package com.tencent.rtcengine.core.common.render;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.EGLContext;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.render.IRTCLocalRenderCtrl;
import com.tencent.rtcengine.api.render.IRTMPLocalRenderCtrl;
import com.tencent.rtcengine.api.render.data.RTCRenderParams;
import com.tencent.rtcengine.api.video.data.RTCTextureFrame;
import com.tencent.rtcengine.core.common.opengl.egl.EglSession;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadManager2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class LocalRenderCtrl implements IRTCLocalRenderCtrl, IRTMPLocalRenderCtrl {

    public Context context;
    public SurfaceView surfaceView;
    /**
     * Null when there is no Surface, no context from the frame, or creation failed; frames are
     * drawn only while it is set.
     */
    public EglSession eglSession;

    public final TextureRenderer renderer = new TextureRenderer();

    public WeakReference<ViewGroup> parentViewRef;
    public Surface surface;
    /**
     * The shared contexts the last session was built on; updateEglContext compares against them to
     * decide on a rebuild, and surfaceCreated reuses them to rebuild for a new Surface.
     */
    public EGLContext eglContext14;
    public javax.microedition.khronos.egl.EGLContext eglContext10;

    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(@NonNull SurfaceHolder holder) {
            Surface surface = holder.getSurface();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    // The Surface is taken on the callback thread but stored on the executor, so
                    // session changes stay on one thread.
                    LocalRenderCtrl.this.surface = surface;
                    LocalRenderCtrl.this.updateEglContext(eglContext14, eglContext10);
                }
            });
        }

        @Override
        public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            renderer.setViewSize(width, height);
        }

        @Override
        public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            Future<?> future = executor.submit(new Runnable() {
                @Override
                public void run() {
                    LocalRenderCtrl.this.surface = null;
                    releaseEglSession();
                }
            });
            try {
                // Blocks the callback until the session is released, because the Surface may not
                // be used after surfaceDestroyed returns.
                future.get();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that future.get cleared.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                Logger2.error("LocalRenderCtrl", e.getMessage());
            }
        }
    };

    public final ExecutorService executor = ThreadManager2.getInstance().getExecutor();

    public LocalRenderCtrl(Context context) {
        this.context = context;
        this.surfaceView = new SurfaceView(this.context);
        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    @Override
    public void setLocalRenderParams(RTCRenderParams localRenderParams) {
        renderer.setRenderParams(localRenderParams);
    }

    @Override
    public void setLocalRenderParentView(WeakReference<ViewGroup> parentView) {
        // Passing null when no parent is set, or the same live parent again, does nothing.
        if (parentViewRef == null && parentView == null) {
            return;
        }
        if (isValidRef(parentView) && isValidRef(parentViewRef) && parentView.get().equals(parentViewRef.get())) {
            return;
        }
        updateParentView(parentView);
    }

    @Override
    public void setLocalRenderRect(Rect area) {
        renderer.setCropRect(area);
    }

    public final void createEglSession10(final javax.microedition.khronos.egl.EGLContext eglContext10) {
        try {
            this.eglSession = new EglSession(eglContext10, surface);
            // setupGL runs after EglSession made its context current on this thread; the context
            // is stored only on success, so a failed attempt is retried on the next frame because
            // eglSession stays null.
            renderer.setupGL();
            this.eglContext10 = eglContext10;
        } catch (Exception e) {
            eglSession = null;
            Logger2.error("LocalRenderCtrl", e.getMessage());
        }
    }

    public final void createEglSession14(final EGLContext eglContext14) {
        try {
            this.eglSession = new EglSession(eglContext14, surface);
            renderer.setupGL();
            this.eglContext14 = eglContext14;
        } catch (Exception e) {
            eglSession = null;
            Logger2.error("LocalRenderCtrl", e.getMessage());
        }
    }

    public final void releaseEglSession() {
        if (eglSession != null) {
            renderer.destroyGL();
            eglSession.release();
            eglSession = null;
        }
    }

    public final void updateParentView(final WeakReference<ViewGroup> parentView) {
        // View changes must happen on the main thread; the view is removed from its old parent
        // first because a view can have only one parent.
        ThreadManager2.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (parentViewRef != null) {
                    ViewGroup oldParent = parentViewRef.get();
                    if (oldParent != null) {
                        oldParent.removeView(surfaceView);
                    }
                }
                parentViewRef = parentView;
                if (parentViewRef != null) {
                    ViewGroup parentView = parentViewRef.get();
                    if (parentView == null) {
                        // A cleared reference still replaces parentViewRef, leaving surfaceView
                        // detached.
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    parentView.addView(surfaceView, layoutParams);
                }
            }
        });
    }

    public final boolean isValidRef(WeakReference<ViewGroup> viewRef) {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Without a Surface any session is released; otherwise an EGL14 context wins over an EGL10
     * one, and a session is rebuilt only when the context differs or none exists. Example: frames
     * on context A, then B, release the A session and create one on B.
     */
    public final void updateEglContext(EGLContext eglContext14, javax.microedition.khronos.egl.EGLContext eglContext10) {
        if (surface == null) {
            releaseEglSession();
        } else {
            if (eglContext14 != null) {
                if (!eglContext14.equals(this.eglContext14) || eglSession == null) {
                    releaseEglSession();
                    createEglSession14(eglContext14);
                }
            } else if (eglContext10 != null) {
                if (!eglContext10.equals(this.eglContext10) || eglSession == null) {
                    releaseEglSession();
                    createEglSession10(eglContext10);
                }
            } else {
                // Neither context given, so there is nothing to share with and the session is
                // dropped.
                releaseEglSession();
            }
        }
    }

    public void renderFrame(RTCTextureFrame frame) {
        if (frame == null) {
            return;
        }
        // Frames arriving while no Surface exists are dropped before any work is queued.
        if (surface == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Each frame re-checks its shared context, so the session follows the
                    // producer's context.
                    updateEglContext(frame.getEglContext14(), frame.getEglContext10());
                    if (eglSession != null) {
                        renderer.draw(frame);
                        // Presents the drawn frame on the SurfaceView's Surface.
                        eglSession.swapBuffers();
                    }
                }

            }
        });
    }
}
