/*
 * Owns one EglHelper, using EGL14Helper for an android.opengl shared context and EGL10Helper for a
 * khronos one; each constructor throws when setup fails. release destroys the helper and nulls it,
 * after which getContext returns null and swapBuffers does nothing.
 */
package com.tencent.rtcengine.core.common.opengl.egl;

import android.opengl.EGLContext;
import android.view.Surface;

public class EglSession {

    public EglHelper helper;

    public EglSession(int width,int height) throws Exception {
        this(null,width,height);
    }

    public EglSession(EGLContext eglContext,int width,int height) throws Exception {
        helper = EGL14Helper.create(null, eglContext, null,width,height);
    }

    public EglSession(EGLContext eglContext,Surface s) throws Exception{
        // With a Surface the zero sizes are unused; with a null Surface this asks for a 0 by 0
        // pbuffer.
        helper = EGL14Helper.create(null, eglContext, s,0,0);
    }

    public EglSession(javax.microedition.khronos.egl.EGLContext eglContext,Surface s) throws Exception{
        helper = EGL10Helper.create(null, eglContext, s,0,0);
    }

    public void release(){
        if(helper!=null){
            helper.destroy();
            helper=null;
        }
    }

    public Object getContext(){
        if(helper!=null){
            return helper.getContext();
        }
        return null;
    }

    public void swapBuffers(){
        if(helper!=null){
            helper.swapBuffers();
        }
    }


}
