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

    /** Tints the bitmap with one colour (its alpha kept), as for a monochrome icon. */
    public void setTintColor(int color) {
        getPaint().setColorFilter(new android.graphics.PorterDuffColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN));
    }

    private boolean visible = true;

    /** A hidden layer keeps its place and bitmap but is not drawn. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible && bitmap != null && canvas != null) {
            canvas.drawBitmap(bitmap, getX(), getY(), getPaint());
        }
    }
}
