package com.tencent.rtcengine.core.common.video.videosource;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.common.opengl.GLTextureSource;

/**
 * A configurable frame producer; the setters throw IllegalStateException when called in a state
 * that does not allow them; setEngine starts delivery and resetSource stops it.
 */
public interface VideoSource {
    void setPixelFormat(int format) throws IllegalStateException;

    void setSize(int width, int height) throws IllegalStateException, IllegalArgumentException;

    void setEngine(@NonNull EngineContextProvider engine) throws IllegalArgumentException;

    void setFrameRate(int frameRate) throws IllegalStateException;

    void setGlContext(GLTextureSource source);

    /**
     * The callback may be null.
     */
    void setFrameCallback(@Nullable FrameCallback callback);

    void setHandler(@NonNull Handler handler);

    /**
     * Stops delivery and drops the frame callback; the engine calls it when the source is detached.
     */
    void resetSource();
}
