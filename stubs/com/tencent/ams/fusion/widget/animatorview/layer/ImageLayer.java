package com.tencent.ams.fusion.widget.animatorview.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Stands in for the bitmap layer of the ad SDK's layer animation engine (a renderer): it keeps its
 * bitmap and draws it at the layer's place.
 */
public class ImageLayer extends AnimatorLayer {

    private Bitmap bitmap;

    public ImageLayer() {
    }

    public ImageLayer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && canvas != null) {
            canvas.drawBitmap(bitmap, getX(), getY(), getPaint());
        }
    }
}
