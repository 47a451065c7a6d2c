/*
 * Shows an OpenGL ES context through android.opengl.EGL14 (API 17 and up), drawing to a pbuffer of
 * width by height or to an Android Surface. initialize gets and initializes the display, asks
 * createContext for an ES3 context and falls back to ES2, then calls createSurface and makes both
 * current on the calling thread. createContext chooses the config only while eglConfig is null, so
 * once a choice succeeds the ES2 retry reuses that config. swapBuffers and destroy work on the
 * handles left in the public fields.
 */
package com.tencent.rtcengine.core.common.opengl.egl;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.tencent.rtcengine.core.utils.Logger2;

@TargetApi(17)
public class EGL14Helper implements EglHelper<EGLContext> {

    /**
     * The NO_ sentinels mark handles not yet created; destroy compares against them to release
     * only what exists.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    /**
     * Null until a config is passed to initialize or chosen by createContext.
     */
    public EGLConfig eglConfig = null;

    /**
     * Read only by createSurface when it makes a pbuffer.
     */
    public int width;
    public int height;

    public EGL14Helper(int width,int height){
        this.width=width;
        this.height=height;
    }

    public static EGL14Helper create(EGLConfig eglConfig, EGLContext eglContext, Surface surface, int width, int height) throws Exception{
        EGL14Helper result = new EGL14Helper(width,height);
        if (!result.initialize(eglConfig, eglContext,surface)) {
            Logger2.error("EGL14Helper","OpenGL ES create failed");
            // initialize sets eglDisplay to null when eglInitialize fails, so that case skips
            // destroy here.
            if (result.eglDisplay != null) {
                result.destroy();
            }
            throw new Exception("OpenGL ES create failed");
        }
        return result;
    }

    @Override
    public void destroy() {
        // Unbinds from this thread, destroys surface then context, frees this thread's EGL state,
        // then terminates the display.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL14.EGL_NO_SURFACE;
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
                eglContext = EGL14.EGL_NO_CONTEXT;
            }
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(eglDisplay);
        }
        // Reset so a second destroy makes no EGL calls.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    @Override
    public boolean swapBuffers() {
        // Returns false before a context exists or after destroy cleared it.
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            return EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        }
        return false;
    }

    /**
     * Needs eglConfig set, so it runs after createContext; a null Surface gives a width by height
     * pbuffer, otherwise the Surface decides the size.
     */
    public final EGLSurface createSurface(Surface surface) {
        if (surface == null) {
            final int[] surfaceAttribs = {EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE};
            return EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs, 0);
        }
        final int surfaceAttribs[] = { EGL14.EGL_NONE };
        return EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttribs,0);
    }

    @Override
    public EGLContext getContext() {
        return eglContext;
    }

    public final boolean initialize(EGLConfig eglConfig, EGLContext sharedContext, Surface surface){

        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return false;
        }
        int[] version = new int[2];
        // The offsets write the major version into version[0] and the minor into version[1].
        if (!EGL14.eglInitialize(eglDisplay,version,0,version,1)) {
            // Null tells create that the display was never initialized.
            eglDisplay = null;
            return false;
        }

        // A null argument keeps the stored config, leaving createContext to choose one.
        if(eglConfig!=null){
            this.eglConfig = eglConfig;
        }

        // Sharing with the caller's context lets both use the same objects; null means no sharing.
        final EGLContext ctx = (sharedContext == null) ? EGL14.EGL_NO_CONTEXT : sharedContext;

        // 先创建OpenGL ES 3.0的上下文,如果无法创建,则降级到OpenGL ES 2.0
        eglContext = createContext(ctx, surface, 3);
        // Example: on a device with no ES3 config or context, the first call returns
        // EGL_NO_CONTEXT and this retry asks for version 2.
        if(eglContext==EGL14.EGL_NO_CONTEXT) {
            eglContext = createContext(ctx, surface, 2);
        }

        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            return false;
        }

        // 创建surface
        eglSurface = createSurface(surface);

        // 绑定到当前线程
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * Returns EGL_NO_CONTEXT when no config matches, or when eglCreateContext itself fails.
     */
    public final EGLContext createContext(EGLContext sharedContext, Surface surface, int glesVersion){
        if (eglConfig == null) {
            // First time around, choose initial config.
            final EGLConfig[] configs = new EGLConfig[1];
            final int[] numConfigs = new int[1];
            final int[] configAttribs = getConfigAttribs((surface != null), glesVersion);
            // numConfigs[0] <= 0 catches a call that succeeded but matched nothing.
            if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)
                    || numConfigs[0] <= 0) {
                return EGL14.EGL_NO_CONTEXT;
            }
            this.eglConfig = configs[0];
        }

        // glesVersion becomes the client version, so 3 requests ES3 and 2 requests ES2.
        final int[] contextAttributes = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion,
                EGL14.EGL_NONE,};
        final EGLContext context = EGL14.eglCreateContext(eglDisplay, eglConfig, sharedContext, contextAttributes, 0);
        return context;
    }


    /**
     * hasSurface is true when the caller passes a Surface (surface != null), and
     * that branch leaves EGL_SURFACE_TYPE at its default. For esVersion 2 it asks for
     * EGL_OPENGL_ES2_BIT; any other value asks for 68, the ES2 and ES3 bits together.
     */
    public static int[] getConfigAttribs(boolean hasSurface, int esVersion) {
        if (hasSurface) {
            // 基本配置
            return new int[] {
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_DEPTH_SIZE, 0,
                    EGL14.EGL_STENCIL_SIZE, 0,
                    EGL14.EGL_RENDERABLE_TYPE, esVersion == 2 ? EGL14.EGL_OPENGL_ES2_BIT : 68 /* EGL_OPENGL_ES2_BIT | EGL_OPENGL_ES3_BIT_KHR */,
                    0x3142 /* EGL_RECORDABLE_ANDROID */, 1,
                    EGL14.EGL_NONE
            };
        } else {
            // Used when no Surface is given; it requests pbuffer support.
            return new int[] {
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_DEPTH_SIZE, 0,
                    EGL14.EGL_STENCIL_SIZE, 0,
                    EGL14.EGL_RENDERABLE_TYPE, esVersion == 2 ? EGL14.EGL_OPENGL_ES2_BIT : 68 /* EGL_OPENGL_ES2_BIT | EGL_OPENGL_ES3_BIT_KHR */,
                    0x3142 /* EGL_RECORDABLE_ANDROID */, 1,
                    EGL14.EGL_NONE
            };
        }
    }

}
