package com.tencent.ams.fusion.widget.cny2025.twist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;

/**
 * 箭头中间的填充条：填充图按 fillBitmapHeight 的高度等比缩放，中心落在 layer 左上角偏移
 * (deltaX, deltaY) 处，绕 (pivotX, pivotY)（相对 layer 左上角）转过当前的扭动角度，只画在
 * layer 自身的区域（箭头容器）之内。
 */
public class FillArrowLayer extends ImageLayer {

    public final int fillBitmapHeight;
    public final float deltaX;
    public final float deltaY;
    public final float pivotX;
    public final float pivotY;

    /** 当前扭动角度（度），随扭动进度更新。 */
    private float rotation;

    private final RectF dst = new RectF();

    public FillArrowLayer(Bitmap bitmap, int fillBitmapHeight, float deltaX, float deltaY, float pivotX,
                          float pivotY) {
        super(bitmap);
        this.fillBitmapHeight = fillBitmapHeight;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (canvas == null || bitmap == null || bitmap.isRecycled() || bitmap.getHeight() <= 0) {
            return;
        }
        float x = getX();
        float y = getY();
        // Scaled to the fill height, keeping the picture's aspect ratio.
        float height = fillBitmapHeight > 0 ? fillBitmapHeight : bitmap.getHeight();
        float width = bitmap.getWidth() * height / bitmap.getHeight();
        float centerX = x + deltaX;
        float centerY = y + deltaY;
        dst.set(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f);

        int save = canvas.save();
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.clipRect(x, y, x + getWidth(), y + getHeight());
        }
        canvas.rotate(rotation, x + pivotX, y + pivotY);
        canvas.drawBitmap(bitmap, null, dst, getPaint());
        canvas.restoreToCount(save);
    }
}
