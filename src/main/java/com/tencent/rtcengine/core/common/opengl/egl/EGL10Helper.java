/*
 * Shows an OpenGL ES 2 context through the javax.microedition.khronos EGL10 API, drawing either to
 * an off-screen pbuffer of width by height or to an Android Surface. create builds a helper and
 * runs initialize, which gets the default display, picks a config, creates a context that may
 * share objects with a caller's context, creates the surface and makes both current on the calling
 * thread. The handles stay in public fields that swapBuffers and destroy read later, so those
 * calls follow a successful initialize on the same display.
 */
package com.tencent.rtcengine.core.common.opengl.egl;

import android.view.Surface;

import com.tencent.rtcengine.core.utils.Logger2;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGL10Helper implements EglHelper<EGLContext> {

    // config for off-screen pbuffer surfaces
    public static final int[] CONFIG_ES1_ATTRIBS = {
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0,
            EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */, EGL10.EGL_NONE,
    };

    // config for window surfaces
    public static final int[] CONFIG_ES2_ATTRIBS = {
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT, EGL10.EGL_RED_SIZE, 8,
            EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0,
            EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */,
            0x3142 /* EGL_RECORDABLE_ANDROID */, 1, EGL10.EGL_NONE,
    };

    /**
     * Null until initialize runs; destroy and swapBuffers treat null as having nothing to do.
     */
    public EGL10 egl;
    /**
     * The NO_ sentinels mark handles not yet created, and destroy compares against them to release
     * only what exists.
     */
    public EGLDisplay eglDisplay = EGL10.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

    public EGLConfig eglConfig;
    /**
     * Only the pbuffer path reads these; a window surface takes its size from the Surface.
     */
    public int width;
    public int height;

    public EGL10Helper(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Throws instead of returning a half-built helper; any handles created before the failing step
     * are released before the throw.
     */
    public static EGL10Helper create(EGLConfig eglConfig, EGLContext eglContext, Surface surface, int width, int height) throws Exception {
        EGL10Helper result = new EGL10Helper(width, height);
        if (!result.initialize(eglConfig, eglContext, surface)) {
            Logger2.error("EGL10Helper", "OpenGL ES create failed");
            result.destroy();
            throw new Exception("OpenGL ES create failed");
        }
        return result;
    }

    @Override
    public void destroy() {
        // Releases in a fixed order: unbind from this thread, destroy the surface, then the
        // context, then terminate the display.
        if (egl != null) {
            if (eglDisplay != EGL10.EGL_NO_DISPLAY) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (eglSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                    eglSurface = EGL10.EGL_NO_SURFACE;
                }
                if (eglContext != EGL10.EGL_NO_CONTEXT) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                    eglContext = EGL10.EGL_NO_CONTEXT;
                }
                egl.eglTerminate(eglDisplay);
            }
        }
        // Reset even when egl is null, so a second destroy skips all EGL calls.
        eglDisplay = EGL10.EGL_NO_DISPLAY;
    }

    @Override
    public boolean swapBuffers() {
        if (egl != null) {
            // Presents the current surface; returns false when initialize never obtained the EGL
            // instance.
            return egl.eglSwapBuffers(eglDisplay, eglSurface);
        }
        return false;
    }

    @Override
    public EGLContext getContext() {
        return eglContext;
    }


    public final boolean initialize(EGLConfig eglConfig, EGLContext sharedContext, Surface surface) {
        egl = (EGL10) EGLContext.getEGL();
        if (egl == null) {
            return false;
        }

        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        // version receives the major and minor numbers, which are not read afterwards.
        egl.eglInitialize(eglDisplay, version);

        // A caller-given config is used as is; otherwise one matching config is requested, with
        // the pbuffer list when surface is null and the window list otherwise.
        if (eglConfig == null) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            int[] configAttribs = (surface == null) ? CONFIG_ES1_ATTRIBS : CONFIG_ES2_ATTRIBS;
            egl.eglChooseConfig(eglDisplay, configAttribs, configs, 1, numConfigs);
            this.eglConfig = configs[0];
        } else {
            this.eglConfig = eglConfig;
        }

        // Client version 2 makes this an OpenGL ES 2 context.
        int[] contextAttribs = {
                0x3098 /* EGL_CONTEXT_CLIENT_VERSION */, 2,
                EGL10.EGL_NONE};


        // Passing the caller's context lets the new one share its objects, such as textures; null
        // means no sharing.
        EGLContext ctx = (sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext);
        eglContext = egl.eglCreateContext(eglDisplay, this.eglConfig, ctx, contextAttribs);
        if (eglContext == EGL10.EGL_NO_CONTEXT) {
            return false;
        }

        int[] surfaceAttribs = {
                EGL10.EGL_WIDTH, width,
                EGL10.EGL_HEIGHT, height,
                EGL10.EGL_NONE};

        // Example: create(null, ctx, null, 640, 360) gives a 640 by 360 pbuffer, while a non-null
        // Surface ignores width and height.
        if (surface == null) {
            eglSurface = egl.eglCreatePbufferSurface(eglDisplay, this.eglConfig, surfaceAttribs);
        } else {
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, this.eglConfig, surface, null);
        }

        if (eglSurface == EGL10.EGL_NO_SURFACE) {
            return false;
        }

        // Binds context and surface to the calling thread; GL calls that use them must run on that
        // thread.
        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            return false;
        }

        return true;
    }

}
