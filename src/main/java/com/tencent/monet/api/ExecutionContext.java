package com.tencent.monet.api;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.monet.gles.GlContext;

/**
 * ExecutionContext
 *
 * <p> Holds the looper and GL context of a pipeline.
 *
 */
public abstract class ExecutionContext {
    /**
     * These fields are public and can be changed without going through the getters.
     */
    public Looper looper;
    public GlContext glContext;
    public boolean ready = false;

    public ExecutionContext(@NonNull Looper looper, @NonNull GlContext glContext) {
        this.glContext = glContext;
        this.looper = looper;
        // An execution context always starts not ready; nothing here ever sets the flag to true.
        this.ready = false;
    }

    /**
     * getGlContext
     *
     * @return glContext
     */
    public GlContext getGlContext() {
        return glContext;
    }

    /**
     * isReady
     *
     * @return ready bool
     */
    public boolean isReady() {
        return this.ready;
    }

    /**
     * getLooper
     *
     * @return looper
     */
    public Looper getLooper() {
        return looper;
    }

}
