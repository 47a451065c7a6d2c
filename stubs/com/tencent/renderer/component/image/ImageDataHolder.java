package com.tencent.renderer.component.image;

import android.graphics.Bitmap;

/**
 * Stands in for the Hippy renderer's holder of one decoded image (the renderer is not rebuilt); it
 * keeps the bitmap it is given.
 */
public class ImageDataHolder {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
