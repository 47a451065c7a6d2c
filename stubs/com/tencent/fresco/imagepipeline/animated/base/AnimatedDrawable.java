package com.tencent.fresco.imagepipeline.animated.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the image pipeline's animated image drawable (GIF/WebP frames; a renderer: no frame
 * is decoded or drawn, so the loop count it is given plays no part). It keeps its running state;
 * stop() ends the playback and tells the state listener, as the end of the last loop does.
 */
public class AnimatedDrawable extends Drawable implements Animatable {

    /** Told when the animation stops. */
    public interface AnimateStateListener {
        void onStop();
    }

    private AnimateStateListener mStateListener;

    private boolean mRunning;

    public void setStateListener(AnimateStateListener listener) {
        mStateListener = listener;
    }

    public void setTotalLoops(int totalLoops) {
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        if (mStateListener != null) {
            mStateListener.onStop();
        }
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
