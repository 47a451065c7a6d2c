package com.tencent.ams.fusion.widget.slopecard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;

/**
 * Stands in for the card layer of the ad SDK's slope card widget (a renderer): a two-sided card
 * that the widget's animators turn and scale. It keeps both bitmaps and draws the side that faces
 * the viewer for its turn about the vertical axis (the back between 90 and 270 degrees) in its box;
 * no 3D turn is drawn.
 */
public class SlopeCardLayer extends ImageLayer {
    private Bitmap backBitmap;
    private final RectF dst = new RectF();

    public SlopeCardLayer(Bitmap bitmap) {
        super(bitmap);
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    /** Whether the back faces the viewer at the layer's current turn. */
    public boolean isBackShown() {
        float degrees = getRotationY() % 360;
        if (degrees < 0) {
            degrees += 360;
        }
        return degrees > 90 && degrees < 270;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = isBackShown() && backBitmap != null ? backBitmap : getBitmap();
        if (canvas == null || bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float width = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        float height = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        dst.set(getX(), getY(), getX() + width, getY() + height);
        canvas.drawBitmap(bitmap, null, dst, getPaint());
    }
}
