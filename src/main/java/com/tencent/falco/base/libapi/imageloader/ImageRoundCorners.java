package com.tencent.falco.base.libapi.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * 圆角显示: 把位图裁成圆角后放进ImageView
 */
public class ImageRoundCorners implements ImageLoaderOptions.BitmapDisplayer {

    private final int cornerRadiusPx;

    public ImageRoundCorners(int cornerRadiusPx) {
        this.cornerRadiusPx = cornerRadiusPx;
    }

    public int getCornerRadius() {
        return cornerRadiusPx;
    }

    @Override
    public void display(ImageView imageView, Bitmap bitmap) {
        if (imageView == null) {
            return;
        }
        if (bitmap == null) {
            imageView.setImageBitmap(null);
            return;
        }
        Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rounded);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), cornerRadiusPx, cornerRadiusPx, paint);
        imageView.setImageBitmap(rounded);
    }
}
