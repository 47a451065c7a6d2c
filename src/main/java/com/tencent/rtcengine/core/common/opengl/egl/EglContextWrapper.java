/*
 * Wraps a caller's EGL context of either API behind IEGLContextWrapper. The constructor sorts it
 * by runtime type: an android.opengl EGLContext on API 17 and up fills eglContext14, a khronos
 * EGLContext fills eglContext10, and any other value, null included, leaves both null so
 * getContext returns null.
 */
package com.tencent.rtcengine.core.common.opengl.egl;

import android.opengl.EGLContext;
import android.os.Build;

import com.tencent.rtcengine.api.videoprocess.IEGLContextWrapper;

public class EglContextWrapper implements IEGLContextWrapper {

    public EGLContext eglContext14;
    public javax.microedition.khronos.egl.EGLContext eglContext10;

    public EglContextWrapper(Object eglContext){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && eglContext instanceof EGLContext){
            eglContext14 = (EGLContext)eglContext;
        }else if(eglContext instanceof javax.microedition.khronos.egl.EGLContext){
            this.eglContext10 = (javax.microedition.khronos.egl.EGLContext)eglContext;
        }
    }
    @Override
    public Object getContext() {
        // From API 17 on, eglContext14 is returned when it was set; otherwise eglContext10 is
        // returned.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && eglContext14 != null){
            return eglContext14;
        }else{
            return eglContext10;
        }
    }
}
