package com.tencent.news.fresco.animate.gif;

import android.graphics.Bitmap;

/**
 * One decoded frame of an animation: its bitmap and how long it is shown.
 */
public class AnimatedFrame {

    public Bitmap bitmap;

    public int delay;

    public AnimatedFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }
}
