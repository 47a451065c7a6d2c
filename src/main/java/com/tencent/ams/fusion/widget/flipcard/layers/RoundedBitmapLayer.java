/*
 * An image layer that draws its bitmap at its own x and y and declines matrix pre-translation.
 * When the matrix has changed, draw sets it on the canvas for one bitmap draw and then clears it;
 * otherwise it draws directly at (x, y).
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;

/**
 * Image layer that draws its bitmap at its own position and applies its matrix without pre-translation.
 */
public class RoundedBitmapLayer extends ImageLayer {

    public RoundedBitmapLayer() {
        super();
    }

    public RoundedBitmapLayer(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public boolean isMatrixNeedPreTranslate() {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        // With no bitmap there is nothing to draw.
        if (bitmap == null) {
            return;
        }
        if (mMatrixChanged) {
            canvas.setMatrix(getMatrix());
            canvas.drawBitmap(bitmap, getX(), getY(), getPaint());
            // Resets the canvas to the identity matrix, so layers drawn after this one are not
            // transformed by it.
            canvas.setMatrix(null);
        } else {
            canvas.drawBitmap(bitmap, getX(), getY(), getPaint());
        }
    }
}
