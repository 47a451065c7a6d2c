package com.tencent.news.gallery.util;

import android.graphics.Bitmap;

/**
 * An animated picture of the gallery (GIF or SharpP) whose frames are shown one by one.
 */
public interface AnimatedImage {
    /** 0 when it is loaded and can play, 1 otherwise. */
    int getCurrentState();

    void destroy();

    Bitmap getFrame(int index);

    int getFrameCount();

    int getHeight();

    int getWidth();

    /** Stops and drops the decoded animation. */
    void reset();

    /** Loads the animation again and plays it from the start. */
    void restart();

    /** How long the frame is shown, in milliseconds. */
    int getDelay(int index);

    boolean isPlaying();
}
