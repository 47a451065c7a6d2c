/*
 * Release, present and context access shared by both EGL helpers; T is the context type.
 */
package com.tencent.rtcengine.core.common.opengl.egl;

public interface EglHelper<T> {
    void destroy();
    boolean swapBuffers() ;
    T getContext();
}
